package com.weibo.sdk.android;

/**
 * Stand-in for the Weibo SDK's failed request, carrying the service's error code.
 */
public class WeiboException extends Exception {
	private final int statusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
