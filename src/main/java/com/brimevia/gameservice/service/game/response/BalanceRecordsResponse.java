/*
 * Response wrapper whose balance_records array Gson decodes into BalanceRecord items.
 */
package com.brimevia.gameservice.service.game.response;

import com.google.gson.annotations.SerializedName;
import com.brimevia.gameservice.service.user.pojo.BalanceRecord;

import java.util.List;

public class BalanceRecordsResponse {

    @SerializedName("balance_records")
    public List<BalanceRecord> balanceRecords;
}
