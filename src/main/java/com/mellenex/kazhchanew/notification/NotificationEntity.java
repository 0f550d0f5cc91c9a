/*
 * Holds one notification. Note that the constructor takes description first, then date, then id.
 */
package com.mellenex.kazhchanew.notification;

public class NotificationEntity {
	public final String date, id, description;

	public NotificationEntity(String description, String date, String id) {
		this.date = date;
		this.id = id;
		this.description = description;
	}

}
