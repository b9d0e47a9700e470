/*
 * Eagerly created singleton that owns one IronSource and one Fyber offerwall. init reads the
 * remote offerwall config and constructs both, which starts their SDK setup and requests. The show
 * methods then open a wall when it reports ready, or show a not-ready toast.
 */
package com.dorvotor.wagyu.appgo.module.offerwall;

import android.app.Activity;

import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.R;
import com.evsavel.giftcommon.util.ToastUtils;
import com.brimevia.gameservice.service.user.pojo.OwConfig;

public class OfferwallManager {
    private static OfferwallManager instance = new OfferwallManager();
    private IronSourceOfferwall ironSourceOfferwall = null;
    private Activity activity = null;
    private FyberOfferwall fyberOfferwall = null;

    private OfferwallManager() {

    }

    public static OfferwallManager getInstance() {
        return instance;
    }


    /**
     * A null activity leaves everything unchanged; each call builds fresh offerwalls and drops the
     * previous ones.
     */
    public void init(Activity activity){
        if (activity != null) {
            OwConfig owConfig = BaseApplication.getInstance().getRemoteConfig().owConfig;
            this.activity =activity;
            ironSourceOfferwall = new IronSourceOfferwall(activity, owConfig.offerwallItemList.ironsource);
            fyberOfferwall = new FyberOfferwall(activity, owConfig.offerwallItemList.fyber);
        }
    }
    public void showIronSource() {
        // Before init both guards fail, so the call does nothing and no toast is shown.
        if (activity != null&&ironSourceOfferwall!=null) {
            if (ironSourceOfferwall.available) {
                ironSourceOfferwall.show();
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.task_not_ready));
            }
        }
    }


    public void showFyber() {
        if (activity != null&& fyberOfferwall != null) {
            if (fyberOfferwall.isAvailable()) {
                fyberOfferwall.show();
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.task_not_ready));
            }
        }

    }

}
