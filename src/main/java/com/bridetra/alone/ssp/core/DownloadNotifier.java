/*
 * Shows and updates a download status notification under one id, backed by a single
 * NotificationCompat.Builder. The constructor fills in the builder's defaults. Every later method
 * changes fields on that same builder and posts it again under the same id, so changes pile up;
 * for example, a title set by updateNotification stays through later updateContentText calls.
 * smallIconResId is static and read at construction, so it must be set before any notifier is
 * created.
 */
package com.bridetra.alone.ssp.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * 使用Notification来显示下载状态信息
 * 
 */
public class DownloadNotifier {

	/**
	 * 通知的图标
	 */
	public static int smallIconResId;

	private int notificationId;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;

	public DownloadNotifier(Context ctx, int notificationId) {
		this.notificationId = notificationId;
		try {
			notificationManager = (NotificationManager) ctx
					.getSystemService(Context.NOTIFICATION_SERVICE);
			builder = new NotificationCompat.Builder(ctx);
			// The initial content intent wraps an empty Intent; setClickIntent later replaces it
			// and reposts.
			builder.setContentIntent(PendingIntent.getActivity(ctx, 0,
					new Intent(), Notification.FLAG_AUTO_CANCEL))
					.setWhen(System.currentTimeMillis()).setOngoing(false)
					.setDefaults(Notification.DEFAULT_LIGHTS)
					.setContentTitle("下载中")
					.setContentText("当前有文件正在下载").setTicker("开始下载")
					.setSmallIcon(smallIconResId);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is printed and sent to ErrorReporter, and construction still completes.
			ErrorReporter.report(ctx, e);
		}
	}

	public int getNotificationId() {
		return notificationId;
	}

	/**
	 * 更新通知
	 * 
	 * @param context
	 * @param title
	 * @param text
	 * @param tickerText
	 */
	public void updateNotification(Context context, String title, String text,
			final String tickerText) {
		builder.setContentTitle(title).setContentText(text)
				.setTicker(tickerText).setWhen(System.currentTimeMillis());
		notificationManager.notify(this.notificationId,
				builder.getNotification());
	}

	/**
	 * 显示正在下载的通知
	 */
	public void showProgressNotification() {
		builder.setContentTitle("正在下载").setContentText("进度:")
				.setTicker("开始下载");
		notificationManager.notify(notificationId, builder.getNotification());
	}

	public void showTickerNotification() {
		builder.setTicker("开始下载");
		notificationManager.notify(notificationId, builder.getNotification());
	}

	/**
	 * 显示下载完成的通知
	 * 
	 * @param contentText
	 * @param tickerText
	 */
	public void showFinishedNotification(String contentText, final String tickerText) {
		builder.setContentText(contentText).setWhen(System.currentTimeMillis()).setTicker(tickerText);
		@SuppressWarnings("deprecation")
		Notification notification = builder.getNotification();
		// Assigning flags replaces any other flags with FLAG_AUTO_CANCEL alone, so tapping the
		// finished notification dismisses it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * 更新通知栏显示的文本内容
	 * 
	 * @param contentText
	 */
	public void updateContentText(final String contentText) {
		builder.setContentText(contentText).setWhen(System.currentTimeMillis());
		notificationManager.notify(notificationId, builder.getNotification());
	}

	/**
	 * 取消当前正在显示的通知
	 */
	public void cancelNotification() {
		// Only the shown notification is removed; the builder keeps its fields, so any later post
		// shows the accumulated text again.
		notificationManager.cancel(notificationId);
	}

	/**
	 * 给当前的Notification设置点击事件
	 * @param pi
	 */
	public void setClickIntent(PendingIntent pi) {
		builder.setContentIntent(pi);
		notificationManager.notify(notificationId, builder.getNotification());
	}

}
