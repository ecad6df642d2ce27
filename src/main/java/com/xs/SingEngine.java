/*
 * Parses each engine result string as JSON and routes it to the result listener: errors end and
 * stop the session, VAD or volume updates report the volume and may signal timeouts, and anything
 * else is reported as a successful final result. Strings that fail to parse end with code 70001
 * and are logged through SSound.
 */
package com.xs;

import android.content.Context;
import android.util.Log;

import com.constraint.CoreProvideTypeEnum;
import com.tt.SSound;

import org.json.JSONException;
import org.json.JSONObject;

public class SingEngine extends BaseSingEngine {

    /**
     * Private, so instances come only from newInstance.
     */
    private SingEngine(Context context) {
        super(context);

    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    @Override
    protected void ssoundCallBack(String result) {
        Log.w("BaseSingEngine", "standard ssoundCallBack: " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // errId is checked first, so an object holding both errId and vad_status is handled as
            // an error.
            if (jsonObject.has("errId")) {
                mResultListener.onEnd(jsonObject.optInt("errId"), jsonObject.optString("error"));
                stop();
            } else if (jsonObject.has("vad_status") || jsonObject.has("sound_intensity")) {
                // Intermediate VAD / volume update
                int vadState = jsonObject.optInt("vad_status");
                Log.e("vad_status", vadState + "");
                int volume = jsonObject.optInt("sound_intensity");
                mResultListener.onUpdateVolume(volume);
                // A vad_status of 2 while recording stops the session before reporting the back
                // timeout, while 3 only reports the front timeout.
                if (vadState == 2 && mStreamAudioRecorder != null && mStreamAudioRecorder.mIsRecording.get()) {
                    stop();
                    mResultListener.onBackVadTimeOut();
                }
                if (vadState == 3 && mStreamAudioRecorder != null && mStreamAudioRecorder.mIsRecording.get()) {
                    mResultListener.onFrontVadTimeOut();
                }
                Log.w("MainActivity_Log", "vad_status: " + vadState);
            } else {
                mResultListener.onEnd(0, "success");
                mResultListener.onResult(jsonObject);
                // Only results under the NATIVE provider tag are also written to the SSound log.
                if (mResultTag != null && mResultTag.equals(CoreProvideTypeEnum.NATIVE.getValue())) {
                    SSound.ssound_log(mEngineState, jsonObject.toString());
                }
            }
        } catch (JSONException e) {
            mResultListener.onEnd(70001, "server result string error");
            Log.w("MainActivity_Log", "result: " + result);
            SSound.ssound_log(mEngineState, "Error resault can't covert to json: " + result);
            e.printStackTrace();
        }

    }

}
