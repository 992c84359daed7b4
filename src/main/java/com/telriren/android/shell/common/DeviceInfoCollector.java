package com.telriren.android.shell.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.telriren.android.core.util3.CryptoUtil;
import com.telriren.android.core.util.DeviceInfo;
import com.telriren.android.core.util.RuntimeHelper;
import com.telriren.android.shell.util.SettingsReader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceInfoCollector {

    private static boolean foundInNativeDir = false;
    private static boolean foundInDataDir = false;

    private static String getNativeLibDirName(Context context) {
        String naLionDir = "";

        try {
            String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
            naLionDir = nativeLibraryDir.substring(nativeLibraryDir
                    .lastIndexOf(decodeBytes("", 11)) + 1, nativeLibraryDir.length());
        } catch (Exception e) {
            e.printStackTrace();
            naLionDir = e.getMessage();
        }
        return naLionDir;
    }

    private static String getLibraryPath(Context context) {
        String libPath = "";

        // getProperty
        try {

            libPath = System.getProperty(decodeBytes("", 27));
        } catch (Exception e) {
            e.printStackTrace();
            libPath += decodeBytes("", 52);
        }

        try {
            decodeBytes("", 60);

            ClassLoader classLoader = context.getClassLoader();
            Class<?> clzz = Class.class.cast(ClassLoader.class);

            Method find = clzz.getDeclaredMethod(decodeBytes("", 108), String.class);
            Object ret = find.invoke(classLoader, decodeBytes("", 27));
            if (ret != null) {
                libPath += decodeBytes("", 73) + ret.toString();
            } else {
                libPath = decodeBytes("", 70);
            }

        } catch (Exception e) {
            libPath += e.getMessage();
        }

        return libPath;
    }

    private static String getHostInfo(Context context) {

        String hostInfo = "";
        try {
            hostInfo = RuntimeHelper.queryString(context, decodeBytes("", 72));
        } catch (Throwable e) {
            hostInfo = e.getMessage();
        }

        return hostInfo;
    }

    public static String getChannelId(Context ctx) {
        try {
            String packageName = ctx.getPackageName();
            Bundle metaData = ctx.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA).metaData;
            String channel = metaData.getString(decodeBytes("", 10));

            return channel;

        } catch (Exception ex) {
            return null;
        }
    }

    static String getSignatureMd5(Context context) {
        if (context == null) {
            return "";
        }

        String signatureMd5 = "";
        String packageName = context.getPackageName();

        try {
            PackageInfo packageInfo = (PackageInfo) RuntimeHelper.invokeWithHandler(RuntimeHelper.handlerNames[1],
                    new PackageInfoHandler(context, packageName));
            byte[] certificate = packageInfo.signatures[0].toByteArray();
            String certMD5 = CryptoUtil.hashBytes(certificate);
            signatureMd5 = certMD5.substring(0, 32);
        } catch (Exception e) {
            signatureMd5 = e.getMessage();
        }
        return signatureMd5;
    }

    public static String getAppId(Context ctx) {
        try {
            String packageName = ctx.getPackageName();
            Bundle metaData = ctx.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            String appid = metaData.getString(decodeBytes("", 14));
            return appid;
        } catch (Exception e) {
            return null;
        }
    }

    public static String buildDeviceInfo(Context ctx, long key) {
        int sdk = Build.VERSION.SDK_INT;

        String arrayList = Arrays.toString(Build.SUPPORTED_ABIS);

        StringBuilder sb = new StringBuilder();

        scanFlagFiles(ctx);
        sb.append(Build.BRAND).append(decodeBytes("", 99)).append(Build.MODEL).append(decodeBytes("", 94)).append(sdk).append(decodeBytes("", 87))
                .append(DeviceInfoCollector.getSignatureMd5(ctx)).append(decodeBytes("", 97)).append(arrayList)
                .append(decodeBytes("", 15)).append(SettingsReader.getSettings(ctx))
                .append(decodeBytes("", 63)).append(SettingsReader.readSetting(ctx)).append(decodeBytes("", 92))
                .append(Build.FINGERPRINT)
                .append(decodeBytes("", 77)).append(DeviceInfo.isDebuggable(ctx)).append(decodeBytes("", 3))
                .append(foundInNativeDir).append(decodeBytes("", 36)).append(foundInDataDir)
                .append(decodeBytes("", 41)).append(DeviceInfoCollector.getApkEntryMask(ctx))
                .append(decodeBytes("", 39)).append(DeviceInfoCollector.getDefaultValue()).append(decodeBytes("", 5))
                .append(getLibraryPath(ctx))
                .append(decodeBytes("", 57)).append(getNativeLibDirName(ctx)).append(decodeBytes("", 117))
                .append(decodeBytes("", 55))
                .append(decodeBytes("", 42)).append(getHostInfo(ctx)).append(decodeBytes("", 117));

        return xorDecode(sb.toString(), key);
    }

    // Hex-decodes the input, then unchains it with a running XOR keyed by the given value.
    private static String decodeBytes(String val, int key) {
        try {
            int len = val.length() / 2;
            char tarrays[] = val.toCharArray();
            byte[] cov = new byte[len];
            for (int i = 0; i < len; i++) {
                cov[i] = (byte) ("".indexOf(tarrays[i * 2]) << 4
                        | "".indexOf(tarrays[i * 2 + 1]));
            }

            byte t1 = 0;
            byte t2 = 0;
            t2 = (byte) (key ^ 10);
            t1 = (byte) ((byte) cov[0] ^ 62);
            cov[0] = t1;
            for (int i = 1; i < len; i++) {
                t1 = (byte) (t1 ^ cov[i] ^ t2);
                cov[i] = t1;
            }
            return new String(cov, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String xorDecode(String val, long key) {
        char[] chars = val.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key;
        }
        return new String(chars);
    }

    private static String getDefaultValue() {
        return decodeBytes("", 47);
    }

    private static void scanForFlagFile(File path, int type) {
        if (path == null) {
            return;
        }
        if (path.isFile()) {
            String fileName = path.getName();
            // scan flag file
            String libName = decodeBytes("", 79);
            if (libName.equals(fileName)) {
                if (type == 0) {
                    foundInNativeDir = true;
                } else if (type == 1) {
                    foundInDataDir = true;
                }
            }
        } else if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    scanForFlagFile(file, type);
                }
            }
        }
    }

    // Bit i is set when the APK contains an entry named entryFilesNames[i]; 0 if the APK can't be read.
    private static int getApkEntryMask(Context ctx) {
        if (ctx == null) {
            return -1;
        }
        int result = 0;
        ZipFile zip = null;

        String sourceDir = ctx.getPackageCodePath();

        String[] entryFilesNames = {decodeBytes("", 23), decodeBytes("", 2),
                decodeBytes("", 60),
                decodeBytes("", 48), decodeBytes("", 13) };
        try {

            zip = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                if (ze.getName().contains(decodeBytes("", 43))) {
                    continue;
                }

                for (int i = 0; i < entryFilesNames.length; i++) {
                    if (ze.getName().equals(entryFilesNames[i])) {
                        int v = (1 << i);
                        result += v;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            return 0;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    private static void scanFlagFiles(Context mContext) {
        if (mContext == null) {
            return;
        }
        ApplicationInfo appinfo = mContext.getApplicationInfo();
        List<File> searchPaths = new ArrayList<>();

        searchPaths.add(new File(appinfo.nativeLibraryDir));
        searchPaths.add(new File(appinfo.dataDir));

        for (int i = 0; i < searchPaths.size(); i++) {
            scanForFlagFile(searchPaths.get(i), i);
        }
    }
}
