package com.ironsource.mediationsdk.integration;

import android.app.Activity;

/** Stand-in for the IronSource SDK (an ad service): the integration check. */
public class IntegrationHelper {
    /**
     * Empty in this stub; IronSource's own logs what the integration check finds.
     */
    public static void validateIntegration(Activity activity) {
    }
}
