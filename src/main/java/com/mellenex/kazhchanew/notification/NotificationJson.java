/*
 * Parses a notifications JSON reply into a list of NotificationEntity objects. The constructor
 * parses the text at once, so malformed JSON throws there. parse then walks the top-level array
 * and builds one entity per element, in array order.
 */
package com.mellenex.kazhchanew.notification;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationJson {
	JSONObject root;
	/**
	 * Keys read from the reply: the list is the "notifications" array, and the date is taken from
	 * each element's "time" key.
	 */
	private final String TAG_DESCRIPTION = "description", TAG_DATE = "time",
			TAG_NOTIFICATION_ID = "notification_id", TAG_NOTIFICATION="notifications";

	public NotificationJson(String json) throws Exception {
		root = new JSONObject(json);
	}

	public ArrayList<NotificationEntity> parse() throws Exception {
		ArrayList<NotificationEntity> entities = new ArrayList<NotificationEntity>();

		if (root != null) {
			JSONArray datavalues = root.getJSONArray(TAG_NOTIFICATION);
			for (int i = 0; i < datavalues.length(); i++) {
				JSONObject data = datavalues.getJSONObject(i);
				
				// getString throws when a key is missing, so a single incomplete element fails the
				// whole parse and no partial list is returned.
				String description = data.getString(TAG_DESCRIPTION);
				String notification_id = data.getString(TAG_NOTIFICATION_ID);
				String date = data.getString(TAG_DATE);
				entities.add(new NotificationEntity(description,date,notification_id));
			}

			return entities;
		} else {

			return entities;
		}

	}

}
