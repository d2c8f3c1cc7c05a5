/*
 * Holds the SDK's shared constants: HTTP method names, a request timeout, service endpoint URLs,
 * parameter and response key names, result codes and sort-order strings. It also has one helper
 * that builds the authorization landing URL. Everything is static, so callers read the values
 * directly and never create an instance. UiConfig extends this class to reuse MAIN_DOMAIN and the
 * other values. WYX_VERSION, FROMTYPE, ERRORCODE and JSON_MYINFO_URL are not final, so they can be
 * reassigned at runtime and every later reader sees the new value.
 */
package com.telrifen.android.sdk;

import android.os.Bundle;

import com.telrifen.android.sdk.util.WyxUtil;

/**
 * Config file,containing all the instructions to access the network, memory
 * etc.
 */
public class WyxConfig {

	/** Wyx sdk version. */
	public static String WYX_VERSION = "1.0.4";

	public static final String POST_REQUEST = "POST";
	public static final String GET_REQUEST = "GET";
	public static final String EMPTY_STRING = "";

	public static final int HTTP_REQUEST_TIMEOUT = 15000;

	/**
	 * The query and payment endpoints share one URL; PAYPAGE_URL is that same address with
	 * method=page added as a query parameter.
	 */
	public static final String PAY_QUERY_URL = "http://i.game.weibo.cn/pay.php";

	public static final String REGISTER_ORDER = "http://i.game.weibo.cn/registerOrder.php";

	public static final String PAY_URL = "http://i.game.weibo.cn/pay.php";

	public static final String PAYPAGE_URL = "http://i.game.weibo.cn/pay.php?method=page";

	public static final String PHONENUMWEB_URL = "https://api.weibo.com/2/proxy/mcp/contact/by_phones.json";
	public static final int PAYMENT_DONE = 1;

	/** Show user information URL. */
	public static final String SHOW_USER_INFO_URL = "http://api.weibo.com/game/1/user/show.json";
	/** Show user information URL. */
    public static final String UID_USER_INFO_URL = "http://api.weibo.com/game/1/user/show_batch.json";

	public static final String CURENT_USER_FRIENDS_URL = "http://api.weibo.com/game/1/user/friends.json";
	public static final String CURENT_USER_FRIENDS_ID_URL = "http://api.weibo.com/game/1/user/friend_ids.json";

	public static final String IS_FRIENDS_URL = "http://api.weibo.com/game/1/user/are_friends.json";

	public static final String CURRENT_APP_FRIENDS_INFO_URL = "http://api.weibo.com/game/1/user/app_friends.json";
	public static final String CURRENT_APP_FRIENDS_ID_URL = "http://api.weibo.com/game/1/user/app_friend_ids.json";
	public static final String ACTIVEFANS_URL = "http://api.weibo.com/game/1/friendships/followers_active.json";

	public static final String FOCUS_ON_SB_URL = "http://game.weibo.com/api/2/friendships/create.json";

	/** Send notice URL. */
	public static final String NOTICE_URL = "http://api.weibo.com/game/1/notice/sendNotice.json";

	/** Share feed URL. */
	public static final String FEED_URL = "http://game.weibo.com/api/1/statuses/upload.json";

	public static final String FOCUS_ON_GAMEWEIBO_URL = "http://game.weibo.com/api/2/friendships/follow_dev_blog.json";

	public static final String GAME_INFO_URL = "http://game.weibo.com/api/1/application/show";

	/** Get access token URL. */
	public static final String REQUEST_TOKEN = "http://api.weibo.com/game/1/pay/get_token.json";

	/** Get total leader bords URL. */
	public static final String GET_TOTAL_LEADERBORDS_URL = "http://api.weibo.com/game/1/leaderboards/get_total.json";

	/** Get friends' leader bords URL. */
	public static final String GET_FRIENDS_LEADERBORDS_URL = "http://api.weibo.com/game/1/leaderboards/get_friends.json";

	/** Get achievements URL. */
	public static final String GET_ACHIEVEMENTS_URL = "http://api.weibo.com/game/1/achievements/get.json";

