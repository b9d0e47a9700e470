/*
 * Wraps one AdMob interstitial behind InterstitialAdProvider. createAd builds the ad from the
 * config's placement ID and installs a listener that forwards each ad event to the provider's
 * listener, passing this wrapper as the source. Loading happens only through load or through the
 * automatic reloads after a close or a failure.
 */
package com.dorvotor.wagyu.appgo.module.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends InterstitialAdProvider {

  private InterstitialAd interstitialAd;
  private AdRequest adRequest;

  /**
   * Counts failed loads for the whole life of this object; nothing resets it, not even a later
   * successful load.
   */
  private int failedLoads;

  @Override protected void createAd() {
    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(config.placementId);
    adRequest = new AdRequest.Builder().build();
    interstitialAd.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        super.onAdClosed();
        // Starts loading the next ad before telling the listener, so with needReload set a fresh
        // ad can be ready for the next show.
        if (config.needReload) {
          adRequest = new AdRequest.Builder().build();
          if (interstitialAd != null) interstitialAd.loadAd(adRequest);
        }
        if (listener != null) listener.onAdClosed(AdmobInterstitial.this);
      }

      @Override public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        if (listener != null) listener.onAdFailedToLoad(AdmobInterstitial.this);
        failedLoads++;
        // With needReload set, failures 1 to 3 each trigger a fresh request and the 4th stops
        // retrying: the 3rd failure makes failedLoads 3 and reloads, the 4th makes it 4 and does
        // not.
        if (failedLoads <= 3 && config.needReload) {
          adRequest = new AdRequest.Builder().build();
          if (interstitialAd != null) interstitialAd.loadAd(adRequest);
        }
      }

      @Override public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if (listener != null) listener.onAdLeftApplication(AdmobInterstitial.this);
      }

      @Override public void onAdLoaded() {
        super.onAdLoaded();
        if (listener != null) listener.onAdLoaded(AdmobInterstitial.this);
      }

      @Override public void onAdOpened() {
        super.onAdOpened();
        if (listener != null) listener.onAdOpened(AdmobInterstitial.this);
      }

      @Override public void onAdClicked() {
        super.onAdClicked();
        if (listener != null) listener.onAdClicked(AdmobInterstitial.this);
      }

      @Override public void onAdImpression() {
        super.onAdImpression();
        // Impressions are only logged; the listener interface has no matching method.
        Log.e("nativeAd", "admoob_impressiion");
      }
    });
  }

  /**
   * interstitialAd is null when initialize got a null config, so show, load and isReady then do
   * nothing or report false.
   */
  @Override public void show() {
    if (interstitialAd != null) {
      interstitialAd.show();
    }
  }

  @Override public void load() {
    if (interstitialAd != null) {
      interstitialAd.loadAd(adRequest);
    }
  }

  @Override public boolean isReady() {
    return interstitialAd != null && interstitialAd.isLoaded();
  }
}
