package com.evsavel.giftcommon.webview;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gives a bridge web view its script from the app's assets; the web view puts it in every page
 * it loads.
 */
public class WebViewHelper {
    public static void injectBridgeScript(BridgeWebView webView, String assetName) {
        // The asset is read whole and then decoded once, so multi-byte UTF-8 characters are never
        // split across buffers.
        try (InputStream in = webView.getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            webView.setBridgeScript(out.toString("UTF-8"));
        } catch (IOException e) {
            // On a read error the web view's script is left unchanged.
            Log.e("WebViewHelper", "cannot read " + assetName, e);
        }
    }
}
