/*
 * Routes follow outcomes from the helper activities to a single static listener. Results reported
 * while no listener is set are dropped, so set the listener before launching a helper.
 */
package com.evsavel.giftcommon.social.follow;

import com.evsavel.giftcommon.social.callback.FollowListener;

public class FollowReporter {
    private static FollowListener listener;

    public enum FollowTarget {
        FOLLOW_FACEBOOK,
        FOLLOW_GOOGLEPLUS,
        FOLLOW_INSTAGRAM,
        FOLLOW_REDDIT,
        FOLLOW_TWITTER
    }

    public static void setListener(FollowListener followListener) {
        // Replaces any earlier listener; passing null stops all delivery.
        listener = followListener;
    }

    public static void reportFollowResult(FollowTarget followTarget, boolean userFollowed) {
        if (listener != null) {
            listener.onFollowResult(followTarget, userFollowed);
        }
    }
}
