package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for China Mobile's MM SMS billing SDK. No SMS is sent: an order answers unpaid, unless
 * a test's own call to setPaid(true) makes it pay. Answers come later, on the main looper.
 */
public class SMSPurchase {
	private static SMSPurchase instance;

	private String appId;
	private boolean initialised;
	private boolean paid;

	public static synchronized SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) throws Exception {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			throw new IllegalArgumentException("app id and key are needed");
		}
		this.appId = appId;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		initialised = appId != null;
		answer(listener, true, initialised ? PurchaseCode.INIT_OK : PurchaseCode.INIT_FAILED);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		int code;
		if (!initialised) {
			code = PurchaseCode.NOT_INIT;
		} else if (TextUtils.isEmpty(paycode)) {
			code = PurchaseCode.PAYCODE_ERROR;
		} else {
			code = paid ? PurchaseCode.ORDER_OK : PurchaseCode.ORDER_UNPAID;
		}
		answer(listener, false, code);
	}

	/** For tests only: whether the next orders are paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	private void answer(OnSMSPurchaseListener listener, boolean init, int code) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (init) {
				listener.onInitFinish(code);
			} else {
				listener.onBillingFinish(code);
			}
		});
	}
}
