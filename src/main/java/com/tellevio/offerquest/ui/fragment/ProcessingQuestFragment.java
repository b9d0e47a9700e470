/*
 * Lists the offers from OfferManager in a vertical RecyclerView separated by DividerItemDecoration
 * lines, and reacts to ErrorResult codes passed to handleEvent. Update codes refresh the list,
 * load success also closes the loading dialog, and load failure shows a toast.
 * ON_GET_PROCESSING_OFFER carries a count that toggles an empty-state panel, whose button posts
 * BACK_TO_APPS on the default EventBus.
 */
package com.tellevio.offerquest.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tellevio.offerquest.R;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.ui.adapter.ProcessingQuestAdapter;
import com.tellevio.offerquest.ui.base.BaseFragment;
import com.tellevio.offerquest.ui.base.BaseViewHolder;
import com.tellevio.offerquest.ui.decoration.DividerItemDecoration;
import com.tellevio.offerquest.ui.view.ProcessingQuestView;
import com.evsavel.giftcommon.analytics.EventTracker;
import com.evsavel.giftcommon.result.ErrorResult;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment listing the quests in progress.
 * 
 */
public class ProcessingQuestFragment extends BaseFragment {

	// recyclerview's holder for finding view
	private ProcessingQuestView holder = null;

	// base adapter for recyclerview
	private ProcessingQuestAdapter adapter = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Runs before setupRecyclerView, which does nothing unless holder and its recyclerView are
		// set.
		super.onCreateView(inflater, container, savedInstanceState);

		setupRecyclerView();

		EventTracker.logEvent("OfferQuest", "showpage", "ProcessingQuestFragment");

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
			holder.recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));

			adapter = new ProcessingQuestAdapter(getContext(), OfferManager.getInstance().getOffers());
			holder.recyclerView.setAdapter(adapter);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.processingquest_fragment;
	}

	/**
	 * Initialize holder for finding corresponding view.
	 *
	 * @return view holder.
	 */
	@Override
	protected BaseViewHolder createViewHolder() {
		// Builds holder without checking whether rootView is set.
		holder = new ProcessingQuestView(rootView);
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
		// These four codes only refresh the list; unlike load success, they leave the loading
		// dialog as it is.
		case "INSTALL_APP_UNDATE_FRAGMENT_UI":
		case "UNSTALL_APP_UNDATE_FRAGMENT_UI":
		case "UNDATE_FRAGMENT_UI":
		case "LOADING_SELF_OFFER_SUCCESS":
			refreshAdapter();
			break;
		case "LOADING_DATA_SUCCESS":
			refreshAdapter();
			dismissLoadingDialog();
			break;
		case "LOADING_DATA_FAILURE":
			// On failure the current list stays, and the failure is only reported in a short
			// toast.
			Toast.makeText(getContext(), getString(R.string.load_data_failure), Toast.LENGTH_SHORT).show();
			dismissLoadingDialog();
			break;
		case "ON_GET_PROCESSING_OFFER":
			// The event's data must be an Integer count; zero or a negative value shows the
			// empty-state panel.
			if ((Integer) event.getData() <= 0) {
				rootView.findViewById(R.id.sub_no_processing).setVisibility(View.VISIBLE);

				// click listener to navigate users back to the apps list
				rootView.findViewById(R.id.back_to_apps).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Navigation is left to whatever subscriber handles BACK_TO_APPS.
						backToApps();
					}
				});
			} else {
				// A positive count hides the panel again.
				rootView.findViewById(R.id.sub_no_processing).setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	// point back to the apps list
	private void backToApps() {
		// Posted on the default EventBus; this fragment only sends the code.
		EventBus.getDefault().post(new ErrorResult("BACK_TO_APPS"));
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
