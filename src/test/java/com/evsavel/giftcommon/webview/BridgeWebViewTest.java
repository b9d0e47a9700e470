/*
 * Tests BridgeWebView's message bridge. Handlers are registered by name and answer the page, calls
 * from Java wait until the page has finished loading, and responses reach their callbacks by id.
 * WebViewMessage is also checked for a JSON round trip and for bad input.
 */
package com.evsavel.giftcommon.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import com.dorvotor.wagyu.appgo.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class BridgeWebViewTest extends AppTestBase {

    /**
     * Takes the argument of the last evaluated script, unquotes it through a one-element JSONArray
     * and parses it as a one-message list; it throws if nothing has been evaluated yet.
     */
    private static WebViewMessage lastMessageToPage(BridgeWebView web) throws Exception {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String quoted = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        return WebViewMessage.parseList("[" + new JSONArray("[" + quoted + "]").getString(0) + "]").get(0);
    }

    @Test
    public void handlersAreCalledByNameAndAnswersFindTheirCallback() throws Exception {
        BridgeWebView web = new BridgeWebView(RuntimeEnvironment.getApplication(), null);
        final List<String> seen = new ArrayList<>();
        web.registerHandler("greet", (data, callback) -> {
            seen.add(data);
            callback.onResult("hi " + data);
        });
        web.callHandler("toPage", "x", result -> seen.add("answer " + result));
        assertNull("calls wait for the page", shadowOf(web).getLastEvaluatedJavascript());

        // Finishing the load sends the queued call to toPage.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        WebViewMessage call = lastMessageToPage(web);
        assertEquals("toPage", call.getHandlerName());
        assertEquals("x", call.getData());

        // One batch holds a call with a callback id, a response to toPage's callback id, and a
        // call to an unregistered handler.
        web.send("[{\"handlerName\":\"greet\",\"data\":\"bob\",\"callbackId\":\"js_cb_7\"},"
                + "{\"responseId\":\"" + call.getCallbackId() + "\",\"responseData\":\"ok\"},"
                + "{\"handlerName\":\"nobody\",\"data\":\"lost\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        // The entries follow the batch order, and the unregistered handler adds nothing.
        assertEquals("[bob, answer ok]", seen.toString());
        WebViewMessage answer = lastMessageToPage(web);
        assertEquals("js_cb_7", answer.getResponseId());
        assertEquals("hi bob", answer.getResponseData());
        // An answer carries the response id and data but no handler name.
        assertNull(answer.getHandlerName());
    }

    @Test
    public void messagesSurviveTheirJsonAndAMalformedArrayKeepsTheOnesBeforeTheFault() {
        WebViewMessage message = new WebViewMessage();
        message.setHandlerName("h");
        message.setData("{\"a\":\"b\"}");
        message.setCallbackId("c");
        message.setResponseId("r");
        message.setResponseData("d");
        // All five fields survive the round trip, and data that is JSON text comes back as the
        // same string.
        WebViewMessage back = WebViewMessage.parseList("[" + message.toJson() + "]").get(0);
        assertEquals("h {\"a\":\"b\"} c r d", back.getHandlerName() + " " + back.getData() + " "
                + back.getCallbackId() + " " + back.getResponseId() + " " + back.getResponseData());

        // An object given as data comes back as its JSON text; parsing stops at the non-object 7
        // and keeps the message before it.
        List<WebViewMessage> messages = WebViewMessage.parseList("[{\"handlerName\":\"a\",\"data\":{\"k\":1}}, 7]");
        assertEquals(1, messages.size());
        assertEquals("{\"k\":1}", messages.get(0).getData());
        // Text that is not JSON gives an empty list.
        assertEquals(0, WebViewMessage.parseList("not json").size());
    }
}
