package com.telriren.android.reflect;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoReader extends ReflectiveInvoker {
  public static final String CLASS_NAME = decodeString("", 106+7);

  public PackageInfoReader(Class kls) {
    super(kls);
    typeName = decodeString("", 11);
    methodName = decodeString("", 80);
  }

  public String readValue() {
    String ret = (String) invokeByName(decodeString("", 17));

    return ret;
  }

  public PackageInfo getPackageInfo(final PackageManager params1, final String params2) {
    return (PackageInfo) invokeDeclared(decodeString("", 43), new Class[] {}, new Object[] {});
  }

  public String readString(final Context params2) {
    return (String) invokeDeclared(decodeString("", 39), new Class[] {}, new Object[] {});
  }

  public String readProcess(final Context params1, final ActivityManager params2) {
    return (String) invokeDeclared(decodeString("", 27), new Class[] {}, new Object[] {});
  }

    /**
     * 解码混淆字符串
     */
    private static String decodeString(String input, int key) {
        try {
            char[] c = input.toCharArray();
            int len = c.length / 2;
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                b[i] = (byte) (("".indexOf(c[2 * i]) << 4) | ("".indexOf(c[2 * i + 1])));
            }
            byte mask = (byte) (key ^ 0x24);
            b[0] = (byte) (b[0] ^ 0x02);
            for (int j = 1; j < len; j++) {
                b[j] = (byte) (b[j] ^ b[j - 1] ^ mask);
            }
            String origin = new String(b, "");
            return origin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
