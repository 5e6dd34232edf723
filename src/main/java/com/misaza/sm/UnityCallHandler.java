/*
 * Exposes device features and analytics reporting as public methods called from Unity, each acting
 * on UnityPlayer.currentActivity at call time. Methods that touch the UI or start activities post
 * a Runnable to the UI thread and return at once, so callers never get a result back from them.
 * The only results Unity receives are the boolean from IsSupportMicrophone and a "false" message
 * sent when CanOpenUrl fails. The HDC methods pass player, order and custom-event data to
 * HDCCenter builders, each committed with the current activity.
 */
package com.misaza.sm;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;

import org.jar.hdc.HDCCenter;

public class UnityCallHandler {
	/**
	 * Request code passed to requestPermissions; the grant result comes back with this code to the
	 * activity's onRequestPermissionsResult, not to this class.
	 */
	private static final int RESULT_CODE_STARTAUDIO = 1; 
	/**
	 * Starts GalleryActivity with type "OpenPhotos" and the given IAR value as extras, but only
	 * when the resolveActivity check on the bare "GalleryActivity" component returns null.
	 */
	public void OpenPhotos(final float IAR){
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable(){
			public void run(){
				Intent ckintent=new Intent();  
				ckintent.setClassName(activity.getPackageName(), "GalleryActivity");  		
				if(activity.getPackageManager().resolveActivity(ckintent, 0)==null){
					Intent intent=new Intent(activity, GalleryActivity.class);
					intent.putExtra("type", "OpenPhotos");
					intent.putExtra("IAR", IAR);
					activity.startActivity(intent);
				}
				
			}
		});
	}
	/**
	 * Same as OpenPhotos except the type extra is "OpenGallery", so GalleryActivity can tell the
	 * two requests apart.
	 */
	public void OpenGallery(final float IAR){
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable(){
			public void run(){
				Intent ckintent=new Intent();  
				ckintent.setClassName(activity.getPackageName(), "GalleryActivity");  		
				if(activity.getPackageManager().resolveActivity(ckintent, 0)==null){
					Intent intent=new Intent(activity, GalleryActivity.class);
					intent.putExtra("type", "OpenGallery");
					intent.putExtra("IAR", IAR);
					activity.startActivity(intent);
				}
				
			}
		});
	}
	public void SaveImageToGallery(final String path){
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable(){
			public void run(){
				try {
					File file = new File(path);
					// A FileNotFoundException from insertImage is only logged, and the media-scan
					// broadcast below is still sent for the same path.
					try {
						MediaStore.Images.Media.insertImage(
								activity.getContentResolver(), file.getAbsolutePath(),
								file.getName(), null);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					// 最后通知图库更新
					activity.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
							Uri.parse("file://" + file.getPath())));
				} catch (Exception e) {
					// Any other failure, such as a null path making new File throw, is logged and
					// skipped without telling Unity.
					e.printStackTrace();
				}
			}
		});
	}
	public void CanOpenUrl(final String url){
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable(){
			public void run(){
				// Opens the URL with ACTION_VIEW; if no app can handle it, startActivity throws
				// and the catch reports "false" to the IronU object's OnCheckCanOpenUrl, while
				// success sends no message.
				try {
					Uri uri = Uri.parse(url);
		            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		            activity.startActivity(intent);
				} catch (Exception e) {
					 UnityPlayer.UnitySendMessage("IronU", "OnCheckCanOpenUrl", "false");
					 return;
				}
			}
		});
	}
	public void CopyTextToClipboard(final String text){
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable(){
			public void run(){
	            // Replaces whatever is on the system clipboard with a plain-text clip labelled
	            // "text".
	            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
	            ClipData clipData = ClipData.newPlainText("text", text);
	            cm.setPrimaryClip(clipData);
			}
		});
	}
	public void InstallApk(final String fileName){
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable(){
			public void run(){
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(
						Uri.parse("file://" + fileName),
						"application/vnd.android.package-archive");
				activity.startActivity(intent);
				// Ends this app's process right after handing the APK to the installer; nothing
				// queued after this call on the UI thread runs.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
	public void UninstallApk(final String packageName){
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable(){
			public void run(){
				// For example, packageName "com.example.app" becomes "package:com.example.app",
				// which ACTION_DELETE shows as an uninstall prompt.
				Uri uri = Uri.parse("package:" + packageName);  
				Intent intent = new Intent(Intent.ACTION_DELETE, uri);  
				activity.startActivity(intent);
			}
		});
	}
	public boolean IsSupportMicrophone(){
		Activity activity = UnityPlayer.currentActivity;
		// Runs synchronously on the calling thread and returns true only when RECORD_AUDIO is
		// already granted.
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
	}
	//不支持时调用，支持不要调用
	public void RequestSupportMicrophone(){
		Activity activity = UnityPlayer.currentActivity;
		String[] perms = {Manifest.permission.RECORD_AUDIO};
		ActivityCompat.requestPermissions(activity, perms, RESULT_CODE_STARTAUDIO);
	}
	
	//=========================HDC===================================================
	public void setHDCUserInfo(String serverId, String roleId, String channelUserId, String gameUserId, String roleName){
		HDCCenter.setThirdUserId(channelUserId);
		HDCCenter.setGameUserId(gameUserId);
		// serverId must be a decimal integer string; otherwise parseInt throws after the two user
		// ids are already set and before the role is set.
		HDCCenter.setGameServerId(Integer.parseInt(serverId));
		HDCCenter.setRole(roleId, roleName);
	}
	
	public void setHDCRegister(){
		final Activity activity = UnityPlayer.currentActivity;
		HDCCenter.playerRegister().commit(activity);
	}
	
	public void setHDCLoginWithRegistDate(String registDate){
		final Activity activity = UnityPlayer.currentActivity;
		//TODO:等级信息还未接入
		HDCCenter.playerLogin().setRegisterTime(registDate).setLevel(1).setVipLevel(1).commit(activity);
	}
	
	public void setHDCPaymentStart(String orderId){
		final Activity activity = UnityPlayer.currentActivity;
		// The same orderId is recorded both as the order id and as the third-party order id.
		HDCCenter.orderStart(orderId).setThirdOrderId(orderId).commit(activity);
	}
	
	public void setHDCPayment(String transactionId, String paymentType, String currencyType, String currencyAmount){
		final Activity activity = UnityPlayer.currentActivity;
		HDCCenter.orderSuccess(transactionId).setPaymentType(paymentType).setCurrencyType(currencyType).setCurrencyAmount(currencyAmount).commit(activity);
	}
	
	public void setHDCEvent(String eventName){
		final Activity activity = UnityPlayer.currentActivity;
		HDCCenter.customEvent(eventName).commit(activity);
	}
}
