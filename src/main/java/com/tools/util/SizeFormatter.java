/*
 * Formats a byte count with binary units and two decimals.
 */
package com.tools.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public final class SizeFormatter {
	private static DecimalFormat decimalFormat = new DecimalFormat("0.00");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
	"yyyy-MM-dd");

	public static String formatSize(long byteCount) {
		String result;
		if (byteCount < 1024) {
			result = byteCount + "B";
		} else if (byteCount < 1024 *1024) {
			double d = byteCount / (double) 1024;
			result = decimalFormat.format(d) + "KB";
		} else if (byteCount < 1024*1024*1024) {
			double d = byteCount / (double) (1024*1024);
			result = decimalFormat.format(d) + "MB";
		} else {
			double d = byteCount / (double) (1024*1024*1024);
			result = decimalFormat.format(d) + "GB";
		}
		return result;
	}
}
