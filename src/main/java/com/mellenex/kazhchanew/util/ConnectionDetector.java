/*
 * Tells whether the device is online by asking the system connectivity service on every call, so
 * no state is kept between calls.
 */
package com.mellenex.kazhchanew.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// With no active network the info is null, which reads as offline instead of throwing.
		return info != null && info.isConnected();
	}
}
