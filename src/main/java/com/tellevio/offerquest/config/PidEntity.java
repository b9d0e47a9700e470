/*
 * Wraps one pid string that Gson maps to and from the JSON key "pid".
 */
package com.tellevio.offerquest.config;

import com.google.gson.annotations.SerializedName;

public class PidEntity {
    @SerializedName("pid")
    public String pid;

    public PidEntity(String pid) {
        this.pid = pid;
    }
}
