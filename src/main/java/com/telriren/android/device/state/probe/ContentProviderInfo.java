package com.telriren.android.device.state.probe;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telriren.android.collect.model.InfoCollector;
import com.telriren.android.collect.model.ResultListener;
import com.telriren.android.common.util.PropertyUtils;

import java.util.concurrent.ThreadPoolExecutor;

public class ContentProviderInfo extends InfoCollector {
    public ContentProviderInfo(Context context, ResultListener listener) {
        super(context, listener);
    }

    private static final String textForKey45 = decodeString("", 45);
    private static final String textForKey120 = decodeString("", 120);
    private static final String textForKey72 = decodeString("", 72);
    private static final String textForKey98 = decodeString("", 98);
    private static final String textForKey20 = decodeString("", 20);
    private static final String textForKey56 = decodeString("", 56);
    private static final String textForKey112 = decodeString("", 112);
    private static final String textForKey11 = decodeString("", 11);

    private String buildUri() {
        String h = decodeString("", 112);
        return PropertyUtils.get(h);
    }

    // decodes hex pairs, then undoes the chained XOR
    private static String decodeString(String encodeString, int key) {
        try {
            int length = encodeString.length() / 2;
            char[] chars = encodeString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte four = (byte) (key ^ 0x48);
            byte three = (byte) (bytes[0] ^ 0x65);
            bytes[0] = three;
            for (int i = 1; i < bytes.length; i++) {
                byte one = bytes[i];
                byte two = (byte) (one ^ three);
                three = (byte) (two ^ four);
                bytes[i] = three;
            }
            String str = new String(bytes, "");
            return str;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean queryAvailable() {
        try {
            String h = decodeString("", 23);
            String value = PropertyUtils.get(h);
            return decodeString("", 20).equals(value);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getName() {
        String esu = decodeString("", 106);
        return esu;
    }

    @Override
    public String getValue() {
        return queryValue(decodeString("", 94));
    }

    @Override
    @Nullable
    public String getUri() {
        return buildUri();
    }

    private String queryValue(String p) {
        return queryColumn(p, "");
    }

    private String queryColumn(String c, String t) {
        Uri container;
        String column = c;
        // map the requested column to one of three known kinds
        int hash = column.hashCode();
        int kind;
        if (hash != 2986299) {
            if (hash != 3403373) {
                if (hash == 3611910 && column.equals(decodeString("", 95))) {
                    kind = 2;
                } else {
                    kind = -1;
                }
            } else if (column.equals(decodeString("", 87))) {
                kind = 0;
            } else {
                kind = -1;
            }
        } else if (column.equals(decodeString("", 92))) {
            kind = 1;
        } else {
            kind = -1;
        }
        String uriString;
        switch (kind) {
            case 0:
                uriString = decodeString("", 55);
                break;
            case 1:
                uriString = decodeString("", 38) + t;
                break;
            case 2:
                uriString = decodeString("", 64) + t;
                break;
            default:
                addMessage(decodeString("", 66));
                return null;
        }
        container = Uri.parse(uriString);
        Cursor cursor = null;
        try{
            cursor = context.getContentResolver().query(container, null, null, null, null);
        }catch (Throwable e){
            // a failed query leaves the cursor null
        }
        if (cursor != null && cursor.moveToNext()) {
            String vOut = null;
            try {
                int index = cursor.getColumnIndex(decodeString("", 102));
                vOut = cursor.getString(index);
            } catch (Throwable ta) {
                try {
                    String TAG = this.getClass().getSimpleName();
                    addMessage(decodeString("", 95) + TAG + decodeString("", 72) + ta);
                    Log.e(decodeString("", 8), decodeString("", 28), ta);
                } finally {
                    cursor.close();
                }
                return null;
            }
            cursor.close();
            return vOut;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    @Override
    public void setExecutor(ThreadPoolExecutor executor) {
        listener.onResult(this);
    }
}
