/*
 * Keeps navigation inside one WebView tied to an activity. Links are reloaded in the same view, a
 * goback pseudo-URL steps back or closes the activity, and a load error replaces the page with a
 * message and shows a toast.
 */
package com.sina.android.sng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class CustomWebViewClient extends WebViewClient {

	Activity context;

	public CustomWebViewClient(Activity context) {
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		try {

			result = url.startsWith("content://") || url
					.startsWith("file://");
			// A URL containing "login" wipes the back stack before it loads.
			if (url.toLowerCase().contains("login")) {
				view.clearHistory();
			}
			if (!result) {
				String urlLower = url.toLowerCase();
				if (urlLower.contains("javascript:goback")) {
					if (view.canGoBack()) {
						view.goBack();
					} else {
						context.finish();
					}
				} else {
					view.loadUrl(url);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		String errorMsg = "内容加载失败，请检查网络";
		view.loadDataWithBaseURL("", errorMsg, "text/html", "utf-8", "");
		Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

}
