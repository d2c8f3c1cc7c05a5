/*
 * Checks the cheat check that runs when the app starts. Robolectric's activity manager reports
 * chosen running services. With no listed package running, no dialog appears. Otherwise a dialog
 * names the listed packages, and its button tells the game OpenCheatProgram. A network warning
 * appears only when the list cannot be fetched and no network is active. Each check runs on a
 * worker thread, which awaitCheck waits for before the dialog is read.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckCheatTest extends AppTest {
	/**
	 * Replaces the running-service list that the shadow activity manager reports. Each package
	 * gets one service named package plus .Service, so only the package part matters to the check.
	 */
	static void running(String... packages) {
		List<ActivityManager.RunningServiceInfo> services = new ArrayList<ActivityManager.RunningServiceInfo>();
		for (String name : packages) {
			ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
			service.service = new ComponentName(name, name + ".Service");
			services.add(service);
		}
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
	}

	/**
	 * Throws NullPointerException when no alert dialog was shown, so call it only where a dialog
	 * is expected.
	 */
	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void noListedPackageRunningShowsNoDialog() {
		running("com.example.notes");
		startApp();
		// The served list has three entries, and the check logs its length under the TEST tag.
		assertTrue(logs("TEST").contains("jsonArray.length() = 3"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void listedPackagesRunningAreNamedInListOrderAndTheButtonTellsTheGame() {
		running("com.cheat.memedit", "com.example.notes", "com.cheat.goldfinger");
		startApp();
		// Names follow the list's order, not the order the services were reported in: memedit was
		// reported first but is named second.
		assertEquals("检测到已开启[金手指][内存修改器]作弊软件,请关闭后重新进入游戏!", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("OpenCheatProgram"), game());
	}

	@Test
	public void unreachableListPassesWithANetworkAndWarnsWithout() {
		// The loopback server answers only its exact path, so the added suffix gets a 404.
		CheckCheat.CHECK_ADDR = cheatList + ".missing";
		startApp();
		assertTrue(logs("TEST").contains("statuscode = 404"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With the active network cleared, rerunning the check turns the failed fetch into the
		// warning; with a network the 404 passed silently.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		awaitCheck(MainActivity::CheckCheat);
		assertEquals("网络未连接,请联网后重新进入游戏!", dialogMessage());
	}

	@Test
	public void checkCheatRunsTheCheckAgain() {
		startApp();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		running("com.cheat.speeder");
		awaitCheck(MainActivity::CheckCheat);
		assertEquals("检测到已开启[变速器]作弊软件,请关闭后重新进入游戏!", dialogMessage());
	}
}
