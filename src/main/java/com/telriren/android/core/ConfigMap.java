/*
 * Builds a fixed table of ten string pairs for the agent. The constructor decodes each key and
 * value from its own seed and stores them at once, so the map is filled as soon as it exists and
 * holds no further logic. The decoder is private to this class and uses its own constants.
 */
package com.telriren.android.core;

import java.util.HashMap;

class ConfigMap extends HashMap {
    final TelriRenAgent agent;

    ConfigMap(TelriRenAgent agent) {
        this.agent = agent;
        put(decodeString("", 89), decodeString("", 111));
        put(decodeString("", 117), decodeString("", 9));
        put(decodeString("", 125), decodeString("", 17));
        put(decodeString("", 97), decodeString("", 10));
        put(decodeString("", 110), decodeString("", 24));
        put(decodeString("", 109), decodeString("", 23));
        put(decodeString("", 58), decodeString("", 2));
        put(decodeString("", 120), decodeString("", 37));
        put(decodeString("", 51), decodeString("", 60));
        put(decodeString("", 11), decodeString("", 124));
    }

    // Hex-decodes the input, then reverses a chained XOR keyed by the seed.
    private static String decodeString(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(charArray[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(charArray[offset + 1]) | high);
            }
            // For seed 89, the first key, the XOR key is 0x59 ^ 0x28 = 0x71, so each seed gives a
            // different key over the same routine.
            byte key = (byte) (seed ^ 0x28);
            byte previous = (byte) (bytes[0] ^ 0x2e);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ key);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
