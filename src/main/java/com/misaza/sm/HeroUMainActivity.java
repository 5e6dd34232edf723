/*
 * Hosts the Unity player and connects it to the TorsaTo account, payment and ad-event SDK, to
 * AdSdk for showing ads, and to HDCCenter. onCreate registers every TorsaTo listener before
 * calling init, then sets up HDCCenter using the channel id that TorsaTo reports. Unity calls the
 * public request and getter methods, which turn plain strings into OrderInfo or RoleInfo objects
 * and pass them to TorsaTo together with mActivity. Results come back later through the listeners,
 * not as return values. Each lifecycle override calls super first and then passes the same event
 * to TorsaTo.
 */
package com.misaza.sm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.hu.plugin.ad.bridetra.AdSdk;
import com.torsato.TorsaTo;
import com.torsato.bean.OrderInfo;
import com.torsato.bean.RoleInfo;
import com.torsato.bean.UserInfo;
import com.torsato.listener.IAdBannerListener;
import com.torsato.listener.IAdVideoListener;
import com.torsato.listener.IExitListener;
import com.torsato.listener.IInitListener;
import com.torsato.listener.ILoginListener;
import com.torsato.listener.ILogoutListener;
import com.torsato.listener.IPayListener;
import com.torsato.listener.ISwitchAccountListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.jar.hdc.HDCCenter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that bridges TorsaTo, AdSdk and HDCCenter to Unity. Every SDK callback is passed on as
 * a string message to the Unity object "IronU", and an empty string is sent where there is no
 * payload.
 */
public class HeroUMainActivity extends UnityPlayerActivity {

	/**
	 * Used only for the init and pay logs; the other logs use the "Unity" tag.
	 */
	private static String LOG_TAG = "torsato.MainActivity";
	/**
	 * Set in onCreate; every request method passes this field to TorsaTo, so those methods depend
	 * on onCreate having already run.
	 */
	private Activity mActivity = null;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// TorsaTo receives each new intent before Unity gets its URI.
		TorsaTo.getInstance().onNewIntent(this, intent);
		
