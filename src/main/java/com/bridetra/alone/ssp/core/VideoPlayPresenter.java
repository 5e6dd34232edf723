/*
 * Connects a video view with AdLoader. showVideo requests the resource URL as a video ad, with
 * this presenter as the load listener, and tells the view to play right away without waiting for a
 * load callback. Icon bitmaps are passed on to the view; the load callbacks do nothing.
 */
package com.bridetra.alone.ssp.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bridetra.alone.ssp.data.VideoData;

import pl.droidsonroids.gif.GifDrawable;

public class VideoPlayPresenter implements AdLoader.AdLoadListener, VideoAdContract.VideoAdListener {

	private VideoAdContract.VideoView view;

	public VideoPlayPresenter(VideoAdContract.VideoView view) {
		this.view = view;
	}

	@Override
	public void onError(String error, String url) {

	}

	@Override
	public void onGifLoaded(GifDrawable drawable, String url) {

	}

	@Override
	public void onFinish() {
	}

	@Override
	public void showVideo(Context context, VideoData videoData,
			View.OnClickListener listen) {
		// The argument 0 and the video ad type are passed as AdLoader expects; completion would
		// arrive on this presenter's empty callbacks.
		AdLoader.getInstance().load(videoData.getResUrl(),context, this,0, AdConstants.VIDEO_AD_TYPE);
		view.play(videoData);
	}

	@Override
	public void playVideo(VideoData ad) {
		view.play(ad);
	}

	@Override
	public void setIcon(Bitmap bitmap, String sourceUrl) {
		view.setIbBitmap(bitmap, sourceUrl);
	}
}
