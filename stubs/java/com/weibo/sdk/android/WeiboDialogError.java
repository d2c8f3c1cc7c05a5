package com.weibo.sdk.android;

/**
 * Stand-in for the Weibo SDK's error from its sign-in page.
 */
public class WeiboDialogError extends Throwable {
	public WeiboDialogError(String message) {
		super(message);
	}
}
