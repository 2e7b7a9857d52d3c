/*
 * Bridges channel SDK events to the Unity side and fetches a user id from the game server. Login,
 * logout, refresh and pay results are joined with a fixed separator and sent through
 * UnitySendMessage to the matching method on the SDKMgr object. GetHttpUser works on the UI
 * thread: it shows a progress dialog and runs one HTTP GET at a time through a shared task. It
 * then parses the reply with GetRequestUserData and hands the result to the listener. SetPayData
 * updates the static pay fields from JSON and keeps the old value for each absent key.
 */
package SDK.API;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtils {
    
    public static ISDK SDKAPI = null;
    /**
     * ErrorCode that GetRequestUserData reports when the reply cannot be parsed or lacks the
     * fields it reads.
     */
    public static String errorCodeString = "10000";//玩家验证失败的错误码
    public static String getUserIdUrl = "http://203.0.113.10:8800/GameServer/logintest.do?platformType=%d&accessToken=%s";
    private static String SDKMgr = "SDKMgr";
    private static String LoginCallBackStr = "LoginCallBack";
    private static String PayCallbackStr = "PayCallback";
    private static String LogoutCallbackstr = "LogoutCallback";
    private static String RefreshLoginCallBackstr = "RefreshLoginCallBack";
    /**
     * Fields are joined with this string, so a value that itself contains it would split into
     * extra fields on the receiving side.
     */
    private static String splitStr = "|T_T|";



    public enum PlatformType {
        Facebook,
        Googleplay,
        PC,
        AND_360,
        AND_UC,
        AND_Oppo,
        AND_vivo,
        AND_BaiDu,
        AND_HuaWei,
        AND_MI,
        AND_YingYongBao,
        AND_JINLI,
        AND_YIJIE,
        AND_Lenovo,
        AND_Coolpad,
        AND_Meizu,
        AND_LengJing,
        AND_WXEntry,
    }

    static public void LoginCallBack(String uid, String flag, String tokenId, String ssoid) {
        // Order is flag, uid, token, ssoid. For example, "1", "42", "t", "s" is sent as
        // 1|T_T|42|T_T|t|T_T|s.
        UnityPlayer.UnitySendMessage(SDKMgr, LoginCallBackStr, flag + splitStr + uid + splitStr + tokenId + splitStr + ssoid);
    }

    static public void LoginCallBack(String uid, String flag, String tokenId, String ssoid, String channelId) {
        // Same order as the four-argument form, with channelId appended as a fifth field.
        UnityPlayer.UnitySendMessage(SDKMgr, LoginCallBackStr, flag + splitStr + uid + splitStr + tokenId + splitStr + ssoid + splitStr + channelId);
    }

    static public void LoginCallBack(String uid, String flag) {
        UnityPlayer.UnitySendMessage(SDKMgr, LoginCallBackStr, flag + splitStr + uid);
    }

    static public void LogoutCallBack() {
        UnityPlayer.UnitySendMessage(SDKMgr, LogoutCallbackstr, "");
    }

    static public void RefreshLoginCallBack(String openid, String openkey, String querystring1, String querystring2, String querystring3, int querystring4) {
        // The int is appended as decimal text as the sixth field.
        UnityPlayer.UnitySendMessage(SDKMgr, RefreshLoginCallBackstr, openid + splitStr + openkey + splitStr + querystring1 + splitStr + querystring2 + splitStr + querystring3 + splitStr + querystring4);
    }

    static public void PayCallBack(String state) {
        UnityPlayer.UnitySendMessage(SDKMgr, PayCallbackStr, state);
    }

    static public void PayCallBackWX(String state, String zone, String openid, String openkey, String nickName, String vip, String level, int consumpMoney) {
        // The Unity method name becomes PayCallbackWX, and consumpMoney is sent as decimal text as
        // the last of eight fields.
        UnityPlayer.UnitySendMessage(SDKMgr, PayCallbackStr+"WX", state + splitStr + zone + splitStr + openid + splitStr + openkey + splitStr + nickName + splitStr + vip + splitStr + level + splitStr + consumpMoney);
    }

    /**
     * Shared across calls and holds the request currently in flight. It is reset to null when that
     * request responds or is cancelled.
     */
    static private SdkHttpTask sSdkHttpTask = null;

    static public void GetHttpUser(final Activity activity, final String url, final GetUserListener listener) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final ProgressDialog progress = ProgressUtil.show(activity, "请求用户数据中", "正在请求应用服务器,请稍候……", new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            // A new request cancels the previous task before the reference is replaced, so only
            // one task is held at a time.
            if(sSdkHttpTask != null){
                sSdkHttpTask.cancel(true);
            }
            sSdkHttpTask = new SdkHttpTask(activity);
            sSdkHttpTask.doGet(new SdkHttpListener() {

                @Override
                public void onResponse(String info) {
                    // The progress dialog is closed before the reply is parsed and handed to the
                    // listener.
                    ProgressUtil.dismiss(progress);
                    Log.d("GETUID", "onResponse=" + info);
                    RequestUserData requestUserData = GetRequestUserData(info);
                    listener.Finish(requestUserData);

                    sSdkHttpTask = null;
                }

                @Override
                public void onCancelled() {
                    sSdkHttpTask = null;
                }
            }, url);
            }
        });
    }

    public interface GetUserListener {
        void Finish(RequestUserData requestUserData);
    }

    /**
     * Traces: {"ret":1,"uid":"42"} gives Uid "42" and ErrorCode "1". {"ret":0,"errorcode":"5"}
     * gives ErrorCode "5", and a reply without "ret" also reads "errorcode". Bad JSON or a missing
     * "errorcode" throws, which is caught, and ErrorCode stays errorCodeString. TokenId is never
     * set here.
     */
    static public RequestUserData GetRequestUserData(String info) {
        RequestUserData requestUserData = new RequestUserData();
        requestUserData.ErrorCode = errorCodeString;
        try {
            JSONObject jsonObj = new JSONObject(info);
            if (jsonObj.has("ret"))
            {
                if (jsonObj.getInt("ret") == 1 && jsonObj.has("uid")) {
                    requestUserData.Uid = jsonObj.getString("uid");
                    requestUserData.ErrorCode = "1";
                }
                else {
                    requestUserData.ErrorCode = jsonObj.getString("errorcode");
                }
            }
            else {
                requestUserData.ErrorCode = jsonObj.getString("errorcode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestUserData;
    }

    static public class RequestUserData{
        public String Uid;
        public String TokenId;
        public String ErrorCode;
    }

    //支付信息
    public static String productSubject = "xxx";
    public static String productBody = "xxx";
    public static String productUnit = "xxx";
    public static long createTime = 1385452122L;
    public static String sign = "xxx";
    public static String signType = "xxx";
    public static int  payType = 0;

    /**
     * Each key is optional, but a value of the wrong type throws partway through. Keys handled
     * before it stay updated, and the later ones are skipped.
     */
    static public void SetPayData(String payData) {
        try {
            JSONObject jsonObj = new JSONObject(payData);
            if(jsonObj.has("productSubject"))
                productSubject = jsonObj.getString("productSubject");
            if(jsonObj.has("productBody"))
                productBody = jsonObj.getString("productBody");
            if(jsonObj.has("productUnit"))
                productUnit = jsonObj.getString("productUnit");
            if(jsonObj.has("createTime"))
                createTime = jsonObj.getLong("createTime");
            if(jsonObj.has("sign"))
                sign = jsonObj.getString("sign");
            if (jsonObj.has("signType"))
                signType = jsonObj.getString("signType");
            if (jsonObj.has("payType"))
                payType = jsonObj.getInt("payType");
            Log.d("LYX", "productSubject=" + productSubject + "/productBody=" + productBody + "/productUnit=" + productUnit + "/createTime=" + createTime + "/sign=" + sign + "/signType=" + signType + "/payType=" + payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
