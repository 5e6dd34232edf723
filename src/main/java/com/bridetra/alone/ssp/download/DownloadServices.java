/*
 * Android service that downloads files into the APK directory and, on success, opens the package
 * installer. onStartCommand reads a url and a flow flag from the intent. startThread probes the
 * URL on a background thread for a Content-Disposition header. startDown then derives an MD5 key
 * from the URL, plus that header when present, posts a notification, and starts a DownloadThread
 * unless one for the same key is running. Three collections shared under the service lock tie
 * notifiers to threads, keys and notification IDs. updateHandler uses the key carried in each
 * DownloadThread message to update, finish or fail every notifier registered for that key.
 */
package com.bridetra.alone.ssp.download;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.bridetra.alone.ssp.core.DownloadNotifier;
import com.bridetra.alone.ssp.core.DownloadThread;
import com.bridetra.alone.ssp.core.ErrorLogger;
import com.bridetra.alone.ssp.core.ErrorReporter;
import com.bridetra.alone.ssp.core.Md5Util;
import com.bridetra.alone.ssp.core.StoragePaths;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DownloadServices extends Service {
	public static final int DOWNLOAD_OK = 1;
	public static final int DOWNLOAD_FAILD = 2;
	public static final int DOWNLOAD_UPDATE =3;
	/**
	 * Holds only the notifier that started a thread. nfUrl holds every notifier, duplicates
	 * included, so several notifications can follow one download.
	 */
	private HashMap<DownloadNotifier, DownloadThread> downloadThreads = new HashMap<DownloadNotifier,DownloadThread>();
	private HashMap<DownloadNotifier,String> nfUrl = new HashMap<DownloadNotifier,String>();
	/**
	 * Random notification IDs in use. They are freed only when a download finishes successfully.
	 */
	private HashSet<Integer> notificationIds =new HashSet<Integer>();
	private Intent updateIntent = null;
	private PendingIntent updatePendingIntent = null;
	String filePathString ;
	
	public DownloadServices() {
		Log.i("service", "DownloadServices1");
	}

	/**
	 * A linear scan over nfUrl that returns an empty set when no notifier matches, never null.
	 */
	private HashSet<DownloadNotifier> getNotifiers(String url){
		HashSet<DownloadNotifier> key = new HashSet<DownloadNotifier>();
		for(DownloadNotifier tempKey:nfUrl.keySet()){
			String tempUrl = nfUrl.get(tempKey);
			if(tempUrl.equals(url)){
				key.add(tempKey);
			}
		}
		return key;
	}
	
	/**
	 * Compares against the stored keys. startDown passes the MD5 key here, not the raw URL.
	 */
	private boolean isDownUrl(String url){
		for(DownloadNotifier tempKey:nfUrl.keySet()){
			String tempUrl = nfUrl.get(tempKey);
			if(tempUrl.equals(url)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onCreate() {
		Log.i("service", "onCreate");
		super.onCreate();
		DownloadNotifier.smallIconResId = getApplicationInfo().icon;
	}

	@Override
	public void onDestroy() {
		Log.i("service", "onDestroy");
		super.onDestroy();
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		Log.i("service", "onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			Log.i("service", "onStartCommand");
			// A null intent carries no URL, so nothing is started.
			if(intent == null){
				return super.onStartCommand(intent, flags, startId);
			}
			
			Log.i("down",
					intent.getStringExtra("url"));

			startThread(this, intent.getStringExtra("url"), intent.getBooleanExtra("flow", false));
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report(this, e);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * The synchronized modifier covers only spawning the thread; the probe runs outside the lock.
	 * Any failure to open, connect or read falls back to startDownByUrl, so a download is still
	 * attempted.
	 */
	public synchronized void startThread(final Context ctx,final String downUrl, final boolean flow){
	    new Thread(new Runnable() {
	        @Override
	        public void run() {
	            try {
	                URL url = new URL(downUrl);
	                HttpURLConnection conn = null;
	                try{
	                    conn = (HttpURLConnection) url.openConnection();
	                } catch (Exception e){
	                    startDownByUrl(ctx,flow,downUrl);
	                    return;
	                }
	                conn.setDoInput(true);
	                conn.setUseCaches(false);
	                try {
	                    conn.connect();
	                } catch (Exception e) {
	                	ErrorLogger.log("getFileName", "getFileSize "+e.getMessage());
	                    startDownByUrl(ctx,flow,downUrl);
	                    return;
	                }
	                Map<String,List<String>> maplist=conn.getHeaderFields();
	                for (String key:maplist.keySet()) {
	                	ErrorLogger.log("getHeaderField", "head  "+key+" = "+conn.getHeaderField(key));
	                }
	                // The raw header value, not a parsed file name, is what feeds the key and is
	                // passed on as fileName.
	                String fileName = conn.getHeaderField("Content-Disposition");
	                conn.disconnect();
	                if(fileName == null){
	                	startDownByUrl(ctx,flow,downUrl);
	                }else {
	                	startDownByUrlAndName(ctx,flow,downUrl,fileName);
	                }
	            } catch (Exception e) {
	                ErrorLogger.log("getFileName", "getFileSize "+e.getMessage());
	                startDownByUrl(ctx,flow,downUrl);
	            }
	        }
	    }).start();
	}

	public void startDownByUrl(Context ctx, boolean flow, String downUrl){
		// The same URL without the header always hashes to the same key, so a repeat request joins
		// the running download.
		startDown(ctx, Md5Util.md5(downUrl), flow, downUrl, "");
	}
	
	public void startDownByUrlAndName(Context ctx, boolean flow, String downUrl,String fileName){
		startDown(ctx, Md5Util.md5(downUrl+fileName), flow, downUrl, fileName);
	}

	public synchronized void startDown(Context ctx, String urlMd, boolean flow, String downUrl,String fileName){
        // Each call creates a notifier and a notification, even for a key that is already
        // downloading.
        int notificationId = newNotificationId();
        DownloadNotifier nf = new DownloadNotifier(ctx, notificationId);

		nf.updateNotification(ctx, urlMd, "当前有文件正在下载", "开始下载");

        if (!isDownUrl(urlMd)){
			// 建立下载线程
			DownloadThread downFileThread = new DownloadThread(ctx, updateHandler,
                    downUrl,flow,
                    StoragePaths.getApkDir(ctx) + urlMd,fileName);
			Thread thread = new Thread(downFileThread);
			thread.start();
			downloadThreads.put(nf, downFileThread);
		}

		// Registration happens inside this synchronized method. updateHandler locks the same
		// monitor, so it cannot process a result before the notifier is recorded.
		nfUrl.put(nf, urlMd);
	}
	
	/**
	 * 生成通知id
	 */
	private int newNotificationId(){
		// Makes up to ten random draws in 0 to 9999 and records and returns the first unused one.
		// If all ten draws are taken, it returns 100 without recording it.
		Random random = new Random();
		int rid = 100;
		for (int i = 0; i < 10; i++) {
			int temp = random.nextInt(10000);
			if (!notificationIds.contains(temp)) {
				notificationIds.add(temp);
				rid = temp;
				break;
			}
		}
		return rid;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("service", "onBind");
		return null;
	}

	/**
	 * 处理通知栏点击事件和在线安装
	 */
	private Handler updateHandler = new Handler() {
		// msg.obj must be a Bundle holding "url", which is the MD5 key, and "s", which is the text
		// shown in the notification.
		public void handleMessage(Message msg) {
			synchronized (DownloadServices.this) {
				try {
					if (msg.obj != null){
						Bundle b = (Bundle) msg.obj;
						String url = b.getString("url");
						HashSet<DownloadNotifier> keys = getNotifiers(url);
	
						if(keys != null){
							String filename = b.getString("s");
							for (DownloadNotifier key:keys){
								switch (msg.what) {
								case DownloadServices.DOWNLOAD_OK:
									// Success removes the notifier from all three collections
									// before the install step. A null APK path returns from
									// handleMessage, so any remaining notifiers for the key are
									// not processed.
									DownloadThread downloadThread = downloadThreads.get(key);
									nfUrl.remove(key);
									downloadThreads.remove(key);
									notificationIds.remove(key.getNotificationId());
									if (downloadThread != null) {
										if(downloadThread.getApkPath() ==null){
											Log.i("DownFileThread", "DownFileThread.ApkFile is null");
											return;
										}
										Uri uri = Uri.fromFile(new File(downloadThread.getApkPath()));
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setDataAndType(uri,"application/vnd.android.package-archive");
										// 设置跳转内容
										updatePendingIntent = PendingIntent.getActivity(DownloadServices.this, 0, intent, 0);
										key.setClickIntent(updatePendingIntent);
										key.showFinishedNotification(filename, "下载完成");
										// 在线安装
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(intent);
									}else{
										Log.i("DownFileThread", "DownFileThread is null");
									}
									// 取消notification
									key.cancelNotification();
									// The notification is cancelled in both branches, even right
									// after it was shown as finished.
									break;
								case DownloadServices.DOWNLOAD_FAILD:
									// Failure removes the notifier only from nfUrl; its thread
									// entry and notification ID stay recorded.
									key.showFinishedNotification(filename, "下载失败");
									nfUrl.remove(key);
									break;
								case DownloadServices.DOWNLOAD_UPDATE: 
									// Progress updates only change the text and leave all
									// collections untouched.
									key.updateContentText(filename);
									break;
								default:
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	};
}
