/*
 * Converts between the clock, Unix timestamps in seconds and display strings. The getCurrentTime
 * variants use Android's DateFormat in the device's default time zone. Every method that takes a
 * timestamp string parses it with Long.parseLong, multiplies by 1000 and formats it with a new
 * SimpleDateFormat pinned to Asia/Shanghai. getEndTime combines several of these single-field
 * formatters to pick a relative label such as "今天 HH:mm" or a date. getDuration and get0Num build
 * zero-padded clock text from a length in milliseconds.
 */
package com.ellaza.xmdb.app.util;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtil {

	/**
	 * Formats in the device's default time zone, so the result can differ from the Asia/Shanghai
	 * strings that the timestamp methods below produce.
	 */
	public static String getCurrentTime() {
		return DateFormat.format("yyyy-MM-dd HH:mm:ss",
				new Date(System.currentTimeMillis())).toString();
	}

	public static String getCurrentTime(String format) {
		// A null pattern falls back to the same "yyyy-MM-dd HH:mm:ss" pattern used by the
		// no-argument version.
		return DateFormat.format(format == null ? "yyyy-MM-dd HH:mm:ss"
				: format, new Date(System.currentTimeMillis())).toString();
	}

	public static long getUnixTimeStamp() {
		// Integer division drops the milliseconds, so 1999 ms past a second reports the same
		// second.
		return System.currentTimeMillis() / 1000;
	}

	public static long getUnixTimeStamp(Date date) {
		return date.getTime() / 1000;
	}
	
	/**
	 * Takes seconds since the epoch and returns whole 365-day years elapsed, truncated toward
	 * zero.
	 */
	public static int getAge(final long timeStamp) {
		Date beginDate = new Date(timeStamp * 1000);// 开始时间
		Date endDate = new Date(System.currentTimeMillis());// 结束时间
		// For example, a timestamp 800 days ago gives 800 / 365 = 2, and a future timestamp gives
		// a negative difference.
		int age = (int) ((endDate.getTime() - beginDate.getTime()) / 24 / 60 / 60 / 1000 / 365);// 时间差
		return age;
	}
	
	/**
	 * Returns now minus the given seconds timestamp, in seconds, so a future timestamp gives a
	 * negative value.
	 */
	public static int getSecondToNow(final long timeStamp) {
		Date beginDate = new Date(timeStamp * 1000);// 开始时间
		Date endDate = new Date(System.currentTimeMillis());// 结束时间
		// The result is cast to int, so only differences of up to about 68 years fit.
		return (int) ((endDate.getTime() - beginDate.getTime()) / 1000);
	}
	
	/**
	 * Formats a length in milliseconds as "mm:ss" under a minute, "00:mm:ss" under an hour and
	 * "hh:mm:ss" from an hour on. For example, 3725000 ms is 3725 s, or 62 min, which gives "01:02:05".
	 */
	public static String getDuration(long mills) {
		long s = mills / 1000;
		String l = "";
		if (s >= 60) {
			int min = (int) (s / 60);
			if (min >= 60) {
				int h = min / 60;
				// For the hour field, min / 60 is used. The remaining minutes and seconds come
				// from min % 60 and s % 60.
				l = get0Num(h) + ":" + get0Num(min % 60) + ":" + get0Num((int)s % 60);
			}else {
				// Under an hour the hour field is written as a literal "00".
				l ="00:" +  get0Num(min)  + ":"+get0Num((int)s % 60);
			}
			
		}else {
			// Under 60 seconds the output has only two fields, for example 45000 ms gives "00:45".
			l ="00:" +get0Num((int)s);
		}
		
		return l;
	}
	/**
	 * Left-pads values below 10 with one zero, for example 7 becomes "07", while 123 stays "123".
	 */
	public static String get0Num(int num) {
		String s;
		if (num < 10) {
			s = "0"+num;
		} else {
			s = String.valueOf(num);
		}
		return s;
	}
	
	/**
	 * 将unix时间戳转换为 yyyy-MM-dd HH:mm:ss 格式日期
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getUnixLongDate(final String timestampString) {
		// A non-numeric or null string makes parseLong throw NumberFormatException, and each
		// timestamp method here shares this conversion.
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String formats = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		// The zone is fixed, so the text does not follow the device's time zone setting.
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}

	/**
	 * 将unix时间戳转换为 yyyy-MM-dd格式日期
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getUnixDate(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String formats = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	/**
	 * 将unix时间戳转换为 MM-dd
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getUnixDateSecMin(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		// Gives month and day only, such as "03-07", despite the method name.
		String formats = "MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	
	/**
	 * 将unix时间戳转换为 yyyy格式的 年
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getUnixDateYear(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		// A new formatter is created per call, so calls from different threads share no formatter
		// state.
		String formats = "yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	
	/**
	 * 将unix时间戳转换为 MM 格式的 月
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getUnixDateMonth(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String formats = "MM";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	
	/**
	 * 将unix时间戳转换为 dd 格式的 日
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getUnixDateDay(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String formats = "dd";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	
	/**
	 * 将unix时间戳转换为 MM-dd HH:mm 时间
	 */
	public static String getUnixDateMonDayHouMin(final String timestampString){
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String formats = "MM-dd HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	
	/**
	 * 将unix时间戳转换为 yyyy格式的 年
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getUnixShortDate(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		// Uses the same "yyyy" pattern as getUnixDateYear, so the two methods return the same
		// text.
		String formats = "yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}

	/**
	 * 将unix时间戳转换为 HH:mm:ss格式日期
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getDate(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String formats = "HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	
	/**
	 * 将unix时间戳转换为 HH:mm 时间
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getDateSecMin(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		// Gives hours and minutes in 24-hour form. getEndTime uses this for its "今天" and "昨天"
		// labels.
		String formats = "HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	
	/**
	 * 将unix时间戳转换为 mm 格式的 分
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getDateMin(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String formats = "mm";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	
	/**
	 * 将unix时间戳转换为 ss 格式的 秒
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getDateSecond(final String timestampString) {
		Long timestamp = Long.parseLong(timestampString) * 1000;
		String formats = "ss";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String date = sdf.format(new Date(timestamp));
		return date;
	}
	/**
	 * 将unix时间戳转换为 "今天"或"昨天" HH:mm格式时间,
	 * 往年或往月显示为"MM-dd"格式,其余显示为"MM-dd HH:mm"格式
	 * 
	 * @param timestampString
	 * @return
	 */
	public static String getEndTime(String timestampString) {
		// "Today", the stored date and the times shown are all taken in Asia/Shanghai.
		String nowTime = getUnixDate(String.valueOf(getUnixTimeStamp()));
		//日期
		Long timestamp = Long.parseLong(timestampString) * 1000;
		// Uses the same pattern as getUnixDate so the result can be compared to nowTime as plain
		// strings.
		String formats = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(formats);
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); 
		String date = sdf.format(new Date(timestamp));
		
		String endTime="";
		
		// An exact calendar-date match is the first test. The numeric comparisons below run only
		// when the dates differ.
		if(nowTime.equals(date)){
			String time = DateTimeUtil.getDateSecMin(timestampString);
			endTime = "今天 "+time;
		}else{
			//获取当前年月日
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
			int NowTime_year = calendar.get(Calendar.YEAR);
			int NowTime_month = calendar.get(Calendar.MONTH)+1;
			int NowTime_day = calendar.get(Calendar.DAY_OF_MONTH);
			
			// Year, month and day are read back as separate strings and parsed, so leading zeros
			// such as "07" become 7.
			int dataTime_year = Integer.parseInt(DateTimeUtil.getUnixDateYear(timestampString));
			int dataTime_month = Integer.parseInt(DateTimeUtil.getUnixDateMonth(timestampString));
			int dataTime_day = Integer.parseInt(DateTimeUtil.getUnixDateDay(timestampString));
			// An earlier year, or an earlier month, gives "MM-dd" with no time.
			if(NowTime_year>dataTime_year){
				endTime = DateTimeUtil.getUnixDateSecMin(timestampString);//往年,显示月 日
			}else if(NowTime_month>dataTime_month){
				endTime = DateTimeUtil.getUnixDateSecMin(timestampString);//往月,显示月 日
			}else if(NowTime_day-dataTime_day==0){//同一天,显示今天+时间
				endTime = "今天 "+DateTimeUtil.getDateSecMin(timestampString);
			}else if(NowTime_day-dataTime_day==1){//前一天,显示昨天+时间
				endTime = "昨天 "+DateTimeUtil.getDateSecMin(timestampString);
			}else{
				// Any other gap of days, such as three days ago, falls through to "MM-dd HH:mm".
				endTime = DateTimeUtil.getUnixDateMonDayHouMin(timestampString);//显示 日期+时间
			}
		}
		return endTime;
	}

}
