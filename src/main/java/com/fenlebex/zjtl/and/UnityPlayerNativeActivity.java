/*
 * Hosts the Unity player view, installs ChannelSDK as the shared SDKUtils.SDKAPI and initialises
 * it at creation, and forwards pause, resume and destroy to the player.
 */
package com.fenlebex.zjtl.and;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import SDK.API.SDKUtils;

public class UnityPlayerNativeActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		SDKUtils.SDKAPI = new ChannelSDK(this);
		SDKUtils.SDKAPI.InitSDK();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	protected void onDestroy() {
		// The player quits before the activity's own teardown runs.
		mUnityPlayer.quit();
		super.onDestroy();
	}
}
