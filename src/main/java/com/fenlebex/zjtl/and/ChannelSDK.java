/*
 * Adapts the game's ISDK calls to the channel's service and reports each result back through
 * SDKUtils callbacks. InitSDK must run before Login. Login asks the channel for a token, then
 * turns it into a uid through an HTTP check against getUserIdUrl; the other calls answer at once.
 */
package com.fenlebex.zjtl.and;

import android.app.Activity;

import channel.ChannelService;

import SDK.API.GameUserData;
import SDK.API.ISDK;
import SDK.API.PayData;
import SDK.API.ProgressUtil;
import SDK.API.SDKUtils;

public class ChannelSDK implements ISDK {
	public static final SDKUtils.PlatformType PLATFORM = SDKUtils.PlatformType.AND_YIJIE;	// 本包渠道

	private final Activity mActivity;

	public ChannelSDK(Activity activity) {
		mActivity = activity;
	}

	@Override
	public int GetChannel() {
		// The enum's position is the channel number sent to the server, so reordering PlatformType
		// changes it.
		return PLATFORM.ordinal();
	}

	@Override
	public void InitSDK() {
		ChannelService.init(mActivity);
	}

	@Override
	public void Login() {
		String url = String.format(SDKUtils.getUserIdUrl, GetChannel(), ChannelService.login());
		SDKUtils.GetHttpUser(mActivity, url, new SDKUtils.GetUserListener() {
			@Override
			public void Finish(SDKUtils.RequestUserData requestUserData) {
				SDKUtils.LoginCallBack(requestUserData.Uid, requestUserData.ErrorCode);
			}
		});
	}

	@Override
	public void Pay(String productName, int money, String orderId, String serverName, String roleName) {
		PayData payData = new PayData();
		payData.productName = productName;
		payData.money = money;
		payData.orderId = orderId;
		// The channel's boolean answer reaches the game as "1" for paid and "0" otherwise.
		SDKUtils.PayCallBack(ChannelService.pay(payData) ? "1" : "0");
	}

	@Override
	public void Logout() {
		ChannelService.logout();
		SDKUtils.LogoutCallBack();
	}

	@Override
	public void ExitGame() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressUtil.ExitGame(mActivity, mActivity.getString(R.string.app_name));
			}
		});
	}

	@Override
	public void SubmitExtendData(String sData) {
		ChannelService.submitRole(GameUserData.GetUserInfo(sData));
	}
}
