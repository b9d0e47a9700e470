/*
 * Base class for interstitial ad wrappers. initialize stores the context, config and listener,
 * then calls createAd only when the config is non-null, so subclasses must cope with an ad that
 * was never created. Callers then use load, isReady and show.
 */
package com.dorvotor.wagyu.appgo.module.interstitial;

import android.content.Context;

import com.brimevia.gameservice.service.user.pojo.RCAd;

public abstract class InterstitialAdProvider {

  /**
   * Package-private so subclasses in this package read the config and listener directly.
   */
  RCAd config;
  InterstitialListener listener;
  protected Context context;

  public interface InterstitialListener {

    void onAdClosed(InterstitialAdProvider provider);

    void onAdFailedToLoad(InterstitialAdProvider provider);

    void onAdLeftApplication(InterstitialAdProvider provider);

    void onAdLoaded(InterstitialAdProvider provider);

    void onAdOpened(InterstitialAdProvider provider);

    void onAdClicked(InterstitialAdProvider provider);

  }

  public void initialize(Context context, RCAd config, InterstitialListener listener) {
    this.context = context;
    this.config = config;
    this.listener = listener;
    if (config != null) {
      createAd();
    }
  }

  protected abstract void createAd();

  abstract public void show();

  abstract public void load();

  abstract public boolean isReady();

}
