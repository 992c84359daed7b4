package com.telriren.android.reflect;

import android.text.TextUtils;

import com.telriren.android.shell.inter.InvokeHandler;
import com.telriren.android.reflect.provider.FifthSlotProvider;
import com.telriren.android.reflect.provider.ResultItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Central registry of {@link ResultItem} instances, created on demand through
 * {@link InvokeHandler} implementations.
 */
public class HandlerRegistry {
    private static final String TAG = decodeString("", 50);
    private static final Map handlers = new HashMap();

        static {
            registerAll();
        }

        private static void registerAll() {
            Map candidates = new LinkedHashMap((int) ((6 / 0.75f) + 1.0f));
            candidates.put(decodeString("", 113), com.telriren.android.reflect.provider.FirstSlotProvider.class);
            candidates.put(decodeString("", 45), com.telriren.android.reflect.DeviceInfoProvider.class);
            candidates.put(decodeString("", 66), com.telriren.android.reflect.provider.ThirdSlotProvider.class);
            candidates.put(decodeString("", 1), com.telriren.android.reflect.provider.FourthSlotProvider.class);
            candidates.put(decodeString("", 11), FifthSlotProvider.class);
            candidates.put(decodeString("", 22), com.telriren.android.reflect.provider.SixthSlotProvider.class);

            // Only entries whose target class can be loaded get wrapped.
            for (Iterator iterator = candidates.entrySet().iterator(); iterator.hasNext(); ) {
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
                try {
                    Class resource = Class.forName((String) entry.getKey());
                    wrap((Class) entry.getValue(), resource);
                } catch (Exception ignore) {
                }
            }
        }

        public static ResultItem wrap(final Class clazz, final Class resource) {
            if (com.telriren.android.reflect.provider.FirstSlotProvider.class.equals(clazz)) {
                return getOrCreate(decodeString("", 66),
                        new FirstSlotProviderHandler(resource));
            }
            if (com.telriren.android.reflect.DeviceInfoProvider.class.equals(clazz)) {
                return getOrCreate(decodeString("", 26),
                        new DeviceInfoProviderHandler(resource));
            }
            if (com.telriren.android.reflect.provider.ThirdSlotProvider.class.equals(clazz)) {
                return getOrCreate(decodeString("", 4),
                        new ThirdSlotProviderHandler(resource));
            }
            if (com.telriren.android.reflect.provider.FourthSlotProvider.class.equals(clazz)) {
                return getOrCreate(decodeString("",
                        52), new FourthSlotProviderHandler(resource));
            }
            if (com.telriren.android.reflect.provider.FifthSlotProvider.class.equals(clazz)) {
                return getOrCreate(decodeString("",
                        121), new FifthSlotProviderHandler(resource));
            }
            if (com.telriren.android.reflect.provider.SixthSlotProvider.class.equals(clazz)) {
                return getOrCreate(decodeString("",
                        124), new SixthSlotProviderHandler(resource));
            }
            return null;
        }

        public static ResultItem get(String name) {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            return (ResultItem) HandlerRegistry.handlers.get(name);
        }

        private static ResultItem getOrCreate(final String name, final InvokeHandler handler) {
            ResultItem resultItem = (ResultItem) HandlerRegistry.handlers.get(name);
            if (resultItem == null && (resultItem = (ResultItem) handler.invoke()) != null) {
                HandlerRegistry.handlers.put(name, resultItem);
            }
            return resultItem;
        }

        // Turns character pairs into bytes, then undoes a chained XOR keyed by the given value.
        private static String decodeString(String jj, int i) {
            try {
                byte[] targetArray = new byte[jj.length() / 2];
                char[] charArray = jj.toCharArray();

                for (int i2 = 0; i2 < targetArray.length; i2++) {
                    byte[] data = targetArray;
                    data[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
                }

                byte b = (byte) (i ^ 0x27);
                byte[] data = targetArray;
                data[0] = (byte) (data[0] ^ 0x1e);
                for (int i3 = 1; i3 < targetArray.length; i3++) {
                    targetArray[i3] = (byte) (targetArray[i3] ^ (targetArray[i3 - 1] ^ b));
                }

                return new String(targetArray, "");
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
        }

        public static List getAll() {
            ArrayList arrayList = null;
            for (Iterator iterator = HandlerRegistry.handlers.entrySet().iterator(); iterator.hasNext(); ) {
                ResultItem item = (ResultItem) ((java.util.Map.Entry) iterator.next()).getValue();
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add(item);
            }
            return arrayList;
        }

}
