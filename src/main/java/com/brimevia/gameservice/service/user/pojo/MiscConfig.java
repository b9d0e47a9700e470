/*
 * Miscellaneous section of RemoteConfig. It holds plain URL strings plus nested objects for
 * per-game win display, theme URLs, offer-quest settings, the Donald config and contest banners,
 * each filled by Gson from its own key.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class MiscConfig {
    @SerializedName("feedback_address")
    public String feedbackAddress;

    @SerializedName("tos_url")
    public String tosUrl; //终端用户使用协议地址

    /**
     * Keyed by string, with one GameBigWinConfig per key.
     */
    @SerializedName("games")
    public Map<String, GameBigWinConfig> gameList; // 游戏配置列表

    @SerializedName("urls")
    public ClientUrl clientUrl; //服务器端提供的资源URL

    @SerializedName("offer_quest_config")
    public OfferQuestMiscConfig offerQuestMiscConfig;

    @SerializedName("duapp_offerquest_config")
    public DuappOfferQuestConfig duappOfferQuestConfig;

    @SerializedName("donald_config")
    public DonaldConfig donaldConfig;

    @SerializedName("contest_banner_config")
    public List<ContestBanner> contestBannerUrlList;
}
