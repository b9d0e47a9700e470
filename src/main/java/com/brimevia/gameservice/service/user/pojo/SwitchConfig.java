/*
 * Holds remote switch settings that Gson fills from JSON, with each field bound to the key named
 * in its SerializedName and nested objects grouping related settings. The class has only the
 * implicit no-arg constructor, so Gson runs it, and field initializers keep their values whenever
 * a key is missing.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SwitchConfig {
    /**
     * Defaults to true when the payload omits this key; an explicit false in the JSON still
     * overrides it.
     */
    @SerializedName("is_preferred_cha_ping")
    public boolean isPreferredChaping = true;

    @SerializedName("need_fill_with_admob")
    public boolean needFillWithAdmob;

    @SerializedName("need_show_interstitial")
    public boolean needShowInterstitial;

    @SerializedName("show_loading_ad_anytime")
    public boolean showLoadingAdAnytime;

    @SerializedName("is_show_interstitial_when_exit")
    public boolean isShowInterstitialWhenExit = false;

    /**
     * The key and the field name are worded differently; the key string is what must match the
     * payload, and the true default applies when that key is absent.
     */
    @SerializedName("show_game_ad_cool_time")
    public boolean isShowGameAdCoolTime = true;

    @SerializedName("enable_go_home")
    public boolean enableGoHome;

    @SerializedName("weather_config")
    public WeatherConfig weatherConfig;

    @SerializedName("surprice_is_show_offerquest")
    public boolean surpriseIsShowOfferquest;

    @SerializedName("fyber_filter")
    public boolean fyberFilter;

    @SerializedName("fyber_filter_rate")
    public int fyberFilterRate;

    @SerializedName("kiip_config")
    public KiipConfig kiipConfig;

    @SerializedName("isShowCollection")
    public boolean isShowCollection;

    @SerializedName("isShowKiip")
    public boolean isShowKiip;

    @SerializedName("show_video_before_game_config")
    public Map<String, ShowVideoConfigItem> showVideoConfigItemMap;

    @SerializedName("offer_wall_config")
    public String offerWallConfig;

    @SerializedName("special_offer_dialog_enable_show")
    public SpecialOfferDialogConfig specialOfferDialogConfig;

    @SerializedName("is_show_ask_permission_dialog")
    public boolean isShowAskPermissionDialog = false;

    @SerializedName("judge_california_ip_config")
    public CaliforniaIpConfig californiaIpConfig;

    @SerializedName("contest_config")
    public ContestConfig contestConfig;
}
