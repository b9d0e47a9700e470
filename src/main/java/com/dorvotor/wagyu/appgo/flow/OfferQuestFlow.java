/*
 * Sets up ad and offer-wall SDKs for MainActivity from the remote config that BaseApplication
 * holds. start runs two steps in order. First, showNativeAds registers one placement ID with
 * DuAdNetwork when the DU config allows it. Then openOfferWall initializes OfferQuest with user,
 * device and config values and refreshes offers behind a loading dialog. Because this class
 * registers itself as the OfferQuest listener, applied rewards come back through onRewardApplied
 * and are shown on the activity.
 */
package com.dorvotor.wagyu.appgo.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.duapps.ad.base.DuAdNetwork;
import com.tellevio.offerquest.OfferListener;
import com.tellevio.offerquest.OfferQuest;
import com.tellevio.offerquest.config.PidEntity;
import com.tellevio.offerquest.duoffer.DuappsSettings;
import com.tellevio.offerquest.manager.offerquest.LoadCallback;
import com.tellevio.offerquest.manager.offerquest.OfferManager;
import com.tellevio.offerquest.network.OfferBean;
import com.google.gson.Gson;
import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.evsavel.giftcommon.social.accountkit.AccountKitLoginHelper;
import com.evsavel.giftcommon.social.accountkit.ActivityResultListener;
import com.evsavel.giftcommon.util.UserSession;
import com.evsavel.giftcommon.widget.LoadingDialog;
import com.brimevia.gameservice.service.user.pojo.DuappOfferQuestConfig;
import com.brimevia.gameservice.service.user.pojo.MiscConfig;
import com.brimevia.gameservice.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferQuestFlow extends FlowBase implements OfferListener {
    public MainActivity activity;
    private ActivityResultListener socialHandler;

    /**
     * Only a MainActivity may be passed; the cast throws ClassCastException for any other
     * Activity.
     */
    public OfferQuestFlow(Activity activity) {
        this.activity = (MainActivity) activity;
    }

    /**
     * Remote config must already be loaded, since both steps dereference
     * getRemoteConfig().miscConfig without a null check.
     */
    public void start() {
        showNativeAds();
        openOfferWall();
    }

    private void showNativeAds() {

        DuappOfferQuestConfig duappOfferQuestConfig =BaseApplication.getInstance().getRemoteConfig().miscConfig.duappOfferQuestConfig;
        // Native ads are skipped entirely when the DU config is missing, disabled or has an empty
        // placement ID; the offer wall below is still set up.
        if (duappOfferQuestConfig != null && duappOfferQuestConfig.enable && !TextUtils.isEmpty(duappOfferQuestConfig.placementId)) {
            String placementId = duappOfferQuestConfig.placementId;
            // The same placement ID is registered under both the "native" and "list" keys, each as
            // a one-element list; Gson turns the map into a JSON object with those two keys for
            // DuAdNetwork.init.
            Map<String, List<PidEntity>> params = new HashMap<>();
            List<PidEntity> nativePids = new ArrayList<>();
            nativePids.add(new PidEntity(placementId));
            List<PidEntity> listPids = new ArrayList<>();
            listPids.add(new PidEntity(placementId));
            params.put("native", nativePids);
            params.put("list", listPids);
            String json = new Gson().toJson(params);
            //加载所有的pid
            DuAdNetwork.init(activity, json);
        }
    }

    /**
     * Runs whether or not the DU config is enabled; the advertising ID it passes comes from
     * UserSession, which LoginFlow fills only after a successful lookup.
     */
    private void openOfferWall() {
        // offerQuestMiscConfig is read without a null check, so it must be present in the remote
        // config.
        MiscConfig miscConfig = BaseApplication.getInstance().getRemoteConfig().miscConfig;

        // setup DU offers
        DuappOfferQuestConfig duappOfferQuestConfig = miscConfig.duappOfferQuestConfig;
        String duappsSettings;
        // The DU config becomes a DuappsSettings by writing it to JSON and reading it back, so
        // fields carry over by matching JSON names; a missing config falls back to a
        // default-constructed one.
        if (duappOfferQuestConfig != null) {
            duappsSettings = new Gson().toJson(duappOfferQuestConfig);
        } else {
            duappsSettings = new Gson().toJson(new DuappOfferQuestConfig());
        }

        // Offer Quest SDK init
        OfferQuest.getInstance().init(activity, BaseApplication.getInstance().getUserId(),activity.getString(R.string.app_client_name)
                , miscConfig.offerQuestMiscConfig.interval, UserSession.getInstance().getAdvertisingId()
                , DeviceUtils.getAndroidId(), DeviceUtils.getMacAddress(), DeviceUtils.getSerialNumber()
                , "", activity.getString(R.string.app_name), null
                , new Gson().fromJson(duappsSettings, DuappsSettings.class));

        // set amounts, color and listener
        OfferQuest.getInstance().setAmounts(miscConfig.offerQuestMiscConfig.oqFrontAmount, miscConfig.offerQuestMiscConfig.oqEndAmount, miscConfig.offerQuestMiscConfig.selfOfferAmount)
                .setColor(activity.getResources().getColor(R.color.tabLayoutBackground))
                .setListener(this);

        // The dialog stays up until refreshOffers reports completion, when onComplete dismisses
        // it.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        OfferManager.getInstance().refreshOffers(activity, new LoadCallback() {
            @Override
            public void onComplete() {
                dialog.dismiss();
            }
        });
    }

    //Permission callback
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if(socialHandler != null) {
            socialHandler.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(socialHandler != null){
            socialHandler.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onRewardApplied(Context context, OfferBean offerBean) {
        // Called by OfferQuest because setListener(this) was registered above; the reward is shown
        // on MainActivity.
        activity.showRewardNotice(offerBean);
    }

    /**
     * Stored as a plain ActivityResultListener; until this is called the two forwarding methods
     * above do nothing.
     */
    public void setSocialHandler(AccountKitLoginHelper socialHandler) {
        this.socialHandler = socialHandler;
    }

}
