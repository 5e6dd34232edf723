/*
 * Unity host activity that sets up HDCCenter with channel id "0" and passes data URIs from the
 * launch intent and from later intents to the Unity object "IronU" as OnMobileMessage. No account,
 * payment or ad SDK is used.
 */
package com.misaza.sm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.jar.hdc.HDCCenter;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Static, so it keeps the most recently created instance as a Context after onCreate.
	 */
	static Context mContext = null;
	private Activity mActivity = null;
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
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
		
		// A new instance has mActivity null, so setup runs; otherwise the activity finishes.
		if(mActivity == null || mActivity.equals(this)) {
			mActivity = this;
			super.onCreate(savedInstanceState);
			mContext = this;
			
			HDCCenter.setDebug(false);
			HDCCenter.setDebugToken("HeroSM");
			HDCCenter.setGameId(137);
			HDCCenter.setKey("YOUR_HDC_KEY");
			HDCCenter.setChannelId("0");
			HDCCenter.init(this);
			
			// Tells Unity that HDCCenter.init has returned.
			UnityPlayer.UnitySendMessage("IronU", "OnJavaDebugLog", "HDCCenter.init");
			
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
}
