/*
 * Flies a coin image from one view toward another. It adds a fresh ImageView, sized like the
 * source view, to a root group and runs a 500 ms translate animation on it. An optional listener
 * learns when the flight ends.
 */
package com.dorvotor.wagyu.appgo.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dorvotor.wagyu.appgo.R;

public class RewardCoinAnimator {
    public void animateReward(Context context, View fromView, View toView, ViewGroup rootView, Animation.AnimationListener animationListener) {
        // Add coin image view to the given view group
        ImageView coins = new ImageView(context);
        // The view must be added before its layout params are touched, because a new ImageView has
        // none until addView assigns defaults.
        rootView.addView(coins);
        coins.setImageResource(R.drawable.reward_coins);
        coins.setVisibility(View.INVISIBLE);
        coins.getLayoutParams().height = fromView.getHeight();
        coins.getLayoutParams().width = fromView.getWidth();


        // Set coin start position
        int startCoordinate[] = new int[2];
        fromView.getLocationOnScreen(startCoordinate);
        int fromX = startCoordinate[0];
        int fromY = startCoordinate[1];
        coins.setX(fromX);
        coins.setY(fromY);

        // Read coin end position
        int endCoordinate[] = new int[2];
        toView.getLocationOnScreen(endCoordinate);
        int toX = endCoordinate[0];
        int toY = endCoordinate[1];
        int toWidth = toView.getWidth();
        int toHeight = toView.getHeight();

        // The deltas are measured from the coin's start position. The coin has not been laid out
        // yet, so its width and height are normally 0. For example, starting at (100, 900) with an
        // 80-wide target at (400, 60) gives X = 400 + 40 - 0 - 100 = 340 and Y = 60 - 900 + 0 =
        // -840.
        TranslateAnimation animation = new TranslateAnimation(0, toX + toWidth/2 - coins.getWidth() - fromX, 0, toY - fromY + coins.getHeight());
        animation.setAnimationListener(animationListener);
        animation.setDuration(500);

        coins.setAnimation(animation);
        coins.startAnimation(animation);
    }
}
