/*
 * Builds its layout in code: a full-size VideoView, a 160×160 icon in the bottom start corner and
 * a white × in the top end corner. It then hands the VideoData from VideoCacheHelper to a
 * VideoPlayPresenter, passing itself as the VideoAdContract.VideoView whose play() and
 * setIbBitmap() are implemented below. The static videoClick must be set before the activity
 * starts, because every listener here calls it directly.
 */
package com.bridetra.alone.ssp.activtiy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bridetra.alone.ssp.core.VideoAdContract;
import com.bridetra.alone.ssp.core.VideoPlayPresenter;
import com.bridetra.alone.ssp.data.VideoData;
import com.bridetra.alone.ssp.data.ViewData;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.obf.PopupHelper;
import com.bridetra.alone.ssp.obf.VideoCacheHelper;

/**
 * Plays the cached reward video full screen with the ad's icon, driven by VideoPlayPresenter, and
 * reports through videoClick: completion → onComplete(), the close control → onClick(1) and finish,
 * a tap on the video or icon → onClick(2) and the ad's click action.
 */
public class PlayActivity extends Activity implements VideoAdContract.VideoView {

    /**
     * Set by AdSdkManager.playVideo before it opens this activity.
     */
    public static CallBackListener videoClick;

    private VideoView videoView;
    private ImageView icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and captured by the tap listener, so every click uses the ad data of this
        // launch.
        final VideoData videoData = VideoCacheHelper.getVideoData(this);
        // Direction 1 is landscape, as LanmeiVideoManager plays it; any other value portrait.
        setRequestedOrientation(videoData.getDirection() == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        icon = new ImageView(this);
        root.addView(icon, new FrameLayout.LayoutParams(160, 160, Gravity.BOTTOM | Gravity.START));
        TextView close = new TextView(this);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(24, 12, 24, 12);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        // One listener serves both the video and the icon. It reports onClick(2), then copies the
        // jump action, apk and click URLs into a fresh ViewData so PopupHelper.click can run the
        // same click handling as other ads.
        View.OnClickListener tap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoClick.onClick(2);
                ViewData ad = new ViewData();
                ad.setJumpAction(videoData.getJumpAction());
                ad.setApk(videoData.getApk());
                ad.setCurls(videoData.getCurls());
                PopupHelper.click(PlayActivity.this, ad);
            }
        };
        videoView.setOnClickListener(tap);
        icon.setOnClickListener(tap);
        // The close control reports onClick(1) and ends the activity whether or not the video has
        // completed.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoClick.onClick(1);
                finish();
            }
        });
        // When playback reaches its end this reports onComplete but does not finish the activity,
        // so the user still leaves with ×.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoClick.onComplete();
            }
        });
        // No reference to the presenter is kept here; the tap listener is handed over as well.
        new VideoPlayPresenter(this).showVideo(this, videoData, tap);
    }

    @Override
    public void play(VideoData videoData) {
        // setVideoPath comes before start(): VideoView prepares asynchronously, and start() takes
        // effect once preparation is done.
        videoView.setVideoPath(videoData.getFilepath());
        videoView.start();
    }

    @Override
    public void setIbBitmap(Bitmap bitmap, String url) {
        // The url is not used; the bitmap replaces whatever the icon showed before.
        icon.setImageBitmap(bitmap);
    }
}
