package com.tellevio.offerquest.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
	private SharedPreferences prefs;
	private Context context;

	/** Opens the shared preferences used by the offer quest module. 
	 * @param context: Context
	 **/
	public void init(Context context) {
		this.context = context;
		// MODE_PRIVATE keeps this preferences file accessible only to this app.
		prefs = this.context.getSharedPreferences("OFFERQUESTPREF", Context.MODE_PRIVATE);
	}

	// --------------------------------------
	// Getters and Setters
	// --------------------------------------

	/** Sets the long value to the given preference key. 
	 * @param key: String
	 * @param value: long
	 **/
	protected void putLong(String key, long value) {
		// Writes made before init are silently dropped. apply() commits in memory at once and
		// writes to disk asynchronously.
		if(prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key, value);
			editor.apply();
		}
	}

	/** Sets the String value to the given preference key. 
	 * @param key: String
	 * @param value: String
	 **/
	protected void putString(String key, String value) {
		if(prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.apply();
		}
	}

	/** Retrieves the String value of the given preference key, or null. 
	 */
	protected String getString(String key) {
		// A null key or an uninitialized store yields null instead of throwing.
		if(prefs != null && key != null) {
			return prefs.getString(key, null);		
		}
		return null;
	}

}
