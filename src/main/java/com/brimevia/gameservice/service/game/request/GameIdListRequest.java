/*
 * Request that carries a game id list string on top of the BaseRequest fields.
 */
package com.brimevia.gameservice.service.game.request;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.net.BaseRequest;

public class GameIdListRequest extends BaseRequest {

    /**
     * Leaves gameIdList null, so the key is not set.
     */
    public GameIdListRequest() {

    }

    public GameIdListRequest(String gameIdList) {
        this.gameIdList = gameIdList;
    }

    @SerializedName("game_id_list")
    public String gameIdList;
}
