/*
 * Checks the Weibo login and what the game can do once logged in. account gives the Weibo service
 * a user with 250 friends. login calls SinaLogin and runs the main looper until idle. Tests then
 * read the game's messages, the requests the service served and the friend data MainActivity
 * holds. Also covered are session loss after login and in the middle of the login chain, retries
 * without an account, and reporting a saved order.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.telrifen.android.sdk.Wyx;

import org.junit.Test;

import java.util.Arrays;

public class WeiboTest extends AppTest {
	/** User 1001 with 250 friends, ids 2000 to 2249; every tenth of them plays the game. */
	static void account() {
		// Friend i gets id 2000+i and name 好友i; when i % 10 == 0 the friend plays, so 25 of the
		// 250 do: 2000, 2010, up to 2240.
		Bundle[] friends = new Bundle[250];
		for (int i = 0; i < friends.length; i++) {
			friends[i] = person(String.valueOf(2000 + i), "好友" + i, i % 10 == 0);
		}
		Wyx.getInstance().setAccount("8888", person("1001", "阿酷", false), friends);
	}

	static void login() {
		MainActivity.SinaLogin();
		// SinaLogin only posts work; idle runs the whole chain of callbacks before results are
		// read.
		idle();
	}

	/** The app started and logged in to that account. */
	static void loggedIn() {
		account();
		startApp();
		login();
	}

	@Test
	public void loginLoadsTheUserThenFriendPagesUntilAnEmptyOne() {
		loggedIn();
		assertEquals(Arrays.asList("SinaAlreadyLogin", "SinaLoginSuccess"), game());
		// Pages load until one adds nothing: the count is 200 after the first page, 250 after the
		// second and still 250 after the empty third.
		assertEquals(Arrays.asList("LoadFriendNum is 200", "LoadFriendNum is 250", "LoadFriendNum is 250"), logs("LoadFriendNum"));
	}

	@Test
	public void friendDataIsWhatLoginLoaded() {
		loggedIn();
		assertEquals(250, MainActivity.SinaGetFriendNum());
		// The field index selects 0 id, 1 name, 2 avatar URL and 3 the plays flag as 1 or 0;
		// friend 210 plays because 210 % 10 == 0, friend 201 does not.
		assertEquals("2201", MainActivity.GetFriendInfo(201, 0));
		assertEquals("好友201", MainActivity.GetFriendInfo(201, 1));
		assertEquals("http://127.0.0.1/avatar/2201", MainActivity.GetFriendInfo(201, 2));
		assertEquals("1", MainActivity.GetFriendInfo(210, 3));
		assertEquals("0", MainActivity.GetFriendInfo(201, 3));
		assertEquals(25, MainActivity.SinaGetAppFriendNum());
		// Playing friends keep friend order, so index 1 is friend 10, id 2010.
		assertEquals("2010", MainActivity.GetAppFriendInfo(1, 0));
		assertEquals("好友10", MainActivity.GetAppFriendInfo(1, 1));
		assertEquals("http://127.0.0.1/avatar/2010", MainActivity.GetAppFriendInfo(1, 2));
		assertEquals(Arrays.asList("1001", "阿酷", "http://127.0.0.1/avatar/1001"),
				Arrays.asList(MainActivity.GetMyInfo(0), MainActivity.GetMyInfo(1), MainActivity.GetMyInfo(2)));
		assertEquals(1001, MainActivity.GetMyID(), 0);
		assertNotNull(MainActivity.GetSessionKey());
	}

	@Test
	public void invitationReachesTheFriend() {
		loggedIn();
		MainActivity.SinaSendInvitation("2003");
		idle();
		assertTrue(last(served("sendInvitation")).startsWith("sendInvitation 2003 "));
		assertEquals("SinaLoginSuccess", last(game()));
	}

	@Test
	public void scoreAndMessageArePosted() {
		loggedIn();
		MainActivity.SinaSendWeiboScore(1200, 2);
		MainActivity.SinaSendWeiboMessage("2003", "来比比啊");
		idle();
		assertTrue(served("sendTextWeibo").get(0).contains("[侄女的碰碰碰]得了1200分"));
		assertTrue(served("sendTextWeibo").get(1).startsWith("sendTextWeibo 来比比啊 http://app.sina.com.cn/"));
		// The first two game messages come from login, so the two posts report at indices 2 and 3.
		assertEquals(Arrays.asList("SinaSendWeiboSuccess", "SinaSendWeiboSuccess"), game().subList(2, 4));
	}

	@Test
	public void cardsCarryTheGiftOrTheGemText() {
		loggedIn();
		MainActivity.SinaSendMessage("2003", "0");
		MainActivity.SinaSendMessage("2004", "1");
		idle();
		String gift = served("sendInvitationCard").get(0);
		boolean giftText = false;
		// The gift card's text may be any one of GiftMessage, so each is tried.
		for (String text : MainActivity.GiftMessage) {
			giftText |= gift.contains("\"text\":\"" + text + "\"");
		}
		assertTrue(gift.startsWith("sendInvitationCard 2003 ") && giftText);
		// Card type 1 carries the gem text instead.
		assertTrue(served("sendInvitationCard").get(1).startsWith("sendInvitationCard 2004 {\"text\":\"赏你的宝石"));
	}

	@Test
	public void afterLogoffTheNextCallFindsTheSessionOverdueAndLogsInAgain() {
		loggedIn();
		// Logoff drops the session. The next post then fails with SinaSendWeiboFail and logs in
		// again, reloading the same 250 friends.
		MainActivity.SinaLogoff();
		MainActivity.SinaSendWeiboScore(100, 0);
		idle();
		assertEquals(Arrays.asList("SinaAlreadyLogin", "SinaLoginSuccess", "SinaSendWeiboFail", "SinaAlreadyLogin", "SinaLoginSuccess"), game());
		assertEquals(250, MainActivity.SinaGetFriendNum());
	}

	@Test
	public void aSessionOverdueInTheLoginChainRestartsItOnce() {
		account();
		startApp();
		MainActivity.SinaLogin();
		// Running one task stops the login chain partway. Logging off there makes the chain's next
		// call find the session overdue. The chain restarts once, which gives the second
		// SinaAlreadyLogin.
		shadowOf(Looper.getMainLooper()).runOneTask();
		MainActivity.SinaLogoff();
		idle();
		assertEquals(Arrays.asList("SinaAlreadyLogin", "SinaAlreadyLogin", "SinaLoginSuccess"), game());
		assertEquals(250, MainActivity.SinaGetFriendNum());
	}

	@Test
	public void loginWithoutAnAccountIsRetriedThreeTimesThenFails() {
		startApp();
		login();
		// With no account the login is tried four times, the first try and three retries, each
		// logging a CallBack Result, and then fails once.
		assertEquals(4, logs("CallBack Result").size());
		assertEquals(Arrays.asList("SinaLoginFail"), game());
	}

	@Test
	public void postWithoutASessionFails() {
		startApp();
		MainActivity.SinaSendWeiboScore(100, 0);
		idle();
		// Without a session the post fails first, and the login attempted after it fails too.
		assertEquals(Arrays.asList("SinaSendWeiboFail", "SinaLoginFail"), game());
	}

	@Test
	public void invitationToAnUnknownFriendFails() {
		loggedIn();
		MainActivity.SinaSendInvitation("999");
		idle();
		assertEquals("SinaSendInvitationFail", last(game()));
	}

	@Test
	public void aSavedOrderOtherThan1234IsReportedAtLogin() {
		account();
		startApp();
		// Clearing the order first means that only the second login, after 1001-1 is written,
		// reports SinaCheckBuyItems before SinaLoginSuccess.
		MainActivity.SinaClearOrderId();
		login();
		MainActivity.writeFile("1001-1", "orderid.txt");
		login();
		assertEquals(Arrays.asList("SinaAlreadyLogin", "SinaLoginSuccess", "SinaAlreadyLogin", "SinaCheckBuyItems", "SinaLoginSuccess"), game());
	}
}
