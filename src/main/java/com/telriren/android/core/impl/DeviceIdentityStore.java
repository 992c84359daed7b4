/*
 * Keeps one process-wide device identifier in memory and loads it lazily from two persisted
 * places: a preference entry first, then a file under the app's files directory. resolveId caches
 * the first non-empty value in storedId, so later calls return it without touching storage. setId
 * can replace the cached value with any non-empty one. refreshAsync passes this store and the
 * context to an IdentityWriteTask on a new named thread. Every storage key and thread name comes
 * from decodeString, and the keys are then passed through StoredTokenManager.appendSignedToken.
 */
package com.telriren.android.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.android.core.util2.PreferenceStore;
import com.telriren.android.core.util.FileStore;
import com.telriren.android.core.util.StoredTokenManager;

import java.io.File;

public class DeviceIdentityStore {

    private static final String CONST_97 = decodeString("", 97);
    private static final String CONST_22 = decodeString("", 22);
    private static final String CONST_125 = decodeString("", 125);
    private static final DeviceIdentityStore instance = new DeviceIdentityStore();
    /**
     * Shared cache with no synchronization; it stays null until resolveId or setId fills it, and
     * it is package-visible so other classes in this package can read it.
     */
    String storedId = null;

    private DeviceIdentityStore() {
    }


    private static String readStoredId(Context context) {
        File file = new File(
            context.getFilesDir().getAbsolutePath(),
            StoredTokenManager.appendSignedToken(decodeString("", 21)));
        return FileStore.readFile(file);
    }

    private static String readSettingsId(Context context) {
        String idFiled = PreferenceStore.getString4(context,
            StoredTokenManager.appendSignedToken(decodeString("", 42)), "");
        // A blank preference value becomes null, so resolveId treats it like a missing entry and
        // falls through to the file.
        if (TextUtils.isEmpty(idFiled)) {
            idFiled = null;
        }
        return idFiled;
    }

    public static DeviceIdentityStore getInstance() {
        return instance;
    }

    public void refreshAsync(Context context) {
        // Nothing is written until an identifier has been resolved or set, so an empty value never
        // reaches storage this way.
        if (TextUtils.isEmpty(storedId)) {
            return;
        }
        Thread thread = new Thread(new IdentityWriteTask(this, context));
        thread.setName(decodeString("", 117));
        thread.start();
    }

    static void writeStoredId(Context context, String id) {
        File file = new File(
            context.getFilesDir().getAbsolutePath(),
            StoredTokenManager.appendSignedToken(decodeString("", 19)));
        FileStore.writeFile(file, id);
    }

    static void writeSettingsId(Context context, String id) {
        PreferenceStore.putString2(context,
            StoredTokenManager.appendSignedToken(decodeString("", 75)), id);
    }

    public String resolveId(Context context) {
        if (context == null) return null;

        StoredTokenManager.migrateStoredKey(context, decodeString("", 98));

        // The preference is read before the file, and the file is read only if the preference held
        // nothing. Once storedId is non-empty, neither is read again.
        if (TextUtils.isEmpty(storedId)) {
            storedId = readSettingsId(context);
        }
        // This migration runs between the two lookups, so the file read below sees whatever state
        // it leaves behind.
        StoredTokenManager.migrateFileToStorage(context,
            new File(context.getFilesDir().getAbsolutePath(), decodeString("", 72)).getAbsolutePath(), decodeString("", 119));

        if (TextUtils.isEmpty(storedId)) {
            storedId = readStoredId(context);
        }
        return storedId;
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    private static String decodeString(String encoded, int key) {

        try {

            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++)
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            // With key 97 the key byte is 0x61 ^ 0x63 = 0x02. Each later output byte is the
            // previous output byte XOR the raw byte XOR that key byte, so decoding must run
            // strictly left to right.
            byte keyBytes = (byte) (key ^ 0x63);
            byte before = (byte) (bytes[0] ^ 0x31);
            bytes[0] = before;
            for (int i = 1; i < len; i++) {
                before = (byte) (before ^ bytes[i] ^ keyBytes);
                bytes[i] = before;
            }
            return new String(bytes, "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        // A decoding exception is printed and turned into an empty string, so the static field
        // initializers do not fail on it.
        return "";
    }

    public void setId(String id) {
        // Null or empty input is ignored, so setId cannot clear a cached identifier.
        if (TextUtils.isEmpty(id)) return;
        storedId = id;
    }

}
