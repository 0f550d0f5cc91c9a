/*
 * Fetches notifications off the main thread. loadInBackground posts the stored id as a multipart
 * "id" field to the notification endpoint through SendRequest, then parses the reply with
 * NotificationJson. Any failure is logged and yields null instead of an exception; the activity
 * handles null the same as an empty result.
 */
package com.mellenex.kazhchanew.notification;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.mellenex.kazhchanew.notification.util.SendRequest;
import com.mellenex.kazhchanew.notification.util.WebPath;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NotificationLoader extends
		AsyncTaskLoader<ArrayList<NotificationEntity>> {

	String id;

	public NotificationLoader(Context context,String id) {
		super(context); this.id = id;
	}

	@Override
	public ArrayList<NotificationEntity> loadInBackground() {

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		// String concatenation turns a null id into the text "null" rather than throwing.
		nameValuePairs.add(new BasicNameValuePair("id", ""+id));

		String response;
		ArrayList<NotificationEntity> entities = null;

		try {
		
			
			// SendRequest.send catches its own errors and returns an empty string, so a network
			// failure shows up here as a JSON parse exception.
			response = new SendRequest(WebPath.NOTIFICATION_PATH).send(nameValuePairs);
			Log.e("json", response + "<>");
			 NotificationJson json = new NotificationJson(response);
			entities = json.parse();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ex", e.toString());
		}

		return entities;
	}
}
