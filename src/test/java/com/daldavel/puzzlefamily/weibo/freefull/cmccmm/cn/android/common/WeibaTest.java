/*
 * Checks the Weiba web screen, opened straight from an intent carrying the page URL. Its progress
 * bar follows the page and hides at 100. Back steps through the WebView history but closes the
 * screen rather than return to a login page. Its WebViewClient refuses file URLs, clears history
 * before loading a login URL, handles a goback script, and shows an error page and a toast when
 * loading fails.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sina.android.sng.WeibaUI;
import com.telrifen.android.sdk.Wyx;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WeibaTest extends AppTest {
	WeibaUI screen;
	WebView web;

	/**
	 * Builds the screen from its own intent rather than through MainActivity, so no login is
	 * needed.
	 */
	void open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeibaUI.class).putExtra(Wyx.SNG_KEY_INVITEURL, url);
		screen = Robolectric.buildActivity(WeibaUI.class, intent).setup().get();
		web = screen.findViewById(R.id.sinasdk_webView);
	}

	@Test
	public void pageLoadsShowsProgressAndBackStepsBack() {
		open("http://127.0.0.1/weiba");
		assertEquals("http://127.0.0.1/weiba", shadowOf(web).getLastLoadedUrl());
		ProgressBar progress = screen.findViewById(R.id.sinasdk_progress);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		idle();
		// The bar takes the reported value and stays visible below 100.
		assertEquals(40, progress.getProgress());
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		idle();
		assertEquals(View.GONE, progress.getVisibility());

		// The shadow WebView does not build history from loads, so entries are pushed by hand; the
		// back press then goes back once and leaves the screen open.
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/weiba");
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/weiba/topic");
		screen.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(screen.isFinishing());
		// The second press is expected to close the screen.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backClosesRatherThanReturnToALoginPage() {
		open("http://127.0.0.1/login");
		// The previous entry is a login page, so back finishes the screen without calling goBack.
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/login");
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/weiba");
		screen.onBackPressed();
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void webViewClientRules() {
		open("http://127.0.0.1/weiba");
		ShadowWebView shadow = shadowOf(web);
		WebViewClient client = shadow.getWebViewClient();
		// A file URL is claimed, with true returned, yet nothing is loaded, so the last loaded URL
		// is still the first page.
		assertTrue(client.shouldOverrideUrlLoading(web, "file:///sdcard/page.html"));
		assertEquals("http://127.0.0.1/weiba", shadow.getLastLoadedUrl());

		// A login URL is loaded by the client itself after the history is cleared.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/Login?next=weiba"));
		assertTrue(shadow.wasClearHistoryCalled());
		assertEquals("http://127.0.0.1/Login?next=weiba", shadow.getLastLoadedUrl());

		// goback steps back while there is history and finishes the screen when there is none.
		shadow.setCanGoBack(true);
		client.shouldOverrideUrlLoading(web, "javascript:goback()");
		assertEquals(1, shadow.getGoBackInvocations());
		shadow.setCanGoBack(false);
		client.shouldOverrideUrlLoading(web, "javascript:goback()");
		assertTrue(screen.isFinishing());

		// On a load error the client replaces the page with the error text and also toasts it.
		client.onReceivedError(web, -2, "host lookup", "http://127.0.0.1/weiba");
		assertEquals("内容加载失败，请检查网络", shadow.getLastLoadDataWithBaseURL().data);
		assertEquals("内容加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}
}
