package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKit;

/**
 * Stand-in for Facebook Account Kit's login screen (a sign-in service): the user types a country
 * code and a phone number; the result goes back to the caller, where AccountKit.getLoginResult
 * signs the number in.
 */
public class AccountKitActivity extends Activity {
    /** The extra that carries the AccountKitConfiguration. */
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.configuration";

    public enum ResponseType { TOKEN }

    public EditText countryCodeInput;
    public EditText phoneNumberInput;
    public Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        countryCodeInput = new EditText(this);
        countryCodeInput.setHint("Country code, e.g. +1");
        countryCodeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNumberInput = new EditText(this);
        phoneNumberInput.setHint("Phone number");
        phoneNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
        submitButton = new Button(this);
        submitButton.setText("Verify");
        submitButton.setOnClickListener(v -> {
            // Sends back whatever was typed, with no SMS code check; Account Kit confirmed the
            // number before returning.
            setResult(RESULT_OK, new Intent()
                    .putExtra(AccountKit.RESULT_COUNTRY_CODE, countryCodeInput.getText().toString())
                    .putExtra(AccountKit.RESULT_PHONE_NUMBER, phoneNumberInput.getText().toString()));
            finish();
        });
        layout.addView(countryCodeInput);
        layout.addView(phoneNumberInput);
        layout.addView(submitButton);
        setContentView(layout);
    }
}
