/*
 * Builds a pager of four fragments with their tab titles, shows the coin balance from
 * BaseApplication and refreshes it on RewardRefreshEvent, and starts the offer quest flow, the
 * offerwall, rewarded video and interstitial managers from the remote config. It listens on the
 * EventBus between onCreate and onDestroy; ErrorResult codes switch to the offers tab, show a
 * reward notice or open a feedback mail. A reward notice needs overlay permission: without it the
 * offer waits in pendingRewardOffer, a dialog asks for the grant, and onActivityResult shows the
 * notice once it is given.
 */
package com.dorvotor.wagyu.appgo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.brimevia.gameservice.service.user.pojo.RemoteConfig;
import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.flow.OfferQuestFlow;
import com.dorvotor.wagyu.appgo.module.ads.RewardedVideoManager;
import com.dorvotor.wagyu.appgo.module.floatNoti.RewardPopup;
import com.dorvotor.wagyu.appgo.module.interstitial.InterstitialManager;
import com.dorvotor.wagyu.appgo.module.offerwall.OfferwallConfig;
import com.dorvotor.wagyu.appgo.module.offerwall.OfferwallManager;
import com.dorvotor.wagyu.appgo.task.RewardRefreshEvent;
import com.dorvotor.wagyu.appgo.task.TaskFragment;
import com.dorvotor.wagyu.appgo.wallet.CountryRedeemFragment;
import com.dorvotor.wagyu.appgo.widget.dialog.OverlayPermissionDialog;
import com.evsavel.giftcommon.result.ErrorResult;
import com.evsavel.giftcommon.social.accountkit.AccountKitLoginHelper;
import com.evsavel.giftcommon.util.FeedbackMailer;
import com.tellevio.offerquest.network.OfferBean;
import com.tellevio.offerquest.ui.fragment.OfferQuestFragment;
import com.tellevio.offerquest.ui.fragment.ProcessingQuestFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the coin balance and the tabs for tasks, offers, processing quests and redeem.
 * It starts the offer quest, the offerwalls, the rewarded videos and the interstitials.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index of OfferQuestFragment in the tabs array; it has to change if the tab order does.
     */
    private static final int TAB_OFFERS = 1;

    private TextView coinsView;
    private ViewPager pager;
    private OfferQuestFlow offerQuestFlow;
    private OfferBean pendingRewardOffer;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP brings back an existing
        // MainActivity by closing the activities above it instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        coinsView = findViewById(R.id.main_coins);
        pager = findViewById(R.id.main_pager);
        // The fragments are created once here and the adapter hands out these same instances;
        // titles matches tabs by index.
        final Fragment[] tabs = {new TaskFragment(), new OfferQuestFragment(), new ProcessingQuestFragment(), new CountryRedeemFragment()};
        final int[] titles = {R.string.tab_tasks, R.string.tab_offers, R.string.tab_processing, R.string.tab_redeem};
        // A limit of tabs.length - 1, here three, keeps every other tab alive, so no fragment is
        // destroyed when the user swipes away.
        pager.setOffscreenPageLimit(tabs.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        refreshCoins();
        // Pairs with the unregister in onDestroy; without it the bus would keep calling this
        // activity after it is gone.
        EventBus.getDefault().register(this);

        RemoteConfig remoteConfig = BaseApplication.getInstance().getRemoteConfig();
        offerQuestFlow = new OfferQuestFlow(this);
        offerQuestFlow.start();
        // The offerwall's user and OS values are set before its manager is initialised.
        OfferwallConfig.userId = BaseApplication.getInstance().getUserId();
        OfferwallConfig.osVersion = Build.VERSION.RELEASE;
        OfferwallManager.getInstance().init(this);
        RewardedVideoManager.getInstance().setActivity(this);
        // remoteConfig is read from the session once, and the video and interstitial setups both
        // use this same snapshot.
        RewardedVideoManager.getInstance().loadAds(remoteConfig.videoConfigs);
        InterstitialManager.getInstance().setup(this, remoteConfig.rcInterstitialAdConfig).setCallback(null);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void refreshCoins() {
        coinsView.setText(String.valueOf(BaseApplication.getInstance().getCoins()));
    }

    /**
     * Shows the reward of an offer in an overlay, once the user has allowed overlays.
     */
    public void showRewardNotice(OfferBean offer) {
        // Before Android 6.0 (API 23) overlays need no runtime grant, so the popup is shown at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // Only the latest waiting offer is kept; a second notice before the grant replaces the
            // first.
            pendingRewardOffer = offer;
            new OverlayPermissionDialog(this).show();
            return;
        }
        new RewardPopup(this, offer.currentCoins, offer.iconUrl).show();
    }

    public void handleSocialResult(AccountKitLoginHelper helper) {
        offerQuestFlow.setSocialHandler(helper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: the request code is the overlay dialog's, an offer is
        // waiting, and the user really granted overlays; otherwise the offer stays pending.
        if (requestCode == OverlayPermissionDialog.REQUEST_OVERLAY_CODE && pendingRewardOffer != null
                && Settings.canDrawOverlays(this)) {
            showRewardNotice(pendingRewardOffer);
            // Cleared after showing, because showRewardNotice does not reset it when it succeeds.
            pendingRewardOffer = null;
        }
        // Every result, overlay ones included, is also passed on to the offer quest flow.
        offerQuestFlow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        offerQuestFlow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * MAIN thread mode runs this on the UI thread, as setText needs, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardRefresh(RewardRefreshEvent event) {
        refreshCoins();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ErrorResult result) {
        // Codes are compared with the literal first, so a null code matches none of them instead
        // of throwing.
        if ("BACK_TO_APPS".equals(result.getCode())) {
            pager.setCurrentItem(TAB_OFFERS);
        } else if ("show_reward".equals(result.getCode())) {
            // The data of a show_reward result is cast to OfferBean; data of any other type would
            // throw ClassCastException here.
            showRewardNotice((OfferBean) result.getData());
        } else if ("FEEDBACK".equals(result.getCode())) {
            // The version given to the mail is the fixed string 1.1.7; the address is read from
            // the remote config at send time.
            FeedbackMailer.sendFeedbackEmail(this, null, BaseApplication.getInstance().getUserId(), "1.1.7",
                    getString(R.string.app_name), BaseApplication.getInstance().getRemoteConfig().miscConfig.feedbackAddress);
        }
    }
}
