/*
 * Receives whether a follow attempt on the given target counted as done.
 */
package com.evsavel.giftcommon.social.callback;

import com.evsavel.giftcommon.social.follow.FollowReporter;

public interface FollowListener {
    void onFollowResult(FollowReporter.FollowTarget target, boolean success);
}
