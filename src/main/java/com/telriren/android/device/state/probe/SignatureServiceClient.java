package com.telriren.android.device.state.probe;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telriren.android.core.util.RuntimeHelper;
import com.telriren.android.core.util.CoreUtils;
import com.telriren.android.collect.model.BoundServiceClient;
import com.telriren.android.collect.model.ResultListener;

import java.security.MessageDigest;

/**
 * Binds a remote service and queries it with this app's package name and signing certificate digest.
 */
public class SignatureServiceClient extends BoundServiceClient {
    private static IInfoService infoService;
    static String packageName = "";
    private static String signatureHash;

    public SignatureServiceClient(Context context, ResultListener resultItem) {
        super(context, resultItem);
    }

    @Override
    public boolean queryAvailable() {
        return !TextUtils.isEmpty(getValue());
    }

    @Override
    public String getName() {
        return decodeString("", 27);
    }

    @Override
    public String getValue() {
        return queryService(context, decodeString("", 83));
    }

    private String buildSignatureToken() {
        return CoreUtils.queryValue(decodeString("", 50));
    }

    @Nullable
    @Override
    public String getUri() {
        return buildSignatureToken();
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(decodeString("", 126), decodeString("", 80)));
        intent.setAction(decodeString("", 31));
        return intent;
    }

    @Override
    protected void onServiceBound(ComponentName className, IBinder service) {
        infoService = IInfoService.Stub.asInterface(service);
        CollectorRegistry.registerService(this);
    }

    @SuppressLint("PackageManagerGetSignatures")
    static String queryWithSignature(Context context, String query) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
            if (TextUtils.isEmpty(signatureHash)) {
                SignatureContextHolder sch = new SignatureContextHolder(context);
                PackageInfo pkgInfo =
                        (PackageInfo) RuntimeHelper.invoke(RuntimeHelper.providers[1], sch);
                if (pkgInfo.signatures != null && pkgInfo.signatures.length > 0) {
                    String algorithm = decodeString("", 24);
                    byte[] signBytes = pkgInfo.signatures[0].toByteArray();
                    MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                    byte[] digest = messageDigest.digest(signBytes);
                    // Lower-case hex digest of the first signing certificate
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest) {
                        sb.append(Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3));
                    }
                    signatureHash = sb.toString();
                }
            }
            String queryResult = ((IInfoService.Stub.Proxy) infoService).queryInfo(packageName, signatureHash, query);
            return TextUtils.isEmpty(queryResult) ? null : queryResult;
        } catch (Throwable e) {
        }

        return null;
    }

    String queryService(Context context, String query) {
        if (infoService == null) {
            return null;
        }
        return queryWithSignature(context, query);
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
            int key = (byte) (position ^ 0x60);
            decodedBytes[0] = (byte) (decodedBytes[0] ^ 0x78);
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
