/*
 * Sends debug text, and exceptions with their stack traces, to the Android log under one tag.
 */
package com.daldavel.dwarf.core.android;

import android.util.Log;

public class Logger {
	private static final String TAG = "DWF";

	public static void DWFLOG(String message) {
		Log.d(TAG, message);
	}

	public static void DWFLOG(Exception e) {
		Log.e(TAG, e.toString(), e);
	}
}
