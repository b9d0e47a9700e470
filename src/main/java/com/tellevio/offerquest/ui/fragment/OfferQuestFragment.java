/*
 * Shows the offers held by OfferManager in a vertical RecyclerView with spacing between rows, and
 * updates it from ErrorResult codes passed to handleEvent. Success codes swap in the current offer
 * list and close the loading dialog. A failure code reveals a retry button that asks OfferManager
 * to refresh while its own loading dialog is shown. Each outcome is logged with EventTracker.
 */
package com.tellevio.offerquest.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellevio.offerquest.R;
import com.tellevio.offerquest.manager.offerquest.LoadCallback;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.ui.adapter.OfferListAdapter;
import com.tellevio.offerquest.ui.base.BaseFragment;
import com.tellevio.offerquest.ui.base.BaseViewHolder;
import com.tellevio.offerquest.ui.decoration.SpacingItemDecoration;
import com.tellevio.offerquest.ui.view.OfferQuestView;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.result.ErrorResult;
import com.evsavel.giftcommon.prefs.AppPrefs;
import com.evsavel.giftcommon.widget.LoadingDialog;

/**
 * Offer Quest fragment.
 * 
 */
public class OfferQuestFragment extends BaseFragment {

	// recyclerview's holder for finding view
	private OfferQuestView holder = null;

	// base adapter for recyclerview
	private OfferListAdapter adapter = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Runs before setupRecyclerView, which does nothing unless holder and its recyclerView are
		// set.
		super.onCreateView(inflater, container, savedInstanceState);

		setupRecyclerView();

		EventTracker.logEvent("OfferQuest", "showpage", "OfferQuestFragment");

		return rootView;
	}

	/**
	 * Loading a list of offers and call corresponding adapter.
	 */
	private void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

		if (holder != null && holder.recyclerView != null) {
			holder.recyclerView.setLayoutManager(layoutManager);

			// add items decoration
			holder.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

			});

			// Adds 24 pixels on the left, right and bottom of every row, plus above the first one.
			holder.recyclerView.addItemDecoration(new SpacingItemDecoration(24));

			// The third argument is true only when the rate-us prompt has not been shown and this
			// is not the first sign-in.
			adapter = new OfferListAdapter(getContext(), OfferManager.getInstance().getOffers(),
					!AppPrefs.isRateUsShowed() && !AppPrefs.isFirstSignIn());
			holder.recyclerView.setAdapter(adapter);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.offerquest_fragment;
	}

	/**
	 * Initialize holder for finding corresponding view.
	 *
	 * @return view holder.
	 */
	@Override
	protected BaseViewHolder createViewHolder() {
		// Leaves holder null, and returns null, when rootView is not yet set.
		if (rootView != null) {
			holder = new OfferQuestView(rootView);
		}

		return holder;
	}

	/**
	 * Update UI.
	 *
	 * @param event
	 *            is target want to update.
	 */
	@Override
	protected void handleEvent(ErrorResult event) {
		if (event == null || event.getCode() == null) {
			return;
		}

		switch (event.getCode()) {
		// These four codes share one branch and are all logged as a load_self_offer success.
		case "INSTALL_APP_UNDATE_FRAGMENT_UI":
		case "UNSTALL_APP_UNDATE_FRAGMENT_UI":
		case "UNDATE_FRAGMENT_UI":
		case "LOADING_SELF_OFFER_SUCCESS":
			refreshAdapter();
			dismissLoadingDialog();

			EventTracker.logEvent("OfferQuest", "load_self_offer", "succ");
			break;
		case "LOADING_DATA_SUCCESS":
			refreshAdapter();
			dismissLoadingDialog();

			EventTracker.logEvent("OfferQuest", "load", "succ");
			break;
		case "LOADING_DATA_FAILURE":
			// Each failure event shows the button again and replaces its click listener.
			setupRetryButton();
			dismissLoadingDialog();

			EventTracker.logEvent("OfferQuest", "load", "failed");
			break;

		default:
			break;
		}
	}

	/**
	 * Retry button to reload data.
	 */
	private void setupRetryButton() {
		holder.retryButton.setVisibility(View.VISIBLE);
		holder.retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Creates a new loading dialog per tap, closed by the callback once the refresh
				// completes.
				final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
				loadingDialog.show();

				// Hidden during the refresh, so only one retry runs until another failure event
				// shows it again.
				holder.retryButton.setVisibility(View.GONE);
				OfferManager.getInstance().refreshOffers(getActivity(), new LoadCallback() {
					@Override
					public void onComplete() {
						loadingDialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * Refreshing adapter with the current list of offers.
	 */
	private void refreshAdapter() {
		// Replaces the adapter's list and rebinds every row.
		adapter.setOffers(OfferManager.getInstance().getOffers());
		adapter.notifyDataSetChanged();
	}
}
