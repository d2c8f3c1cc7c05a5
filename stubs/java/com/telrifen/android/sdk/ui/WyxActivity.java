package com.telrifen.android.sdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import cn.sina.youxi.util.ScreenUtils;

/**
 * Stand-in for the Weibo SDK's base screen: finds the app's resources by name, runs a listener on
 * Back, shows a loading dialog and short messages. All of it works before onCreate, since the
 * screens call it first.
 */
public class WyxActivity extends Activity {
	private View.OnClickListener backButtonListener;
	private ProgressDialog loading;

	public int getLayout(String name) {
		return getResources().getIdentifier(name, "layout", getPackageName());
	}

	public int getId(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}

	public void setBackButtonListener(View.OnClickListener listener) {
		backButtonListener = listener;
	}

	@Override
	public void onBackPressed() {
		if (backButtonListener != null) {
			backButtonListener.onClick(null);
		} else {
			super.onBackPressed();
		}
	}

	public void showLoading(String text) {
		if (loading == null) {
			loading = new ProgressDialog(this);
		}
		loading.setMessage(text);
		loading.show();
	}

	public void hideLoading() {
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
	}

	public void showMsg(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public int dip2px(int dp) {
		return ScreenUtils.dip2px(this, dp);
	}
}
