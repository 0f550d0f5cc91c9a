/*
 * Stand-in for Google Cloud Messaging, which no registry here serves. A plain stand-in,
 * not a rebuild of Google's service: register gives a new registration id for the senders.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) {
		return "APA91-" + UUID.randomUUID();
	}
}
