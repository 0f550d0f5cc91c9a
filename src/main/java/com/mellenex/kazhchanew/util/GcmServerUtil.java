/*
 * Posts a push registration id with the device imei to the server and stores the id locally only
 * when the JSON reply confirms success.
 */
package com.mellenex.kazhchanew.util;

import android.content.Context;

import com.mellenex.kazhchanew.notification.util.SendRequest;
import com.mellenex.kazhchanew.notification.util.WebPath;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class GcmServerUtil {

	/**
	 * Returns true only for a reply whose "status" is true; any exception, such as a network
	 * failure, unparseable reply or missing key, yields false and leaves the stored id unchanged.
	 */
	public static Boolean register(Context context, String regid, String imei) {
		Boolean status = false;
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("regid", regid));
			nameValuePairs.add(new BasicNameValuePair("imei", imei));
			SendRequest sendRequest = new SendRequest(WebPath.GCM_PATH);
			String response = sendRequest.send(nameValuePairs);
			JSONObject jo = new JSONObject(response);
			if (jo.getBoolean("status")) {
				PreferenceUtil.setRegistrationId(context, regid);
				status = true;
			}
		} catch (Exception e) {
			status = false;
		}

		return status;
	}

}
