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
		int code = initialised ? PurchaseCode.INIT_OK : PurchaseCode.INIT_FAILED;
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(code));
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		int code = !initialised ? PurchaseCode.NOT_INIT
				: TextUtils.isEmpty(paycode) ? PurchaseCode.PAYCODE_ERROR
				: paid ? PurchaseCode.ORDER_OK : PurchaseCode.ORDER_UNPAID;
		new Handler(Looper.getMainLooper()).post(() -> listener.onBillingFinish(code));
	}

	/** For tests only: whether the next orders are paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
