package com.sina.android.sng;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

/**
 * Stand-in for the Weibo SDK's listener base: every answer is ignored until a subclass overrides it.
 */
public class ResponseHander implements WeiboAuthListener {
	@Override
	public void onComplete(Bundle values) {
	}

	@Override
	public void onComplete(String response) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(WeiboDialogError e) {
	}

	@Override
	public void onWeiboException(WeiboException e) {
	}

	@Override
	public void onError(Exception e) {
	}
}
