package mm.sms.purchasesdk;

/**
 * Stand-in for the MM SMS billing SDK's listener: hears the end of init and of each order, with a
 * PurchaseCode.
 */
public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code);
}
