/*
 * The endpoint URLs are built once, when the class loads, by adding fixed paths to the base
 * address. Changing the kazhcha.backend property after that does not change them.
 */
package com.mellenex.kazhchanew.notification.util;

public class WebPath {
	// the backend's address: the system property kazhcha.backend, e.g. http://127.0.0.1:8280
	public static final String BACKEND = System.getProperty("kazhcha.backend", "http://backend.example");
	public static final String NOTIFICATION_PATH = BACKEND + "/Backend/eyenotification";
	public static final String GCM_PATH = BACKEND + "/Backend/updateregid";
	public static final String DONATION_PATH = BACKEND + "/Backend/eyedonations";
	public static final String CATRACT_SURGERY_PATH = BACKEND + "/Backend/freereference";
}
