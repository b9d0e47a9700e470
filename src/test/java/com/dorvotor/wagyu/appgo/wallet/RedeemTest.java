/*
 * Drives the redeem flow end to end. It signs in, credits coins through game, finds the redeem web
 * view inside CountryRedeemFragment, and plays the page by sending bridge messages in the page
 * script's format. Each result is read back from the last script Java evaluated in the view. Email
 * entry goes through an alert dialog, and phone verification goes through a login activity whose
 * result is handed back to MainActivity. The tests cover a paid redeem followed by a refused one,
 * a refusal by the server, email checks, token age and switching country.
 */
package com.dorvotor.wagyu.appgo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvotor.wagyu.appgo.AppTestBase;
import com.dorvotor.wagyu.appgo.BaseApplication;
import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.activity.MainActivity;
import com.evsavel.giftcommon.util.UserSession;
import com.evsavel.giftcommon.webview.BridgeWebView;
import com.evsavel.giftcommon.webview.WebViewMessage;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.ui.AccountKitActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

public class RedeemTest extends AppTestBase {
    /**
     * Set by openRedeemPage together with page and read by every helper, so each test must call
     * openRedeemPage first.
     */
    private MainActivity main;
    private BridgeWebView page;

    /** Signs in with coins and opens the redeem page, as loaded. */
    private void openRedeemPage(int coins) {
        main = signIn();
        game.credit(BaseApplication.getInstance().getUserId(), coins, "test");
        // The second sign-in builds a new MainActivity after the credit, and the redeem page is
        // looked up in that one.
        main = signIn();
        // If no fragment is a CountryRedeemFragment, page keeps its old value (null in a fresh
        // test) and the URL check below fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CountryRedeemFragment) {
                page = ((CountryRedeemFragment) fragment).webView;
            }
        }
        assertEquals(game.url() + "/redeem", shadowOf(page).getLastLoadedUrl());
        // Marks the page as loaded by hand; as BridgeWebViewTest shows, calls from Java to the
        // page are held until this happens.
        shadowOf(page).getWebViewClient().onPageFinished(page, game.url() + "/redeem");
    }

    /** What the page calls, as WebViewJavascriptBridge.js sends it. */
    private void pageCalls(String handler, String data, String callbackId) {
        // The arguments are spliced in unescaped, so the handler, data and callback id must not
        // contain quotes or backslashes.
        page.send("[{\"handlerName\":\"" + handler + "\",\"data\":\"" + data + "\",\"callbackId\":\"" + callbackId + "\"}]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message Java sent to the page (an empty one before the first). */
    private WebViewMessage lastMessage() {
        // The script has the form name(argument), where the argument is a JSON string literal. The
        // text between the first '(' and the last ')' is wrapped in an array so that JSONArray
        // unquotes it, and the result is parsed as a one-message list.
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // With no script yet, or with some other script, an empty message is returned, so await
        // conditions read null fields instead of throwing.
        if (script == null || !script.startsWith("WebViewJavascriptBridge")) {
            return new WebViewMessage();
        }
        String quoted = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        try {
            return WebViewMessage.parseList("[" + new JSONArray("[" + quoted + "]").getString(0) + "]").get(0);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private void enterEmail(String email, String confirm) {
        pageCalls("clickToInputEmail", "", "js_cb_2");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_email_et)).setText(email);
        ((EditText) dialog.findViewById(R.id.input_email_confirm_et)).setText(confirm);
        // The positive button runs the checks; on failure a toast is shown instead, as
        // theEmailDialogChecksTheFormatFirst asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the stand-in login screen that AccountKitLoginHelper opened. */
    private void verifyPhone(String countryCode, String number) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so later assertNull
        // checks see only newer starts.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountKitActivity.class.getName(), login.getComponent().getClassName());
        AccountKitActivity screen = Robolectric.buildActivity(AccountKitActivity.class, login).setup().get();
        screen.countryCodeInput.setText(countryCode);
        screen.phoneNumberInput.setText(number);
        screen.submitButton.performClick();
        // Returns the login screen's result to main as the platform would, which continues the
        // redeem that was waiting on it.
        shadowOf(main).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aCardIsRedeemedWithAnEmailAndAVerifiedPhone() throws Exception {
        openRedeemPage(600);
        // Waits until the gift card list has been pushed to the page.
        await(() -> "updateGiftCards".equals(lastMessage().getHandlerName()));

        pageCalls("clickGiftCard", "email", "js_cb_1");
        // Before any email is entered, the page gets an empty email string rather than null.
        assertEquals("{\"email\":\"\"}", lastMessage().getData());
        enterEmail("me@mail.example", "me@mail.example");
        assertEquals("{\"email\":\"me@mail.example\"}", lastMessage().getData());

        pageCalls("clickToRedeem", "amazon_us_5", "js_cb_3");
        verifyPhone("+1", "5550100");
        await(() -> "js_cb_3".equals(lastMessage().getResponseId()));
        assertEquals("{\"status\":1}", lastMessage().getResponseData());
        // The account started with 600 coins and now shows 100, so this card costs 500.
        assertEquals("100", ((TextView) main.findViewById(R.id.main_coins)).getText().toString());
        assertEquals("me@mail.example", BaseApplication.getInstance().getUserInfo().email);

        // The token is fresh now: the next redeem skips the login screen, and too few coins refuse it.
        pageCalls("clickToRedeem", "amazon_us_5", "js_cb_4");
        await(() -> "js_cb_4".equals(lastMessage().getResponseId()));
        // Only 100 coins remain, which is below the 500 cost, so status 0 comes back.
        assertEquals("{\"status\":0}", lastMessage().getResponseData());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Signing in again reloads the user info, which shows that the phone number and country
        // were stored by the first redeem.
        main = signIn();
        assertEquals("5550100", BaseApplication.getInstance().getUserInfo().phoneNumber);
        assertEquals("+1", BaseApplication.getInstance().getUserInfo().countryByPhone);
    }

    @Test
    public void aContactInfoTheServerRefusesAnswersThePage() {
        openRedeemPage(600);
        pageCalls("clickGiftCard", "email", "js_cb_1");
        enterEmail("me@mail.example", "me@mail.example");
        // A user id the server does not know makes it refuse the contact info; the page must still
        // get an answer with status 0.
        BaseApplication.getInstance().getUserInfo().userId = "nobody";

        pageCalls("clickToRedeem", "amazon_us_5", "js_cb_8");
        verifyPhone("+1", "5550100");
        await(() -> "js_cb_8".equals(lastMessage().getResponseId()));
        assertEquals("{\"status\":0}", lastMessage().getResponseData());
    }

    @Test
    public void theEmailDialogChecksTheFormatFirst() {
        openRedeemPage(0);
        // Both the format and the match are wrong here, and the format toast is the one shown, so
        // format is checked first.
        enterEmail("not an email", "other@mail.example");
        assertEquals(main.getString(R.string.wrong_format_email), ShadowToast.getTextOfLatestToast());
        enterEmail("me@mail.example", "other@mail.example");
        assertEquals(main.getString(R.string.email_confirm_not_equal), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTokenWithinADayOfItsRefreshIntervalAsksForTheLoginAgain() throws Exception {
        openRedeemPage(0);
        long day = 24 * 3600 * 1000L;
        set(AccountKit.class, null, "currentAccessToken", new AccessToken(new Date(System.currentTimeMillis() - 28 * day), 30 * 24 * 3600));
        pageCalls("clickToRedeem", "amazon_us_5", "js_cb_5");
        assertNull(shadowOf(main).getNextStartedActivity());

        set(AccountKit.class, null, "currentAccessToken", new AccessToken(new Date(System.currentTimeMillis() - 29 * day - 60000), 30 * 24 * 3600));
        pageCalls("clickToRedeem", "amazon_us_5", "js_cb_6");
        assertEquals(AccountKitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherCountryBringsItsCardsAndIsKept() {
        openRedeemPage(0);
        pageCalls("clickToSelectCountry", "", "js_cb_7");
        DialogFragment picker = (DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("COUNTRY_CODE_PICKER");
        ListView countries = (ListView) picker.getView();
        // Position 3 in the picker must be Germany, because the click below uses that position.
        assertEquals("Germany (+49)", countries.getItemAtPosition(3));
        countries.performItemClick(null, 3, 3);

        // lastMessage is evaluated twice, and the null check keeps contains from failing while
        // only non-data messages have arrived.
        await(() -> lastMessage().getData() != null && lastMessage().getData().contains("amazon_de_5"));
        // The choice is kept as the ISO code in UserSession.
        assertEquals("DE", UserSession.getInstance().getSelectedCountry());
    }
}
