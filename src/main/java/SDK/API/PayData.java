package SDK.API;

/**
 * Holder for one payment request; orderId starts null until set.
 */
public class PayData {
	public	String	orderId;			// 订单号
	public	int		money;				// 单位分
	public	String	productName		= "一个绿色水果";	// 支付描述
}
