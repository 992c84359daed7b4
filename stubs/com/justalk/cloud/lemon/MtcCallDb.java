// Stand-in for the JusTalk Cloud SDK's com.justalk.cloud.lemon.MtcCallDb (not served): the call settings
// database, held in memory. Codec lists keep their priority order; enabling a supported codec adds it to
// the list in use, disabling removes it; an unknown codec or a bad value answers ZFAILED.
package com.justalk.cloud.lemon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MtcCallDb {
    private static final List<String> SUPPORTED_AUDIO = Arrays.asList("opus", "G729", "PCMU", "PCMA");
    private static final List<String> SUPPORTED_VIDEO = Arrays.asList("H264", "VP8");
    private static final List<String> audio = new ArrayList<>(SUPPORTED_AUDIO);
    private static final List<String> video = new ArrayList<>(SUPPORTED_VIDEO);
    private static int arsFixBitrate;
    private static int resolutionControlMode;
    private static boolean videoArs;
    private static boolean usePresetVideoParams;
    private static int recvWidth;
    private static int recvHeight;
    private static int recvFramerate;
    private static final int[] arsParm = new int[4];

    private MtcCallDb() {
    }

    public static synchronized int Mtc_CallDbSetVideoArsFixBitrate(int bitrate) {
        if (bitrate < 0) {
            return MtcConstants.ZFAILED;
        }
        arsFixBitrate = bitrate;
        return MtcConstants.ZOK;
    }

    public static synchronized int Mtc_CallDbGetVideoArsFixBitrate() {
        return arsFixBitrate;
    }

    public static synchronized int Mtc_CallDbSetResolutionControlMode(int mode) {
        resolutionControlMode = mode;
        return MtcConstants.ZOK;
    }

    public static synchronized int Mtc_CallDbGetResolutionControlMode() {
        return resolutionControlMode;
    }

    public static synchronized int Mtc_CallDbGetAudioCodecCount() {
        return audio.size();
    }

    public static synchronized String Mtc_CallDbGetAudioCodecByPriority(short priority) {
        return priority >= 0 && priority < audio.size() ? audio.get(priority) : null;
    }

    public static int Mtc_CallDbGetSuptAudioCodecCount() {
        return SUPPORTED_AUDIO.size();
    }

    public static String Mtc_CallDbGetSuptAudioCodec(int index) {
        return index >= 0 && index < SUPPORTED_AUDIO.size() ? SUPPORTED_AUDIO.get(index) : null;
    }

    public static synchronized int Mtc_CallDbSetAudioCodecEnable(String codec, boolean enable) {
        return setEnabled(audio, SUPPORTED_AUDIO, codec, enable);
    }

    public static synchronized int Mtc_CallDbSetAudioCodecByPriority(String codec, short priority) {
        return setPriority(audio, codec, priority);
    }

    public static synchronized int Mtc_CallDbGetVideoCodecCount() {
        return video.size();
    }

    public static synchronized String Mtc_CallDbGetVideoCodecByPriority(short priority) {
        return priority >= 0 && priority < video.size() ? video.get(priority) : null;
    }

    public static int Mtc_CallDbGetSuptVideoCodecCount() {
        return SUPPORTED_VIDEO.size();
    }

    public static String Mtc_CallDbGetSuptVideoCodec(int index) {
        return index >= 0 && index < SUPPORTED_VIDEO.size() ? SUPPORTED_VIDEO.get(index) : null;
    }

    public static synchronized int Mtc_CallDbSetVideoCodecEnable(String codec, boolean enable) {
        return setEnabled(video, SUPPORTED_VIDEO, codec, enable);
    }

    public static synchronized int Mtc_CallDbSetVideoCodecByPriority(String codec, short priority) {
        return setPriority(video, codec, priority);
    }

    public static synchronized int Mtc_CallDbSetVideoArs(boolean enable) {
        videoArs = enable;
        return MtcConstants.ZOK;
    }

    public static synchronized int Mtc_CallDbSetAnUsePresetVideoParams(boolean use) {
        usePresetVideoParams = use;
        return MtcConstants.ZOK;
    }

    public static synchronized int Mtc_CallDbSetAnVideoRecvResolution(int width, int height) {
        if (width <= 0 || height <= 0) {
            return MtcConstants.ZFAILED;
        }
        recvWidth = width;
        recvHeight = height;
        return MtcConstants.ZOK;
    }

    public static synchronized int Mtc_CallDbSetAnVideoRecvFramerate(int framerate) {
        if (framerate <= 0) {
            return MtcConstants.ZFAILED;
        }
        recvFramerate = framerate;
        return MtcConstants.ZOK;
    }

    /** bitrate bounds (max, min) and two more ARS values, in that order */
    public static synchronized int Mtc_CallDbSetVideoArsParm(int maxBitrate, int minBitrate, int a, int b) {
        if (minBitrate > maxBitrate) {
            return MtcConstants.ZFAILED;
        }
        arsParm[0] = maxBitrate;
        arsParm[1] = minBitrate;
        arsParm[2] = a;
        arsParm[3] = b;
        return MtcConstants.ZOK;
    }

    private static int setEnabled(List<String> inUse, List<String> supported, String codec, boolean enable) {
        if (codec == null || !supported.contains(codec)) {
            return MtcConstants.ZFAILED;
        }
        if (enable && !inUse.contains(codec)) {
            inUse.add(codec);
        } else if (!enable) {
            inUse.remove(codec);
        }
        return MtcConstants.ZOK;
    }

    private static int setPriority(List<String> inUse, String codec, short priority) {
        if (codec == null || !inUse.contains(codec) || priority < 0 || priority >= inUse.size()) {
            return MtcConstants.ZFAILED;
        }
        inUse.remove(codec);
        inUse.add(priority, codec);
        return MtcConstants.ZOK;
    }
}
