package com.telriren.android.shell.common;

/**
 * Stands in for the shell's native bridge: one entry point taking an opcode and its arguments.
 * The native library is not part of this build, so no opcode has a native result and every
 * call answers null; the callers treat null as "no value" and go on with their Java paths.
 */
public class HelperJNI {

    private HelperJNI() {
    }

    public static Object vvvuvvvuvvvuvuuuvuvuuu(int opcode, Object[] args) {
        return null;
    }
}
