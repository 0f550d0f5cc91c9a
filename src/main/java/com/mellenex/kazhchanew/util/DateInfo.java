package com.mellenex.kazhchanew.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateInfo {
	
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
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		GregorianCalendar calendar = new GregorianCalendar(TimeZone.getDefault());
		calendar.setTimeInMillis(tstamp);
		StringBuilder readable = new StringBuilder();
		Calendar today=Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		Calendar thisweek = Calendar.getInstance();
		thisweek.add(Calendar.DATE, -7);
		
		
		if (DateUtils.isToday(tstamp)) {
			readable.append("today ");
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==0?"am":"pm");
		}
		else if(sdf.format(yesterday.getTime()).equals(sdf.format(new Date(tstamp)))){
			readable.append("yesterday ");
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==0?"am":"pm");	
		}
		else if(sdf.format(thisweek.getTime()).equals(sdf.format(new Date(tstamp)))){
			
			readable.append(whichDay(calendar.get(Calendar.DAY_OF_WEEK)));
			readable.append(" ");			
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==0?"am":"pm");	
		
		}else if(calendar.get(Calendar.YEAR)==today.get(Calendar.YEAR) ){
			readable.append(calendar.get(Calendar.DAY_OF_MONTH));
			readable.append(" ");
			readable.append(whichMonth(calendar.get(Calendar.MONTH)));
			readable.append(" ");
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==0?"am":"pm");
		}		
		
		else{
			readable.append(calendar.get(Calendar.DAY_OF_MONTH));
			readable.append(" ");
			readable.append(whichMonth(calendar.get(Calendar.MONTH)));
			readable.append(" ");
			readable.append(calendar.get(Calendar.HOUR));
			readable.append(":");
			int min=calendar.get(Calendar.MINUTE);
			readable.append(min<10?"0"+min:min);
			readable.append(calendar.get(Calendar.AM_PM)==0?"am":"pm");
			readable.append(" ");			
			readable.append(calendar.get(Calendar.YEAR));			
		}
		return readable.toString();
	}
	private static String whichDay(int dayOfWeek){
		String day="";
		switch (dayOfWeek) {
		case 1:
			day="sun";
			break;
		case 2:
			day="mon";
			break;
		case 3:
			day="tue";
			break;
		case 4:
			day="wed";
			break;
		case 5:
			day="thu";
			break;
		case 6:
			day="fri";
			break;
		case 7:
			day="sat";
			break;

		default:
			break;
		}
		return day;		
	}
	private static String whichMonth(int monthOfYear){
		String month="";
		switch (monthOfYear) {
		case 0:
			month="jan";
			break;
		case 1:
			month="feb";
			break;
		case 2:
			month="mar";
			break;
		case 3:
			month="apr";
			break;
		case 4:
			month="may";
			break;
		case 5:
			month="jun";
			break;
		case 6:
			month="jul";
			break;
		case 7:
			month="aug";
			break;
		case 8:
			month="sep";
			break;
		case 9:
			month="oct";
			break;
		case 10:
			month="nov";
			break;
		case 11:
			month="dec";
			break;

		default:
			break;
		}
		return month;		
	}
}
