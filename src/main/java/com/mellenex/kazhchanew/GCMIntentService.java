package com.mellenex.kazhchanew;

/**
 * Only a holder for SENDER_ID; the class has no methods or state.
 */
public class GCMIntentService {
	// the Google project number that the app registers with
	public static final String SENDER_ID = "000000000000";
}
