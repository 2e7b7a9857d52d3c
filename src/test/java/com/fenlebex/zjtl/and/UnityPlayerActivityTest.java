package com.fenlebex.zjtl.and;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import SDK.API.SDKUtils;
import channel.ChannelService;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly created activity.
     */
    private final UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);

    /** The last message that reached the game, as the Unity stand-in logs it. */
    public static String lastSentToGame() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, sleeping 10 ms and running pending main-looper work each time, so
        // an answer posted from a background task gets delivered. After about five seconds the
        // final assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startShowsUnityPlayerAndSetsUpSdk() {
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertEquals("ZJTL", activity.getString(R.string.app_name));
        assertNotNull(activity.getDrawable(R.drawable.app_icon));
        assertNotNull(activity.getDrawable(R.drawable.notifi_icon));
        assertEquals(ChannelSDK.PLATFORM.ordinal(), SDKUtils.SDKAPI.GetChannel());
    }

    @Test
    public void loginSendsServersUid() throws Exception {
        HttpServer server = GameServer.start();
        SDKUtils.getUserIdUrl = GameServer.userIdUrl(server);
        // The finally block stops the server even when the wait times out.
        try {
            SDKUtils.SDKAPI.Login();
            idleUntil(() -> lastSentToGame() != null);
        } finally {
            server.stop(0);
        }
        // GameServer's uid is the platform number, an underscore and the token's hash in hex, so
        // the message must carry ErrorCode 1 and this channel's number.
        assertTrue(lastSentToGame().matches("SDKMgr LoginCallBack 1\\|T_T\\|" + ChannelSDK.PLATFORM.ordinal() + "_\\w+"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Checks that no log line carries the request URL's accessToken parameter.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains("accessToken"));
    }

    @Test
    public void payAnswersUnpaidUnlessBillingIsPaid() {
        SDKUtils.SDKAPI.Pay("gem", 600, "order-1", "s1", "hero");
        assertEquals("SDKMgr PayCallback 0", lastSentToGame());
        ChannelService.setPaid(true);
        SDKUtils.SDKAPI.Pay("gem", 600, "order-2", "s1", "hero");
        // Billing is set back to unpaid before the assert, because ChannelService keeps it in a
        // static field that would leak into later tests if the assert failed.
        ChannelService.setPaid(false);
        assertEquals("SDKMgr PayCallback 1", lastSentToGame());
    }

    @Test
    public void logoutReachesGame() {
        SDKUtils.SDKAPI.Logout();
        assertEquals("SDKMgr LogoutCallback ", lastSentToGame());
    }

    @Test
    public void exitGameAsksAndCancelCloses() {
        SDKUtils.SDKAPI.ExitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ZJTL", shadowOf(dialog).getTitle());
        assertEquals("确认退出游戏？", shadowOf(dialog).getMessage());
        // The button's handler dismisses the dialog through a posted message, so the looper is
        // idled before the check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void submitExtendDataHandsRoleToChannel() {
        SDKUtils.SDKAPI.SubmitExtendData("{\"roleId\":\"r7\",\"roleName\":\"hero\",\"roleLevel\":\"12\",\"serverid\":3,"
                + "\"serverName\":\"s3\",\"roleCTime\":100,\"roleLevelMTime\":200,\"uidString\":\"u1\"}");
        // ChannelService keeps the last submitted role in its static role field.
        assertEquals("r7", ChannelService.role.roleId);
    }
}
