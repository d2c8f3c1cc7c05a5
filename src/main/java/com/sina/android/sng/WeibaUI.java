/*
 * Shows the invite URL from the launching intent in a JavaScript-enabled WebView inside the SDK's
 * activity frame. The chrome client reports load progress, which is passed through mHandler to
 * drive the progress bar. The back button steps back through WebView history but closes the screen
 * when the previous page is a login page. Any exception during setup is printed and onCreate still
 * completes.
 */
package com.sina.android.sng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telrifen.android.sdk.Wyx;
import com.telrifen.android.sdk.ui.WyxActivity;

public class WeibaUI extends WyxActivity {

	WebView webview;
	String url;
	ProgressBar mProgressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			int layoutId = getLayout("sinasdk_sng_weiba");
			if (layoutId != 0) {
				setContentView(layoutId);
				setTitle("微吧");
				webview = (WebView) findViewById(getId("sinasdk_webView"));
				WebSettings settings = webview.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setSupportZoom(true);
				settings.setBuiltInZoomControls(false);
				webview.setWebViewClient(new CustomWebViewClient(this));
				webview.setWebChromeClient(new CustomWebChromeClient());
			
				mProgressBar = (ProgressBar) findViewById(getId("sinasdk_progress"));
				
				// The page address comes from the same intent key the invite screen uses.
				url=getIntent().getStringExtra(Wyx.SNG_KEY_INVITEURL);
				webview.loadUrl(url);
				
				setBackButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						 if(webview.canGoBack()){
							 	 WebBackForwardList list=webview.copyBackForwardList();
							 	// Checks the entry one step back; if its URL contains "login", the
							 	// activity finishes instead of going back to the login page.
							 	if(list.getItemAtIndex(list.getCurrentIndex()-1).getUrl().toLowerCase().contains("login")){
							 		finish();
							 	}else{
							 		webview.goBack();	
							 	}
				        }else {
				        	finish();
				        }
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onCreate(savedInstanceState);
	}

	public class CustomWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (newProgress > 0) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			// The progress percentage travels as the message's what value.
			Message message = Message.obtain();
			message.what = newProgress;
			mHandler.sendMessage(message);
			if (newProgress >= 100) {
				mProgressBar.setVisibility(View.GONE);
				mProgressBar.setProgress(0);
			}
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url,
				boolean precomposed) {
			super.onReceivedTouchIconUrl(view, url, precomposed);
		}
	}

	Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			// Values below 100 update the bar; 100 hides it.
			if (msg.what < 100) {
				mProgressBar.setProgress(msg.what);
				mProgressBar.setVisibility(View.VISIBLE);
			} else {
				mProgressBar.setVisibility(View.GONE);
			}
		}
	};
}
