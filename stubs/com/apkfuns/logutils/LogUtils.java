// Stand-in for LogUtils (com.apkfuns.logutils, not served): tag(tag) gives a printer for that tag; its
// json(json) writes a JSON text indented and its d(message) writes a message, both to the debug log.
package com.apkfuns.logutils;

import android.util.Log;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtils {
    private LogUtils() {
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void json(String json) {
            String text = json == null ? "null" : json.trim();
            try {
                if (text.startsWith("{")) {
                    text = new JSONObject(text).toString(2);
                } else if (text.startsWith("[")) {
                    text = new JSONArray(text).toString(2);
                }
            } catch (JSONException e) {
                // not JSON after all: written as it came
            }
            Log.d(tag, text);
        }

        public void d(Object message) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
