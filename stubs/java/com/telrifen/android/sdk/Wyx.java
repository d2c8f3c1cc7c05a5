package com.telrifen.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sina.android.sng.InviteFriendUI;
import com.sina.android.sng.SngCallBack;
import com.telrifen.android.sdk.util.WyxUtil;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Weibo game service SDK: sign-in, friends, posts and payment. It starts with no
 * account; setAccount (tests and the start only) gives it one. Each request is answered from that
 * state later, on the main looper, as the network SDK answers. Without a session every request
 * fails with the overdue code; unknown friend ids, empty texts and amounts of 0 or less fail too.
 * Each request it serves is logged under the tag "Wyx".
 */
public class Wyx {
	public static final String GETFRIENDINFOS_INFOS_KEY = "friend_infos";
	public static final String GETAPPFRIENDINFOS_INFOS_KEY = "app_friend_infos";
	public static final String GETAPPFRIENDIDS_IDS_KEY = "app_friend_ids";
	public static final String ORDER_ID_KEY = "order_id";
	public static final String PAY_URL_KEY = "pay_url";
	public static final String SNG_KEY_INVITECONTENT = "invite_content";
	public static final String SNG_KEY_INVITEURL = "invite_url";
	public static final String SNG_KEY_IDS = "invite_ids";
	/** In setAccount's friend bundles: true for a friend who plays the game. */
	public static final String PLAYS_KEY = "plays";

	static final int SESSION_OVERDUE = 1;
	static final int LOGIN_FAILED = 2;
	static final int BAD_REQUEST = 3;
	static final int SNG_INVITE_REQUEST = 7301;

	private static Wyx instance;

	private String appKey;
	private Bundle user;
	private Bundle[] friends = new Bundle[0];
	private String userId;
	private String sessionKey;
	private List<String> orders = new ArrayList<String>();

	private interface Request {
		Bundle run() throws Exception;
	}

	public static synchronized Wyx getInstance() {
		if (instance == null) {
			instance = new Wyx();
		}
		return instance;
	}

	/**
	 * Gives the service its account: the user and the friends as bundles of id, screen_name and
	 * profile_image_url (a friend's also PLAYS_KEY), and the app key. A null user leaves no account.
	 * Any session and order is dropped.
	 */
	public void setAccount(String appKey, Bundle user, Bundle... friends) {
		this.appKey = appKey;
		this.user = user;
		this.friends = friends;
		orders.clear();
		clearLocalLoginInfo();
	}

	public void init(Context context) {
		// Nothing to reach here: the account comes from setAccount.
	}

	public void loginWithoutAuthorize(Activity activity, WeiboAuthListener listener) {
		answer(listener, "login", () -> {
			if (user == null) {
				throw new WeiboException("no account", LOGIN_FAILED);
			}
			userId = user.getString("id");
			sessionKey = UUID.randomUUID().toString();
			Bundle values = new Bundle();
			values.putString("uid", userId);
			values.putString("session_key", sessionKey);
			return values;
		});
	}

