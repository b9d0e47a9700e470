package com.evsavel.giftcommon.social.share;

/**
 * The outcome of a share.
 */
public class ShareResult {
    /**
     * Detail declares no constants, so the only value a Detail variable can hold is null.
     */
    public enum Detail {
    }
}
