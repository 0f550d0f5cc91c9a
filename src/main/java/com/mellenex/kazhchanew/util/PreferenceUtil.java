/*
 * Stores and reads the registration id in the app-private "kazhcha" shared preferences file. A
 * read before any store gives an empty string. The setter writes at once with commit.
 */
package com.mellenex.kazhchanew.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
	private static final String PREFERENCES = "kazhcha", REGISTRATION_ID = "registration_id";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(REGISTRATION_ID, "");
	}

	public static void setRegistrationId(Context context, String regid) {
		getPreferences(context).edit().putString(REGISTRATION_ID, regid).commit();
	}
}
