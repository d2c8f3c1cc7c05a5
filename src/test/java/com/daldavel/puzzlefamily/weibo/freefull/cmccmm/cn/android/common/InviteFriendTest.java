/*
 * Drives the invite-friend screen from the game's call to the result it hands back. Before each
 * test, a user with seven friends is logged in, and one of those friends plays. The screen is
 * built from the intent MainActivity started. Its rows are read through the list adapter, and its
 * result is fed back to MainActivity. Tests cover letter headers, search, the five-pick limit,
 * once-a-day invites, cancelling and the side-bar section index.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sina.android.sng.InviteFriendUI;
import com.telrifen.android.sdk.Wyx;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InviteFriendTest extends AppTest {
	/**
	 * Set by open, which each test must call before using screen, list or request.
	 */
	InviteFriendUI screen;
	ListView list;
	Intent request;

	@Before
	public void logIn() {
		// The first person is the user; of the seven friends only 王五 plays, so the list shows the
		// other six.
		Wyx.getInstance().setAccount("8888", person("1001", "阿酷", false), person("3001", "张三", false),
				person("3002", "李四", false), person("3003", "王五", true), person("3004", "Amy", false),
				person("3005", "赵六", false), person("3006", "钱七", false), person("3007", "孙八", false));
		startApp();
		WeiboTest.login();
	}

	/** Opens the screen as SinaInviteList has the service start it, and lets it load. */
	void open() {
		MainActivity.SinaInviteList();
		// Taking the next started intent removes it from the shadow's queue, so open can run twice
		// in one test.
		request = shadowOf(MainActivity.mainactivity).getNextStartedActivityForResult().intent;
		screen = Robolectric.buildActivity(InviteFriendUI.class, request).setup().get();
		idle();
		list = screen.findViewById(R.id.sinasdk_invite_list);
	}

	TextView name(int row) {
		// Builds a fresh row view and takes its last child as the name, for header rows and friend
		// rows alike.
		ViewGroup view = (ViewGroup) list.getAdapter().getView(row, null, list);
		return (TextView) view.getChildAt(view.getChildCount() - 1);
	}

	List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(name(i).getText().toString());
		}
		return rows;
	}

	void pick(String... names) {
		for (String friend : names) {
			// The position comes from the rows shown at that moment; a name not shown gives -1.
			list.performItemClick(null, rows().indexOf(friend), 0);
		}
	}

	/** Hands the screen's result back to the game's activity, as Android does when it closes. */
	void returnResult() {
		ShadowActivity shadow = shadowOf(screen);
		shadowOf(MainActivity.mainactivity).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void friendsWhoDontPlayAreListedSearchedPickedAndInvited() {
		open();
		// Each header letter is followed by its names: Amy under A, 李四 under L, and so on; 王五 is
		// absent because he plays.
		assertEquals(Arrays.asList("A", "Amy", "L", "李四", "Q", "钱七", "S", "孙八", "Z", "张三", "赵六"), rows());

		((EditText) screen.findViewById(R.id.sinasdk_et_search)).setText("zs");
		assertEquals(Arrays.asList("张三"), rows());
		((EditText) screen.findViewById(R.id.sinasdk_et_search)).setText("");

		// Six names are picked, but the count stops at 5/5, so the sixth, 赵六, is left out of the
		// invitation.
		pick("Amy", "李四", "钱七", "孙八", "张三", "赵六");
		Button submit = screen.findViewById(R.id.sinasdk_btn_submit);
		assertEquals("确定(5/5)", submit.getText().toString());
		assertTrue(submit.getAnimation() != null);

		submit.performClick();
		idle();
		// Ids go in pick order, joined by commas and followed by the invite text the game put in
		// the intent.
		assertEquals(Arrays.asList("sendInvitation 3004,3002,3006,3007,3001 " + request.getStringExtra(Wyx.SNG_KEY_INVITECONTENT)),
				served("sendInvitation"));
		assertTrue(screen.isFinishing());
		returnResult();
		assertEquals("SendSinaInviteList", last(game()));
		assertEquals(5, MainActivity.SinaGetInviteNum());
		// Index 0 is the first pick, 3004, and index 4 the fifth, 3001.
		assertEquals(3004, MainActivity.SinaGetInviteId(0), 0);
		assertEquals(3001, MainActivity.SinaGetInviteId(4), 0);
	}

	@Test
	public void aFriendInvitedTodayIsGreyAndCannotBePicked() {
		open();
		pick("李四");
		screen.findViewById(R.id.sinasdk_btn_submit).performClick();
		idle();

		open();
		// Reopened the same day, the friend invited before is grey and the others stay black.
		assertEquals(Color.GRAY, name(rows().indexOf("李四")).getCurrentTextColor());
		assertEquals(Color.BLACK, name(rows().indexOf("张三")).getCurrentTextColor());
		pick("李四");
		assertEquals("今天已经邀请过我了...", ShadowToast.getTextOfLatestToast());
		// The refused pick leaves the count at zero.
		assertEquals("确定(0/5)", ((Button) screen.findViewById(R.id.sinasdk_btn_submit)).getText().toString());
	}

	@Test
	public void backCancelsAndNothingIsSent() {
		open();
		pick("张三");
		screen.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		returnResult();
		assertEquals(Collections.emptyList(), served("sendInvitation"));
		// The last game message is still the login's, so no invite result reached the game.
		assertEquals("SinaLoginSuccess", last(game()));
	}

	@Test
	public void sideBarLetterJumpsToItsHeader() {
		open();
		SectionIndexer sections = (SectionIndexer) list.getAdapter();
		// Each letter maps to the row of its header; '!' maps to 0 and B, which has no friends, to
		// -1.
		assertEquals(rows().indexOf("Q"), sections.getPositionForSection('Q'));
		assertEquals(rows().indexOf("Z"), sections.getPositionForSection('Z'));
		assertEquals(0, sections.getPositionForSection('!'));
		assertEquals(-1, sections.getPositionForSection('B'));
	}
}
