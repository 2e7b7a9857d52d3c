/*
 * Contract that a channel SDK implements so the game can initialise, log in, pay, log out and
 * exit.
 */
package SDK.API;

public interface ISDK {
	public int GetChannel();
	public void InitSDK();	//初始化
	public void Login();	//登录操作
	public void Pay(String productName, int money, String orderId, String serverName, String roleName);	//支付操作
	public void Logout();	//注销
	public void ExitGame();	//退出游戏
	public void SubmitExtendData(String sData);	//扩展接口
}
