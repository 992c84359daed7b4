package com.telriren.android.collect.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class InfoCollector implements InfoProvider {
    private List<String> messages = new ArrayList<>();
    protected Context context;
    protected ResultListener listener;

    private static final String decodedTag = decodeString("", 25);

    public InfoCollector(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    @Nullable
    public String getUri() {
        return null;
    }

    @Override
    @Nullable
    public String getLogs() {
        StringBuilder di = new StringBuilder();
        for (String message : messages) {
            di.append(message);
            di.append('\n');
        }
        String logs = di.toString();
        return !TextUtils.isEmpty(logs) ? logs : null;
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
            byte four = (byte) (key ^ 0x1B);
            byte three = (byte) (bytes[0] ^ 0x34);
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

    public void addError(Exception cause) {
        String y = decodeString("", 112);
        messages.add(y + cause);
    }

    public void addMessage(String message) {
        messages.add(message);
    }
}
