/*
 * A full-screen reward dialog that cannot be cancelled. Call setReward before show(), because the
 * first show runs onCreate and then initViews, which reads the reward fields to fill the views and
 * starts the entry animations. With a zero reward, the button goes straight to claimWithVideoAd.
 * Otherwise it launches three staggered coin flights, shows the new total when the last one ends,
 * and then calls claimWithVideoAd. That method shows an interstitial if one is ready and dismisses
 * the dialog.
 */
package com.dorvotor.wagyu.appgo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.module.interstitial.InterstitialManager;
import com.dorvotor.wagyu.appgo.widget.RewardCoinAnimator;
import com.evsavel.giftcommon.analytics.EventTracker;

public class GetCoinsDialog extends Dialog {

    private TextView rewardCoinsText;
    private TextView nameText;
    private TextView totalCoinsText;
    private ImageView rewardIcon;
    private ImageView rewardCoinsIcon;
    private RelativeLayout mainLayout;
    private View container;

    /**
     * These three fields are filled by setReward and read by initViews and by the coin-animation
     * callbacks.
     */
    private int totalCoins;
    private int rewardCoins;
    private String rewardName;

    /**
     * Delayed runnables posted here run on the looper of the thread that constructed the dialog.
     */
    private Handler handler = new Handler();

    public GetCoinsDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    /**
     * Runs at the end of initViews, after the view fields are bound. Both animations dereference
     * those fields, so calling this before onCreate would fail.
     */
    public void playEntryAnimations(){
        startHaloAnimation();
        startFadeAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_coins);
        // Back presses and outside taps do not close the dialog. Within this class it is dismissed
        // only in claimWithVideoAd.
        setCancelable(false);
        initViews();
        // 统计奖励对话框显示事件
        EventTracker.logEvent("reward_dialog", "event", "show");
    }

    /**
     * Returns this so it can be chained, as in new GetCoinsDialog(ctx).setReward(name, 50,
     * 120).show(). Values set after the first show never reach the views, since initViews runs
     * only from onCreate.
     */
    public GetCoinsDialog setReward(String name, int rewardCoins, int totalCoins) {
        this.rewardName = name;
        this.rewardCoins = rewardCoins;
        this.totalCoins = totalCoins;
        return this;
    }

    public void initViews() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        nameText = findViewById(R.id.dialog_get_coins_name_tv);
        rewardCoinsText = findViewById(R.id.dialog_get_coins_num_tv);
        totalCoinsText = findViewById(R.id.header_coins_tv);
        rewardIcon = findViewById(R.id.dialog_get_coins_icon);
        rewardCoinsIcon = findViewById(R.id.dialog_get_coins_num_iv);
        mainLayout = findViewById(R.id.dialog_get_coins_main_rl);
        container = findViewById(R.id.get_coins_container);
        // A zero reward swaps in the empty-box image, hides the coin icon and count, and replaces
        // the name with reward_dialog_coins_zero, so rewardName is ignored. Negative values take
        // the else branch.
        if (rewardCoins == 0) {
            rewardIcon.setImageResource(R.drawable.reward_dialog_had_no_reward_box);
            rewardCoinsIcon.setVisibility(View.GONE);
            nameText.setText(R.string.reward_dialog_coins_zero);
            rewardCoinsText.setVisibility(View.GONE);
        } else {
            // For example, rewardCoins of 50 displays as "  x  50".
            String text = "  x  " + rewardCoins;
            rewardCoinsText.setText(text);
            nameText.setText(rewardName);
        }
        totalCoinsText.setText(String.valueOf(totalCoins));
        findViewById(R.id.dialog_get_coins_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rewardCoins is read at click time, so it picks the same branch that initViews
                // used to set up the views.
                if(rewardCoins == 0){
                    claimWithVideoAd();
                } else {
                    playCoinAnimation();
                }
            }
        });
        playEntryAnimations();
    }

    /**
     * If no ad is ready only an event is logged; the dialog closes either way.
     */
    private void claimWithVideoAd() {
        if(InterstitialManager.getInstance().isAdReady()){
            InterstitialManager.getInstance().show();
        } else {
            EventTracker.logEvent("reward_dialog", "event", "show_real_ad");
        }
        dismiss();
    }

    /**
     * Starts three coin flights at 0, 50 and 100 ms, all from rewardCoinsIcon to totalCoinsText
     * inside mainLayout. Only the last flight has a listener, so the total and the closing step
     * happen once, about 600 ms after the click.
     */
    private void playCoinAnimation() {
        final RewardCoinAnimator coinAnimator = new RewardCoinAnimator();
        coinAnimator.animateReward(getContext(), rewardCoinsIcon, totalCoinsText, mainLayout, null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                coinAnimator.animateReward(getContext(), rewardCoinsIcon, totalCoinsText, mainLayout, null);
            }
        }, 50);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                coinAnimator.animateReward(getContext(), rewardCoinsIcon, totalCoinsText, mainLayout, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only the text shows the sum, for example 120 + 50 displays as 170. The
                        // totalCoins field itself is left unchanged.
                        totalCoinsText.setText(String.valueOf(totalCoins + rewardCoins));
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                claimWithVideoAd();
                            }
                        }, 50);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }, 100);
    }

    /**
     * The halo and the reward icon scale up from 0 to 1 around their centres over 800 ms. The
     * halo's rotation is posted for 800 ms later, so it starts as the scale-in ends.
     */
    private void startHaloAnimation() {
        ScaleAnimation haloScaleAni = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        haloScaleAni.setDuration(800);
        findViewById(R.id.dialog_get_coins_halo).setAnimation(haloScaleAni);
        ScaleAnimation iconScaleAni = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        iconScaleAni.setDuration(800);
        rewardIcon.setAnimation(iconScaleAni);
        final Animation haloRotateAni = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_halo_rotate);
        haloRotateAni.setInterpolator(new LinearInterpolator());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.dialog_get_coins_halo).startAnimation(haloRotateAni);
            }
        }, 800);
    }

    /**
     * Fades the name, reward count, coin icon and claim button in from transparent to opaque,
     * using a single AlphaAnimation instance shared by all four views.
     */
    private void startFadeAnimation() {
        AlphaAnimation alphaAni = new AlphaAnimation(0.0f, 1.0f);
        alphaAni.setDuration(1000);
        nameText.setAnimation(alphaAni);
        alphaAni.setDuration(1500);
        rewardCoinsText.setAnimation(alphaAni);
        alphaAni.setDuration(1500);
        rewardCoinsIcon.setAnimation(alphaAni);
        alphaAni.setDuration(2000);
        findViewById(R.id.dialog_get_coins_btn).setAnimation(alphaAni);
    }
}
