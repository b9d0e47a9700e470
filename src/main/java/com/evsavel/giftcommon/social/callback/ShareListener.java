/*
 * Receives a share outcome flag together with its ShareResult detail.
 */
package com.evsavel.giftcommon.social.callback;

import com.evsavel.giftcommon.social.share.ShareResult;

public interface ShareListener {
    void onShareResult(boolean success, ShareResult.Detail detail);
}
