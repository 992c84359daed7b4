package com.telriren.android.core.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.telriren.android.shell.common.HelperJNI;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector {

    private static final DeviceInfoCollector instance = new DeviceInfoCollector();

    private Context context;

    private DeviceInfoCollector() {
    }

    private static String readVersionNumber() {
        byte[] mdata = FileStore.readBytes(decodeString("", 45));
        String data = new String(mdata);
        if (data.length() == 0) {
            return null;
        }
        int dataStart = data.lastIndexOf(decodeString("", 46));
        int dataEnd = data.lastIndexOf(decodeString("", 13));
        if (dataStart < 0) {
            return null;
        }
        if (dataEnd <= 0) {
            dataEnd = data.length();
        }
        String versionCode = data.substring(dataStart + 4, dataEnd);
        try {
            versionCode = versionCode.replaceAll(decodeString("", 78), "");
            if (isNumeric(versionCode)) {
                int vv = Integer.valueOf(versionCode);
                String value = String.format(Locale.US, decodeString("", 55), vv - 10000);
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private JSONObject collectHookInfo() {

        Class hookClass = null;
        Method hookMethod = null;
        try {
            hookClass = Class.forName(decodeString("", 124));
            hookMethod = hookClass.getDeclaredMethod(decodeString("", 117));
        } catch (Throwable e) {
        }

        if (hookClass != null && hookMethod != null) {
            Object zygoteHooks = null;
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    Class aClasss = Class.forName(decodeString("", 105));
                    Field field = aClasss.getDeclaredField(decodeString("", 48));
                    field.setAccessible(true);
                    zygoteHooks = field.get(aClasss);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Class aClasss = Class.forName(decodeString("", 98));
                    Field field = aClasss.getDeclaredField(decodeString("", 22));
                    field.setAccessible(true);
                    zygoteHooks = field.get(aClasss);
                } catch (Exception e) {
                }
            }

            if (zygoteHooks == null) {
                return null;
            }

            Object hooMethod = null;
            try {
                hooMethod = hookMethod.invoke(zygoteHooks);
            } catch (Exception e) {
            }

            Class hook = hooMethod != null ? hooMethod.getClass() : null;
            Object iface = null;
            if (hook != null) {
                try {
                    Method ifaceMethod = hook.getDeclaredMethod(decodeString("", 6));
                    iface = ifaceMethod.invoke(hooMethod);
                } catch (Throwable e) {
                }
            }

            Class ifaces = iface != null ? iface.getClass() : null;
            Class handlerClass = null;

            if (hooMethod instanceof Proxy) {
                try {
                    InvocationHandler handler = Proxy.getInvocationHandler(hooMethod);
                    handlerClass = handler.getClass();
                } catch (Throwable e) {
                }
            }

            JSONObject jo = new JSONObject();

            try {
                if (hook != null && !decodeString("", 43).equals(hook.getName())) {
                    jo.put(decodeString("", 72), hook.getName());
                }

                if (ifaces != null && !decodeString("", 37).equals(ifaces.getName())) {
                    jo.put(decodeString("", 19), ifaces.getName());
                }

                if (handlerClass != null) {
                    jo.put(decodeString("", 93), handlerClass.getName());
                }

            } catch (Exception ignored) {
            }

            return jo;
        }

        return null;
    }

    private static JSONObject collectMatchingFiles() {
        JSONObject jo = new JSONObject();

        String versionCode = readVersionNumber();

        if (versionCode != null && versionCode.length() != 0) {
            String matchingFiles = (String) HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(34, new Object[]{});
            if (TextUtils.isEmpty(matchingFiles)) {
                return null;
            }
            String[] list = matchingFiles.split(decodeString("", 55));

            if (list == null || list.length <= 0) {
                return null;
            }

            int count = 0;
            for (int i = 0; i < list.length; i++) {
                String item = list[i];
                if (item.contains(versionCode)) {
                    int index = item.lastIndexOf(decodeString("", 99));
                    String fileName = item.substring(index > 0 ? index + 1 : 0, item.length());
                    String path = String.format(Locale.US, decodeString("", 122), fileName);
                    File file = new File(path);
                    if (file.exists()) {
                        try {
                            jo.put(decodeString("", 11), versionCode);
                            jo.put(decodeString("", 88) + i, file.getAbsolutePath());
                            jo.put(decodeString("", 91) + i + decodeString("", 110), list[i]);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        count++;
                    }
                }
            }

            // only reported when more than one matching file exists
            if (count > 1) {
                return jo;
            }

        }
        return null;
    }

    public static DeviceInfoCollector getInstance() {
        return instance;
    }

    /**
     * Creates a temporary file in the given directory and resolves its descriptor link
     * to check where the file really ended up. The temporary file is always deleted.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private JSONObject collectFileDescriptorInfo(String dataPath) {
        FileOutputStream fos = null;
        String path = "";
        JSONObject jo = new JSONObject();
        try {
            String fileName = decodeString("", 81);
            String filePath = dataPath + File.separator + fileName;
            path = filePath;
            fos = new FileOutputStream(filePath);

            FileDescriptor fileDescriptor = fos.getFD();

            Field field = fileDescriptor.getClass().getDeclaredField(decodeString("", 14));
            field.setAccessible(true);

            int fd = (Integer) field.get(fileDescriptor);
            String fdPath = String.format(Locale.US, decodeString("", 110), fd);

            Path fdFilePath = Paths.get(fdPath);

            String filepath = Files.readSymbolicLink(fdFilePath).toString();

            String realPath = filepath.substring(filepath.lastIndexOf(File.separator));
            if (!realPath.equals(File.separator + fileName)) {
                jo.put(decodeString("", 124), decodeString("", 16) + File.separator + fileName + decodeString("", 7) + realPath);
                return jo;
            }

            String cacheDir = filepath.replace(fileName, decodeString("", 102));
            if (new File(cacheDir).canRead()) {
                jo.put(decodeString("", 31), decodeString("", 19));
                return jo;
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            try {
                jo.put(decodeString("", 124), e.getMessage());
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return jo;
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by secretKey.
    private static String decodeString(String data, int secretKey) {
        try {
            int len = data.length();
            int len1 = len / 2;
            char[] chars = data.toCharArray();
            byte[] buffer = new byte[len1];
            int i = 0;
            int a_index = 0;
            int b_index = 1;
            int sl = 4;
            for (; i < len1; i++) {
                byte a = (byte) ("".indexOf(chars[a_index]) << sl | "".indexOf(chars[b_index]));
                a_index += 2;
                b_index += 2;

                buffer[i] = a;
            }

            byte key = (byte) (secretKey ^ 87);
            buffer[0] = (byte) (buffer[0] ^ 98);

            for (int k = 1; k < len1; k++) {
                buffer[k] = (byte) (((buffer[k - 1] ^ buffer[k]) ^ key));
            }

            return new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    private static boolean isNumeric(String value) {
        if (value == null || value.length() == 0) {
            return false;
        }

        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!Character.isDigit(c)) {
                return false;
            }
        }

        return true;
    }

    public String collect(Context context) {
        this.context = context.getApplicationContext();

        try {

            JSONObject matchFiles = collectMatchingFiles();
            String pathIn = (String) HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(25, new Object[]{});
            JSONObject pathInfo = new JSONObject();

            JSONObject hookInfo = collectHookInfo();

            JSONObject fdInfo = null;
            if (Build.VERSION.SDK_INT >= 26) {
                fdInfo = collectFileDescriptorInfo(this.context.getApplicationInfo().dataDir);
            }
            pathInfo.put(decodeString("", 107), pathIn);

            if (matchFiles == null && pathIn == null && hookInfo == null && fdInfo == null) {
                return null;
            }

            JSONArray ja = new JSONArray();
            if (matchFiles != null && matchFiles.length() != 0) {
                ja.put(matchFiles);
            }

            if (pathIn != null && pathIn.length() != 0) {
                ja.put(pathInfo);
            }

            if (hookInfo != null && hookInfo.length() != 0) {
                ja.put(hookInfo);
            }

            if (fdInfo != null && fdInfo.length() != 0) {
                ja.put(fdInfo);
            }

            if (ja.length() == 0) {
                return null;
            }
            return ja.toString();
        } catch (Exception e) {
        }

        return null;
    }
}
