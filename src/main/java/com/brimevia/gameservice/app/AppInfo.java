/*
 * Holds process-wide settings in one instance, created when the class loads: the Android context,
 * server address, client name, user id, token and version name. Callers fill it through the
 * setters. HttpClientProvider and DeviceUtils read the context, GameService the server address,
 * BaseRequest and SignInterceptor the client name, and FileUtils the user id, so those setters
 * must run before these readers first touch the values.
 */
package com.brimevia.gameservice.app;

import android.content.Context;

public class AppInfo {
    private static AppInfo instance;
    private Context context;
    private String userId;
    private String token;
    private String serverAddress;
    private String clientName;
    private String versionName;

    private AppInfo() {
    }

    static {
        AppInfo.instance = new AppInfo();
    }

    public static AppInfo getInstance() {
        return AppInfo.instance;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    public void setServerAddress(final String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public String getClientName() {
        return this.clientName;
    }

    public void setClientName(final String clientName) {
        this.clientName = clientName;
    }

    public void setVersionName(final String versionName) {
        this.versionName = versionName;
    }
}