	public String getUserId() {
		return userId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getAppKey() {
		return appKey;
	}

	public void clearLocalLoginInfo() {
		userId = null;
		sessionKey = null;
	}

	public static boolean isSessionOverdue(Exception e) {
		return e instanceof WeiboException && ((WeiboException) e).getStatusCode() == SESSION_OVERDUE;
	}

	public void getUserInfo(String uid, WeiboAuthListener listener) {
		answer(listener, "getUserInfo " + uid, () -> {
			checkSession();
			if (!userId.equals(uid)) {
				throw bad("unknown user " + uid);
			}
			Bundle values = profile(user);
			values.putString("total_number", String.valueOf(friends.length));
			return values;
		});
	}

	/** Friends in pages of count, from page 1; a page past the end is empty. */
	public void getFriendInfos(int page, int count, WeiboAuthListener listener) {
		answer(listener, "getFriendInfos " + page, () -> {
			checkSession();
			if (page < 1 || count < 1) {
				throw bad("page " + page + " of " + count);
			}
			int from = Math.min((page - 1) * count, friends.length);
			List<Bundle> onPage = Arrays.asList(friends).subList(from, Math.min(from + count, friends.length));
			Bundle values = new Bundle();
			values.putParcelableArray(GETFRIENDINFOS_INFOS_KEY, profiles(onPage));
			return values;
		});
	}

	public void getAppFriendInfos(WeiboAuthListener listener) {
		answer(listener, "getAppFriendInfos", () -> {
			checkSession();
			Bundle values = new Bundle();
			values.putParcelableArray(GETAPPFRIENDINFOS_INFOS_KEY, profiles(players()));
			return values;
		});
	}

	public void getAppFriendIds(WeiboAuthListener listener) {
		answer(listener, "getAppFriendIds", () -> {
			checkSession();
			List<String> ids = new ArrayList<String>();
			for (Bundle friend : players()) {
				ids.add(friend.getString("id"));
			}
			Bundle values = new Bundle();
			values.putStringArray(GETAPPFRIENDIDS_IDS_KEY, ids.toArray(new String[0]));
			return values;
		});
	}

	public void sendInvitation(WeiboAuthListener listener, String[] ids, String content, String url) {
		answer(listener, "sendInvitation " + TextUtils.join(",", ids) + " " + content, () -> {
			checkSession();
			if (ids.length == 0 || TextUtils.isEmpty(content)) {
				throw bad("empty invitation");
			}
			for (String id : ids) {
				checkFriend(id);
			}
			return new Bundle();
		});
	}

	public void sendTextWeibo(String text, String picture, WeiboAuthListener listener) {
		answer(listener, "sendTextWeibo " + text, () -> {
			checkSession();
			if (TextUtils.isEmpty(text)) {
				throw bad("empty weibo");
			}
			return new Bundle();
		});
	}

	/** The card is URL-encoded JSON whose "text" is the message. */
	public void sendInvitationCard(WeiboAuthListener listener, String uid, String card) {
		String json = URLDecoder.decode(card, StandardCharsets.UTF_8);
		answer(listener, "sendInvitationCard " + uid + " " + json, () -> {
			checkSession();
			checkFriend(uid);
			if (new JSONObject(json).optString("text").isEmpty()) {
				throw bad("empty card");
			}
			return new Bundle();
		});
	}

	public void placeOrder(int amount, String description, WeiboAuthListener listener) {
		answer(listener, "placeOrder " + amount, () -> {
			checkSession();
			if (amount <= 0) {
				throw bad("amount " + amount);
			}
			String orderId = userId + "-" + (orders.size() + 1);
			orders.add(orderId);
			Bundle page = new Bundle();
			page.putString("order_id", orderId);
			page.putString("amount", String.valueOf(amount));
			page.putString("desc", description);
			Bundle values = new Bundle();
			values.putString(ORDER_ID_KEY, orderId);
			values.putString(PAY_URL_KEY, WyxConfig.PAYPAGE_URL + "&" + WyxUtil.encodeUrl(page));
			return values;
		});
	}

	/** No payment is ever made here, so every order placed answers unpaid. */
	public void queryOrder(String orderId, WeiboAuthListener listener) {
		answer(listener, "queryOrder " + orderId + " unpaid", () -> {
			checkSession();
			if (!orders.contains(orderId)) {
				throw bad("unknown order " + orderId);
			}
			Bundle values = new Bundle();
			values.putString(ORDER_ID_KEY, orderId);
			values.putBoolean("paid", false);
			return values;
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		// Sign-in here needs no authorize page, so no activity result is this service's.
	}

	public void sngInvite(Activity activity, String content, String url) {
		Intent intent = new Intent(activity, InviteFriendUI.class);
		intent.putExtra(SNG_KEY_INVITECONTENT, content);
		intent.putExtra(SNG_KEY_INVITEURL, url);
		activity.startActivityForResult(intent, SNG_INVITE_REQUEST);
	}

	public void handleSngCallBack(int requestCode, int resultCode, Intent data, SngCallBack callBack) {
		if (requestCode != SNG_INVITE_REQUEST) {
			return;
		}
		if (resultCode == Activity.RESULT_OK && data != null) {
			callBack.onSucess(data.getStringArrayExtra(SNG_KEY_IDS));
		} else {
			callBack.onFail();
		}
	}

	private void answer(WeiboAuthListener listener, String request, Request work) {
		new Handler(Looper.getMainLooper()).post(() -> {
			Bundle values;
			try {
				values = work.run();
			} catch (Exception e) {
				listener.onError(e);
				return;
			}
			Log.d("Wyx", request);
			listener.onComplete(values);
		});
	}

	private void checkSession() throws WeiboException {
		if (sessionKey == null) {
			throw new WeiboException("session overdue", SESSION_OVERDUE);
		}
	}

	private static WeiboException bad(String message) {
		return new WeiboException(message, BAD_REQUEST);
	}

	private void checkFriend(String id) throws WeiboException {
		for (Bundle friend : friends) {
			if (friend.getString("id").equals(id)) {
				return;
			}
		}
		throw bad("unknown friend " + id);
	}

	private List<Bundle> players() {
		List<Bundle> players = new ArrayList<Bundle>();
		for (Bundle friend : friends) {
			if (friend.getBoolean(PLAYS_KEY)) {
				players.add(friend);
			}
		}
		return players;
	}

	private static Bundle profile(Bundle person) {
		Bundle values = new Bundle();
		values.putString("id", person.getString("id"));
		values.putString("screen_name", person.getString("screen_name"));
		values.putString("profile_image_url", person.getString("profile_image_url"));
		return values;
	}

	private static Bundle[] profiles(List<Bundle> people) {
		Bundle[] values = new Bundle[people.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = profile(people.get(i));
		}
		return values;
	}
}
