/*
 * Callback contract reporting invite success with ids, or failure.
 */
package com.sina.android.sng;

public abstract class SngCallBack {

	/**
	 *  当邀请成功后回调此方法
	 */
	public abstract void onSucess(String[] invitePids);
	
	
	public abstract void onFail();
	
}
