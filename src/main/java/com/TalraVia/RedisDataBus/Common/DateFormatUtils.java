package com.TalraVia.RedisDataBus.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 
 * 类说明：  日期格式化工具
 *
 */
public class DateFormatUtils {

	/**
	 * One formatter with pattern yyyyMMdd is shared by formateDate and the one-argument parseDate,
	 * so strings read and written by getNextDate have the same layout. It is not thread-safe, so
	 * both use it under the class lock.
	 */
	private static SimpleDateFormat formate = new SimpleDateFormat("yyyyMMdd");

	/**
	 * 获取指定日期的下一天，格式：yyyyMMdd
	 * @param ymd
	 * @return
	 */
	public static String getNextDate(String ymd){
		Calendar cal = Calendar.getInstance();
		// A ymd not in yyyyMMdd form gives null, as formateDate does.
		Date date = formateDate(ymd);
		if (date == null) {
			return null;
		}
		cal.setTime(date);
		// Adding to DAY_OF_MONTH carries into month and year, so the last day of a month yields
		// the first day of the next.
		cal.add(Calendar.DAY_OF_MONTH, 1); 
		return parseDate(cal.getTime());
	}
	
	/**
	 * 以现在时间为基础，获取若干年后的字符串形式时间
	 * @param nNumber  若干年
	 * @return
	 */
	public static String getPointYearStr(int nNumber){
		Calendar cal = Calendar.getInstance();
		// A negative nNumber moves back in time; the yyyyMMdd result drops the time of day.
		cal.add(Calendar.YEAR, nNumber);
		return parseDate(cal.getTime());
	}

	/** 
	 * 获取格式化日期 
	 * @return String 
	 */  
	public static String format(Date date, String strPattern) {  
		// A new formatter per call allows any pattern without changing the shared yyyyMMdd one.
		SimpleDateFormat myformate = new SimpleDateFormat(strPattern);  
		return myformate.format(date);  
	}  

	/**
	 * 以现在时间为基础，获取若干年后的时间
	 * @param nNumber  若干年
	 * @return
	 */
	public static Date getPointYearDate(int nNumber){
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, nNumber); 
		return cal.getTime();
	}

	/**
	 * 解析字符串日期,默认 转 yyyyMMdd 格式
	 * @param ymd
	 * @return
	 */
	public static synchronized Date formateDate(String ymd){
		Date date = null;
		try {
			// On a parse failure the stack trace is printed and null is returned; no exception
			// reaches the caller.
			date = formate.parse(ymd);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 日期转 "yyyyMMdd" 格式 字符串
	 * @param ymd
	 * @return
	 */
	public static synchronized String parseDate(Date ymd) {
		return formate.format(ymd);
	}

	/**
	 * 将日期转换成想要的格式
	 * @param date 日期
	 * @param pattern 格式
	 * @return 按照指定格式的日期字符串
	 */
	public static String parseDate(Date date, String pattern){
		SimpleDateFormat myformate = new SimpleDateFormat(pattern);
		return myformate.format(date);
	}

	/**
	 * 获取当前时间，格式：yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getNowTime(){
		Date date = Calendar.getInstance().getTime();
		return parseDate(date,"yyyy-MM-dd HH:mm:ss");
	}

}
