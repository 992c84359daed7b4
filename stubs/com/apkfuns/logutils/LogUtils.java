// Stand-in for LogUtils (com.apkfuns.logutils, not served): a(tag) gives a printer for that tag; its a(json)
// writes a JSON text indented and its b(message) writes a message, both to the debug log.
package com.apkfuns.logutils;

import android.util.Log;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtils {
    private LogUtils() {
    }

    public static Printer a(String tag) {
        return new Printer(tag);
    }

    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void a(String json) {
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

        public void b(Object message) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
