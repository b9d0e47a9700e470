/*
 * Maps numeric error codes to display text. Negative codes come from client-side transport
 * failures in ApiRequest. Codes from 600 upward are grouped by range: 600s for users, 700s for
 * balance, orders, offers, promotions and bonuses, 800s for games, cards, contests, shops and
 * items, 900s for forbidden requests, and 1000 to 1004 for their own group. The static block fills
 * the table once, when the class loads. Lookups go through getErrorMessage.
 */
package com.brimevia.gameservice.common;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    /**
     * The map is public and mutable, so any code can add or replace entries after the static block
     * has run.
     */
    public static Map<Integer, String> messages = new HashMap<>();

    static {

        // These two match the codes ApiRequest produces for a timeout and for other failures. The
        // -6 code from an empty body and raw HTTP statuses such as 404 have no entry here, so
        // their lookup returns null.
        messages.put(-2, "Connect timeout");
        messages.put(-3, "Connect failed");

        messages.put(600, "User action params missing!");
        messages.put(601, "User not found!");
        messages.put(602, "User can not sign in!");
        messages.put(603, "User can not register!");
        messages.put(604, "User request field missing!");

        messages.put(700, "User balance query request parameters error!");
        messages.put(701, "Not enough coins!");

        messages.put(710, "Notification request parameters error!");

        messages.put(720, "User order query request parameters error!");
        messages.put(721, "Order query error!");
        // Several codes share the same text: 721 and 722 here, 762 and 808, and 900 to 902.
        // Callers cannot tell these apart from the message alone.
        messages.put(722, "Order query error!");
        messages.put(723, "Redeem card error, please contact us to resolve!");
        messages.put(724, "Order redeem request parameters error!");
        messages.put(725, "Check redeem info error!");
        messages.put(726, "Not enough coins to redeem cards!");
        messages.put(727, "User email invalid!");

        messages.put(730, "User offer history query request parameters error!");
        messages.put(731, "User offer start report request parameters error!");
        messages.put(732, "User has started this offer!");
        messages.put(733, "Offer history query error!");
        messages.put(734, "Offer status update error!");
        messages.put(735, "Offerwall callback uuid duplicated!");
        messages.put(736, "Fetch offerwall offer error!");
        messages.put(737, "offerwall callback addcoins request parameters error!!");

        messages.put(740, "User push info not found!");
        messages.put(741, "Offerwall callback param error");

        messages.put(750, "promotion query request parameters error!");
        messages.put(751, "platform is not iOS or Android!");
        // This second put of 750 replaces the earlier entry with identical text, so the map still
        // holds one entry for that key.
        messages.put(750, "promotion query request parameters error!");

        messages.put(760, "Bonus request parameters error!");
        messages.put(761, "You can't got same bonus again!");
        messages.put(762, "You are not qualified to get this bonus!");
        messages.put(763, "Invite code not valid!");
        messages.put(764, "Can not use yourself's referral code!");
        messages.put(765, "Can not use your friend's referral code!");
        messages.put(766, "Can not use code of apps in the same device!");
        messages.put(767, "Can not input code because of using vpn or proxy!");
        messages.put(768, "Can not input code because of jail-broken!");
        messages.put(769, "Can not input code because of similar ip address!");
        messages.put(770, "Should invite friend using the same app!");
        messages.put(771, "Invalid surprise key!");
        messages.put(772, "This surprise key code already used!");
        messages.put(773, "This surprise key code has expired!");

        messages.put(800, "Get game status error!");
        messages.put(801, "Query game status error!");
        messages.put(802, "Game request parameters error!!");
        messages.put(803, "Game user-id error!");
        messages.put(804, "Invalid game config error!");
        messages.put(805, "Invalid game id!");
        messages.put(806, "This game is cooling down!");
        messages.put(807, "Game lever invalid!");
        messages.put(808, "You are not qualified to get this bonus!");

        messages.put(820, "You have no such cards");
        messages.put(821, "You have no enough coins");
        messages.put(822, "You are limited to share today");
        messages.put(823, "You are limited to get daily bonus today");

        messages.put(840, "contest query request parameters error!'");
        messages.put(841, "contest not exist");
        messages.put(842,"contest's been already closed");
        messages.put(843, "contest bonus not available");

        messages.put(850, "shop request parameters error!");
        messages.put(851, "Product not found!");

        messages.put(860, "game property request parameters error!");
        messages.put(861, "Item count not enough!");

        messages.put(900, "'Forbidden'");
        messages.put(901, "'Forbidden'");
        messages.put(902, "'Forbidden'");

        messages.put(1000, "Boss request parameters error!");
        messages.put(1001, "Client name invalid!");
        messages.put(1002, "User not exist!");
        messages.put(1003, "Special invite code already existed!");
        messages.put(1004, "Surprise key code already existed!");
    }

    public static String getErrorMessage(int code) {
        // The int is autoboxed to an Integer key. For example, 701 gives "Not enough coins!" while
        // an unmapped code such as 404 gives null, so callers that display the result need a
        // fallback.
        return messages.get(code);
    }

}
