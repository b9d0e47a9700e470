package com.ironsource.adapters.supersonicads;

/** Stand-in for the IronSource SDK (an ad service): the offerwall adapter's settings. */
public class SupersonicConfig {
    private static final SupersonicConfig config = new SupersonicConfig();
    private boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    /**
     * Has no effect in this stub.
     */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }
}
