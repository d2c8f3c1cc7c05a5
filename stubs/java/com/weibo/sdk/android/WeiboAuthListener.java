package com.weibo.sdk.android;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's listener type: hears the answer to one request.
 */
public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onComplete(String response);

	void onCancel();

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);

	void onError(Exception e);
}
