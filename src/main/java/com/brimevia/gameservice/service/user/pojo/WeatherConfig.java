/*
 * Two weather display switches read by Gson; both are false when their keys are absent.
 */
package com.brimevia.gameservice.service.user.pojo;

import com.google.gson.annotations.SerializedName;

public class WeatherConfig {
    @SerializedName("show_weather_notification")
    public boolean showWeatherNotification;

    @SerializedName("show_float_widget")
    public boolean showFloatWidget;

}
