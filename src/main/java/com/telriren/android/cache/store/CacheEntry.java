package com.telriren.android.cache.store;

import androidx.annotation.NonNull;

public class CacheEntry {
    private String key;
    private long size;

    public CacheEntry(String key, long size) {
        this.key = key;
        this.size = size;
    }

    @NonNull
    @Override
    public String toString() {
        return this.size + decodeString("", 43) + this.key;
    }

    public long getSize() {
        return this.size;
    }

    public String getKey() {
        return this.key;
    }

    private static String decodeString(String hexString, int seed) {
        String xorString = "";
        try {
        // 将十六进制字符串转换为字节数组
        int length = hexString.length() / 2;
        char[] hexChars  = hexString.toCharArray();
        byte[] encoded = new byte[length];

        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            encoded[i] = (byte) (("".indexOf(hexChars[pos]) << 4) | "".indexOf(hexChars[pos + 1]));
        }

        // XOR解码
        byte key2 = (byte) (seed ^ 0x70);
        encoded[0] = (byte) (encoded[0] ^ 0x6b);

        for (int i = 1; i < length; i++) {
            encoded[i] = (byte) (encoded[i - 1] ^ encoded[i] ^ key2);
        }
        xorString = new String(encoded,"");
        }catch (Exception e){
            e.printStackTrace();
        }
        return xorString;
    }
}
