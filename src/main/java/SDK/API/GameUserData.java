/*
 * Holds one player's role and server details and builds them from a JSON string. GetUserInfo
 * starts from the field defaults, overwrites the required keys one by one, and sets key and
 * assountToken only when those keys are present.
 */
package SDK.API;

import org.json.JSONException;
import org.json.JSONObject;

public class GameUserData {
	public	String	uidString		= "";
	public	String	roleId			= "1000";				// 角色ID
	public	String	roleName		= "1000";				// 角色名称
	public	String	roleLevel		= "1000";				// 角色级别
	public	int		serverid		= 1;					// 游戏区服编号
	public	String	serverName		= "测试";				// 游戏区服名字
	public	int		roleCTime		= -1;					// 创建角色的时间unix时间戳
	public	int		roleLevelMTime	= -1;					// 玩家角色升级时间unix时间戳
	public String assountToken;
	
	public int key = 0;
	
	
	public static GameUserData GetUserInfo(String info) {
		GameUserData gameUserData = new GameUserData();
		try {
			JSONObject jsonObj = new JSONObject(info);
			if(jsonObj != null) {
				gameUserData.roleId = jsonObj.getString("roleId");
				gameUserData.roleName = jsonObj.getString("roleName");
				gameUserData.roleLevel = jsonObj.getString("roleLevel");
				gameUserData.serverid = jsonObj.getInt("serverid");
				gameUserData.serverName = jsonObj.getString("serverName");
				gameUserData.roleCTime = jsonObj.getInt("roleCTime");
				// getString and getInt throw JSONException on a missing key, and the catch below
				// keeps whatever was already assigned. For example, if "serverName" is absent, the
				// values up to serverid are parsed, but serverName, both times and uidString keep
				// their defaults.
				gameUserData.roleLevelMTime = jsonObj.getInt("roleLevelMTime");
				
				gameUserData.uidString = jsonObj.getString("uidString");
				
				if(jsonObj.has("key"))
					gameUserData.key = jsonObj.getInt("key");
				if(jsonObj.has("assountToken"))
					gameUserData.assountToken = jsonObj.getString("assountToken");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	    
	    return gameUserData;
	}
	
}
