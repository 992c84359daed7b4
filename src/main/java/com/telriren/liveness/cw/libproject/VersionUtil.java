package com.telriren.liveness.cw.libproject;

/**
 * Build variant of the liveness pages. The dark-blue page background belongs to one variant
 * only; this build is the standard one.
 */
public class VersionUtil {

    private static final boolean BODLL_VERSION = false;

    public static boolean isBODLLVersion() {
        return BODLL_VERSION;
    }
}
