/*
 * Extends the redeem page with a country choice. It fetches the gift cards offered for the current
 * country, pushes them and the selected country into the page, and lets the page open a country
 * picker. Selecting a new country updates countryCode, fetches the cards again and stores the
 * choice in UserSession, which the later pushes read. The root view is built only once and kept
 * across view recreation, so the fetch, picker setup and page load in onCreateView happen on first
 * creation only. onDestroyView detaches the kept view from its parent so that it can be returned
 * again.
 */
package com.dorvotor.wagyu.appgo.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.widget.RequestErrorDialog;
import com.evsavel.giftcommon.util.UserSession;
import com.evsavel.giftcommon.webview.BridgeHandler;
import com.evsavel.giftcommon.webview.ResponseCallback;
import com.brimevia.gameservice.api.ResultCallback;
import com.brimevia.gameservice.api.ServiceLocator;
import com.brimevia.gameservice.net.ApiException;
import com.brimevia.gameservice.service.user.UserService;
import com.brimevia.gameservice.service.user.response.CardListResponse;
import com.sithagi.countrycodepicker.CountryPicker;
import com.sithagi.countrycodepicker.CountryPickerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryRedeemFragment extends RedeemFragment {

    private View rootView;
    private CountryPicker countryPicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The root view is created once and reused across view recreations
        if (rootView == null) {
            // super must run first: it creates the web view, sets countryCode and cardConfig, and
            // registers the handlers, and the next steps read all of these.
            rootView =super.onCreateView(inflater, container, savedInstanceState);
            fetchGiftCards(countryCode);
            initCountryPicker();
            listenCountrySelection();
            // The page is loaded only after the picker exists, because the clickToSelectCountry
            // handler uses countryPicker.
            webView.loadUrl(cardConfig.cardUrl);
            pushSelectedCountry();
        }
        return rootView;
    }

    private void pushSelectedCountry() {
        JSONObject pushData = new JSONObject();
        try {
            String selectedCountry = UserSession.getInstance().getSelectedCountry();
            pushData.put("country", selectedCountry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callHandler("updateSelectedCountry", pushData.toString(), new ResponseCallback() {
            @Override
            public void onResult(String data) {
                Log.e("", "updateGiftCards: " + data);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach the cached root view so it can be attached again later
        if (rootView != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    protected void registerHandlers() {
        super.registerHandlers();
        registerHandler("clickToSelectCountry", new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback callback) {
                // The picker is shown only when it is neither added nor found under its tag in the
                // fragment manager, so repeated taps do not open a second copy.
                if (!countryPicker.isAdded() && mainActivity.getSupportFragmentManager().findFragmentByTag("COUNTRY_CODE_PICKER") == null) {
                    countryPicker.show(mainActivity.getSupportFragmentManager(), "COUNTRY_CODE_PICKER");
                }
            }
        });
    }

    private void fetchGiftCards(String country) {
        UserService userService = ServiceLocator.create(UserService.class);
        userService.fetchCards(BaseApplication.getInstance().getUserId(), country, new ResultCallback<CardListResponse>() {
            @Override
            public void onSuccess(CardListResponse result) {
                // A reply for a country no longer selected is dropped.
                if (result != null && country.equals(countryCode)) {
                    // Cards are pushed as a JSON array string that Gson builds from the response's
                    // card list.
                    pushCardsAndCountry(new Gson().toJson(result.cardList));
                }
            }

            @Override
            public void onError(ApiException e) {
                RequestErrorDialog.showErrorDialog(getActivity(), e, null);
            }
        });
    }

    /**
     * Pushes the country read from UserSession, not the fetched one, and then the card list. A
     * JSON error on the country push is only logged, and the card push still runs.
     */
    private void pushCardsAndCountry(String cardList) {
        try {
            JSONObject pushData = new JSONObject();
            String selectedCountry = UserSession.getInstance().getSelectedCountry();
            pushData.put("country", selectedCountry);
            callHandler("updateSelectedCountry", pushData.toString(), new ResponseCallback() {
                @Override
                public void onResult(String data) {
                    Log.e("", "updateGiftCards: " + data);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callHandler("updateGiftCards", cardList, new ResponseCallback() {
            @Override
            public void onResult(String data) {
                Log.e("", "updateGiftCards: " + data);
            }
        });
    }


    private void initCountryPicker() {
        // The picker is built from cardConfig.countryList, so only countries from the remote card
        // config can be chosen.
        countryPicker = CountryPicker.a(
                getString(R.string.select_country), cardConfig.countryList);
        countryPicker.a(mainActivity);
    }

    private void listenCountrySelection() {
        countryPicker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String countryName, String countryCode, String dialCode) {
                if (!mainActivity.isFinishing()) {
                    countryPicker.dismiss();
                }
                // Cards are fetched again only when the code changes; picking the same country
                // just closes the picker.
                if (!CountryRedeemFragment.this.countryCode.equals(countryCode)) {
                    CountryRedeemFragment.this.countryCode = countryCode;
                    fetchGiftCards(CountryRedeemFragment.this.countryCode);
                }
                // The choice is stored even when it is unchanged; pushCardsAndCountry and
                // pushSelectedCountry read the country from the session, not from countryCode.
                UserSession.getInstance().setSelectedCountry(countryCode);
            }
        });
    }
}
