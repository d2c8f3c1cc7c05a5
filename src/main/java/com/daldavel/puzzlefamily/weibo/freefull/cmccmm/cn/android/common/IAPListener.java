package com.daldavel.puzzlefamily.weibo.freefull.cmccmm.cn.android.common;

import android.content.Context;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.PurchaseCode;

/**
 * Hears the MM billing SDK. A paid order tells the game MMBuyItemsSuccess; the outcome of init and
 * of each order goes to the handler to be shown.
 */
public class IAPListener implements OnSMSPurchaseListener {
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code) {
		iapHandler.obtainMessage(0, "初始化结果：" + PurchaseCode.getReason(code)).sendToTarget();
	}

	@Override
	public void onBillingFinish(int code) {
		if (code == PurchaseCode.ORDER_OK) {
			MainActivity.MMBuyItemsSuccess();
		}
		iapHandler.obtainMessage(0, "订购结果：" + PurchaseCode.getReason(code)).sendToTarget();
	}
}
