/*
 * Checks that the notification JSON parser maps each entry's id, time and description, keeping the
 * time as raw seconds text. Empty, non-JSON, list-less or incomplete answers must all throw.
 */
package com.mellenex.kazhchanew.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

public class NotificationJsonTest {

	@Test
	public void readsEachNotification() throws Exception {
		List<NotificationEntity> entities = new NotificationJson("{\"notifications\":["
				+ "{\"notification_id\":7,\"time\":1733900000,\"description\":\"Eye camp\"},"
				+ "{\"notification_id\":6,\"time\":1733000000,\"description\":\"Donors\"}]}").parse();
		assertEquals(2, entities.size());
		assertEquals("Eye camp", entities.get(0).description);
		assertEquals("1733900000", entities.get(0).date);
		assertEquals("6", entities.get(1).id);
	}

	@Test
	public void brokenAnswersThrow() {
		// An entry missing its time and description must fail the whole parse rather than yield a
		// partial entity.
		for (String answer : new String[] { "", "<html>Server error</html>", "{\"status\":true}",
				"{\"notifications\":[{\"notification_id\":7}]}" }) {
			try {
				new NotificationJson(answer).parse();
				fail(answer);
			} catch (Exception expected) {
			}
		}
	}
}
