package com.brimevia.gameservice.service.user.pojo;

import android.content.Context;

/**
 * What ServiceLocator.init needs: the app context and the game server's address, with the
 * client's name and version.
 */
public class AppInitParam {
    private final Context context;
    private final String serverAddress;
    private final String clientName;
    /**
     * BaseApplication passes an empty string here when its package lookup fails.
     */
    private final String versionName;

    /**
     * The values are stored as given; none is checked for null or emptiness.
     */
    public AppInitParam(Context context, String serverAddress, String clientName, String versionName) {
        this.context = context;
        this.serverAddress = serverAddress;
        this.clientName = clientName;
        this.versionName = versionName;
    }

    public Context getContext() {
        return context;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getClientName() {
        return clientName;
    }

    public String getVersionName() {
        return versionName;
    }
}
