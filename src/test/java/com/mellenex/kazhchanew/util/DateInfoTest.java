/*
 * Checks how DateInfo words a time by its distance from now. Today and yesterday are named, a week
 * back gives the weekday, an earlier day this year gives day and month, and another year adds the
 * year. Each is followed by a lowercase 12-hour time.
 */
package com.mellenex.kazhchanew.util;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateInfoTest {

	@Test
	public void namesTheDayByHowLongAgo() {
		// the device's clock shows the time of the machine
		SystemClock.setCurrentTimeMillis(Calendar.getInstance().getTimeInMillis());
		assertEquals("today 9:05am", DateInfo.getDateInfo(daysAgoAt(0, 9)));
		assertEquals("yesterday 9:05pm", DateInfo.getDateInfo(daysAgoAt(1, 21)));
		long weekAgo = daysAgoAt(7, 9);
		assertEquals(format("EEE", weekAgo) + " 9:05am", DateInfo.getDateInfo(weekAgo));
		// thirty days away, towards the middle of the year: this year, but none of the above
		long thisYear = daysAgoAt(Calendar.getInstance().get(Calendar.MONTH) < 6 ? -30 : 30, 9);
		assertEquals(format("d MMM", thisYear) + " 9:05am", DateInfo.getDateInfo(thisYear));
		Calendar otherYear = Calendar.getInstance();
		otherYear.set(2020, Calendar.MARCH, 15, 21, 7);
		// Hour 21, minute 7 gives 9:07pm; the month comes out lowercase and the year goes last.
		assertEquals("15 mar 9:07pm 2020", DateInfo.getDateInfo(otherYear.getTimeInMillis()));
	}

	private static long daysAgoAt(int days, int hour) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -days);
		day.set(Calendar.HOUR_OF_DAY, hour);
		day.set(Calendar.MINUTE, 5);
		return day.getTimeInMillis();
	}

	private static String format(String pattern, long time) {
		// Builds the expected parts in English and lowercase, to match the lowercase words
		// DateInfo returns.
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(time).toLowerCase(Locale.ENGLISH);
	}
}
