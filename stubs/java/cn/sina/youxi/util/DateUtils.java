package cn.sina.youxi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Weibo SDK's date helper.
 */
public class DateUtils {
	public static String getFormatTime(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}
}
