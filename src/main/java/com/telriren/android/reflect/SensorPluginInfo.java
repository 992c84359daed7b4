package com.telriren.android.reflect;

import android.hardware.SensorManager;

import java.util.List;

public class SensorPluginInfo extends ReflectiveInvoker {

  public static final String CLASS_NAME = decodeString("", 62);

  public SensorPluginInfo(Class kls) {
    super(kls);
    typeName = decodeString("", 85 - 3);
    methodName = decodeString("", 11);
  }

  public String getName() {
    String ret = (String) invokeByName(decodeString("", 71));
    if (ret == null)
      return decodeString("", 70);
    else
      return ret;
  }

  public String getVendor() {
    String ret = (String) invokeByName(decodeString("", 23));
    if (ret == null)
      return decodeString("", 69);
    else
      return ret;
  }

  public String getType() {
    String ret = (String) invokeByName(decodeString("", 124));
    if (ret == null)
      return decodeString("", 48);
    else
      return ret;
  }

  public String getVersion() {
    String ret = (String) invokeByName(decodeString("", 6));
    if (ret == null)
      return decodeString("", 34);
    else
      return ret;
  }

  public String getMaxRange() {
    String ret = (String) invokeByName(decodeString("", -15 + 67));
    if (ret == null)
      return decodeString("", 44);
    else
      return ret;
  }

  public void register(SensorManager params1) {
    invokeByName(decodeString("", 63+60), new Object[]{});
  }

  public List getSensors(SensorManager params1) {
    return (List) invokeByName(decodeString("", 25), new Object[]{});
  }

  public void unregister(SensorManager params1) {
    invokeByName(decodeString("", 57+41), new Object[]{});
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
            byte mask = (byte) (key ^ 0x28);
            b[0] = (byte) (b[0] ^ 0x6d);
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
