/*
 * Runs a screen for picking up to five Weibo friends and sending them a game invitation. Loading
 * is chained through callbacks: the SDK first returns the ids of friends who already have the app,
 * then friend profiles are fetched page by page, and those friends are filtered out. The rest are
 * sorted by pinyin, with letter header rows inserted, and shown in the list. Background callbacks
 * only fill the shared lists and post a message, and mHandler does the UI updates. Tapping rows,
 * or tapping avatars in the selected strip, toggles the selection, and submitting records a
 * per-friend invite time in SharedPreferences.
 */
package com.sina.android.sng;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sina.youxi.util.DateUtils;

import com.telrifen.android.sdk.Wyx;
import com.telrifen.android.sdk.ui.WyxActivity;
import com.telrifen.android.sdk.util.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class InviteFriendUI extends WyxActivity {

	View bottom;
	View btnDel;
	ListView listviewFriend;
	InviteFriendAdapter friendAdapter = null;
	Button btnSubmit;
	HorizontalScrollView hsvSelected;
	LinearLayout containSelected;

	EditText etSearch;
	String preferences_invite_id_key = "preferences_inviteid_key";
	SharedPreferences preferences;

	/**
	 * Upper limit on selected friends; the item-click handler refuses to add beyond it and the
	 * submit button label shows it as the denominator.
	 */
	int inviteMaxCount = 5;

	/**
	 * Ids of friends who already have the app; filled before any profile page is requested and
	 * used to exclude those friends from the list.
	 */
	private List<String> listInstalledUserId;

	private static final int msg_success_getdata = 1;
	private static final int msg_fail = 2;
	private static final int msg_success_invite = 3;
	
	/**
	 * Friends requested per page; a page shorter than this is treated as the last one.
	 */
	private static final int pageSize=200;
	private int pageIndex =1;
	private int commonUserCount=0;
	

	SideBar sidebar;
	String inviteContent = "";
	String inviteUrl = "";

	/**
	 * Rows currently shown: listCommonUser followed by listAllUser when the search box is empty,
	 * or the filtered matches while searching.
	 */
	List<WeiboUser> listUser = null;
	List<WeiboUser> listAllUser = null;
	List<WeiboUser> listCommonUser = null;

	/**
	 * Selected friends in tap order; kept in step with the avatar views in containSelected by
	 * addView and removeView.
	 */
	List<WeiboUser> listSelectedUser = null;

	List<String> listInviteUid;

	SngImageLoader sngLoader;

	/**
	 * Snapshot of the invited ids, read by the invitation callback and copied into the result
	 * intent on success.
	 */
	String[] ids;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A layout id of 0 skips all setup, so no views, listeners or data requests exist in that
		// case.
		int layoutid = getLayout("sinasdk_invite_friend");
		if (layoutid != 0) {
			setContentView(layoutid);
			initResource();
			initEvent();
			initData();

		}
		super.onCreate(savedInstanceState);
	}

	public void initResource() {
		listAllUser = new ArrayList<WeiboUser>();
		listUser = new ArrayList<WeiboUser>();
		listCommonUser = new ArrayList<WeiboUser>();
		listSelectedUser = new ArrayList<WeiboUser>();
		friendAdapter = new InviteFriendAdapter(getApplicationContext());
		listviewFriend = (ListView) findViewById(getId("sinasdk_invite_list"));
		bottom = findViewById(getId("sinasdk_bottom"));
		btnSubmit = (Button) findViewById(getId("sinasdk_btn_submit"));
		btnDel = findViewById(getId("sinasdk_btn_delete"));
		btnDel.setVisibility(View.GONE);
		
		etSearch = (EditText) findViewById(getId("sinasdk_et_search"));
		listviewFriend.requestFocus();
		TextView tvMsg = (TextView) findViewById(getId("sinasdk_inite_msg"));
		sidebar = (SideBar) findViewById(getId("sinasdk_sidebar"));
		hsvSelected = (HorizontalScrollView) findViewById(getId("sinasdk_hsv_selected"));
		containSelected = (LinearLayout) findViewById(getId("sinasdk_container_selected"));
		showLoading("加载中...");
		sidebar.setVisibility(View.GONE);
		sidebar.setTextView(tvMsg);
		setBtnStatus();
		setTitle("邀请好友");
		sngLoader= new SngImageLoader();
	}

	public void initEvent() {
		etSearch.addTextChangedListener(textWatcher);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				invite();
			}
		});
		
		setBackButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setResult(RESULT_CANCELED, getIntent());
				finish();
			}
		});

		btnDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearch.setText("");
			}
		});
		listviewFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores positions past the current list, which can shrink while the user is
				// typing a search.
				if (position < listUser.size()) {
					// Header rows carry the id "-1" and are not selectable.
					if (!"-1"
							.equalsIgnoreCase(listUser.get(position)
									.getUserId())) {
						if (listUser.get(position).isInviteFlag()) {
							showMsg("今天已经邀请过我了...");
						} else {

							int index = indexOfUser(listSelectedUser, listUser
									.get(position).getUserId());
							// A tap toggles: an unselected friend is added if the cap allows, and
							// a selected one has its avatar found by its id tag and removed.
							if (index < 0) {
								if (listSelectedUser.size() < inviteMaxCount) {
									addView(listUser.get(position));
								} else {
									// At the cap, the submit button shakes instead of adding a
									// sixth friend.
									btnSubmit.setAnimation(AnimationTools
											.getShake());
								}

							} else {

								removeView(containSelected
										.findViewWithTag(listUser
												.get(position).getUserId()));
							}
						}
					}
					setBtnStatus();

				}
			}
		});
	}

	public void initData() {
	    preferences=getSharedPreferences("invite", Context.MODE_PRIVATE);
		preferences_invite_id_key = DateUtils.getFormatTime(new Date(System.currentTimeMillis()),"yyyyMMdd");
        listInstalledUserId = new ArrayList<String>();
        listInviteUid = new ArrayList<String>();
        Wyx.getInstance().getAppFriendIds(responseHanderAppFriend);
        inviteContent = getIntent().getStringExtra(Wyx.SNG_KEY_INVITECONTENT);
		inviteUrl = getIntent().getStringExtra(Wyx.SNG_KEY_INVITEURL);
	
	}

	private void invite() {
		// Copies the ids out so that later selection changes do not alter what the callback stores
		// or returns.
		ids = new String[listSelectedUser.size()];
		for (int i = 0; i < listSelectedUser.size(); i++) {
			ids[i] = listSelectedUser.get(i).getUserId();
		}
		showLoading("邀请中...");
		Wyx.getInstance().sendInvitation(new ResponseHander(){
			@Override
			public void onComplete(Bundle values) {
				// Each invited id gets the current time, which the paging callback later compares
				// against a 24-hour window to mark the friend as already invited.
				SharedPreferences.Editor editor = preferences.edit();
				for(String uid:ids){
					editor.putLong(uid,System.currentTimeMillis());
				}
				editor.commit();
				
				mHandler.sendEmptyMessage(msg_success_invite);
				super.onComplete(values);
				
			}
			@Override
			public void onError(Exception e) {
				mHandler.sendEmptyMessage(msg_fail);
				super.onError(e);
			}
			
		}, ids, inviteContent, inviteUrl);
	}

	private void setBtnStatus() {
		if (listSelectedUser.size() > 0) {
			btnSubmit.setText("确定(" + listSelectedUser.size() + "/"
					+ inviteMaxCount + ")");
			btnSubmit.setEnabled(true);
		} else {
			btnSubmit.setText("确定(0/" + inviteMaxCount + ")");
			btnSubmit.setEnabled(false);
		}

	}

	/**
	 * Adds the user to listSelectedUser and appends a 50dp avatar to the horizontal strip; tapping
	 * that avatar removes both again.
	 */
	private void addView(WeiboUser user) {
		listSelectedUser.add(user);
		LinearLayout viewContain = new LinearLayout(getApplicationContext());
		// The user id as tag is how removeView and the list's findViewWithTag map the view back to
		// its user.
		viewContain.setTag(user.getUserId());
		viewContain.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		viewContain.setGravity(Gravity.CENTER_VERTICAL);

		ImageView imgAvatar = new ImageView(getApplicationContext());
		imgAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imgAvatar.setTag("circle");
		imgAvatar.setPadding(
				dip2px(5), dip2px(5),
				dip2px(5), dip2px(5));

		viewContain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeView(v);
				setBtnStatus();
			}
		});
		viewContain.addView(imgAvatar, new LinearLayout.LayoutParams(dip2px(50),
				dip2px(50)));
		
		SngImageLoader.displayImage(imgAvatar, user.getAvarar(), 0, 0, true);
		containSelected.addView(viewContain);
		// Scrolls to the end so the newest avatar is visible.
		hsvSelected.fullScroll(View.FOCUS_RIGHT);
	}

	private void removeView(View v) {

		// A view without a tag gives a null id, which indexOfUser maps to -1, so only the view
		// itself is removed.
		String s = v.getTag() == null ? null : v.getTag().toString();

		int location = indexOfUser(listSelectedUser, s);
		if (location > -1) {
			listSelectedUser.remove(location);
		}
		containSelected.removeView(v);
	}

	/**
	 * Returns false when either string is empty, so an empty pinyin always starts a new header
	 * group.
	 */
	private boolean compareFirstChar(String str1, String str2) {
		boolean result = false;

		if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {

			result = str1.substring(0, 1).equalsIgnoreCase(
					str2.substring(0, 1));

		}
		return result;
	}

	/**
	 * Case-insensitive id match; returns -1 for a null list, a null id or no match.
	 */
	private int indexOfUser(List<WeiboUser> listUser, String userid) {
		int result = -1;
		if (listUser == null || userid == null)
			return result;

		for (int i = 0; i < listUser.size(); i++) {
			if (listUser.get(i).getUserId().equalsIgnoreCase(userid)) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * First stage of loading: gathers installed-friend ids, then starts profile paging whether or
	 * not any ids came back.
	 */
	ResponseHander responseHanderAppFriend = new ResponseHander() {
		@Override
		public void onError(Exception e) {
			mHandler.sendEmptyMessage(msg_fail);
			super.onError(e);
		}

		@Override
		public void onComplete(Bundle values) {
			if (!values.isEmpty()) {
				String[] ids = values
						.getStringArray(Wyx.GETAPPFRIENDIDS_IDS_KEY);

				for (String id : ids) {
					listInstalledUserId.add(id);
				}
			}
			Wyx.getInstance().getFriendInfos(pageIndex, pageSize, responseHander);
			super.onComplete(values);
		}
	};

	ResponseHander responseHander = new ResponseHander() {

		@Override
		public void onError(Exception e) {
			mHandler.sendEmptyMessage(msg_fail);
			super.onError(e);
		}

		@Override
		public void onComplete(Bundle values) {

			if (!values.isEmpty()) {

				Bundle[] infos = (Bundle[]) values
						.getParcelableArray(Wyx.GETFRIENDINFOS_INFOS_KEY);
				if (infos != null) {
					
					if(commonUserCount>0){
						listCommonUser.add(new WeiboUser("!"));
					}
					int temp=0;
					for (Bundle bundle : infos) {
						String userid =bundle.getString("id");
						// Friends who already have the app are skipped.
						if (!listInstalledUserId.contains(userid)){
							WeiboUser oneUser = new WeiboUser(bundle);

							// 86400000 ms is 24 hours, a rolling window, not a calendar day: an
							// invite sent at 10:00 keeps the flag until 10:00 the next day. An id
							// never invited reads as 0 and is never flagged.
							if (preferences.getLong(userid,0)+86400000L >=System.currentTimeMillis()) {
								// 今天已邀请过
								oneUser.setInviteFlag(true);
							} else {
								oneUser.setInviteFlag(false);
							}

							listAllUser.add(oneUser);
							
							if(temp<0){
								listCommonUser.add(oneUser);
								temp++;
							}
							
						}
					
					}
					
					// A short page ends paging; a full page of 200 requests the next page with the
					// same callback, so a total that is an exact multiple of 200 costs one more
					// request.
					if(infos.length<pageSize){
						// 以下用于对所有好友进行排序处理
						Collections.sort(listAllUser);
						
						// Walks backwards so that insertions do not shift the entries still to be
						// checked. For sorted pinyins an, bo, bu: at i=2 bo and bu share a first
						// letter, so nothing is added; at i=1 a header bo goes before bo; at i=0 a
						// header an goes first. The header text is the full pinyin of its group's
						// first entry.
						for (int i = listAllUser.size() - 1; i > -1; i--) {

							if (i > 0) {
								boolean isSame=compareFirstChar(listAllUser.get(i - 1).getUserNamePinyin(),
												listAllUser.get(i).getUserNamePinyin());
								
								 
								if (!isSame) {
									listAllUser.add(i, new WeiboUser(listAllUser.get(i).getUserNamePinyin()));
								}

							} else {
								listAllUser.add(i, new WeiboUser(listAllUser.get(i).getUserNamePinyin()));
							}
						}
						
						listUser.addAll(listCommonUser);
						listUser.addAll(listAllUser);
						mHandler.sendEmptyMessage(msg_success_getdata);
					}else{
						pageIndex++;
						Wyx.getInstance().getFriendInfos(pageIndex, pageSize, responseHander);
					}
				}
			}
			super.onComplete(values);
		}
	};

	/**
	 * Created on the activity's thread, so the cases below run there even when the SDK callbacks
	 * that post to it run elsewhere.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {

			switch (msg.what) {
			case msg_success_getdata:
				friendAdapter.setItemList(listUser);
				listviewFriend.setAdapter(friendAdapter);
				if (listUser == null || listUser.size() < 1) {
					Toast.makeText(getApplicationContext(),
							"暂时还没有可邀请的好友..", Toast.LENGTH_LONG).show();
				}
				sidebar.setVisibility(View.VISIBLE);
				sidebar.setListView(listviewFriend);
				
				hideLoading();
				break;
			case msg_success_invite:
				hideLoading();
				setResult(RESULT_OK, getIntent());
				// The invited ids go back to the caller under the SDK's ids key.
				getIntent().putExtra(Wyx.SNG_KEY_IDS, ids);
				finish();
				break;
			case msg_fail:
				Toast.makeText(getApplicationContext(), "操作失败",
						Toast.LENGTH_LONG).show();
				hideLoading();
				break;
			}
			super.dispatchMessage(msg);
		}
	};

	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each change rebuilds listUser from scratch; an empty query restores the full list
			// with headers and the sidebar.
			listUser.clear();
			String autoText = s.toString().trim().toLowerCase();
			if ("".equalsIgnoreCase(autoText)) {
				listUser.addAll(listCommonUser);
				listUser.addAll(listAllUser);
				friendAdapter.notifyDataSetChanged();
				sidebar.setVisibility(View.VISIBLE);
				btnDel.setVisibility(View.GONE);

			} else {
				// Matches the lowercased query as a substring of the name, full pinyin or short
				// pinyin; header rows are skipped, so search results have no headers.
				for (int i = 0; i < listAllUser.size(); i++) {
					if (!"-1"
							.equalsIgnoreCase(listAllUser.get(i).getUserId())) {
						if (listAllUser.get(i).getUserName().toLowerCase()
								.contains(autoText)
								|| listAllUser.get(i).getUserNamePinyin()
										.toLowerCase().contains(autoText)
								|| listAllUser.get(i).getUserNamePinyinSimple()
										.toLowerCase().contains(autoText)) {
							listUser.add(listAllUser.get(i));
						}
					}
				}
				friendAdapter.notifyDataSetChanged();
				sidebar.setVisibility(View.GONE);
				btnDel.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
}
