/*
 * Shrinks a JSON payload by dropping fields once an estimate of its encoded size reaches a limit.
 * trimJson is the only public entry point. It edits the given object in place and returns its
 * string form whether or not anything was trimmed.
 */
package com.telriren.android.shell.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCompactor {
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
            byte key = (byte) (seed ^ 0x24);
            byte previous = (byte) (bytes[0] ^ 0x56);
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

    public static String trimJson(JSONObject json, int limit) {
        // Estimated encoded size: 4/3 of the raw length.
        int length = ((json.toString().length() * 4) / 3);
        // Example: a 300-character object estimates to 400; with limit 400 the nested entries are
        // stripped but the field read at seed 8 stays, while with limit 399 that field is also
        // removed.
        if (length >= limit) {
            String value = json.optString(decodeString("", 8));
            if (TextUtils.isEmpty(value)) {
                return json.toString();
            }
            try {
                // The field holds the list as text, so it is parsed first; text that is not valid
                // JSON reaches the outer catch, and the object is returned as it stands.
                JSONArray array = new JSONArray(value);
                for (int index = 0; index < array.length(); index++) {
                    JSONObject item = array.optJSONObject(index);
                    if (item != null) {
                        item.remove(decodeString("", 34));
                    }
                }
                try {
                    json.put(decodeString("", 120), array);
                } catch (JSONException ignored) {
                }
                if (length > limit) {
                    json.remove(decodeString("", 8));
                }
            } catch (JSONException e) {
                return json.toString();
            }
        }
        return json.toString();
    }
}