	/** Set leader bords URL. */
	public static final String SET_LEADERBOARDS_URL = "http://api.weibo.com/game/1/leaderboards/set.json";

	/** Set achievements URL. */
	public static final String SET_ACHIEVEMENTS_URL = "http://api.weibo.com/game/1/achievements/set.json";

	/** Get leader bords count URL. */
	public static final String LEADERBORDS_COUNT_URL = "http://api.weibo.com/game/1/leaderboards/increment.json";

	/** Token key word. */
	public static final String TOKEN = "access_token";
	/** Session Key key word. */
	public static final String SESSIONKEY = "sessionKey";

	/**
	 * Not final, unlike the other key names here, so it can be reassigned at runtime.
	 */
	public static String FROMTYPE = "telrifen_android";

	/** User id key word. */
	public static final String USERID = "uid";

	/** Exchange session key URL. */
	public static final String EXCHANGE_SESSIONKEY = "http://game.weibo.com/oauth/auth/checkaccesstoken";

	/** Redirect URL. */
	public static final String REDIRECT_URL = "http://game.weibo.com/m";

	/** If re-post the previous content */
	public static final int WEIBO_REPEATED = 45;

	/**
	 * Key under which a response reports its error code; it is not final, so it can be replaced at
	 * runtime.
	 */
	public static String ERRORCODE = "error_code";

	public static final String SENDTEXTWEIBO_URL = "http://api.weibo.com/game/1/statuses/update.json";
	/**
	 * Same address as FEED_URL, so both names reach one upload endpoint.
	 */
	public static final String SENDTEXTWEIBOWITHPIC_URL = "http://game.weibo.com/api/1/statuses/upload.json";

	public static final String AUTHORIZE_URL = "http://game.weibo.com/oauth/auth/";

	/**
	 * get user rank data
	 */
	public static final String GAME_RANK_URL = "http://api.weibo.com/game/1/leaderboards/user_rank_summary";

	/**
	 * get nearby user info
	 */
	public static final String WIKI_SEARCH_URL = "http://api.weibo.com/game/1/search/geo_users.json";

	/**
	 * sort orders
	 */
	public static final String ASC_ORDER = "ASC";
	public static final String DESC_ORDER = "DESC";

	/**
	 * Builds a fresh URL on each call. A Bundle with source set to the app key from the Wyx
	 * singleton and response_type set to CLIENT_NAME is encoded by WyxUtil.encodeUrl and appended
	 * after "?" to AUTHORIZE_URL. The key is read at call time, so the result reflects whatever
	 * key Wyx holds then. CLIENT_NAME is declared lower down, but as a compile-time constant its
	 * value is already fixed here.
	 */
	public static String getLandingUrl() {
		Bundle b = new Bundle();
		b.putString("source", Wyx.getInstance().getAppKey());
		b.putString("response_type", CLIENT_NAME);
		return AUTHORIZE_URL + "?" + WyxUtil.encodeUrl(b);
	}

	public static final String SEND_SUGGUESTION_CONTENT = "http://game.weibo.com/api/2/Message/sendDirectMessage";

	public static final String CLIENT_NAME = "android";

	public static final String CLIENT_TYPE = "4";
	public static final String MAIN_DOMAIN = "http://44.wyxm.appsina.com";

	/**
	 * Null here; UiConfig declares a field of the same name. Static fields resolve by the type
	 * named in the access, so WyxConfig.COOKIE_CONFIG_FILE stays null while
	 * UiConfig.COOKIE_CONFIG_FILE has a value.
	 */
	public static final String COOKIE_CONFIG_FILE = null;

	/**
	 * Built once from MAIN_DOMAIN when the class loads; reassigning it later changes neither
	 * MAIN_DOMAIN nor the URLs UiConfig derives from it.
	 */
	public static String JSON_MYINFO_URL = MAIN_DOMAIN + "/user/getUserInfo";

	/**
	 * Shares the value 1 with PAYMENT_DONE, so the two codes are told apart only by where they are
	 * checked.
	 */
	public static final int LOGIN_SUCCESS = 1;

}
