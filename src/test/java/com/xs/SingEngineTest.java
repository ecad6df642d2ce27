/*
 * Runs SingEngine against the SSound stub, records each listener callback as text in one string,
 * and matches the whole sequence.
 */
package com.xs;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingEngineTest implements BaseSingEngine.ResultListener {

    /**
     * Callbacks run on the recorder thread while the test thread polls, hence volatile.
     */
    private volatile String mEvents = "";

    @Test
    public void evaluatesAndReportsErrors() throws Exception {
        SingEngine engine = SingEngine.newInstance(RuntimeEnvironment.getApplication());
        engine.setListener(this);
        engine.start("{}");
        while (!mEvents.contains("front")) {
            Thread.sleep(9);
        }
        engine.stop();
        engine.mStreamAudioRecorder.join();
        // Silent chunks add 3200 each to the stub's silence count, which reaches 32000 on the
        // tenth chunk, so a front timeout follows its volume exactly once.
        assertTrue(mEvents.matches("(0 ){10}front (0 )*0 success \\{\"audio_bytes\":\\d+} "));
        // An empty request makes the stub's stop answer error 60001.
        engine.start("");
        engine.stop();
        engine.mStreamAudioRecorder.join();
        assertTrue(mEvents.endsWith("60001 empty request "));
    }

    public void onEnd(int code, String msg) { mEvents += code + " " + msg + " "; }
    public void onResult(JSONObject result) { mEvents += result + " "; }
    public void onUpdateVolume(int volume) { mEvents += volume + " "; }
    public void onBackVadTimeOut() { mEvents += "back "; }
    public void onFrontVadTimeOut() { mEvents += "front "; }
}
