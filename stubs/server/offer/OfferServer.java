package server.offer;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import server.StubServer;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's offer server (OfferEndpoints of com.tellevio.offerquest): the offers of
 * offers.json ("{server}" standing for this server's address) and the ones the app uploads, with
 * each user's install state and daily coins, in memory. An install credits the first day's coins
 * and each later day's coins can be asked for once that day; coins go to the user's balance on the
 * game server (the CoinsLedger). Requests carry the token and, for a POST, the accesskey that
 * SignatureInterceptor signs them with. /click/{offer_id} redirects to the offer's store page.
 */
public class OfferServer extends StubServer {
    /** Where an offer's coins are credited. */
    public interface CoinsLedger {
        void credit(String userId, int coins, String reason);
    }

    private final Gson json = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final CoinsLedger ledger;
    private final List<Offer> catalogue;
    private final JsonObject uploadPricing;
    private final Map<String, List<Offer>> uploads = new HashMap<>();
    private final Map<String, Progress> progress = new HashMap<>();
    private int nextUpload = 1;

    static class Offer {
        String offerId;
        String appId;
        String bundleId;
        String appName;
        String iconUrl;
        String pictureUrl;
        String source;
        String price;
        String country;
        String clickUrl;
        List<Integer> perDayCoins;
    }

    static class Progress {
        String installed = "NONE";
        long installTimestamp;
        int creditedDays;
        LocalDate lastCredit;
    }

    public OfferServer(CoinsLedger ledger) throws IOException {
        this.ledger = ledger;
        JsonObject data = gson.fromJson(readJson("offers.json").toString().replace("{server}", url()), JsonObject.class);
        catalogue = json.fromJson(data.get("offers"), new TypeToken<List<Offer>>() {}.getType());
        uploadPricing = data.getAsJsonObject("upload_pricing");
    }

    @Override
    protected Object handle(Call call) throws Failure {
        if ("click".equals(call.path[0])) {
            Offer offer = offer(call.query.get("user_id"), call.path[1]);
            return new Redirect("https://play.google.com/store/apps/details?id=" + offer.appId + "&referrer=" + call.query.get("user_id"));
        }
        if (!"users".equals(call.query.get("token")) || !signed(call, "SIGNING_SALT")) {
            throw new Failure(403, "Forbidden");
        }
        String path = String.join("/", call.path);
        if (path.equals("ifun_pull/android_pull_data_v2")) {
            return pull(userId(call.query));
        }
        if (path.equals("users/android_increase_coins")) {
            return increaseCoins(userId(call.query), call.query.get("offer_id"));
        }
        Map<String, String> body = json.fromJson(call.body, new TypeToken<Map<String, String>>() {}.getType());
        if (path.equals("users/android_gamewall_v2_install")) {
            return install(userId(body), body.get("offer_id"), body.get("install"));
        }
        if (path.equals("content/android_upload_offer")) {
            return upload(userId(body), body);
        }
        throw new Failure(404, "Not found");
    }

    private static String userId(Map<String, String> params) throws Failure {
        String userId = params == null ? null : params.get("user_id");
        if (userId == null || userId.isEmpty()) {
            throw new Failure(400, "user_id is missing");
        }
        return userId;
    }

    private List<Offer> offers(String userId) {
        List<Offer> all = new ArrayList<>(uploads.getOrDefault(userId, new ArrayList<>()));
        all.addAll(catalogue);
        return all;
    }

    private Offer offer(String userId, String offerId) throws Failure {
        for (Offer offer : offers(userId)) {
            if (offer.offerId.equals(offerId)) {
                return offer;
            }
        }
        throw new Failure(404, "Offer not found");
    }

    private Progress progress(String userId, Offer offer) {
        return progress.computeIfAbsent(userId + "/" + offer.offerId, key -> new Progress());
    }

    private static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private JsonObject pull(String userId) {
        JsonArray list = new JsonArray();
        for (Offer offer : offers(userId)) {
            Progress state = progress(userId, offer);
            if (state.creditedDays >= offer.perDayCoins.size()) {
                continue;
            }
            boolean creditedToday = today().equals(state.lastCredit);
            int currentDay = creditedToday ? state.creditedDays : state.creditedDays + 1;
            JsonObject item = json.toJsonTree(offer).getAsJsonObject();
            item.addProperty("is_install", state.installed);
            item.addProperty("install_timestamp", state.installTimestamp);
            item.addProperty("total", offer.perDayCoins.size());
            item.addProperty("total_coins", offer.perDayCoins.stream().mapToInt(Integer::intValue).sum());
            item.addProperty("current_day", currentDay);
            item.addProperty("current_coins", offer.perDayCoins.get(currentDay - 1));
            item.addProperty("already_add_coins", creditedToday);
            list.add(item);
        }
        JsonObject answer = answer("200", "ok");
        answer.add("data_picture", list);
        return answer;
    }

    private JsonObject install(String userId, String offerId, String install) throws Failure {
        Offer offer = offer(userId, offerId);
        Progress state = progress(userId, offer);
        if ("INSTALL".equals(install)) {
            state.installed = install;
            if (state.installTimestamp == 0) {
                state.installTimestamp = now();
            }
            if (state.creditedDays == 0) {
                credit(userId, offer, state);
            }
        } else if ("UNINSTALL".equals(install)) {
            state.installed = install;
        } else {
            throw new Failure(400, "install must be INSTALL or UNINSTALL");
        }
        return answer("200", "ok");
    }

    private void credit(String userId, Offer offer, Progress state) {
        state.creditedDays++;
        state.lastCredit = today();
        ledger.credit(userId, offer.perDayCoins.get(state.creditedDays - 1), offer.appName + " day " + state.creditedDays);
    }

    private JsonObject increaseCoins(String userId, String offerId) throws Failure {
        Offer offer = offer(userId, offerId);
        Progress state = progress(userId, offer);
        if (!"INSTALL".equals(state.installed)) {
            return answer("403", "Install " + offer.appName + " first.");
        }
        if (today().equals(state.lastCredit)) {
            return answer("409", "Today's coins are already yours. Come back tomorrow!");
        }
        if (state.creditedDays >= offer.perDayCoins.size()) {
            return answer("410", "All coins of this offer are yours.");
        }
        credit(userId, offer, state);
        return answer("200", "ok");
    }

    /** An offer the app found: priced from its rank like the app prices it. */
    private JsonObject upload(String userId, Map<String, String> body) {
        List<Offer> own = uploads.computeIfAbsent(userId, id -> new ArrayList<>());
        Offer offer = null;
        for (Offer uploaded : own) {
            if (uploaded.appId.equals(body.get("appId"))) {
                offer = uploaded;
            }
        }
        if (offer == null) {
            offer = new Offer();
            offer.offerId = "up" + nextUpload++;
            offer.appId = offer.bundleId = body.get("appId");
            offer.appName = body.get("ad_title");
            offer.iconUrl = body.get("icon_url");
            offer.pictureUrl = body.get("cover_url");
            offer.source = "OWNUPLOAD_ANDROID";
            offer.clickUrl = "";
            float total = Math.min(Float.parseFloat(body.get("rank")) * uploadPricing.get("coins_per_rank").getAsFloat(),
                    uploadPricing.get("max_coins").getAsFloat());
            offer.perDayCoins = new ArrayList<>();
            for (JsonElement share : uploadPricing.getAsJsonArray("daily_share")) {
                offer.perDayCoins.add((int) Math.ceil(share.getAsFloat() * total));
            }
            own.add(offer);
        }
        JsonObject answer = answer("200", "ok");
        answer.addProperty("offer_id", offer.offerId);
        return answer;
    }
}
