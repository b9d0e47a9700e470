/*
 * Template for fragments. onCreateView inflates the subclass's layout into rootView, lets the
 * subclass build its view holder, and registers with the default EventBus; onDestroyView
 * unregisters. Each ErrorResult posted while the view exists reaches handleEvent on the main
 * thread.
 */
package com.tellevio.offerquest.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.giftcommon.result.ErrorResult;
import com.evsavel.giftcommon.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates the subclass's layout, builds its view holder and hands it the ErrorResult events
 * posted on the default EventBus while its view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment framework.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Runs after rootView is set, so the holder can find its views in it. The returned holder
        // is not kept here.
        createViewHolder();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView. EventBus rejects registering an object
        // that is still registered, so a recreated view depends on this.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult event) {
        handleEvent(event);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected abstract BaseViewHolder createViewHolder();

    protected abstract void handleEvent(ErrorResult event);
}
