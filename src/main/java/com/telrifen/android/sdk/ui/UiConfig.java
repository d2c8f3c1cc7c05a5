/*
 * Adds the endpoints and storage names used by the UI layer on top of WyxConfig, which it extends
 * so MAIN_DOMAIN and the base constants are reachable without a prefix. Most URLs here are
 * MAIN_DOMAIN plus a path, joined at compile time, so changing MAIN_DOMAIN changes all of them
 * together; the rest are absolute service URLs.
 */
package com.telrifen.android.sdk.ui;

import com.telrifen.android.sdk.WyxConfig;

/**
 * Config file, containing all the instructions to access the network, memory
 * etc.
 */
public class UiConfig extends WyxConfig {

	public static final String JSON_BANNER_URL = MAIN_DOMAIN + "/Native/ajaxHomeBanner";

	public static final String JSON_MY_GAME_URL = MAIN_DOMAIN + "/Game/ajaxGetUserGames";

	public static final String JSON_MY_GAME_USERMESSAGE_URL = MAIN_DOMAIN + "/user/ajaxUserNotice";

	public static final String JSON_GAME_CENTER_URL = MAIN_DOMAIN + "/game/ajaxGetGameList";
	public static final String JSON_NEW_GAME_ONLINE = MAIN_DOMAIN + "/native/getHomeVersion";

	public static final String JSON_MY_GAME_SYSMESSAGE_URL = MAIN_DOMAIN + "/User/ajaxsysnotice";

	public static final String SEND_CARD_INVITATION = "http://api.weibo.com/game/1/message/send.json";
	public static final String SEND_INVITATION = "http://api.weibo.com/game/1/invite/send.json";

	public static final String REQUEST_INVITE_DATA_URL = MAIN_DOMAIN + "/widget/friendsInformation";
	public static final String SEND_SCREEN_CAPTURE_URL = MAIN_DOMAIN + "/message/ajaxUploadPic";
	public static final String FIR_SEND_NOTICE_URL = MAIN_DOMAIN + "/message/ajaxNoticeCtrl";
	
	/** The database version, change it after change database. */
	public static final int DATABASE_VERSION = 1;
	/** The database name, change it after change database. */
	public static final String DATABASE_NAME = "WyxDatabase";

	public static final String SENDPRIVATEMESSAGE_URL = "http://game.weibo.com/api/1/direct_messages/create.json";

	/**
	 * Hides WyxConfig's null field of the same name: code that names UiConfig gets this value,
	 * while code that names WyxConfig still gets null.
	 */
	public static final String COOKIE_CONFIG_FILE = "cookie_config";

	public static final String JSON_CUSTOM_SERVER_URL = MAIN_DOMAIN + "/message/ajaxDirmessage";

	/**
	 * Same endpoint as FOCUS_ON_SB_URL in WyxConfig.
	 */
	public static final String ADDFRIEND_URL = "http://game.weibo.com/api/2/friendships/create.json";

	public static final String JSON_COOKIE_URL = "http://game.weibo.com/oauth/auth/authlogin";

	/**
	 * Two distinct paths: mobilelogout for a plain logout and logout for the relogin flow.
	 */
	public static final String LOGOUT_URL = MAIN_DOMAIN + "/index/mobilelogout";
	public static final String RELOGIN_LOGOUT_URL = MAIN_DOMAIN + "/index/logout";

	public static final String JSON_MUTUALFRIENDS_URL = MAIN_DOMAIN + "/user/ajaxFriends";

	public static final String PUBLISH_WEIBO_URL = MAIN_DOMAIN + "/widget/publishWeibo";

	/**
	 * Same address as the inherited CURRENT_APP_FRIENDS_INFO_URL.
	 */
	public static final String GET_FRIENDS = "http://api.weibo.com/game/1/user/app_friends.json";

	public static final String UPDATE_APP_VERSION_URL = MAIN_DOMAIN + "/native/getVersion";

	public static final String JSON_CUSTOM_SERVER_HAS_MESSAGE_URL = MAIN_DOMAIN + "/message/hasNewMessage";

	public static final String NOTIFICATION_URL = MAIN_DOMAIN + "/native/ajaxAndroidNotice";

	public static final String RECOMMEND_RUL = "http://game.weibo.com/api/2/mobilegame/recommend";

	/**
	 * The only non-final URL here, so it can be reassigned at runtime.
	 */
	public static String RANK_PAGE_DATA_URL = "http://game.weibo.com/api/1/leaderboards/friend_Rank.json";

}
