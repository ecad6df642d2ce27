// Stand-in for the native speech evaluation engine, answering from the audio it is fed.
package com.tt;

public class SSound {

    private static String sRequest;
    private static int sBytes;
    private static int sSilence;
    private static boolean sSound;

    public static void ssound_start(long engine, String request) {
        sRequest = request;
        sBytes = sSilence = 0;
        sSound = false;
    }

    public static String ssound_feed(long engine, byte[] data, int size) {
        int level = 0;
        for (int i = 1; i < size; i += 2) {
            level = Math.max(level, data[i]);
        }
        sBytes += size;
        sSound |= level > 0;
        sSilence = level > 0 ? 0 : sSilence + size;
        int vad = sSilence < 32000 || sSilence - size >= 32000 ? 1 : sSound ? 2 : 3;
        return "{\"vad_status\":" + vad + ",\"sound_intensity\":" + level + "}";
    }

    public static String ssound_stop(long engine) {
        if (sRequest.isEmpty()) {
            return "{\"errId\":60001,\"error\":\"empty request\"}";
        }
        return "{\"audio_bytes\":" + sBytes + "}";
    }

    public static void ssound_log(long engine, String log) {
        System.out.println(log);
    }
}
