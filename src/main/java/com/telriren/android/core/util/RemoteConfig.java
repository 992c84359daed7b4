package com.telriren.android.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.telriren.android.cache.store.ListBundle;
import com.telriren.android.core.util3.CipherUtil;
import com.telriren.android.core.util3.CryptoUtil;
import com.telriren.android.http.Config2;
import com.telriren.android.core.util2.PreferenceStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {

    public static final String KEY_PREFIX = decryptString("", 18);
    public static final String CONFIG_FILE = decryptString("", 116);

    public static final String KEY_SUFFIX = decryptString("", 18);
    public static final String KEY_SEPARATOR = decryptString("", 9);

    public static final String KEY_VALUE = decryptString("", 53);
    public static final String KEY_ENTRY = decryptString("", 17);

    public static final String DELIMITER = decryptString("", 66);
    
    private static volatile RemoteConfig INSTANCE;

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (RemoteConfig.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RemoteConfig();
                }
            }
        }
        return INSTANCE;
    }

    public ListBundle loadConfig(Context context) {
        try {
            final String rawJson = readFromStorage(context, decryptString("", 108), "");
            final String decoded = decodeBase64(rawJson);

            if (TextUtils.isEmpty(decoded)) {
                return null;
            }

            final JSONObject payload = new JSONObject(decoded);
            final List<String> primaryUrls = new CopyOnWriteArrayList<>();
            final List<String> secondaryUrls = new CopyOnWriteArrayList<>();
            final List<String> tertiaryUrls = new CopyOnWriteArrayList<>();

            JSONArray array1 = payload.optJSONArray(decryptString("", 61));
            JSONArray array2 = payload.optJSONArray(decryptString("", 48));
            JSONArray array3 = payload.optJSONArray(decryptString("", 124));

            if (array1 != null) {
                for (int index = 0; index < array1.length(); index++) {
                    String value = array1.optString(index);
                    if (!TextUtils.isEmpty(value)) {
                        primaryUrls.add(value);
                    }
                }
            }

            if (array2 != null) {
                for (int index = 0; index < array2.length(); index++) {
                    String value = array2.getString(index);
                    if (!TextUtils.isEmpty(value)) {
                        secondaryUrls.add(value);
                    }
                }
            }

            if (array3 != null) {
                for (int index = 0; index < array3.length(); index++) {
                    String value = array3.optString(index);
                    if (!TextUtils.isEmpty(value)) {
                        tertiaryUrls.add(value);
                    }
                }
            }

            return new ListBundle(primaryUrls, secondaryUrls, tertiaryUrls);
        } catch (Throwable ignored) {
            return null;
        }
    }

    @NonNull
    public String readStoredValue(Context context) {
        return readFromStorage(context, decryptString("", 106), decryptString("", 119));
    }

    public void applyServerConfig(Context context, JSONObject responseJson) {
        try {
            final JSONObject serverData = responseJson.optJSONObject(decryptString("", 21));
            if (serverData == null) {
                return;
            }

            final String timestamp = serverData.optString(decryptString("", 68));
            final String checksum = serverData.optString(decryptString("", 104));

            if (!TextUtils.isEmpty(timestamp) && !TextUtils.isEmpty(checksum)) {
                final String decrypted = CipherUtil.decrypt(checksum, decryptString("", 90));
                if (TextUtils.isEmpty(decrypted)) {
                    return;
                }

                saveToStorage(context, decryptString("", 28), timestamp);
                saveToStorage(context, decryptString("", 115), encodeBase64(decrypted));
            }
        } catch (Throwable ignored) {
        }
    }

    private String readFromStorage(Context context, String key, String defaultValue) {
        final String storedKey = buildKey(key);
        return PreferenceStore.getString4(context, storedKey, defaultValue);
    }

    private void saveToStorage(Context context, String key, String value) {
        final String storedKey = buildKey(key);
        PreferenceStore.putString2(context, storedKey, value);
    }

    @NonNull
    private String buildKey(String key) {
        final String cipherPart = CryptoUtil.hashString(Config2.secret + decryptString("", 119) + Config2.backupEndpoint);
        return key + decryptString("", 66) + cipherPart;
    }

    private String encodeBase64(String plain) {
        try {
            final byte[] encoded = Base64.encode(plain.getBytes(decryptString("", 48)), Base64.DEFAULT);
            return new String(encoded, decryptString("", 7));
        } catch (Throwable ignored) {
            return "";
        }
    }

    private String decodeBase64(String encoded) {
        try {
            final byte[] decoded = Base64.decode(encoded, Base64.DEFAULT);
            return new String(decoded, decryptString("", 84));
        } catch (Throwable ignored) {
            return "";
        }
    }


    // Hex-decodes the input, then undoes the chained XOR over its bytes.
    private static String decryptString(String encrypted, int seedXor) {
        try {
            byte[] data = CONCAT_STRING_HEX2BYTES(encrypted);

            byte seed = (byte) (seedXor ^ 0x37);
            byte prev = (byte) (data[0] ^ 0x56);
            data[0] = prev;

            for (int i = 1; i < data.length; i++) {
                prev = (byte) (prev ^ data[i] ^ seed);
                data[i] = prev;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] CONCAT_STRING_HEX2BYTES(String hex) {
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        char[] chars = hex.toCharArray();
        String HEX = "";
        for (int i = 0; i < len; i++) {
            int hi = HEX.indexOf(chars[i * 2]) << 4;
            int lo = HEX.indexOf(chars[i * 2 + 1]);
            out[i] = (byte) (hi | lo);
        }
        return out;
    }
}
