package com.telriren.liveness.cw.util;

import android.util.Base64;

public class Base64Util {

    /** Decodes Base64 text (e.g. an image sent by the server) to its bytes. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
