package com.telriren.android.core.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.core.util.BuildVersion;
import com.telriren.android.core.util.PathCollector;
import com.telriren.android.core.util.RuntimeHelper;
import com.telriren.android.reflect.PackageInfoReader;
import com.telriren.android.reflect.HandlerRegistry;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.InMemoryDexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnvironmentProbe2 {
    private static final Map cache = new HashMap();

    static String getDeviceId() {
        String deviceId = "";
        try {
            String[] deviceInfoRaw = ((String) HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(22, null)).split(decodeString("", 38));
            if (deviceInfoRaw.length == 1) {
                deviceId = deviceInfoRaw[0];
            }
            else {
                if (deviceInfoRaw.length >= 2) {
                    if (deviceInfoRaw[0].equals(deviceInfoRaw[1])) {
                        deviceId = deviceInfoRaw[0];
                    }
                    else {
                        deviceId = deviceInfoRaw[0] + decodeString("", 119) + deviceInfoRaw[1];
                    }
                }
            }
        }
        catch (Exception e) {
        }
        return deviceId;
    }

    static String listInstalledFiles() {
        StringBuilder sb = new StringBuilder();
        File path = new File(decodeString("", 51));
        String ext = decodeString("", 37);
        String[] files = path.list();
        if (files == null) {
            return sb.toString();
        }
        for (String file : files) {
            if (file != null && file.endsWith(ext)) {
                if (sb.length() > 0) {
                    sb.append(decodeString("", 97));
                }
                sb.append(file.substring(0, file.length() - 4));
            }
        }
        return (String)HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(74, new Object[]{});
    }

    public static int hasInjectedDex() {
        String marker = decodeString("", 21);
        ClassLoader cls = ClassLoader.getSystemClassLoader();
        int hasInjectedDex = checkClassLoaderPath(cls, marker);
        if (hasInjectedDex == 1) {
            return 1;
        } else {
            ClassLoader pcl = cls.getParent();
            hasInjectedDex = checkClassLoaderPath(pcl, marker);
            if (hasInjectedDex == 1) {
                return 1;
            }
        }
        return 0;
    }

    static int getNativeStatus() {
        Integer type = (Integer) HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(31, new Object[]{});
        return (type != null) ? type.intValue() : 0;
    }

    static int getStackTraceFlags() {
        try {
            throw new Exception(decodeString("", 27));
        } catch (Exception ex) {
            StackTraceElement[] elements = ex.getStackTrace();
            int mask = 0;
            int cnt = 0;
            for (StackTraceElement element : elements) {
                if (decodeString("", 60).equals(element.getClassName()) && decodeString("", 110).equals(element.getMethodName())) {
                    mask |= 2;
                }
                if (decodeString("", 66).equals(element.getClassName()) && decodeString("", 24).equals(element.getMethodName())) {
                    mask |= 4;
                }
                if (decodeString("", 33).equals(element.getClassName())) {
                    cnt++;
                    if (cnt == 2) {
                        mask |= 512;
                    }
                }
                if (decodeString("", 25).equals(element.getClassName()) && decodeString("", 101).equals(element.getMethodName())) {
                    mask |= 1024;
                }
            }
            return mask;
        }
    }

    static int getLoadedFileFlags() {
        int flags = 0;
        try {
            Set names = new HashSet();
            Iterator iterator = PathCollector.collect().iterator();
            if (iterator == null) {
                return 0;
            }
            decodeString("", 37);
            decodeString("", 2);
            decodeString("", 108);
            decodeString("", 109);
            decodeString("", 71);
            decodeString("", 87);
            decodeString("", 32);
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                if (TextUtils.isEmpty(path) || !path.endsWith(decodeString("", 18))
                        && !path.endsWith(decodeString("", 14))) {
                    continue;
                }
                // keep only the last path segment
                names.add(path.substring(path.lastIndexOf(decodeString("", 69)) + 1));
            }
            for (String name : (Set<String>) names) {
                String lowerName = name.toLowerCase();
                if (lowerName.contains(decodeString("", 81)) || lowerName.contains(decodeString("", 3))) {
                    flags |= 8;
                }
                if (name.contains(decodeString("", 25))) {
                    flags |= 2048;
                }
                if (name.contains(decodeString("", 87))) {
                    flags |= 32;
                }
            }
        } catch (Exception e) {
        }
        return flags;
    }

    // reads the first entry of the loader's internal element array and checks it for the marker
    private static int checkClassLoaderPath(ClassLoader loader, String marker) {
        if (loader == null) {
            return 0;
        }
        if (!(loader instanceof BaseDexClassLoader)) {
            return 0;
        }
        try {
            Class<?> holderClass = Class.forName(decodeString("", 101));
            Method getter = Class.forName(decodeString("", 94)).getMethod(decodeString("", 112), null);
            Field arrayField = holderClass.getDeclaredField(decodeString("", 41));
            arrayField.setAccessible(true);
            Field holderField = BaseDexClassLoader.class.getDeclaredField(decodeString("", 24));
            holderField.setAccessible(true);
            Object elements = arrayField.get(holderField.get(loader));
            if (Array.getLength(elements) > 0) {
                String value = (String) getter.invoke(Array.get(elements, 0), null);
                if (value != null && value.contains(marker)) {
                    return 1;
                }
            }
        } catch (Throwable th) {
        }
        return 0;
    }

    public static int getClassLoaderFlags() {
        try {
            Class.forName(decodeString("", 95));
            return 524288;
        } catch (Throwable th) {
            int sdkInt = Build.VERSION.SDK_INT;
            int flags = 0;
            if (sdkInt >= 26) {
                inMemory: {
                    try {
                        ArrayList loaders = findClassLoaders(InMemoryDexClassLoader.class, true);
                        int index = 0;
                        while (index < loaders.size()) {
                            InMemoryDexClassLoader loader = (InMemoryDexClassLoader) loaders.get(index);
                            try {
                                Class.forName(decodeString("", 25), false, loader);
                                flags = 1048576;
                                break inMemory;
                            } catch (Throwable e) {
                                index++;
                            }
                        }
                    } catch (Throwable e) {
                    }
                    flags = 0;
                }
                try {
                    ArrayList loaders = findClassLoaders(PathClassLoader.class, true);
                    int index = 0;
                    while (index < loaders.size()) {
                        PathClassLoader loader = (PathClassLoader) loaders.get(index);
                        try {
                            Class.forName(decodeString("", 29), false, loader);
                            flags |= 2097152;
                            break;
                        } catch (Throwable e) {
                            index++;
                        }
                    }
                } catch (Throwable e) {
                }
                if (flags > 0) {
                    return flags;
                }
            }
            int currentSdk = Build.VERSION.SDK_INT;
            if (currentSdk >= 31 && currentSdk <= 34) {
                try {
                    int nativeFlags = (Integer) HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(77, null);
                    if (nativeFlags > 0) {
                        return nativeFlags;
                    }
                } catch (Throwable e) {
                }
            }
            return flags;
        }
    }

    static int getPackageFlags(Context context) {
        decodeString("", 101);
        decodeString("", 83);
        PackageManager packageManager = context.getPackageManager();
        int flags = 0;
        try {
            PackageInfoReader handler = (PackageInfoReader) HandlerRegistry.get(decodeString("", 34));
            if (handler != null) {
                PackageInfo firstInfo = handler.getPackageInfo(packageManager, decodeString("", 37));
                if (firstInfo != null && decodeString("", 8).equals(firstInfo.packageName)) {
                    flags |= 1;
                }
                PackageInfo secondInfo = handler.getPackageInfo(packageManager, decodeString("", 36));
                if (secondInfo != null && decodeString("", 39).equals(secondInfo.packageName)) {
                    flags |= 256;
                }
            }
        } catch (Throwable th) {

        }
        return flags;
    }

    public static String getAppVersionInfo(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo pi = (PackageInfo) RuntimeHelper.invoke(RuntimeHelper.keys[0], new PackageInfoHandler2(context, packageName));
            String versionName = pi.versionName;
            return packageName + decodeString("", 114) + versionName;
        } catch (Exception ex) {
            return null;
        }
    }

    static String getSignatureInfo(Context context) {
        String pn = context.getPackageName();
        try {
            PackageInfo packageInfo = (PackageInfo) RuntimeHelper.invoke(RuntimeHelper.keys[1], new PackageInfoHandler(context, pn));
            Signature[] signs = packageInfo.signatures;
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo = context.getPackageManager().getPackageInfo(pn, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signInfo = packageInfo.signingInfo;
                if (signInfo != null) {
                    Signature[] signArr = signInfo.getApkContentsSigners();
                    if (signArr != null) {
                        String signatureInfo = (String)HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(73, new Object[]{});
                        if (!TextUtils.isEmpty(signatureInfo)) {
                            HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(72, new Object[]{});
                        }
                    }
                }
            }
            return (String)HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(73, new Object[]{});
        } catch (Throwable th) {
            return "";
        }
    }

    static String getNetworkInfo(Context context, ConnectivityManager cm, WifiManager wifiManager) {

        return "";
    }

    // hex-decodes the input, then undoes a chained xor whose mask depends on key
    private static String decodeString(String encoded, int key) {
        try {
            byte[] baka = new byte[encoded.length() / 2];
            char[] enc = encoded.toCharArray();
            for(int i = 0; i < baka.length; ++i) {
                baka[i] = (byte)("".indexOf(enc[2*i]) << 4 | "".indexOf(enc[2*i + 1]));
            }
            byte b = (byte)(key ^ 0x71);
            byte tail = (byte)0x3b;
            baka[0] = (byte)(baka[0] ^ tail);
            for(int i = 1; i < baka.length; ++i) {
                baka[i] = (byte)(baka[i] ^ baka[i - 1] ^ b);
            }
            return new String(baka, "");
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static synchronized ArrayList findClassLoaders(Class expetcedClass, boolean includeSubclasses) {
        ArrayList dexClassLoaderList;
        Object classLoaderArray[][];
        try {
            Class util = Class.forName(decodeString("", 117));
            Method findLoader = util.getDeclaredMethod(decodeString("", 49), Class[].class, boolean.class);
            classLoaderArray = (Object[][])findLoader.invoke(null, new Class[]{expetcedClass}, includeSubclasses);
            if(classLoaderArray == null) {
                return null;
            }
            dexClassLoaderList = new ArrayList();
        } catch(Throwable ex) {
            return null;
        }

        try {
            for(Object array[] : classLoaderArray) {
                dexClassLoaderList.addAll(Arrays.asList(array));
            }
        } catch(Throwable e) {
            // keep whatever was collected so far
        }

        return dexClassLoaderList;
    }

    static Map getInterfaceNames(Context context, String type) {
        if (!decodeString("", 120).equals(type)) {
            return cache;
        }

        Map ifaceCache = cache;
        if (ifaceCache.containsKey(type)) {
            return ifaceCache;
        }

        if (!BuildVersion.hasPermission(context, decodeString("", 54))) {
            return ifaceCache;
        }

        List validInterfaces = new ArrayList();
        try {
            for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                validInterfaces.add(iface.getName());
            }
            String data = validInterfaces.toString();
            cache.put(decodeString("", 82), data.substring(1, data.length() - 1));
        } catch (SocketException ex) {
        }
        return cache;
    }

    public static void clearCache() {
        cache.clear();
    }
}
