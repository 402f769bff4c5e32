/*
 * Plays the video at the "videourl" extra in a VideoView with a media controller, and closes
 * itself when playback completes or the activity is paused. onCreate reads the URL before
 * initVideoView, which parses it, attaches the listeners and sizes the view. Playback is requested
 * in onStart, and onPrepared hides the loading spinner. Errors are only logged, with the what and
 * extra codes reported separately.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;

public class PlayVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, View.OnTouchListener {
    private VideoView videoView;
    private ProgressBar progressBar;
    private MediaController mediaController;
    private int videoHeight;
    private int videoWidth;
    /**
     * Playback position for onResume to restore; -1 means there is nothing to restore.
     */
    private int intPositionWhenPause = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        Intent intent = getIntent();
        videourl = intent.getStringExtra("videourl");
        System.out.println(videourl);
        initVideoView();
    }

    /**
     * Set in onCreate, and it must be set before initVideoView passes it to setVideoURI.
     */
    private String videourl = null;

    public void initVideoView() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        videoView = (VideoView) findViewById(R.id.videoView);
        // 设置视频控制器
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // A timeout of 0 keeps the controller visible until hide() is called.
        mediaController.show(0);
        // 播放完成回调
        videoView.setOnCompletionListener(this);
        // 设置播放错误监听
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnTouchListener(this);
        videoView.setVideoURI(Uri.parse(videourl));
        // Type 2 selects the centered, inset size rather than full screen.
        setVideoViewLayoutParams(2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // VideoView records the start request and begins playing once the media is prepared, so
        // calling it here right after setting the URI is enough.
        videoView.start();
        videoView.setFocusable(true);
    }

    /**
     * Type 1 stretches the view across the parent by matching its size and aligning all four
     * edges. Any other value uses the screen size minus 50 pixels on each axis, centered; a
     * 1080x1920 screen, for example, gives a 1030x1870 view.
     */
    public void setVideoViewLayoutParams(int type) {
        if (1 == type) {// 全屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            videoView.setLayoutParams(layoutParams);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            videoHeight = metrics.heightPixels - 50;
            videoWidth = metrics.widthPixels - 50;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            videoView.setLayoutParams(layoutParams);
        }

    }

    /**
     * 播放完成回调
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Finishing on completion means the video is never replayed on this screen.
        this.finish();
    }

    /**
     * 播放错误监听
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The what code names the broad error kind; the extra code is decoded separately below.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.e("text", "发生未知错误");
                System.out.println("发生未知错误");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.e("text", "媒体服务器死机");
                System.out.println("媒体服务器死机");

                break;
            default:
                Log.e("text", "onError+" + what);
                System.out.println("onError+" + what);
        }
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                Log.e("text", "文件或网络相关的IO操作错误");
                System.out.println("文件或网络相关的IO操作错误");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Log.e("text", "比特流编码标准或文件不符合相关规范");
                System.out.println("比特流编码标准或文件不符合相关规范");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Log.e("text", "操作超时");
                System.out.println("操作超时");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Log.e("text", "比特流编码标准或文件符合相关规范,但媒体框架不支持该功能");
                System.out.println("比特流编码标准或文件符合相关规范");
                break;
            default:
                Log.e("text", "onError+" + extra);
                System.out.println("onError+" + extra);
        }
        // Returning false reports the error as not handled, so VideoView goes on with its own
        // error handling.
        return false;
    }

    /**
     * 视频加载完毕监听
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Not consuming the touch lets the VideoView handle it, for example to toggle the
        // controller.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause ends the activity, so playback is never resumed after leaving the screen.
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved position is cleared after one seek, so the restore happens only once.
        if (intPositionWhenPause >= 0) {
            videoView.seekTo(intPositionWhenPause);
            intPositionWhenPause = -1;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the view once the activity is destroyed.
        if (videoView != null) {

            videoView = null;
        }

    }


}
