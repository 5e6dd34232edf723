package com.bridetra.alone.ssp.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bridetra.alone.ssp.data.VideoData;

/**
 * The reward video's view (the player screen) and what drives it (VideoPlayPresenter).
 */
public interface VideoAdContract {

	interface VideoView {
		void play(VideoData videoData);

		void setIbBitmap(Bitmap bitmap, String url);
	}

	interface VideoAdListener {
		void showVideo(Context context, VideoData videoData, View.OnClickListener listener);

		void playVideo(VideoData videoData);

		void setIcon(Bitmap bitmap, String sourceUrl);
	}
}
