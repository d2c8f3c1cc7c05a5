package com.daldavel.wrapper.function;

import android.app.Activity;

/**
 * Gives the wrapper's code the running activity, set by CWrapperActivity when it is created.
 */
public class CFunction {
	private static Activity activity = null;

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity act) {
		activity = act;
	}
}
