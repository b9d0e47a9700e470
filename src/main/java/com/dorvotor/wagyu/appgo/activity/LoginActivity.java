/*
 * Builds the login screen, hands itself to a LoginFlow and starts a sign-in without an account at
 * once; activity results and permission answers are passed on to that same flow. hideProgress lets
 * a caller remove the progress view.
 */
package com.dorvotor.wagyu.appgo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorvotor.wagyu.appgo.R;
import com.dorvotor.wagyu.appgo.flow.LoginFlow;

/**
 * The launcher: signs the user in (a new user, or the stored one again) while a progress view
 * shows; LoginFlow then opens the main screen.
 */
public class LoginActivity extends AppCompatActivity {
    private LoginFlow loginFlow;
    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressView = findViewById(R.id.login_progress);
        loginFlow = new LoginFlow(this);
        loginFlow.signInWithoutAccount();
    }

    public void hideProgress() {
        // GONE rather than INVISIBLE, so the progress view stops taking up layout space.
        progressView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the framework's own handling so the flow sees the results of the screens
        // it starts.
        loginFlow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        loginFlow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
