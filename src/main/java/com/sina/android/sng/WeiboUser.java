/*
 * Holds one friend row for the invite list: display name, full and short pinyin from LetterParser,
 * id, avatar URL and whether the friend was invited within the last day. The one-string
 * constructor builds a section header row whose id is "-1", which the list screen treats as
 * unselectable. compareTo orders users by full pinyin, ignoring case, for the alphabetical sort.
 */
package com.sina.android.sng;

import android.os.Bundle;

import com.telrifen.android.sdk.util.LetterParser;

import java.io.Serializable;

public class WeiboUser implements Serializable,Comparable<WeiboUser>{
    
	private boolean inviteFlag;

	private static final long serialVersionUID = -8834049319798348144L;
	private String userName;

	private String userNamePinyin;
	private String userNamePinyinSimple;
	private String userId;
	private String avarar;

	private int level;

	public WeiboUser() {
		super();
	}

	/**
	 * Header row: every name field holds the header text and the id "-1" marks it as not a real
	 * friend.
	 */
	public WeiboUser(String pinyin) {
		this.userName = pinyin;
		this.userNamePinyin = pinyin;
		this.userNamePinyinSimple = pinyin;
		this.userId = "-1";
	}

	/**
	 * Reads the screen name, id and avatar URL keys from an SDK profile bundle and derives both
	 * pinyin forms from the name.
	 */
	public WeiboUser(Bundle bundle) {
		this.userName = bundle.getString("screen_name");
		this.userNamePinyin = LetterParser.getSpell(userName, false);
		this.userNamePinyinSimple = LetterParser.getSpell(userName, true);
        this.userId=bundle.getString("id");
        this.avarar = bundle.getString("profile_image_url");
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserNamePinyin() {
		return userNamePinyin;
	}

	public void setUserNamePinyin(String userNamePinyin) {
		this.userNamePinyin = userNamePinyin;
	}

	public String getUserNamePinyinSimple() {
		return userNamePinyinSimple;
	}

	public void setUserNamePinyinSimple(String userNamePinyinSimple) {
		this.userNamePinyinSimple = userNamePinyinSimple;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAvarar() {
		return avarar;
	}

	public void setAvarar(String avarar) {
		this.avarar = avarar;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isInviteFlag() {
		return inviteFlag;
	}

	public void setInviteFlag(boolean inviteFlag) {
		this.inviteFlag = inviteFlag;
	}
 
	

	/**
	 * Case-insensitive comparison of full pinyin, used by Collections.sort before headers are
	 * inserted.
	 */
	@Override
	public int compareTo(WeiboUser another) {
		return this.getUserNamePinyin().compareToIgnoreCase(another.getUserNamePinyin());
	}


	
}
