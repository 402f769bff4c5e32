// Replaces the chat UI library com.wyuxks.imui (not served by any registry): its hold-to-talk voice recorder.
package com.wyuxks.imui.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wyuxks.imui.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records while the talk button is held and shows a hint meanwhile. Releasing finishes the
 * recording and hands its file and whole seconds to the callback; sliding up out of the button
 * before releasing cancels it. Recordings under one second are dropped.
 */
public class IMVoiceRecorderView extends LinearLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public IMVoiceRecorderView(Context context) {
        this(context, null);
    }

    public IMVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xAA000000);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setPadding(40, 40, 40, 40);
        addView(hintView);
        setVisibility(GONE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                if (!startRecording()) {
                    v.setPressed(false);
                    Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
                    return false;
                }
                hintView.setText("手指上滑，取消发送");
                setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                setVisibility(GONE);
                if (recorder == null) {
                    return true;
                }
                int seconds = stopRecording();
                if (event.getY() < 0) {
                    voiceFile.delete();
                } else if (seconds < 1) {
                    voiceFile.delete();
                    Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                } else if (callback != null) {
                    callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
                }
                return true;
            default:
                v.setPressed(false);
                setVisibility(GONE);
                if (recorder != null) {
                    stopRecording();
                    voiceFile.delete();
                }
                return false;
        }
    }

    private boolean startRecording() {
        File dir = FileUtils.getVoiceDir();
        dir.mkdirs();
        voiceFile = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // The file is made first so that it is there even if the recorder writes nothing.
            voiceFile.createNewFile();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * @return the whole seconds recorded, 0 if nothing was recording
     */
    private int stopRecording() {
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stop fails when nothing was captured yet
        }
        recorder.release();
        recorder = null;
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }
}
