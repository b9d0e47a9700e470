/*
 * Holds an error code, a user-facing message and the server's message for a failed API call.
 * Setting a code also looks up the user message in the app's string resources. That lookup uses a
 * context stored statically by setContext, which must be called before any code is set. The three
 * large constants mark client-side failures apart from HTTP statuses.
 */
package com.tellevio.offerquest.network.api;

import android.content.Context;
import android.content.res.Resources;

import com.tellevio.offerquest.R;

import java.util.Arrays;
import java.util.List;

/**
 * Separates server errors from user errors.
 */

public class ApiError extends Error {
    /**
     * These local codes sit far above the three-digit HTTP range, so they never clash with a
     * status from response.code().
     */
    public static final int JSON_SYNTAX_ERROR_CODE = 12308;
    public static final int IO_EXCEPTION_ERROR_CODE = 12307;
    public static final int NO_HTTP_RESPONSE_ERROR_CODE = 12306;
    public static final List<Integer> RETRY_ERROR_CODES = Arrays.asList(611, 613, 511);
    private static Context appContext;
    private int errorCode;
    private String userMessage;
    private String serverMessage;

    public static void setContext(Context context) {
        appContext = context;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Each Error code should correspond to a Message in string table
     *
     * @param errorCode (int)
     */
    public void setErrorCode(int errorCode) {
        // Every change of code refreshes the user message, so the message always matches the
        // latest code.
        this.setUserMessage(getMessageForCode(errorCode));
        this.errorCode = errorCode;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public static String getMessageForCode(int errorCode) {
        String unexpectedError = appContext.getString(R.string.unexpected_error);
        // Resource names cannot start with a digit, so a code maps to a name with a leading
        // underscore: 404 becomes _404 and 12307 becomes _12307.
        String errorName = "_" + String.valueOf(errorCode);
        Resources resources = appContext.getResources();
        // getIdentifier returns 0 when no string resource has that name, which selects the generic
        // unexpected_error text.
        int resourceID = resources.getIdentifier(errorName, "string", appContext.getPackageName());
        return (resourceID != 0 ?
                appContext.getString(resourceID) : unexpectedError);
    }


    @Override
    public String toString() {
        return "IfunApiError{" +
                "mErrorCode=" + errorCode +
                ", mUserMessage='" + userMessage + '\'' +
                ", mServerMessage='" + serverMessage + '\'' +
                '}';
    }
}
