/*
 * Tests SDKUtils helpers: the text each callback sends to the game object SDKMgr, with arguments
 * joined by |T_T|, and how a login answer or pay and role JSON is read. It also checks that a
 * failed user request still ends with an error code and a closed dialog.
 */
package SDK.API;

import static com.fenlebex.zjtl.and.UnityPlayerActivityTest.*;
import static org.junit.Assert.*;

import com.fenlebex.zjtl.and.UnityPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {
    @Test
    public void callbacksSendToSDKMgr() {
        SDKUtils.LoginCallBack("u", "1");
        assertEquals("SDKMgr LoginCallBack 1|T_T|u", lastSentToGame());
        SDKUtils.LoginCallBack("u", "1", "t", "s");
        assertEquals("SDKMgr LoginCallBack 1|T_T|u|T_T|t|T_T|s", lastSentToGame());
        SDKUtils.LoginCallBack("u", "1", "t", "s", "c");
        assertEquals("SDKMgr LoginCallBack 1|T_T|u|T_T|t|T_T|s|T_T|c", lastSentToGame());
        SDKUtils.LogoutCallBack();
        // With no arguments the message after the method name is empty, which leaves the trailing
        // space.
        assertEquals("SDKMgr LogoutCallback ", lastSentToGame());
        SDKUtils.RefreshLoginCallBack("o", "k", "q1", "q2", "q3", 4);
        assertEquals("SDKMgr RefreshLoginCallBack o|T_T|k|T_T|q1|T_T|q2|T_T|q3|T_T|4", lastSentToGame());
        SDKUtils.PayCallBack("1");
        assertEquals("SDKMgr PayCallback 1", lastSentToGame());
        SDKUtils.PayCallBackWX("1", "z", "o", "k", "n", "v", "l", 6);
        assertEquals("SDKMgr PayCallbackWX 1|T_T|z|T_T|o|T_T|k|T_T|n|T_T|v|T_T|l|T_T|6", lastSentToGame());
    }

    @Test
    public void getHttpUserGivesErrorCodeWhenServerIsDown() throws Exception {
        // Starting and then stopping the server gives a port with nothing listening, so the
        // request fails.
        HttpServer server = GameServer.start();
        server.stop(0);
        SDKUtils.RequestUserData[] answer = {null};
        SDKUtils.GetHttpUser(Robolectric.setupActivity(UnityPlayerActivity.class),
                String.format(GameServer.userIdUrl(server), SDKUtils.PlatformType.AND_YIJIE.ordinal(), "tok"), data -> answer[0] = data);
        // The progress dialog is already showing when GetHttpUser returns, before the answer
        // arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The answer comes through the main looper, so idleUntil runs the looper until the
        // listener has filled the array.
        idleUntil(() -> answer[0] != null);
        assertEquals(SDKUtils.errorCodeString, answer[0].ErrorCode);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getRequestUserDataBranches() {
        // With ret 1 the uid is read and ErrorCode becomes "1". With ret 0 or no ret, the
        // errorcode field is used, and text that is not JSON gives errorCodeString.
        SDKUtils.RequestUserData data = SDKUtils.GetRequestUserData("{\"ret\":1,\"uid\":\"42\"}");
        assertEquals("42", data.Uid);
        assertEquals("1", data.ErrorCode);
        assertEquals("7", SDKUtils.GetRequestUserData("{\"ret\":0,\"errorcode\":\"7\"}").ErrorCode);
        assertEquals("8", SDKUtils.GetRequestUserData("{\"errorcode\":\"8\"}").ErrorCode);
        assertEquals(SDKUtils.errorCodeString, SDKUtils.GetRequestUserData("<html>").ErrorCode);
    }

    @Test
    public void setPayDataKeepsAbsentFields() {
        // Only the three given fields change; sign is expected to keep "xxx", the value it held
        // before.
        SDKUtils.SetPayData("{\"productSubject\":\"gem\",\"createTime\":1700000000000,\"payType\":2}");
        assertEquals("gem", SDKUtils.productSubject);
        assertEquals(1700000000000L, SDKUtils.createTime);
        assertEquals(2, SDKUtils.payType);
        assertEquals("xxx", SDKUtils.sign);
    }

    @Test
    public void getUserInfoReadsOptionalFieldsOnlyWherePresent() {
        String role = "{\"roleId\":\"r\",\"roleName\":\"n\",\"roleLevel\":\"5\",\"serverid\":2,\"serverName\":\"s\","
                + "\"roleCTime\":10,\"roleLevelMTime\":20,\"uidString\":\"u\"";
        // key and assountToken are optional: they are present here, and come back as 0 and null
        // when the JSON leaves them out.
        GameUserData data = GameUserData.GetUserInfo(role + ",\"key\":9,\"assountToken\":\"a\"}");
        assertEquals("r", data.roleId);
        assertEquals(20, data.roleLevelMTime);
        assertEquals("u", data.uidString);
        assertEquals(9, data.key);
        assertEquals("a", data.assountToken);
        data = GameUserData.GetUserInfo(role + "}");
        assertEquals(0, data.key);
        assertNull(data.assountToken);
    }
}