		// Only intents that carry a data URI reach Unity, and the whole URI is sent as one string;
		// an intent without data sends nothing.
		if (intent != null) {
			Uri uri =intent.getData();
		    if (uri != null) {
		        String arg = uri.toString();
		        UnityPlayer.UnitySendMessage("IronU","OnMobileMessage",arg);
		    }
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// On a new instance mActivity is still null, so setup runs; otherwise the activity is
		// finished.
		if(mActivity == null || mActivity.equals(this)) {
			super.onCreate(savedInstanceState);
			mActivity = this;
		    
			initUI();

			// Listeners are set before init on the next step, so any init callback already has a
			// receiver.
			initListener();

			TorsaTo.getInstance().init(this, "YOUR_APP_ID", "YOUR_APP_KEY");
			TorsaTo.getInstance().onCreate(this);
			
			// The HDCCenter setters all run before HDCCenter.init(this), and the channel id can
			// only be read after TorsaTo.init.
			HDCCenter.setDebug(false);
			HDCCenter.setDebugToken("HeroSM");
			HDCCenter.setGameId(137);
			HDCCenter.setKey("YOUR_HDC_KEY");
			// The channel id is read from TorsaTo after its init and passed as a decimal string.
			HDCCenter.setChannelId(String.valueOf(TorsaTo.getInstance().getThirdChannelId()));
			HDCCenter.init(this);
			
			// Handles the launch intent's URI in the same way as onNewIntent, after both SDKs are
			// set up.
			Intent intent = getIntent();
			if (intent != null) {
				Uri uri =intent.getData();
			    if (uri != null) {
			        String arg = uri.toString();
			        UnityPlayer.UnitySendMessage("IronU","OnMobileMessage",arg);
			    }
			}
		}
		else
		{
			finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Like every lifecycle override here, this calls super before passing the event to
		// TorsaTo.
		TorsaTo.getInstance().onStart(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		TorsaTo.getInstance().onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		TorsaTo.getInstance().onResume(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on, whatever its requestCode; no filtering happens here.
		TorsaTo.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onStop() {
		super.onStop();
		TorsaTo.getInstance().onStop(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TorsaTo.getInstance().onDestroy(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		TorsaTo.getInstance().onRestart(this);

	}

	private void initUI() {

	}

	private void initListener() {

		// The setters are chained, each one called on what the previous setter returned, so all
		// six listeners are registered on the singleton in one expression.
		TorsaTo.getInstance()
				.setInitListener(new IInitListener() {
					@Override
					public void onSuccess() {
						Log.d(LOG_TAG, "init onSuccess");
						// The second argument names the method called on the Unity "IronU" object.
						UnityPlayer.UnitySendMessage("IronU","onInitSuccess","");
					}

					@Override
					public void onFailed(String msg) {
						Log.d(LOG_TAG, "init onFailed:" + msg);
						UnityPlayer.UnitySendMessage("IronU","onInitFailed",msg);
					}
				})
				.setLoginListener(new ILoginListener() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						// Builds
						// {"uid":…,"username":…,"token":…,"channeltoken":…,"servermessage":…};
						// JSONObject.put with a null value stores no key, so a null field is left
						// out of the JSON.
						JSONObject sjson = new JSONObject();
						try {
							sjson.put("uid", userInfo.getUid());
							sjson.put("username", userInfo.getUsername());
							sjson.put("token", userInfo.getToken());
							sjson.put("channeltoken", userInfo.getChannelToken());
							sjson.put("servermessage", userInfo.getServerMessage());
							UnityPlayer.UnitySendMessage("IronU", "onLoginSuccess", sjson.toString());
						} catch (JSONException e) {
							// If put fails, Unity receives no login result at all.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed(String msg) {
						Log.d("Unity", "ILoginListener onLoginFailed");
						// The SDK's failure text is passed on unchanged.
						UnityPlayer.UnitySendMessage("IronU", "onLoginFailed", msg);

					}

					@Override
					public void onCancel() {
						Log.d("Unity", "ILoginListener onLoginCancel");
						UnityPlayer.UnitySendMessage("IronU", "onLoginCancel", "");
					}
				}).setSwitchAccountListener(new ISwitchAccountListener() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						// Uses the same five-key JSON as login success, so Unity can parse both
						// payloads the same way.
						JSONObject sjson = new JSONObject();
						try {
							sjson.put("uid", userInfo.getUid());
							sjson.put("username", userInfo.getUsername());
							sjson.put("token", userInfo.getToken());
							sjson.put("channeltoken", userInfo.getChannelToken());
							sjson.put("servermessage", userInfo.getServerMessage());
							UnityPlayer.UnitySendMessage("IronU", "onSwitchAccountSuccess", sjson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed(String msg) {
						Log.d("Unity", "ISwitchAccountListener onSwitchAccountFailed");
						UnityPlayer.UnitySendMessage("IronU", "onSwitchAccountFailed", msg);

					}

					@Override
					public void onCancel() {
						Log.d("Unity", "ISwitchAccountListener cancel" );
						UnityPlayer.UnitySendMessage("IronU", "onSwitchAccountCancel", "");
					}
				}).setLogoutListener(new ILogoutListener() {

					@Override
					public void onSuccess() {
						UnityPlayer.UnitySendMessage("IronU", "onLogoutSuccess", "");

					}

					@Override
					public void onFailed(String msg) {
						UnityPlayer.UnitySendMessage("IronU", "onLogoutFailed", msg);
					}

				})
				.setPayListener(new IPayListener() {

					@Override
					public void onSuccess(String sdkOrderId, String cpOrderId,
							String extraParams) {
						// String concatenation joins the three ids with '@'; for example "S1",
						// "C9" and a null extraParams give "S1@C9@null".
						String pay = sdkOrderId + "@" + cpOrderId + "@" + extraParams;
		
                        UnityPlayer.UnitySendMessage("IronU", "onPaySuccess",pay);
				}

					@Override
					public void onFailed(String orderId, String msg) {
						// Payload has the form "orderId@msg", for example "C9@timeout".
						String pay = orderId + "@" + msg;
                        UnityPlayer.UnitySendMessage("IronU", "onPayFailed", pay);
					}

					@Override
					public void onCancel(String orderId) {
                         // Only the order id is sent; a cancel has no message.
                         UnityPlayer.UnitySendMessage("IronU", "onPayCancel",orderId);
							
					}
				})
				.setExitListener(new IExitListener() {
					
					@Override
					public void onSuccess() {
						// finish() followed by System.exit(0) ends the whole process, so no later
						// lifecycle code or Unity message runs.
						HeroUMainActivity.this.finish();
				        System.exit(0);
					}
					
					// An exit failure sends nothing to Unity and keeps the game running.
					@Override
					public void onFailed(String msg) {
					}
				});
		Log.e("Unity", "java initlistener");

		// Banner events and video events use the same four Unity methods, so Unity cannot tell
		// them apart; bid and errorMsg are not passed on.
		TorsaTo.getInstance().setAdBannerListener(new IAdBannerListener() {
			
			@Override
			public void onShowSuccess(String bid) {
				Log.d("Unity", "IAdBannerListener onAdHeroShowSuccess");
				UnityPlayer.UnitySendMessage("IronU", "onAdHeroShowSuccess", "");
			}
			
			@Override
			public void onShowFailed(String errorMsg) {
				Log.d("Unity", "IAdBannerListener onAdHeroShowFailed");
				UnityPlayer.UnitySendMessage("IronU", "onAdHeroShowFailed", "");
			}
			
			@Override
			public void onClicked() {
				Log.d("Unity", "IAdBannerListener onAdHeroClicked");
				UnityPlayer.UnitySendMessage("IronU", "onAdHeroClicked", "");
			}
			
			@Override
			public void onClosed() {
				Log.d("Unity", "IAdBannerListener onAdHeroCloseed");
				UnityPlayer.UnitySendMessage("IronU", "onAdHeroCloseed", "");
			}
		});

		TorsaTo.getInstance().setAdVideoListener(new IAdVideoListener() {
			@Override
			public void onPlayComplete() {
				// A finished video is reported to Unity as a successful show.
				Log.d("Unity", "IAdVideoListener onAdHeroShowSuccess");
				UnityPlayer.UnitySendMessage("IronU", "onAdHeroShowSuccess", "");
			}
			
			@Override
			public void onPlayFailed(String errorMsg) {
				Log.d("Unity", "IAdVideoListener onAdHeroShowFailed");
				UnityPlayer.UnitySendMessage("IronU", "onAdHeroShowFailed", "");
			}
			
			@Override
			public void onClicked() {
				Log.d("Unity", "IAdVideoListener onAdHeroClicked");
				UnityPlayer.UnitySendMessage("IronU", "onAdHeroClicked", "");
			}
			
			@Override
			public void onClosed() {
				Log.d("Unity", "IAdVideoListener onAdHeroCloseed");
				UnityPlayer.UnitySendMessage("IronU", "onAdHeroCloseed", "");
			}
		});
	}

	public void requestLogin() {
		// The outcome reaches Unity through the login listener set in initListener.
		TorsaTo.getInstance().login(mActivity);
	}

	public void requestLogout() {
		TorsaTo.getInstance().logout(mActivity);
	}

	public void requestExit() {
		// When the channel has its own exit dialog, exit is called directly; otherwise the player
		// must confirm first.
		if (TorsaTo.getInstance().isChannelHasExitDialog()) {
			TorsaTo.getInstance().exit(mActivity);
		} else {
			// A confirmed exit calls TorsaTo.exit, whose success handler kills the process; the
			// neutral button has a null listener, so it only closes the dialog.
			new AlertDialog.Builder(mActivity)
					.setTitle("退出")
					.setMessage("确定退出游戏？")
					.setCancelable(true)
					.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									TorsaTo.getInstance().exit(mActivity);
								}
							}).setNeutralButton("取消", null).show();
		}
	}

	/**
	 * Unity sends every value as a string; the outcome comes back through the pay listener.
	 */
	public void requestPay(String goodsID, String goodsName, String goodsDesc,
			String cpOrderID, String sdkOrderID, String amount, String count,
			String price, String callbackUrl, String serverID,
			String serverName, String gameRoleID, String gameRoleName,
			String gameRoleBalance, String gameRoleLevel, String vipLevel,
			String partyName, String roleCreateTime) {
		Log.d(LOG_TAG, "pay");
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setGoodsId(goodsID);
		orderInfo.setGoodsName(goodsName);
		orderInfo.setGoodsDesc(goodsDesc);
		orderInfo.setCpOrderId(cpOrderID);
		orderInfo.setSdkOrderId(sdkOrderID);
		// amount, count and price are parsed here: "6.00" becomes 6.0 and "1" becomes 1. A
		// non-numeric or null string throws out of this method, and pay is never called.
		orderInfo.setAmount(Double.valueOf(amount));
		orderInfo.setCount(Integer.parseInt(count));
		orderInfo.setPrice(Double.valueOf(price));
		orderInfo.setCallbackUrl(callbackUrl);

		// The role fields set here are the same nine that the enter, create and update role
		// methods set.
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setServerId(serverID);
		roleInfo.setServerName(serverName);
		roleInfo.setRoleId(gameRoleID);
		roleInfo.setRoleName(gameRoleName);
		roleInfo.setRoleBalance(gameRoleBalance);
		roleInfo.setRoleLevel(gameRoleLevel);
		roleInfo.setVipLevel(vipLevel);
		roleInfo.setPartyName(partyName);
		roleInfo.setRoleCreateTime(roleCreateTime);

		TorsaTo.getInstance().pay(mActivity, orderInfo, roleInfo);
	}

	public void requestEnterGame(String serverId, String serverName,
			String roleId, String roleName, String roleBalance,
			String roleLevel, String vipLevel, String partyName,
			String roleCreateTime, String gameRoleGender,
			String gameRolePower, String partyId, String professionId,
			String profession, String partyRoleId, String partyRoleName,
			String friendlist) {
		// This method, requestCreateRole and requestUpdateRole build RoleInfo in the same way and
		// differ only in which TorsaTo call they make.
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setServerId(serverId);
		roleInfo.setServerName(serverName);
		roleInfo.setRoleId(roleId);
		roleInfo.setRoleName(roleName);
		roleInfo.setRoleBalance(roleBalance);
		roleInfo.setRoleLevel(roleLevel);
		roleInfo.setVipLevel(vipLevel);
		roleInfo.setPartyName(partyName);
		roleInfo.setRoleCreateTime(roleCreateTime);

		TorsaTo.getInstance().enterGame(mActivity, roleInfo);
		// The log line comes after the SDK call, so it shows the call was made, not that it
		// succeeded.
		Log.d("Unity", "requestEnterGame serverId = " + serverId);
	}

	public void requestCreateRole(String serverId, String serverName,
			String roleId, String roleName, String roleBalance,
			String roleLevel, String vipLevel, String partyName,
			String roleCreateTime, String gameRoleGender,
			String gameRolePower, String partyId, String professionId,
			String profession, String partyRoleId, String partyRoleName,
			String friendlist) {
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setServerId(serverId);
		roleInfo.setServerName(serverName);
		roleInfo.setRoleId(roleId);
		roleInfo.setRoleName(roleName);
		roleInfo.setRoleBalance(roleBalance);
		roleInfo.setRoleLevel(roleLevel);
		roleInfo.setVipLevel(vipLevel);
		roleInfo.setPartyName(partyName);
		roleInfo.setRoleCreateTime(roleCreateTime);

		// Sends a newly created role; like the other role calls, it returns nothing to Unity.
		TorsaTo.getInstance().createNewRole(mActivity, roleInfo);
		Log.d("Unity", "requestCreateRole serverId = " + serverId);
	}

	public void requestUpdateRole(String serverId, String serverName,
			String roleId, String roleName, String roleBalance,
			String roleLevel, String vipLevel, String partyName,
			String roleCreateTime, String gameRoleGender,
			String gameRolePower, String partyId, String professionId,
			String profession, String partyRoleId, String partyRoleName,
			String friendlist) {
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.setServerId(serverId);
		roleInfo.setServerName(serverName);
		roleInfo.setRoleId(roleId);
		roleInfo.setRoleName(roleName);
		roleInfo.setRoleBalance(roleBalance);
		roleInfo.setRoleLevel(roleLevel);
		roleInfo.setVipLevel(vipLevel);
		roleInfo.setPartyName(partyName);
		roleInfo.setRoleCreateTime(roleCreateTime);

		// Reports a level change through roleLevelUp.
		TorsaTo.getInstance().roleLevelUp(mActivity, roleInfo);
		Log.d("Unity", "requestUpdateRole serverId = " + serverId);
	}

	public void roleUploadData(String jsonStr) {
		try {
			// Malformed JSON, or any of the seven keys missing, throws JSONException; the catch
			// below only prints it, so no TorsaTo call is made.
			JSONObject jsObj = new JSONObject(jsonStr);
			String loginState = jsObj.getString("loginState"); 
			String serverid = jsObj.getString("serverid"); 
			String servername = jsObj.getString("servername"); 
			String roleid = jsObj.getString("roleid"); 
			String rolename = jsObj.getString("rolename"); 
			String level = jsObj.getString("level"); 
			String roleCreateTime = jsObj.getString("roleCreateTime"); 
			
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setServerId(serverid);
			roleInfo.setServerName(servername);
			roleInfo.setRoleId(roleid);
			roleInfo.setRoleName(rolename);
			// Balance and VIP level are fixed at "0" and party name is empty, because the JSON
			// does not carry them.
			roleInfo.setRoleBalance("0");
			roleInfo.setRoleLevel(level);
			roleInfo.setVipLevel("0");
			roleInfo.setPartyName("");
			roleInfo.setRoleCreateTime(roleCreateTime);
			Log.d("Unity", "getChannelName = " + TorsaTo.getInstance().getChannelName());
			
			// loginState: login 进入游戏（角色登入），register 创建角色，lvup 角色升级
			if (loginState.equals("login")) {
				Log.d("Unity", "enterGame");
				TorsaTo.getInstance().enterGame(mActivity, roleInfo);
			} else if (loginState.equals("register")) {
				Log.d("Unity", "createNewRole");
				TorsaTo.getInstance().createNewRole(mActivity, roleInfo);
			} else if (loginState.equals("lvup")) {
				Log.d("Unity", "roleLevelUp");
				TorsaTo.getInstance().roleLevelUp(mActivity, roleInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// ------------------------------------------------------------------
	// 获取Sdk定义的一些常量
	public String getUserId_2()
	{
		// Returns "" instead of null when TorsaTo has no user info; getUserInfo is called a second
		// time to read the uid.
		if (TorsaTo.getInstance().getUserInfo() != null) {
			return  TorsaTo.getInstance().getUserInfo().getUid();
		}
		return "";
	}
	
	public int getChannelId()
	{
		// This getter and the three below return TorsaTo's values directly, with no conversion.
		return TorsaTo.getInstance().getChannelId();
	}
	
	public int getThirdChannelId()
	{
		return TorsaTo.getInstance().getThirdChannelId();
	}
	
	public String getChannelName()
	{
		return TorsaTo.getInstance().getChannelName();
	}
	
	public String getCustomParams(String key)
	{
		return TorsaTo.getInstance().getCustomParams(key);
	}
	
	// 判断渠道是否有自己的退出界面，返回1(true):有退出界面；返回0(false)：无退出界面
	public int HeroUisChannelHasExitDialog()
	{
		boolean ret = TorsaTo.getInstance().isChannelHasExitDialog();
		return (ret ? 1 : 0);
	}
	
	// 调用渠道拓展API，返回1(true)或0(false)
	public int callExtendApi(int funcType)
	{
		// Converts the boolean to 1 or 0 in the same way as HeroUisChannelHasExitDialog.
		boolean ret = TorsaTo.getInstance().callExtendApi(mActivity, funcType);
		return (ret ? 1 : 0);
	}
	public int isHeroSupportAd(){
		Log.e("Unity", "java isHeroSupportAd");
		// Returns 1 for every channel, without asking any SDK.
		return 1;
	}
	
	public void ShowBannerAdHero(){
		Log.e("Unity", "java ShowBannerAdHero");
		// Banner calls pass this activity rather than mActivity.
		AdSdk.getInstance().showBanner(this);
	}
	
	public void HiddenBannerAdHero(){
		Log.e("Unity", "java HiddenBannerAdHero");
		AdSdk.getInstance().hideBanner(this);
	}
	
	public void ShowInterstialBannerAdHero() {
		// Picks the ad type from the third-party channel id: 14 plays a video ad, and any other
		// value, for example 3, shows an interstitial.
		int channelid = getThirdChannelId();
		Log.e("Unity", "java ShowInterstialBannerAdHero, getThirdChannelId = " + channelid);
		switch (channelid) {
			case 14:
				AdSdk.getInstance().showAdVideo(this);
				break;
			default:
			{
				AdSdk.getInstance().showInterstialBanner(this);
				Log.e("Unity", "java ShowInterstialBannerAdHero default in");
			}
				break;
		}
	}
	
}
