package com.telriren.android.config.handler;

import android.text.TextUtils;

import com.telriren.android.core.impl.DeviceIdentityStore;
import com.telriren.android.http.HttpUtil;

import java.util.List;
import java.util.Map;

class ConfigParser implements HttpUtil.ResponseCallback {


    @Override
    public void onHeadersReceived(Map headers) {
        if (headers == null) { return;}
        try {
            List xHeader = (List) headers.get(decodeString("", 7));
            if (xHeader == null || xHeader.size() <= 0) {
                return;
            }

            int length = xHeader.size();
            int index = 0;
            while (index < length) {
                String kv = (String) xHeader.get(index);
                if (kv .contains(decodeString("", 50))){
                    String[] kvStrs = kv.split(decodeString("", 44));
                    for (String kvStr : kvStrs) {
                        if (kvStr.startsWith(decodeString("", 17))) {
                            String id = kvStr.substring(5, kvStr.length());
                            if (!TextUtils.isEmpty(id)) {
                                DeviceIdentityStore.getInstance().setId(id);
                                break;
                            }
                        }
                    }
                }
                index++;
            }
        } catch (Exception ignore) {
        }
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
        byte key2 = (byte) (seed ^ 0x28);
        encoded[0] = (byte) (encoded[0] ^ 0x68);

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
