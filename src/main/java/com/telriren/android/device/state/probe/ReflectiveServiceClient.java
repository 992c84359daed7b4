package com.telriren.android.device.state.probe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telriren.android.core.util.CoreUtils;
import com.telriren.android.collect.model.InfoCollector;
import com.telriren.android.collect.model.ResultListener;

import java.util.concurrent.ThreadPoolExecutor;

public class ReflectiveServiceClient extends InfoCollector {

    private Object reflectedInstance;
    private Class reflectedClass;


    public ReflectiveServiceClient(Context context,
            ResultListener resultItem) {
        super(context, resultItem);
        initReflection();
    }

    @SuppressLint("PrivateApi")
    private void initReflection() {
        try {
            reflectedClass = Class.forName(decodeString("", 83));
            reflectedInstance = reflectedClass.newInstance();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean queryAvailable() {
        return reflectedClass != null || reflectedInstance != null;
    }

    @Override
    public String getName() {
        return decodeString("", 16);
    }

    @Override
    public String getValue() {
        if (reflectedInstance == null) {
            return null;
        }
        try {
            Object snId =
                    reflectedClass.getDeclaredMethod(decodeString("", 29), Context.class)
                            .invoke(reflectedInstance, context);
            return (String) snId;
        } catch (Throwable ignored) {
        }
        return null;
    }

    private String buildDeviceToken() {
        String imei = CoreUtils.queryValue(decodeString("", 11));
        String imsi = CoreUtils.queryValue(decodeString("", 125));
        String google = CoreUtils.queryValue(decodeString("", 40));
        if (TextUtils.isEmpty(google) && TextUtils.isEmpty(imsi) && TextUtils.isEmpty(imei)) {
            return null;
        }
        String mac = CoreUtils.queryValue(decodeString("", 4));
        return google + decodeString("", 9) + mac + decodeString("", 84) + imei + decodeString("", 16) + imsi;
    }

    @Nullable
    @Override
    public String getUri() {
        return buildDeviceToken();
    }

    @Override
    public void setExecutor(ThreadPoolExecutor executor) {
        listener.onResult(this);
    }

    // Decodes a hex string whose bytes are chained with an XOR key derived from position
    private static String decodeString(String str, int position) {
        try {
            int length = str.length();
            int byteLength = length / 2;
            char[] charArray = str.toCharArray();
            byte[] decodedBytes = new byte[byteLength];
            for (int i = 0; i < decodedBytes.length; i++) {
                int readHigh = "".indexOf(charArray[2 * i]) << 4;
                decodedBytes[i] = (byte) (readHigh | "".indexOf(charArray[2 * i + 1]));
            }
            int key = (byte) (position ^ 0x55);
            decodedBytes[0] = (byte) (decodedBytes[0] ^ 0x20);
            for (int i = 1; i < decodedBytes.length; i++) {
                decodedBytes[i] = (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ key);
            }
            return new String(decodedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
