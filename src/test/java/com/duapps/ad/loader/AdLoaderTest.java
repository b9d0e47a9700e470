/*
 * Tests AdLoader, AdCacheManager and CachedAd against an ad network set up before each test with
 * one native placement, 10001. Loads answer through the main looper, so the tests idle it before
 * asserting. The cache test also shows that ads for installed packages are left out.
 */
package com.duapps.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.duapps.ad.AdError;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.entity.ads.AdItem;
import com.duapps.ad.loader.cache.AdCacheManager;
import com.duapps.ad.loader.cache.CachedAd;
import com.facebook.ads.NativeAd;

import org.junit.Before;
import com.dorvotor.wagyu.appgo.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void configurePlacement() {
        // Runs before every test, so placement 10001 is configured each time and other ids such as
        // 777 are not.
        DuAdNetwork.init(context, "{\"native\":[{\"pid\":\"10001\"}]}");
    }

    private static List<String> titles(List<AdItem> ads) {
        List<String> titles = new ArrayList<>();
        for (AdItem ad : ads) {
            titles.add(ad.getTitle());
        }
        return titles;
    }

    @Test
    public void loadsTheCountOfAdsForAConfiguredPlacementOnly() {
        final List<String> loaded = new ArrayList<>();
        AdLoadListener listener = new AdLoadListener() {
            @Override public void onAdsLoaded(List<AdItem> ads) { loaded.addAll(titles(ads)); }
            @Override public void onError(AdError error) { loaded.add("error"); }
        };
        // Asks for two ads, and exactly two titles are asserted.
        AdLoader loader = new AdLoader(context, 10001, 2);
        loader.setListener(listener);
        loader.load();
        // The unknown placement adds neither titles nor "error" to the shared list, so it calls
        // neither callback with content.
        AdLoader unknown = new AdLoader(context, 777, 2);
        unknown.setListener(listener);
        unknown.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Puzzle Quest, Word Trip]", loaded.toString());
    }

    @Test
    public void theCacheFillsOnceEmptyUpToItsSizeWithoutInstalledApps() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.wordtrip";
        // One offered ad belongs to this installed package, and its title is missing from the
        // cache.
        shadowOf(context.getPackageManager()).installPackage(installed);
        AdCacheManager cache = new AdCacheManager(context, 10001, 0, 3);

        cache.loadCache(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, cache.getCacheSize());
        // drainCache returns the cached ads in order and empties the cache.
        assertEquals("[Puzzle Quest, Farm Day, City Runner]", titles(cache.drainCache()).toString());
        assertEquals(0, cache.getCacheSize());
        // Draining an empty cache gives an empty list, not null.
        assertEquals(0, cache.drainCache().size());

        // Once the cache is empty, loading fills it back up to its size of 3.
        cache.loadCache(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, cache.getCacheSize());
    }

    @Test
    public void aCachedNativeAdIsFreshAndEqualToAnotherWithItsTitle() {
        CachedAd ad = new CachedAd(context, 10001, new NativeAd("1", "Gem Match", "https://icons.example/1.png", null));
        assertEquals("https://icons.example/1.png", ad.getIconUrl());
        assertEquals(null, ad.getCoverUrl());
        // Equality goes by title alone: a different id and icon still compare equal, while a null
        // title does not.
        assertEquals(ad, new CachedAd(context, 10001, new NativeAd("2", "Gem Match", null, null)));
        assertNotEquals(ad, new CachedAd(context, 10001, new NativeAd("3", null, null, null)));
        try {
            // The 2 ms wait makes the ad strictly older than its creation time, and it must still
            // count as fresh.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(ad.isFresh());
    }
}
