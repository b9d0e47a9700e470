/*
 * Sends offer requests through a single shared instance. init builds Retrofit over the client from
 * HttpClientFactory and creates the OfferEndpoints proxy; until init has run, every request method
 * returns null and sends nothing. Each public method builds its request and passes the Retrofit
 * call to enqueue. enqueue runs the call asynchronously and turns the outcome into onSuccess with
 * the parsed body or onError with an ApiError, logging a result code to EventTracker. The two GET
 * calls carry the user id and device identifiers from buildCommonParams in their query strings.
 */
package com.tellevio.offerquest.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.tellevio.offerquest.config.AppConfig;
import com.tellevio.offerquest.network.api.ApiCall;
import com.tellevio.offerquest.network.api.ApiCallback;
import com.tellevio.offerquest.network.api.ApiError;
import com.tellevio.offerquest.network.request.InstallRequest;
import com.tellevio.offerquest.network.request.OfferSummary;
import com.tellevio.offerquest.network.response.ErrorResponse;
import com.evsavel.giftcommon.analytics.EventTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.util.HashMap;

public class OfferService {
    private static final String TAG = OfferService.class.getName();
    /**
     * Created eagerly when the class loads; service, retrofit and context stay null until init is
     * called.
     */
    private static OfferService INSTANCE = new OfferService();

    private OfferEndpoints service;
    private Retrofit retrofit;
    private Context context;


    public static OfferService getInstance() {
        return INSTANCE;
    }

    /**
     * Calling init again replaces the Retrofit instance and the proxy with new ones built over a
     * freshly created OkHttp client.
     */
    public void init(Context context) {
        this.context = context;
        // Retrofit tries converter factories in the order added, so the scalars converter takes
        // String and primitive-wrapper bodies and Gson takes the rest.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientFactory.createClient())
                .build();

        service = retrofit.create(OfferEndpoints.class);
        // ApiError resolves its user messages through this context, so the errors enqueue builds
        // depend on init having run.
        ApiError.setContext(context);
    }


    /**
     * @return the call, or null if the service is not initialized.
     */
    public ApiCall pullData(ApiCallback callback) {
        if (service == null) return null;

        // A new map is built for each call, so keys added for one endpoint never carry over to
        // another request.
        HashMap<String, String> params = buildCommonParams();

        return enqueue(service.pullData(params), callback);
    }

    public ApiCall increaseCoins(String bundleId, String offerId, ApiCallback callback) {
        if (service == null) return null;
        HashMap<String, String> params = buildCommonParams();

        // These two keys share one query string with user_id and the device ids.
        params.put("offer_id", offerId);
        params.put("bundle_id", bundleId);


        return enqueue(service.increaseCoins(params), callback);
    }


    /**
     * Reports the install state of an offer.
     */
    public ApiCall installOffer(OfferBean offerBean, String isInstall, ApiCallback callback) {
        if (service == null) return null;

        // Only bundleId, offerId and appName are taken from the offer; the install state comes
        // from the caller's isInstall string, not from the bean.
        InstallRequest request = new InstallRequest(offerBean.bundleId, offerBean.offerId, offerBean.appName, isInstall);
        return enqueue(service.installUser(request), callback);
    }


    public ApiCall uploadOffer(OfferBean offerBean, ApiCallback callback) {
        if (service == null) return null;
        OfferSummary summary = new OfferSummary(offerBean);
        return enqueue(service.uploadOffer(summary), callback);
    }


    private ApiCall enqueue(Call call, final ApiCallback callback) {
        // The wrapper is returned as soon as the call is queued, before any callback has run.
        final ApiCall result = new ApiCall(call);
        Callback callbacks = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A successful response is logged as "200" even when callback is null, whereas the
                // error paths below log only when a callback exists.
                if (response.isSuccessful()) EventTracker.logApiError(call, "200");
                if (null != callback) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body(), call);
                    } else {
                        Log.e(TAG, "onResponseErr=" + response.errorBody());
                        ApiError error = new ApiError();
                        // setErrorCode also looks up the user message, so the HTTP status picks
                        // the text; a 404 looks for a string resource named _404.
                        error.setErrorCode(response.code());
                        // Starts as an empty string so the JsonSyntaxException branch still has a
                        // value to report when the body was read but could not be parsed.
                        String serverResponseBody = "";
                        try {
                            serverResponseBody = response.errorBody().string();
                            ErrorResponse errorResponse = new Gson().fromJson(serverResponseBody, ErrorResponse.class);
                            // Gson returns null for an empty body, so an empty error body becomes
                            // an empty server message instead of a parsed error field.
                            if (errorResponse != null) {
                                error.setServerMessage(errorResponse.error);
                            } else {
                                error.setServerMessage(serverResponseBody);
                            }
                        } catch (IOException e) {
                            // A failed body read replaces the HTTP status with the IO code, and
                            // through setErrorCode its user message too; the server message stays
                            // unset.
                            error.setErrorCode(ApiError.IO_EXCEPTION_ERROR_CODE);
                        } catch (JsonSyntaxException e) {
                            error.setServerMessage(serverResponseBody);
                        } finally {
                            // finally makes onError and the log run for each unsuccessful
                            // response, whichever branch filled in the message.
                            callback.onError(error, call);
                            EventTracker.logApiError(call, String.valueOf(error.getErrorCode()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callback) {
                    // A failure with no HTTP response counts as NO_HTTP_RESPONSE_ERROR_CODE unless
                    // the throwable is a Gson syntax error raised while converting the body.
                    int errorCode = ApiError.NO_HTTP_RESPONSE_ERROR_CODE;
                    if (t instanceof JsonSyntaxException) {
                        errorCode = ApiError.JSON_SYNTAX_ERROR_CODE;
                    }
                    EventTracker.logApiError(call, String.valueOf(errorCode));
                    ApiError error = new ApiError();
                    error.setErrorCode(errorCode);
                    error.setServerMessage(t.getMessage());
                    callback.onError(error, call);
                }
            }
        };
        // Retrofit runs these callbacks asynchronously, and on Android it delivers them on the
        // main thread by default.
        call.enqueue(callbacks);
        return result;
    }

    private HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();

        // Add common parameters.
        params.put("user_id", AppConfig.getUserId());
        // Retrofit's @QueryMap rejects null values, so each of these getters must return a
        // non-null string for a GET request to be built.
        params.put("androidId", AppConfig.getAndroidId());
        params.put("googleAdvertiseId", AppConfig.getAdvertisingId());
        params.put("imei", AppConfig.getImei());
        params.put("mac_address", AppConfig.getMacAddress());
        params.put("serial_number", AppConfig.getSerialNumber());

        return params;
    }
}
