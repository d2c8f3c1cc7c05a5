package mm.sms.purchasesdk;

/**
 * Stand-in for the MM SMS billing SDK's result codes.
 */
public class PurchaseCode {
	public static final int INIT_OK = 0;
	public static final int INIT_FAILED = 1;
	public static final int ORDER_OK = 2;
	public static final int ORDER_UNPAID = 3;
	public static final int NOT_INIT = 4;
	public static final int PAYCODE_ERROR = 5;

	private static final String[] REASONS = { "初始化成功", "初始化失败", "订购成功", "未付费", "未初始化", "计费代码错误" };

	public static String getReason(int code) {
		return REASONS[code];
	}
}
