/*
 * Turns epoch-millisecond timestamps into short lowercase text in the device's default time zone.
 * getDateInfo picks a relative form by how far the timestamp lies from now, and getDateleForProfi
 * gives a fixed form. Both take month and weekday abbreviations from the two private lookup
 * switches, which hold no state.
 */
package com.mellenex.kazhchanew.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateInfo {
	
	/**
	 * Joins the month abbreviation, day of month and full year with hyphens, with no zero padding
	 * on the day; a null tstamp throws NullPointerException when unboxed.
	 */
	public static String getDateleForProfi(Long tstamp){
		
		GregorianCalendar calendar=new GregorianCalendar(TimeZone.getDefault());
		calendar.setTimeInMillis(tstamp);
		StringBuilder readable=new StringBuilder();
		readable.append(whichMonth(calendar.get(Calendar.MONTH)));
		readable.append("-");
		readable.append(calendar.get(Calendar.DAY_OF_MONTH));
		readable.append("-");
		readable.append(calendar.get(Calendar.YEAR));
		return readable.toString();
	}

	public static String getDateInfo(Long tstamp) {
		// The yyyy-MM-dd pattern keys whole calendar days, so two instants give equal strings when
		// they fall on the same local date, whatever their time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
		calendar.setTimeInMillis(tstamp);
		StringBuilder readable = new StringBuilder();
		Calendar today=Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		// Both reference calendars start at the current instant and are shifted back one and seven
		// days; only their date part is compared later.
		yesterday.add(Calendar.DATE, -1);
		Calendar thisweek = Calendar.getInstance();
		thisweek.add(Calendar.DATE, -7);
		
		
		if (DateUtils.isToday(tstamp)) {
			readable.append("today ");
			// HOUR is the 12-hour field from 0 to 11, so 14:05 gives "today 2:05pm" after the
			// minute padding and AM_PM suffix.
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			// Minutes below ten get a leading zero, so 5 becomes "05".
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==Calendar.AM?"am":"pm");
		}
		else if(sdf.format(yesterday.getTime()).equals(sdf.format(new Date(tstamp)))){
			readable.append("yesterday ");
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==Calendar.AM?"am":"pm");	
		}
		else if(sdf.format(thisweek.getTime()).equals(sdf.format(new Date(tstamp)))){
			
			// Reached only when the timestamp's date equals the date exactly seven days back;
			// timestamps two to six days old fall through to the day-month form below.
			readable.append(whichDay(calendar.get(Calendar.DAY_OF_WEEK)));
			readable.append(" ");			
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==Calendar.AM?"am":"pm");	
		
		}else if(calendar.get(Calendar.YEAR)==today.get(Calendar.YEAR) ){
			// Same calendar year as now but not caught above: day, month abbreviation and time,
			// with no year; future timestamps in this year also land here.
			readable.append(calendar.get(Calendar.DAY_OF_MONTH));
			readable.append(" ");
			readable.append(whichMonth(calendar.get(Calendar.MONTH)));
			readable.append(" ");
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==Calendar.AM?"am":"pm");
		}		
		
		else{
			// Any other year, past or future, gets the same form with the year appended.
			readable.append(calendar.get(Calendar.DAY_OF_MONTH));
			readable.append(" ");
			readable.append(whichMonth(calendar.get(Calendar.MONTH)));
			readable.append(" ");
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==Calendar.AM?"am":"pm");
			readable.append(" ");			
			readable.append(calendar.get(Calendar.YEAR));			
		}
		return readable.toString();
	}
	/**
	 * Maps Calendar.DAY_OF_WEEK constants to three-letter lowercase names; any value outside
	 * SUNDAY to SATURDAY returns an empty string.
	 */
	private static String whichDay(int dayOfWeek){
		String day="";
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			day="sun";
			break;
		case Calendar.MONDAY:
			day="mon";
			break;
		case Calendar.TUESDAY:
			day="tue";
			break;
		case Calendar.WEDNESDAY:
			day="wed";
			break;
		case Calendar.THURSDAY:
			day="thu";
			break;
		case Calendar.FRIDAY:
			day="fri";
			break;
		case Calendar.SATURDAY:
			day="sat";
			break;

		default:
			break;
		}
		return day;		
	}
	/**
	 * Maps Calendar.MONTH values, which start at zero for JANUARY, to three-letter lowercase
	 * names; unmatched values such as UNDECIMBER return an empty string.
	 */
	private static String whichMonth(int monthOfYear){
		String month="";
		switch (monthOfYear) {
		case Calendar.JANUARY:
			month="jan";
			break;
		case Calendar.FEBRUARY:
			month="feb";
			break;
		case Calendar.MARCH:
			month="mar";
			break;
		case Calendar.APRIL:
			month="apr";
			break;
		case Calendar.MAY:
			month="may";
			break;
		case Calendar.JUNE:
			month="jun";
			break;
		case Calendar.JULY:
			month="jul";
			break;
		case Calendar.AUGUST:
			month="aug";
			break;
		case Calendar.SEPTEMBER:
			month="sep";
			break;
		case Calendar.OCTOBER:
			month="oct";
			break;
		case Calendar.NOVEMBER:
			month="nov";
			break;
		case Calendar.DECEMBER:
			month="dec";
			break;

		default:
			break;
		}
		return month;		
	}
}
