package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import cheatlist.CheatListServer;

import com.telrifen.android.sdk.Wyx;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as Android does, against the cheat-list and game stand-ins, and reads what the
 * game and the Weibo service were told from their logs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static String cheatList;

	@Before
	public void resetState() throws Exception {
		if (cheatList == null) {
			cheatList = CheatListServer.start(CheckCheat.CHECK_ADDR);
		}
		CheckCheat.CHECK_ADDR = cheatList;
		Wyx.getInstance().setAccount(null, null);
		SMSPurchase.getInstance().setPaid(false);
		CallBack.repeat = 0;
	}

	static MainActivity startApp() {
		awaitCheck(() -> Robolectric.buildActivity(MainActivity.class).setup());
		return MainActivity.mainactivity;
	}

	/** Runs start, waits for the cheat check it began to answer, and delivers the answer. */
	static void awaitCheck(Runnable start) {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		start.run();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
				try {
					thread.join(10000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the game stand-in was told, in order. */
	static List<String> game() {
		return logs("game");
	}

	/** The requests of one kind that the Weibo service stand-in served, in order. */
	static List<String> served(String request) {
		List<String> served = new ArrayList<String>();
		for (String message : logs("Wyx")) {
			if (message.startsWith(request + " ")) {
				served.add(message);
			}
		}
		return served;
	}

	static String last(List<String> list) {
		return list.get(list.size() - 1);
	}

	static Bundle person(String id, String name, boolean plays) {
		Bundle person = new Bundle();
		person.putString("id", id);
		person.putString("screen_name", name);
		person.putString("profile_image_url", "http://127.0.0.1/avatar/" + id);
		person.putBoolean(Wyx.PLAYS_KEY, plays);
		return person;
	}
}
