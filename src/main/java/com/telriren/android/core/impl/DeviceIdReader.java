/*
 * Reads a device identifier from a content provider. decryptString decodes the provider URI, the
 * selection argument and the required permission at run time. getDeviceId returns null if the
 * permission is missing, if there is no row or the value is empty, or if anything throws.
 * Otherwise it parses the second column of the first row as a decimal long and returns it in hex.
 * A cursor that was opened is closed in the finally block.
 */
package com.telriren.android.core.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.telriren.android.core.util.BuildVersion;

public class DeviceIdReader {
    private static final String TEXT_A = decryptString(
            "", 121);
    private static final String TEXT_B = decryptString(
            "", 105);
    private static final String TEXT_C = decryptString(
            "", 105);


    public static String getDeviceId(Context context) {
        // Without the permission no query is attempted.
        if (!BuildVersion.hasPermission(context, decryptString("", 91))) {
            return null;
        }
        String deviceId = null;
        Cursor cursor = null;
        try {
            ContentResolver cResolver = context.getContentResolver();
            final Uri URI = Uri.parse(decryptString(
                    "", 28));
            cursor = cResolver.query(URI, null, null, new String[]{decryptString(
                    "", 75)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Index 1 is the second column, so the provider's row needs at least two columns.
                final String id = cursor.getString(1);
                // A non-numeric value throws NumberFormatException, which the outer catch
                // swallows, leaving the result null; "255" would become "ff".
                if (!TextUtils.isEmpty(id)) {
                    // The provider returns the id as a decimal number; it is reported in hex.
                    deviceId = Long.toHexString(Long.parseLong(id));
                }
                // Logged whenever a first row exists, even when deviceId is still null.
                Log.d(decryptString(
                        "", 58),decryptString(
                        "", 91) + deviceId);
            }
        } catch (Throwable e) {

        } finally {
            // Errors from closing are ignored so they cannot replace the result already computed.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e) {
                }
            }
        }
        return deviceId;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the given key.
    private static String decryptString(String encoded, int key) {
        try {
            int length = (encoded.length() / 2);
            char[] charArray = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | ""
                        .indexOf(charArray[i * 2 + 1]));
            }
            // Same chained scheme with other constants: the first byte has a fixed mask, and each
            // later byte is unmasked with its decoded predecessor and the key-derived byte.
            byte aKey = (byte) (key ^ 52);
            bytes[0] = (byte) (bytes[0] ^ 0xb);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ aKey);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Failure prints the stack trace and gives an empty string.
            return "";
        }
    }
}
