/*
 * Java calls go through callHandler, which records a callback under a generated id and queues the
 * message; the page's calls arrive in send on a JavaScript thread, are posted to the main thread,
 * and receive either completes a waiting Java callback or runs a registered handler whose answer
 * is queued back. queue holds messages in startupMessages until the first onPageFinished, which
 * injects the bridge script and then flushes them; after that, dispatch evaluates each message at
 * once.
 */
package com.evsavel.giftcommon.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web view whose page and Java call each other's handlers by name through the bridge script
 * (WebViewJavascriptBridge.js). Both sides exchange WebViewMessage JSON: a call carries the
 * handler's name, its data and, when an answer is wanted, a callback id; the answer comes back
 * with that id as its response id. The page sends its messages to send() as a JSON array; messages
 * to the page wait until the first page has loaded and the script is in it.
 */
public class BridgeWebView extends WebView {
    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Callbacks waiting for the page's answer, keyed by their java_cb_ id; each is removed when
     * its answer arrives, so it runs at most once.
     */
    private final Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null until the first page finishes; null afterwards marks that messages go out directly.
     */
    private List<WebViewMessage> startupMessages = new ArrayList<>();
    private PageLoadListener pageLoadListener;
    private String bridgeScript;
    /**
     * Counter for callback ids; it is pre-incremented, so the first id is java_cb_1.
     */
    private long uniqueId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Exposes this object to page scripts as AndroidBridge; only methods marked
        // @JavascriptInterface, such as send, are reachable from them.
        addJavascriptInterface(this, "AndroidBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (pageLoadListener != null) pageLoadListener.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Evaluated on every finished page, since a new page starts without the script; it
                // must be set before loading for the first page to get it.
                if (bridgeScript != null) {
                    evaluateJavascript(bridgeScript, null);
                }
                // The list is swapped for null before dispatching, so queue sends directly from
                // now on and later page loads skip this block; two calls made before the first
                // load go out in order right after the script.
                if (startupMessages != null) {
                    List<WebViewMessage> messages = startupMessages;
                    startupMessages = null;
                    for (WebViewMessage message : messages) {
                        dispatch(message);
                    }
                }
                if (pageLoadListener != null) pageLoadListener.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document is reported; failed images or scripts inside
                // the page are ignored.
                if (request.isForMainFrame() && pageLoadListener != null) {
                    pageLoadListener.onPageError(request.getUrl().toString());
                }
            }
        });
    }

    public void setLoadPageListener(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    /**
     * Package-private: WebViewHelper sets it from an asset.
     */
    void setBridgeScript(String script) {
        this.bridgeScript = script;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, ResponseCallback callback) {
        WebViewMessage message = new WebViewMessage();
        message.setHandlerName(handlerName);
        message.setData(data);
        if (callback != null) {
            // Only calls with a callback get an id, so the page can answer only those.
            String callbackId = "java_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, callback);
            message.setCallbackId(callbackId);
        }
        queue(message);
    }

    /**
     * The page's messages, a JSON array of WebViewMessage; handled on the main thread.
     */
    @JavascriptInterface
    public void send(final String messages) {
        // JavaScript interface methods run on a WebView background thread; posting moves the
        // handling to the main thread, where the maps and evaluateJavascript are used.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                receive(messages);
            }
        });
    }

    private void receive(String messages) {
        for (WebViewMessage message : WebViewMessage.parseList(messages)) {
            // A message with a response id answers an earlier callHandler: its callback is removed
            // and run with the response data, and an unknown id is dropped.
            if (message.getResponseId() != null) {
                ResponseCallback callback = responseCallbacks.remove(message.getResponseId());
                if (callback != null) {
                    callback.onResult(message.getResponseData());
                }
                continue;
            }
            final String callbackId = message.getCallbackId();
            // A call to an unregistered name is ignored and is never answered.
            BridgeHandler handler = handlers.get(message.getHandlerName());
            if (handler != null) {
                handler.handle(message.getData(), new ResponseCallback() {
                    @Override
                    public void onResult(String data) {
                        // The handler always gets a callback, but an answer goes back only when
                        // the page asked for one with a callback id.
                        if (callbackId != null) {
                            WebViewMessage response = new WebViewMessage();
                            response.setResponseId(callbackId);
                            response.setResponseData(data);
                            queue(response);
                        }
                    }
                });
            }
        }
    }

    private void queue(WebViewMessage message) {
        // Before the first page finishes, messages wait in order; afterwards they are evaluated at
        // once.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatch(message);
        }
    }

    private void dispatch(WebViewMessage message) {
        // JSONObject.quote turns the message JSON into a quoted JavaScript string literal,
        // escaping quotes and backslashes, so the script receives one string argument.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toJson()) + ");", null);
    }
}
