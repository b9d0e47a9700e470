/*
 * Describes one task entry that Gson reads from JSON, with a toString for logging its mapped
 * values.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class TaskItem {
    @SerializedName("title")
    public String title;
    
    @SerializedName("type")
    public int type;
    
    @SerializedName("bonus")
    public int bonus;
    
    @SerializedName("enable")
    public boolean enable;
    
    @SerializedName("background")
    public String background;
    
    /**
     * These two fields have no SerializedName, so Gson uses the field names as keys; finished
     * starts as true, and neither field appears in toString.
     */
    public boolean finished = true;
    public int videoIndex;

    @Override
    public String toString() {
        return "TaskItem{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", bonus=" + bonus +
                ", enable=" + enable +
                ", background='" + background + '\'' +
                '}';
    }
}
