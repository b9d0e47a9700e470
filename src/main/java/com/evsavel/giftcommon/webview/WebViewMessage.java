/*
 * Holds one message passed across the WebView bridge as five nullable strings. toJson writes a
 * single message as a JSON object. parseList reads a batch from a JSON array, using the same five
 * key names, so a parsed message serializes back with matching keys.
 */
package com.evsavel.giftcommon.webview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class：WebView与js间传递的消息体
 */

public class WebViewMessage {

    private String callbackId;

    private String responseId;

    private String responseData;

    private String data;

    private String handlerName;

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        // org.json's put removes the key when the value is null, so unset fields are left out of
        // the output rather than written as JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callbackId", getCallbackId());
            jsonObject.put("data", getData());
            jsonObject.put("handlerName", getHandlerName());
            jsonObject.put("responseData", getResponseData());
            jsonObject.put("responseId", getResponseId());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is reached only when building the object throws, so callers receive null instead of
        // a JSON string.
        return null;
    }

    public static List<WebViewMessage> parseList(String jsonStr) {
        List<WebViewMessage> messages = new ArrayList<>();
        try {
            // Malformed text, or an array element that is not an object, stops parsing at that
            // point. The messages already added are still returned, so the result is never null
            // and may be empty.
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                WebViewMessage message = new WebViewMessage();
                JSONObject json = jsonArray.getJSONObject(i);
                // Each absent key leaves its field null instead of throwing, so partial messages
                // are accepted.
                message.setHandlerName(json.has("handlerName") ? json.getString("handlerName") : null);
                message.setCallbackId(json.has("callbackId") ? json.getString("callbackId") : null);
                message.setResponseData(json.has("responseData") ? json.getString("responseData") : null);
                message.setResponseId(json.has("responseId") ? json.getString("responseId") : null);
                message.setData(json.has("data") ? json.getString("data") : null);
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }
}
