package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, run only by name (mvn -q test -Dtest=Start): brings the app up as Android does, with
 * the cheat list served on loopback, and prints what the screen shows.
 */
public class Start extends AppTest {
	@Test
	public void start() {
		StartTest.simOperator("46000");
		startApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("cheat list: " + CheckCheat.CHECK_ADDR);
		System.out.println(dialog == null ? "dialog: none"
				: "dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("SIM type: " + MainActivity.checkSIM());
		System.out.println("game was told: " + game());
	}
}
