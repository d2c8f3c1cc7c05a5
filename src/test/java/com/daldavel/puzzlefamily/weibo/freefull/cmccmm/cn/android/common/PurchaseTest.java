/*
 * Checks both ways to pay. An MM order tells the game MMBuyItemsSuccess only when the billing SDK
 * reports it paid, and the toast shows the result either way. A Weibo payment saves an order id
 * and shows the pay page. It can be queried and reports completion when its dialog closes.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.telrifen.android.cp.ui.PayDialog;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class PurchaseTest extends AppTest {
	@Test
	public void mmOrderTellsTheGameOnlyWhenPaid() {
		startApp();
		MainActivity.MMBilling_BuyItems(0);
		idle();
		// The unpaid result reaches IAPListener, which skips the game but still has IAPHandler
		// toast the reason.
		assertEquals(Collections.emptyList(), game());
		assertEquals("订购结果：未付费", ShadowToast.getTextOfLatestToast());

		SMSPurchase.getInstance().setPaid(true);
		MainActivity.MMBilling_BuyItems(0);
		idle();
		assertEquals(Arrays.asList("MMBuyItemsSuccess"), game());
		assertEquals("订购结果：订购成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiboPaymentSavesTheOrderShowsThePayPageAndIsQueried() {
		WeiboTest.loggedIn();
		MainActivity.SinaToPayFunction(1);
		idle();
		// The order id is the user id, a dash and the item index: user 1001 buying item 1 gives
		// 1001-1.
		assertEquals("1001-1", MainActivity.GetOrderId());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PayDialog && dialog.isShowing());
		String page = shadowOf((WebView) dialog.findViewById(R.id.sinasdk_paydialog_webView)).getLastLoadedUrl();
		assertTrue(page.contains("order_id=1001-1") && page.contains("amount=500"));

		MainActivity.SinaQueryPayFunction();
		idle();
		// The query names the saved order and finds it unpaid.
		assertEquals(Arrays.asList("queryOrder 1001-1 unpaid"), served("queryOrder"));

		dialog.dismiss();
		idle();
		assertEquals("SinaBuyItemsComplete", last(game()));
		MainActivity.SinaClearOrderId();
		// Once cleared, the saved order id reads back as 1234.
		assertEquals("1234", MainActivity.GetOrderId());
	}

	@Test
	public void savedItemIndexComesBackAndIsMinusOneWhenNone() {
		startApp();
		// Nothing saved yet gives -1.
		assertEquals(-1, MainActivity.SinaLoadItemIdx());
		MainActivity.SinaSaveItemIdx(3);
		assertEquals(3, MainActivity.SinaLoadItemIdx());
	}

	@Test
	public void paymentWithoutASessionFails() {
		startApp();
		MainActivity.SinaToPayFunction(0);
		idle();
		// With no login, SinaTopayFail is the first thing the game hears.
		assertEquals("SinaTopayFail", game().get(0));
	}
}
