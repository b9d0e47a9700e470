/*
 * Keeps offer lists as Gson JSON in one PrefsStore, reached through an eagerly created singleton.
 * init must receive a non-null context before writes are kept or reads return data. Each read
 * deserializes a fresh list, so changes to a returned list persist only after it is passed back to
 * a save method.
 */
package com.tellevio.offerquest.storage;

import android.content.Context;
import android.text.TextUtils;

import com.tellevio.offerquest.network.OfferBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OfferCache {
    private static OfferCache instance = new OfferCache();
    private PrefsStore prefs = null;

    private OfferCache() {
        prefs = new PrefsStore();
    }

    public static OfferCache getInstance() {
        return instance;
    }

    /**
     * A null context leaves the preferences unopened, so later writes are dropped and reads return
     * null.
     */
    public void init(Context context) {
        if (context != null) {
            prefs.init(context);
        }
    }

    /**
     * Returns null, not an empty list, when nothing has been saved.
     */
    public List<OfferBean> getOfferApps() {
    	String offerJson = prefs.getString("KEY_OFFER_QUEST_APPS");
        if (!TextUtils.isEmpty(offerJson)) {
            return new Gson().fromJson(offerJson, new TypeToken<List<OfferBean>>() {
    		}.getType());
        }
    	return null;
    }

    public void saveOfferApps(List<OfferBean> offers) {
        // Null or empty lists are ignored, so saving an empty list never clears the stored offers.
        if (offers != null && offers.size() != 0) {
            String offerJson = new Gson().toJson(offers,
					new TypeToken<List<OfferBean>>() {
					}.getType());
            prefs.putString("KEY_OFFER_QUEST_APPS", offerJson);
        }
    }

	public void saveNewGameWallOpenTime(long time) {
		prefs.putLong("KEY_SAVE_NEW_GAME_WALL_OPEN_OTHER_APP_TIME", time);
	}

    public void saveOpenOfferId(String id) {
        if (id != null) {
            prefs.putString("KEY_OPNE_OFFER_QUEST_OFFER_ID", id);
        }
    }

    public void saveToInstallOffers(List<OfferBean> offers) {
        // Unlike saveOfferApps, any list is written, so an empty list overwrites the stored one
        // with an empty JSON array.
        String offerJson = new Gson().toJson(offers,
				new TypeToken<List<OfferBean>>() {
				}.getType());
        prefs.putString("KEY_TO_INTALL_OFFER_QUEST_APPS", offerJson);
    }

    public List<OfferBean> getToInstallOffers() {
        // Returns an empty list when nothing is stored and null when reading or parsing throws.
        try {
            String offerJson = prefs.getString("KEY_TO_INTALL_OFFER_QUEST_APPS");
            List<OfferBean> offerBeans;
            if (!TextUtils.isEmpty(offerJson)) {
                offerBeans = new Gson().fromJson(offerJson, new TypeToken<List<OfferBean>>() {
                }.getType());
            } else {
                offerBeans = new ArrayList<OfferBean>();
            }
            return offerBeans;
        } catch (Exception e) {
            return null;
        }
    }

    public void removeToInstallOffer(String appId) {
        List<OfferBean> toInstallOffers = getToInstallOffers();
        if (toInstallOffers != null) {
            int removeIndex = -1;
            // Only the first offer with the given appId is removed, and nothing is written when
            // none matches.
            for (int i = 0; i < toInstallOffers.size(); i++) {
                if (toInstallOffers.get(i).appId.equals(appId)) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex != -1) {
                toInstallOffers.remove(removeIndex);
                OfferCache.getInstance().saveToInstallOffers(toInstallOffers);
            }
        }
    }
}
