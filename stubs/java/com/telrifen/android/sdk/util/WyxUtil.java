package com.telrifen.android.sdk.util;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's URL helper.
 */
public class WyxUtil {
	/** The bundle's strings as an encoded query: key=value joined by '&'. */
	public static String encodeUrl(Bundle parameters) {
		StringBuilder query = new StringBuilder();
		for (String key : parameters.keySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			String value = parameters.getString(key);
			query.append(Uri.encode(key)).append('=').append(Uri.encode(value == null ? "" : value));
		}
		return query.toString();
	}
}
