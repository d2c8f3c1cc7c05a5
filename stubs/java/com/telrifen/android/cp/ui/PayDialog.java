package com.telrifen.android.cp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the Weibo payment SDK's dialog: shows the pay page at url in the app's layout
 * sinasdk_paydialog; the listener hears it close.
 */
public class PayDialog extends Dialog {
	public PayDialog(Activity activity, String url, DialogInterface.OnDismissListener listener) {
		super(activity);
		String pkg = activity.getPackageName();
		setContentView(activity.getResources().getIdentifier("sinasdk_paydialog", "layout", pkg));
		WebView webView = findViewById(activity.getResources().getIdentifier("sinasdk_paydialog_webView", "id", pkg));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		setOnDismissListener(listener);
	}
}
