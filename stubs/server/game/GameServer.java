/*
 * Every request runs under the base class's lock, and credit takes the same lock, so the maps and
 * nextId are changed by one caller at a time. Users, orders and records exist only in memory and
 * are lost when the server stops. Users and orders take their ids from one counter, so they never
 * share a number. A user's daily video plays reset once the server's clock reaches a new date.
 */
package server.game;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StubServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the app's game server (UserApi and GameApi of com.brimevia.gameservice): users,
 * coins, gift cards and orders, video rewards and balance records, in memory. The remote config
 * (remote_config.json, "{server}" standing for this server's address), the gift cards per country
 * (cards.json) and the redeem page (redeem.html) are files beside it. POST bodies must carry the
 * accesskey that SignInterceptor signs them with. A refused request answers the HTTP status that
 * ErrorMessages names: 601 user not found, 726 not enough coins, 851 product not found, ...
 */
public class GameServer extends StubServer {
    static final int VIDEO_COOL_DOWN_SECONDS = 30;

    private final Gson json = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final JsonObject remoteConfig;
    private final JsonObject cards;
    private final List<Integer> videoBonuses = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, LinkedList<BalanceRecord>> balances = new HashMap<>();
    private final Map<String, LinkedList<Order>> orders = new HashMap<>();
    private final Map<String, Plays> plays = new HashMap<>();
    private int nextId = 1000;

    static class User {
        String userId;
        String name;
        int coins;
        String countryCode;
        String email;
        String paypalEmail;
        String phoneNumber;
        String countryByPhone;
        int timezone;
        int firstSignupUser;
    }

    static class BalanceRecord {
        int coins;
        String reason;
        long timestamp;
    }

    static class Order {
        String orderId;
        String sku;
        int price;
        String countryCode;
        long timestamp;
    }

    static class Plays {
        LocalDate day;
        int today;
        long last;
    }

    public GameServer() throws IOException {
        remoteConfig = gson.fromJson(readJson("remote_config.json").toString().replace("{server}", url()), JsonObject.class);
        cards = readJson("cards.json");
        for (JsonElement task : remoteConfig.getAsJsonObject("ui_params_config").getAsJsonArray("special")) {
            if (task.getAsJsonObject().get("type").getAsInt() == 1) {
                videoBonuses.add(task.getAsJsonObject().get("bonus").getAsInt());
            }
        }
    }

    /** Adds coins to a user's balance, as the offer server does for an offer's daily coins. */
    public synchronized void credit(String userId, int coins, String reason) {
        User user = users.get(userId);
        if (user != null) {
            user.coins += coins;
            record(userId, coins, reason);
        }
    }

    @Override
    protected Object handle(Call call) throws Failure {
        if (!signed(call, "ATX")) {
            throw new Failure(900, "'Forbidden'");
        }
        JsonObject body = call.body.isEmpty() ? new JsonObject() : gson.fromJson(call.body, JsonObject.class);
        switch (call.path[0]) {
            case "user":
                return "no_user_id".equals(call.path[1]) ? createUser(body) : updateUser(user(call.path[1]), body);
            case "card":
                return cardList(user(call.path[1]), call.query.get("country_code"));
            case "order":
                return "POST".equals(call.method) ? order(user(call.path[1]), body)
                        : page("orders", orders.get(call.path[1]), call.query, 720);
            case "balance":
                user(call.path[1]);
                return page("balance_records", balances.get(call.path[1]), call.query, 700);
            case "game":
                return "video_reward".equals(call.path[1]) ? videoReward(user(call.path[2]), body)
                        : gameConfig(user(call.path[1]), body);
            case "redeem":
                InputStream page = getClass().getResourceAsStream("redeem.html");
                return new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            default:
                throw new Failure(404, "Not found");
        }
    }

    private User user(String userId) throws Failure {
        User user = users.get(userId);
        if (user == null) {
            throw new Failure(601, "User not found!");
        }
        return user;
    }

    private JsonObject createUser(JsonObject body) throws Failure {
        if (!body.has("user")) {
            throw new Failure(603, "User can not register!");
        }
        User user = json.fromJson(body.get("user"), User.class);
        user.userId = "u" + nextId++;
        user.coins = 0;
        user.firstSignupUser = 1;
        users.put(user.userId, user);
        return userAndConfig(user);
    }

    private JsonObject updateUser(User user, JsonObject body) throws Failure {
        String action = body.has("action") ? body.get("action").getAsString() : "";
        if ("sign_in".equals(action)) {
            user.firstSignupUser = 0;
        } else if ("update_user".equals(action) && body.has("user")) {
            User update = json.fromJson(body.get("user"), User.class);
            if (update.email != null) user.email = update.email;
            if (update.paypalEmail != null) user.paypalEmail = update.paypalEmail;
            if (update.phoneNumber != null) user.phoneNumber = update.phoneNumber;
            if (update.countryByPhone != null) user.countryByPhone = update.countryByPhone;
        } else {
            throw new Failure(600, "User action params missing!");
        }
        return userAndConfig(user);
    }

    private JsonObject userAndConfig(User user) {
        JsonObject answer = new JsonObject();
        answer.add("user", json.toJsonTree(user));
        answer.add("remote_config", remoteConfig);
        return answer;
    }

    private JsonObject cardList(User user, String countryCode) throws Failure {
        if (countryCode == null) {
            throw new Failure(604, "User request field missing!");
        }
        JsonObject answer = new JsonObject();
        answer.add("card_list", cards.has(countryCode) ? cards.get(countryCode) : new JsonArray());
        return answer;
    }

    private JsonObject order(User user, JsonObject body) throws Failure {
        String sku = body.has("sku") ? body.get("sku").getAsString() : "";
        String country = body.has("country_code") ? body.get("country_code").getAsString() : "";
        JsonObject card = null;
        if (cards.has(country)) {
            for (JsonElement item : cards.getAsJsonArray(country)) {
                if (sku.equals(item.getAsJsonObject().get("sku").getAsString())) {
                    card = item.getAsJsonObject();
                }
            }
        }
        if (card == null) {
            throw new Failure(851, "Product not found!");
        }
        int price = Integer.parseInt(card.get("price").getAsString());
        if (user.coins < price) {
            throw new Failure(726, "Not enough coins to redeem cards!");
        }
        user.coins -= price;
        Order order = new Order();
        order.orderId = "o" + nextId++;
        order.sku = sku;
        order.price = price;
        order.countryCode = country;
        order.timestamp = now();
        orders.computeIfAbsent(user.userId, id -> new LinkedList<>()).addFirst(order);
        record(user.userId, -price, "redeem " + card.get("name").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("user", json.toJsonTree(user));
        return answer;
    }

    private void record(String userId, int coins, String reason) {
        BalanceRecord record = new BalanceRecord();
        record.coins = coins;
        record.reason = reason;
        record.timestamp = now();
        balances.computeIfAbsent(userId, id -> new LinkedList<>()).addFirst(record);
    }

    /** Newest first: count records after skipping offset of them. */
    private JsonObject page(String key, List<?> records, Map<String, String> query, int badRequest) throws Failure {
        int count;
        int offset;
        try {
            count = Integer.parseInt(query.get("count"));
            offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        } catch (NumberFormatException e) {
            throw new Failure(badRequest, "Query request parameters error!");
        }
        List<?> all = records == null ? new ArrayList<>() : records;
        int from = Math.min(Math.max(offset, 0), all.size());
        JsonObject answer = new JsonObject();
        answer.add(key, json.toJsonTree(all.subList(from, Math.min(from + Math.max(count, 0), all.size()))));
        return answer;
    }

    private Plays plays(User user) {
        Plays today = plays.computeIfAbsent(user.userId, id -> new Plays());
        if (!today().equals(today.day)) {
            today.day = today();
            today.today = 0;
        }
        return today;
    }

    private JsonObject videoItem(Plays today) {
        JsonObject item = new JsonObject();
        item.addProperty("available_stack_times", videoBonuses.size() - today.today);
        // With the 30-second cool-down, a play at last = 100000 ms checked at now = 112500 ms
        // gives (130000 - 112500) / 1000 = 17 seconds. Before any play, last is 0, so the result
        // is 0.
        item.addProperty("cool_down_remain_time", Math.max(0, (today.last + VIDEO_COOL_DOWN_SECONDS * 1000L - now()) / 1000));
        item.addProperty("total_play_times_today", today.today);
        return item;
    }

    private JsonObject gameConfig(User user, JsonObject body) throws Failure {
        if (!body.has("game_id_list")) {
            throw new Failure(802, "Game request parameters error!!");
        }
        JsonObject answer = new JsonObject();
        for (String gameId : body.get("game_id_list").getAsString().split(",")) {
            if (!"VideoReward".equals(gameId)) {
                throw new Failure(805, "Invalid game id!");
            }
            JsonObject game = new JsonObject();
            game.add("game_item", videoItem(plays(user)));
            answer.add(gameId, game);
        }
        answer.add("game_id_list", body.get("game_id_list"));
        return answer;
    }

    private JsonObject videoReward(User user, JsonObject body) throws Failure {
        if (!body.has("sub_game_id") || !"VideoReward".equals(body.get("sub_game_id").getAsString())) {
            throw new Failure(805, "Invalid game id!");
        }
        Plays today = plays(user);
        if (today.today >= videoBonuses.size()) {
            throw new Failure(808, "You are not qualified to get this bonus!");
        }
        if (today.last + VIDEO_COOL_DOWN_SECONDS * 1000L > now()) {
            throw new Failure(806, "This game is cooling down!");
        }
        int reward = videoBonuses.get(today.today);
        today.today++;
        today.last = now();
        user.coins += reward;
        record(user.userId, reward, "video reward");
        JsonObject answer = new JsonObject();
        answer.add("game_item", videoItem(today));
        answer.addProperty("reward", reward);
        JsonObject coins = new JsonObject();
        coins.addProperty("coins", user.coins);
        answer.add("user", coins);
        return answer;
    }
}
