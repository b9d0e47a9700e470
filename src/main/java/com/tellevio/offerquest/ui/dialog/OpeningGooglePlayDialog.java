/*
 * A full-width dialog showing a fixed layout about opening Google Play.
 */
package com.tellevio.offerquest.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.tellevio.offerquest.R;

/**
 * Show message when opening Google Play view.
 * 
 */
public class OpeningGooglePlayDialog extends Dialog {

	public OpeningGooglePlayDialog(@NonNull Context context) {
		super(context, R.style.OpeningGooglePlayDialog);

		setContentView(R.layout.dialog_opening_google_play);

		// The window fills the screen width, and its height follows the layout.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
