/*
 * A dialog asking the user to allow drawing over other apps. Its button opens the system
 * overlay-permission screen for this package and then dismisses the dialog. The constructor's
 * context must be an Activity, because it is cast to launch that screen with
 * startActivityForResult. The outcome then arrives in that Activity's onActivityResult under
 * REQUEST_OVERLAY_CODE.
 */
package com.dorvotor.wagyu.appgo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dorvotor.wagyu.appgo.R;

public class OverlayPermissionDialog extends Dialog {

    private Context context;
    private Button enableButton;

    /**
     * Callers compare this request code in onActivityResult to recognise the overlay-settings
     * result.
     */
    public static int REQUEST_OVERLAY_CODE = 1234;

    public OverlayPermissionDialog(@NonNull Context context) {
        super(context, R.style.AskPermissionDialog);
        this.context = context;
        // The content is set in the constructor, so setupViews can bind the button before the
        // dialog is first shown.
        setContentView(R.layout.dialog_ask_permission);
        setCancelable(true);
        setupViews();
    }

    public void setupViews() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        enableButton = findViewById(R.id.enable_noti_btn);
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOverlayPermission();
                dismiss();
            }
        });
    }

    private void requestOverlayPermission() {
        // The package: URI opens the settings screen for this app alone rather than the list of
        // all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));

        ((Activity) context).startActivityForResult(intent, REQUEST_OVERLAY_CODE);
    }
}
