/*
 * Starts the app with a chosen SIM operator, then checks that the activity is registered with
 * CFunction and CUserDefined and that the SIM type is read.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.daldavel.wrapper.function.CFunction;

import org.junit.Test;

public class StartTest extends AppTest {
	/**
	 * Sets the operator code TelephonyManager reports; call it before startApp so the start reads
	 * it.
	 */
	static void simOperator(String operator) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	@Test
	public void startSetsUpTheWrapperAndReadsTheSim() {
		simOperator("46001");
		MainActivity activity = startApp();
		// Operator 46001 is expected to give SIM type 1.
		assertEquals(1, MainActivity.checkSIM());
		assertSame(activity, CFunction.getActivity());
		assertSame(activity, CUserDefined.activity);
	}
}
