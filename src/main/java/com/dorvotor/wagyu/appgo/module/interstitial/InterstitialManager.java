/*
 * Keeps an ordered list of interstitial providers and presents them to the app as one ad source.
 * setup reads the remote interstitial config, adds an AdMob provider when enabled, sorts by each
 * provider's order and initializes them with this manager as their listener. setCallback then
 * stores the app's callback and starts loading every provider, and show displays the first ready
 * one. Provider events come back through the InterstitialListener methods and go on to the
 * callback.
 */
package com.dorvotor.wagyu.appgo.module.interstitial;

import android.content.Context;

import com.dorvotor.wagyu.appgo.module.callback.OfferwallCallback;
import com.brimevia.gameservice.service.user.pojo.RCAd;
import com.brimevia.gameservice.service.user.pojo.RCInterstitialAdConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterstitialManager implements InterstitialAdProvider.InterstitialListener {

  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static InterstitialManager instance;

  private OfferwallCallback callback;

  public static InterstitialManager getInstance() {
    if (instance == null) {
      instance = new InterstitialManager();
    }
    return instance;
  }

  private InterstitialManager() {
  }

  public enum AdNetwork {
    ADMOB, FACEBOOK;
  }

  /**
   * Pairs a provider with its config so the list sorts by config order, lowest first: orders 1 and
   * 3 compare as 1 - 3 = -2, so order 1 comes first.
   */
  private class ProviderEntry implements Comparable<ProviderEntry> {

    private InterstitialAdProvider provider;
    private RCAd adConfig;

    private ProviderEntry(InterstitialAdProvider provider, RCAd adConfig) {
      this.provider = provider;
      this.adConfig = adConfig;
    }

    public int compareOrder(ProviderEntry other) {
      return this.adConfig.order - other.adConfig.order;
    }

    @Override public int compareTo(ProviderEntry other) {
      return compareOrder(other);
    }
  }

  /**
   * setup appends without clearing, so each call with an enabled config adds another entry and
   * reinitializes the earlier ones.
   */
  private List<ProviderEntry> providers = new ArrayList<>();

  public InterstitialManager setup(Context context, RCInterstitialAdConfig config) {
    // A null or disabled config leaves the list as it was, and the manager is still returned for
    // chaining.
    if (config != null && config.enable) {
      //admob
      RCAd admobConfig =
          config.getInterstitialAdByName(InterstitialManager.AdNetwork.ADMOB.name());
      if (admobConfig != null && admobConfig.enable) {
        providers.add(new ProviderEntry(new AdmobInterstitial(), admobConfig));
      }

      //sort by order.
      Collections.sort(providers);

      //initialize all.
      for (ProviderEntry providerEntry : providers) {
        providerEntry.provider.initialize(context, providerEntry.adConfig, this);
      }
    }
    return this;
  }

  /**
   * True if any provider has a loaded ad; an empty list gives false.
   */
  public boolean isAdReady() {
    for (ProviderEntry providerEntry : providers) {
      InterstitialAdProvider provider = providerEntry.provider;
      if (provider.isReady()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Setting the callback also starts every load, so setup must run first; with an empty list
   * nothing loads.
   */
  public void setCallback(OfferwallCallback callback) {
    this.callback = callback;
    for (ProviderEntry providerEntry : providers) {
      providerEntry.provider.load();
    }
  }

  /**
   * Shows only the first ready provider in sorted order; if none is ready nothing happens and no
   * callback fires.
   */
  public void show() {
    for (ProviderEntry providerEntry : providers) {
      InterstitialAdProvider provider = providerEntry.provider;
      if (provider.isReady()) {
        provider.show();
        return;
      }
    }
  }

  @Override public void onAdClosed(InterstitialAdProvider interstitialAdProvider) {
    if (callback != null) callback.onClosed(interstitialAdProvider);
  }

  @Override public void onAdFailedToLoad(InterstitialAdProvider interstitialAdProvider) {
    if (callback != null) callback.onError(interstitialAdProvider);
  }

  /**
   * Left-application events are not passed on to the callback.
   */
  @Override public void onAdLeftApplication(InterstitialAdProvider interstitialAdProvider) {

  }

  @Override public void onAdLoaded(InterstitialAdProvider interstitialAdProvider) {
    if (callback != null) callback.onLoaded(interstitialAdProvider);
  }

  @Override public void onAdOpened(InterstitialAdProvider interstitialAdProvider) {
    if (callback != null) callback.onOpened(interstitialAdProvider);
  }

  @Override public void onAdClicked(InterstitialAdProvider provider) {
    if (callback != null) callback.onClicked(provider);
  }
}
