/*
 * Reads stored setting strings from preferences. The two public readers each run a migration step,
 * build the final lookup key through the token manager, then read that key. readSettingValue reads
 * a caller-supplied key directly, with no migration. Each reader maps a missing or empty stored
 * value to null, and the readers that check it also return null for a null context.
 */
package com.telriren.android.shell.util;

import android.content.Context;

import com.telriren.android.core.util.StoredTokenManager;
import com.telriren.android.core.util2.PreferenceStore;

public class SettingsReader {
    public static String getSettings(Context context) {
        // This null check repeats the one in loadSettings, so a null context never reaches the
        // migration step.
        return context == null ? null : loadSettings(context);
    }

    private static String loadSettings(Context context) {
        if (context == null) {
            return null;
        }
        // Migration runs before the key is built and read, so the lookup sees the store as the
        // migration left it.
        StoredTokenManager.migrateStoredKey(context, decodeString("", 50));
        String str = StoredTokenManager.appendSignedToken(decodeString("", 118));
        return readValue(context, str);
    }

    public static String readSetting(Context context) {
        if (context == null) {
            return null;
        }
        StoredTokenManager.migrateStoredKey(context, decodeString("", 119));
        String str = StoredTokenManager.appendSignedToken(decodeString("", 123));
        return readValue(context, str);
    }

    // An empty stored value is reported as null.
    private static String readValue(Context context, String str) {
        // The empty-string default makes an absent key and an empty value look the same; both
        // become null.
        String value = PreferenceStore.getString4(context, str, "");
        return "".equals(value) ? null : value;
    }

    public static String readSettingValue(Context context, String str) {
        // Unlike the other public readers, this one does not check context for null.
        return readValue(context, str);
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
            byte key = (byte) (seed ^ 0x45);
            byte previous = (byte) (bytes[0] ^ 0x38);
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
