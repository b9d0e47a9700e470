/*
 * Request that targets one sub-game.
 */
package com.brimevia.gameservice.service.game.request;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.net.BaseRequest;

public class SubGameRequest extends BaseRequest {

    public SubGameRequest(String action ,String subGameId) {
        // Hands the action to BaseRequest before it sets the sub-game id.
        super(action);
        this.subGameId = subGameId;
    }

    @SerializedName("sub_game_id")
    public String subGameId;

}
