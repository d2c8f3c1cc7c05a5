/*
 * Static launchers that open outside pages, either web addresses or store listings, by sending a
 * view intent through the Activity captured when the class is constructed. Every GoLink method
 * reads the shared static activity field, so an instance must be built before any of them is
 * called. Each method only differs in the address it hands to the system.
 */
package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import com.daldavel.wrapper.kernel.CWrapper;

public class CUserDefined extends CWrapper{
	/**
	 * Shared by all static GoLink methods and replaced by each new instance, so the most recently
	 * constructed wrapper's Activity launches every link.
	 */
	public static Activity          activity = null;
	
    // Constructor 
	public CUserDefined(Activity act, GLSurfaceView view) {
		// The view argument is not kept; only the Activity is needed to start intents.
		activity = act;
	}
	
	/*------------------------------------------------------------------
	| Name: Link 
	------------------------------------------------------------------*/
	static public void GoLinkUpdate() {
		// The address is parsed with Uri.parse, and the system chooses which installed app handles
		// an http address, normally a browser.
		String url = "http://game.weibo.cn/startaid.php?aid=YOUR_WEIBO_APP_ID&tag=out&bid=22&fcode=100010041000";
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The new-task flag makes the viewer start as its own task rather than sitting on top of
		// the game's task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Throws if no CUserDefined was constructed first, because activity is still null then.
		activity.startActivity(i);
	}
	
	static public void GoLinkReview() {
		String url = "http://m.publisher.example/r?c=4361";
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}
	
	/*------------------------------------------------------------------
	| Name: MoreGames 
	------------------------------------------------------------------*/
	static public void GoLinkMoregames() {
		String url = "http://m.publisher.example/ko/main/android/kakao";
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}
	/*------------------------------------------------------------------
	 | Name: Banner
	------------------------------------------------------------------*/
	static public void GoLinkBannerHomerunking() {
		// The market scheme is resolved by whichever installed app claims it, so on a device with
		// no store app startActivity has nothing to open it.
		String url = "market://details?id=com.daldavel.homerunking.kakao.freefull.google.global.android.common&referrer=utm_source%3DKakaoUI%26utm_medium%3Dbanner%26utm_term%3D20121227190244%26utm_content%3D%26utm_campaign%3Dhomerunking";
		
		// Same intent setup as the other launchers; only the address differs.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}
	
	/**
	 * Store listing with the same market-scheme handling as the banner above.
	 */
	static public void GoLinkBannerDerbydays() {
		String url = "market://details?id=com.daldavel.derbyday.kakao.freefull.google.global.android.common&referrer=utm_source%3DKakaoUI%26utm_medium%3Dbanner%26utm_term%3D20121227185856%26utm_content%3D%26utm_campaign%3Dderbydays";
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}

	/**
	 * Store listing whose referrer part is passed along unchanged inside the escaped query.
	 */
	static public void GoLinkBannerTinypang() {
		String url = "market://details?id=com.daldavel.tinypang.kakao.freefull.google.global.android.common&referrer=utm_source%3DKakaoUI%26utm_medium%3Dbanner%26utm_term%3D20121227190340%26utm_content%3D%26utm_campaign%3Dtinypang";
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}
	
	static public void GoLinkBannerMagicPang() {
		// Plain web redirect rather than a store link, so a browser handles it.
		String url = "http://m.publisher.example/r?c=5391";
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}
	
	static public void GoLinkBannerBladeRush() {
		String url = "http://m.publisher.example/r?c=5392";
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}
	
	static public void GoLinkBannerLittleLegend() {
		String url = "http://m.publisher.example/r?c=5143";
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}
	
	static public void GoLinkBannerHeroeswar() {
		String url = "http://m.publisher.example/r?c=5024";
		
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
	}
}
