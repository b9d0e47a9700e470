/*
 * Top-level remote configuration delivered in ConfigResponse, where Gson maps each JSON section to
 * its own config type. A section missing from the JSON stays null, so readers must null-check
 * before walking into nested settings such as miscConfig.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Remote Configuration 远程配置
 */

public class RemoteConfig {
    @SerializedName("ui_params_config")
    public UiParamsConfig uiParamsConfig; // UI显示参数

    @SerializedName("iap_config")
    public IapConfig iapConfig;

    @SerializedName("switchers_config")
    public SwitchConfig switchConfig; // 功能配置开关

    @SerializedName("cards_config")
    public CardConfig cardsConfig; // 卡片配置

    @SerializedName("bonus_config")
    public BonusConfig bonusConfig;

    @SerializedName("video_config")
    public VideoConfigs videoConfigs; // 视频列表

    @SerializedName("ow_config")
    public OwConfig owConfig;

    @SerializedName("misc_config")
    public MiscConfig miscConfig;

    @SerializedName("interstitial_ads_config")
    public RCInterstitialAdConfig rcInterstitialAdConfig;

    /**
     * Native ad settings keyed by string, with one AdPlatformConfig per key.
     */
    @SerializedName("native_ads_config")
    public Map<String, AdPlatformConfig> nativeAdsConfigs; // 图文广告列表

    @SerializedName("baidu_config")
    public BaiDuConfig mBaiDuConfig;
}
