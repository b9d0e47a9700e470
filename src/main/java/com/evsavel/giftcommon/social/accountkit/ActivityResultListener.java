/*
 * Lets a host Activity forward its activity results and permission results to a helper object.
 */
package com.evsavel.giftcommon.social.accountkit;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int responseCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
}
