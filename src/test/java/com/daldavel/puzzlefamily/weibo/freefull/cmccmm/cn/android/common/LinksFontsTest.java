/*
 * Checks three things. Each CUserDefined link starts a view intent for a URL of its own, with only
 * the new-task flag. Fonts are found by name among system typefaces and those loaded from the
 * wrapped assets, and an unknown name falls back to the default. The Weibo landing URL carries the
 * app key.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.daldavel.dwarf.engine.TextRenderer.android.Font;
import com.telrifen.android.sdk.Wyx;
import com.telrifen.android.sdk.WyxConfig;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class LinksFontsTest extends AppTest {
	@Test
	public void eachLinkOpensItsOwnUrlInANewTask() {
		MainActivity activity = startApp();
		Runnable[] links = { CUserDefined::GoLinkUpdate, CUserDefined::GoLinkReview, CUserDefined::GoLinkMoregames,
				CUserDefined::GoLinkBannerHomerunking, CUserDefined::GoLinkBannerDerbydays, CUserDefined::GoLinkBannerTinypang,
				CUserDefined::GoLinkBannerMagicPang, CUserDefined::GoLinkBannerBladeRush,
				CUserDefined::GoLinkBannerLittleLegend, CUserDefined::GoLinkBannerHeroeswar };
		Set<String> urls = new HashSet<String>();
		for (Runnable link : links) {
			link.run();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// The flags must equal FLAG_ACTIVITY_NEW_TASK exactly, so any added flag fails.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
			urls.add(intent.getDataString());
		}
		// A set as large as the link array proves that no two links share a URL.
		assertEquals(links.length, urls.size());
		assertTrue(urls.contains("http://m.publisher.example/r?c=4361"));
	}

	@Test
	public void fontsAreFoundByNameAmongSystemAndAssetFonts() {
		startApp();
		assertTrue(Font.isFontNameValid("serif"));
		Paint paint = Font.getPaint("serif", 24);
		assertSame(Typeface.SERIF, paint.getTypeface());
		assertEquals(24, paint.getTextSize(), 0);

		// The asset font named game is loaded during startup and reported in the DWF log, so
		// startApp must run first.
		assertTrue(logs("DWF").contains("message : Font.getFontsFromResource(...) : font is added : game"));
		assertTrue(Font.isFontNameValid("game"));
		assertNotSame(Typeface.DEFAULT, Font.getPaint("game", 12).getTypeface());

		assertFalse(Font.isFontNameValid("nosuch"));
		// An unknown name is reported invalid yet still yields a paint, one with the default
		// typeface.
		assertSame(Typeface.DEFAULT, Font.getPaint("nosuch", 12).getTypeface());
	}

	@Test
	public void landingUrlCarriesTheAppKey() {
		// Only the key is set; the app is not started for this check.
		Wyx.getInstance().setAccount("8888", null);
		String url = WyxConfig.getLandingUrl();
		assertTrue(url.startsWith("http://game.weibo.com/oauth/auth/?"));
		assertTrue(url.contains("source=8888") && url.contains("response_type=android"));
	}
}
