/*
 * Checks how ApiRequest turns a call's answer into a ResultCallback outcome. A success with a body
 * passes that same object through. An empty body, an HTTP error, a non-200 success code, a timeout
 * and any other I/O failure each give an ApiException with its own code and message. The stub call
 * answers synchronously, so each outcome is ready by the time send returns.
 */
package com.brimevia.gameservice.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.brimevia.gameservice.net.ApiException;

import org.junit.Test;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRequestTest {

    /** A call that answers at once with a response or a failure. */
    private static class Answer implements Call<Object> {
        private final Response<Object> response;
        private final Throwable failure;

        Answer(Response<Object> response, Throwable failure) {
            this.response = response;
            this.failure = failure;
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            // Answers inside enqueue on the caller's thread, so the test needs no waiting.
            if (response != null) callback.onResponse(this, response);
            else callback.onFailure(this, failure);
        }

        @Override public Response<Object> execute() { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return true; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        /**
         * Returns itself rather than a copy; each Answer is used for a single send.
         */
        @Override public Call<Object> clone() { return this; }
        @Override public Request request() { return new Request.Builder().url("http://localhost/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }

    /**
     * A single slot that each send overwrites. assertError reads whatever the last send stored.
     */
    private final Object[] outcome = new Object[1];

    private void send(Response<Object> response, Throwable failure) {
        // An empty anonymous subclass gives a plain ApiRequest instance.
        new ApiRequest() { }.enqueue(new Answer(response, failure), new ResultCallback<Object>() {
            @Override public void onSuccess(Object result) { outcome[0] = result; }
            @Override public void onError(ApiException exception) { outcome[0] = exception; }
        });
    }

    private void assertError(int code, String message) {
        // If the last send succeeded, this cast fails with a ClassCastException rather than an
        // assertion message.
        ApiException exception = (ApiException) outcome[0];
        assertEquals(code, exception.getErrorCode());
        assertEquals(message, exception.getErrorMessage());
    }

    @Test
    public void mapsEveryAnswerToSuccessOrItsErrorCode() {
        Object body = new Object();
        send(Response.success(body), null);
        assertSame(body, outcome[0]);

        // A 200 with a null body counts as an error, with code -6.
        send(Response.success(null), null);
        assertError(-6, "unknown");

        send(Response.error(601, ResponseBody.create(MediaType.get("application/json"), "{}")), null);
        assertError(601, "User not found!");

        // Retrofit treats 201 as a success, yet it is reported as an error carrying its own code.
        send(Response.success(201, body), null);
        assertError(201, "unknown");

        // SocketTimeoutException is itself an IOException, so this checks that the timeout is told
        // apart from other I/O failures: -2 here against -3 below.
        send(null, new SocketTimeoutException());
        assertError(-2, "Connect timeout");

        send(null, new IOException("refused"));
        assertError(-3, "Connect failed");
    }
}
