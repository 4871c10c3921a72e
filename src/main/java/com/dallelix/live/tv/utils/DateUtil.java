/*
 * Date helpers built on shared SimpleDateFormat patterns. They count days from a time to a parsed
 * date, format millisecond times, and convert a string between patterns. They also build a date
 * and day-label bean for a day offset and test whether a time lies strictly between two parsed
 * bounds. Each parsing method catches its failure and returns its own fallback.
 */
package com.dallelix.live.tv.utils;

import android.annotation.SuppressLint;

import com.dallelix.live.tv.data.bean.Mdate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	/**
	 * These shared instances format and parse in the device's default time zone.
	 */
	public static final SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm:ss");
	public static final SimpleDateFormat minuteSecondFormat=new SimpleDateFormat("mm:ss");
	public static final SimpleDateFormat slashDateFormat=new SimpleDateFormat("yyyy/MM/dd");
	public static final SimpleDateFormat dateTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat compactDateTimeFormat=new SimpleDateFormat("yyyyMMdd HH:mm");
	public static final SimpleDateFormat yearMonthFormat=new SimpleDateFormat("yyyyMM");
	public static final SimpleDateFormat compactDateFormat=new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat chineseDateFormat=new SimpleDateFormat("yyyy年MM月dd日");
	
	public static int daysBetween(String dateStr, long mil, SimpleDateFormat format) {
		int ret = 0;
		try {
			long time = format.parse(dateStr).getTime();
			// The millisecond gap is divided by one day and rounded up; e.g. a date 36 hours after
			// mil gives 1.5, which becomes 2, and one 12 hours before gives -0.5, which becomes 0.
			double day = ((double) time - mil) / (1000 * 60 * 60 * 24);
			ret =  (int) (Math.ceil(day));
		} catch (ParseException e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}
	
	public static long now(){
		return System.currentTimeMillis();
	}
	
	public static Mdate getDateWithWeek(int num) {
		Mdate mdate = new Mdate();
		Calendar c = Calendar.getInstance();  
        // Shifts by whole days from now; the weekday label is read from c in GMT+8, while the
        // yyyyMMdd text uses compactDateFormat's own zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));  
        c.add(Calendar.DATE, num);  
        String time = compactDateFormat.format(c.getTime());
        // Offsets 0, 1 and -1 get fixed labels; any other offset, e.g. 3, gets that day's weekday
        // name.
        String weekStr = num == 0 ? "今天" : (num == 1 ? "明天" : (num == -1 ? "昨天" : getChineseWeekday(c)));
        mdate.setDate(time);
        mdate.setWeek(weekStr);
        return mdate;  
	}
	
	public static String formatTime(long mil){
		return formatTimeWith(mil, timeFormat);
	}
	
	public static String formatTimeWith(long mil,SimpleDateFormat format){
		return format.format(new Date(mil));
	}
	
	public static String convertDateFormat(String dateStr,SimpleDateFormat oldDateFormat,SimpleDateFormat newDateFormat){
		String ret = "";
		try {
			long mil = oldDateFormat.parse(dateStr).getTime();
			// Returns an empty string if parsing fails; e.g. a yyyyMMdd string converted with
			// dateFormat comes out as yyyy-MM-dd.
			ret= newDateFormat.format(new Date(mil));
		} catch (Exception e) {
		}
		return ret;
	}
	
	public static String getChineseWeekday(Calendar c) {
		String week = "";
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
		case Calendar.SUNDAY:week = "周日";break;	
		case Calendar.MONDAY:week = "周一";break;
		case Calendar.TUESDAY:week = "周二";break;	
		case Calendar.WEDNESDAY:week = "周三";break;	
		case Calendar.THURSDAY:week = "周四";break;	
		case Calendar.FRIDAY:week = "周五";break;	
		case Calendar.SATURDAY:week = "周六";break;	
		default:break;
		}
		return week;
	}
	
	public static boolean isNowInRange(String start,String end) {
		boolean inRange = false;
		try {
			Date firstDate = DateUtil.compactDateTimeFormat.parse(start);
			Date lastDate = DateUtil.compactDateTimeFormat.parse(end);
			long nowTime = System.currentTimeMillis();
			long firstTime = firstDate.getTime();
			long lastTime = lastDate.getTime();
			// Both bounds are exclusive and use the yyyyMMdd HH:mm pattern, so minute precision;
			// an unparsable bound leaves false.
			if (nowTime > firstTime && nowTime < lastTime) {
				inRange = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return inRange;
	}
	
	public static boolean isTimeInRange(String start,String end, long time) {
		boolean inRange = false;
		try {
			Date firstDate = DateUtil.compactDateTimeFormat.parse(start);
			Date lastDate = DateUtil.compactDateTimeFormat.parse(end);
			long firstTime = firstDate.getTime();
			long lastTime = lastDate.getTime();
			// Same strict test as isNowInRange, against a time the caller supplies.
			if (time > firstTime && time < lastTime) {
				inRange = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return inRange;
	}
	
	public static boolean isTimeInRangeWith(String start,String end,long time,SimpleDateFormat format) {
		boolean inRange = false;
		try {
			Date firstDate = format.parse(start);
			Date lastDate = format.parse(end);
			long firstTime = firstDate.getTime();
			long lastTime = lastDate.getTime();
			// Same strict test, with the caller's pattern used for both bounds.
			if (time > firstTime && time < lastTime) {
				inRange = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return inRange;
	}
}
