package com.mellenex.kazhchanew.notification.util;

public class WebPath {
	public static final String NOTIFICATION_PATH = "http://backend.example/Backend/eyenotification";
	public static final String GCM_PATH = "http://backend.example/Backend/updateregid";
	public static final String DONATION_PATH = "http://backend.example/Backend/eyedonations";
	public static final String CATRACT_SURGERY_PATH = "http://backend.example/Backend/freereference";
}
