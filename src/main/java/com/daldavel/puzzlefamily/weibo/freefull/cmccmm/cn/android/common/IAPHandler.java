package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows on the main thread the text that IAPListener hands it, after closing the progress dialog.
 */
public class IAPHandler extends Handler {
	private Activity activity;

	public IAPHandler(Activity activity) {
		super(activity.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		((MainActivity) activity).dismissProgressDialog();
		Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
	}
}
