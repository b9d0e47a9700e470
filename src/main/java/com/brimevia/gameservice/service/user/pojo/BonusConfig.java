package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Bonus settings; the follow screens read the pages to follow from it.
 */
public class BonusConfig {
    @SerializedName("share_on_sns_bonus")
    public ShareOnSnsBonus shareOnSnsBonus;

    /**
     * Either URL stays null when its key is missing from the JSON, so readers must check both.
     */
    public static class ShareOnSnsBonus {
        @SerializedName("facebook_follow_url")
        public String facebookFollowUrl;
        @SerializedName("instagram_follow_url")
        public String instagramFollowUrl;
    }
}
