/*
 * Runs one evaluation session. start hands the request to SSound under the engine handle, then
 * starts a recorder thread that reads microphone audio in chunks, feeds each chunk to SSound and
 * passes every returned string to the subclass's ssoundCallBack. stop only clears the thread's
 * flag, so the last chunk and the ssound_stop result still arrive afterwards on that thread. start
 * must run before stop, because stop uses the recorder that start creates. The listener is only
 * stored here.
 */
package com.xs;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.constraint.CoreProvideTypeEnum;
import com.tt.SSound;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseSingEngine {

    protected ResultListener mResultListener;
    protected StreamAudioRecorder mStreamAudioRecorder;
    protected String mResultTag;
    protected long mEngineState;

    protected BaseSingEngine(Context context) {
    }

    public void setListener(ResultListener listener) {
        mResultListener = listener;
    }

    public void setServerType(CoreProvideTypeEnum type) {
        mResultTag = type.getValue();
    }

    public void start(String request) {
        SSound.ssound_start(mEngineState, request);
        mStreamAudioRecorder = new StreamAudioRecorder();
        mStreamAudioRecorder.start();
    }

    public void stop() {
        // Returns at once, so callers join mStreamAudioRecorder to wait for the final result.
        mStreamAudioRecorder.mIsRecording.set(false);
    }

    protected abstract void ssoundCallBack(String result);

    public interface ResultListener {
        void onEnd(int code, String msg);
        void onResult(JSONObject result);
        void onUpdateVolume(int volume);
        void onBackVadTimeOut();
        void onFrontVadTimeOut();
    }

    public class StreamAudioRecorder extends Thread {

        public final AtomicBoolean mIsRecording = new AtomicBoolean(true);

        @Override
        public void run() {
            // 16000 Hz mono 16-bit audio means 3200 bytes are 1600 samples, or 0.1 s per chunk.
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 3200);
            record.startRecording();
            byte[] data = new byte[3200];
            while (mIsRecording.get()) {
                // Feeds the count that read returned, not the buffer size.
                ssoundCallBack(SSound.ssound_feed(mEngineState, data, record.read(data, 0, 3200)));
            }
            record.release();
            // The recorder is released first, and the final result then reaches ssoundCallBack on
            // this thread.
            ssoundCallBack(SSound.ssound_stop(mEngineState));
        }
    }
}
