/*
 * Runs the full channel flow once without the engine. It finds and builds the launcher activity
 * and points the login check at a local GameServer. It then calls GetChannel, SubmitExtendData,
 * Login, Pay, Logout and ExitGame in that order, printing the channel number, each Unity message,
 * and the exit dialog's title and message.
 */
package com.fenlebex.zjtl.and;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import SDK.API.ISDK;
import SDK.API.SDKUtils;
import gameserver.GameServer;

// The README's start command: Android (Robolectric) launches the app's launcher activity from the manifest, then this
// plays the game's part through SDKUtils.SDKAPI and prints what reached the game. It asserts nothing.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenlebex.zjtl.and");
        // asSubclass makes the run fail with ClassCastException if the manifest's launcher is not
        // a UnityPlayerActivity.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(UnityPlayerActivity.class), launch).setup();
        HttpServer server = GameServer.start();
        // This is set before Login, which formats the URL at the moment it is called.
        SDKUtils.getUserIdUrl = GameServer.userIdUrl(server);
        ISDK sdk = SDKUtils.SDKAPI;
        System.out.println("GetChannel: " + sdk.GetChannel());
        sdk.SubmitExtendData("{\"roleId\":\"1\",\"roleName\":\"hero\",\"roleLevel\":\"3\",\"serverid\":1,\"serverName\":\"s1\","
                + "\"roleCTime\":0,\"roleLevelMTime\":0,\"uidString\":\"\"}");
        sdk.Login();
        // Login answers asynchronously, so this waits up to 500 × 10 ms, about five seconds,
        // idling the main looper until some message is logged under Unity.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Unity").isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        server.stop(0);
        sdk.Pay("gem", 600, "order-1", "s1", "hero");
        sdk.Logout();
        sdk.ExitGame();
        for (ShadowLog.LogItem message : ShadowLog.getLogsForTag("Unity"))
            System.out.println("to the game: " + message.msg);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog: " + shadowOf(exit).getTitle() + " / " + shadowOf(exit).getMessage());
    }
}
