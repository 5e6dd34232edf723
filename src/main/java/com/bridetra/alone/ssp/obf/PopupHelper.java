package com.bridetra.alone.ssp.obf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.bridetra.alone.ssp.activtiy.PlayActivity;
import com.bridetra.alone.ssp.core.AdJsonParser;
import com.bridetra.alone.ssp.core.AdLog;
import com.bridetra.alone.ssp.core.GameInfo;
import com.bridetra.alone.ssp.data.VideoData;
import com.bridetra.alone.ssp.data.ViewData;
import com.bridetra.alone.ssp.download.DownloadServices;

import org.json.JSONArray;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * What the own ads' popups do: close, open the player, ask in a dialog, and carry out a click.
 */
public class PopupHelper {

	public static void dismiss(PopupWindow window) {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
	}

	/**
	 * Opens PlayActivity, which plays the cached video (VideoCacheHelper) that videoData describes.
	 */
	public static void playVideo(Activity activity, VideoData videoData) {
		activity.startActivity(new Intent(activity, PlayActivity.class));
	}

	/**
	 * A dialog with the text; its buttons answer the callback, the positive one with saveSetting.
	 */
	public static void showDialog(final Activity activity, final PopupCallback callback, String text,
			final boolean saveSetting) {
		new AlertDialog.Builder(activity).setMessage(text)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.doPositiveClick(activity, saveSetting);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.doNegativeClick();
					}
				}).show();
	}

	/**
	 * The click action of an own ad: its click tracking (curls), then the download of the app it
	 * carries, or else its jumpAction opened with ACTION_VIEW.
	 */
	public static void click(Context context, ViewData viewData) {
		track(viewData.getCurls());
		GameInfo game = viewData.getApk() == null ? null : AdJsonParser.parseGameInfo(viewData.getApk());
		if (game != null && !TextUtils.isEmpty(game.getDownUrl())) {
			Intent intent = new Intent(context, DownloadServices.class);
			intent.putExtra("url", game.getDownUrl());
			context.startService(intent);
		} else if (!TextUtils.isEmpty(viewData.getJumpAction())) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewData.getJumpAction()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Requests each tracking URL (GET) off the main thread.
	 */
	public static void track(final JSONArray urls) {
		if (urls == null || urls.length() == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < urls.length(); i++) {
					String url = urls.optString(i);
					try {
						HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
						conn.setConnectTimeout(10000);
						conn.setReadTimeout(10000);
						AdLog.debug(PopupHelper.class, "track " + conn.getResponseCode() + " " + url);
						conn.disconnect();
					} catch (Exception e) {
						AdLog.warn(PopupHelper.class, "track failed " + url + ": " + e);
					}
				}
			}
		}).start();
	}
}
