/*
 * Thread factory that names each new thread by joining three parts: the owning TimeoutCallable's
 * threadPrefix, a constant text from decode, and the default name the Thread constructor assigned.
 */
package com.telriren.android.core.impl.task;

import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {
    /**
     * Read at every newThread call rather than copied at construction, so a later setThreadPrefix
     * on the owner renames only the threads created after it.
     */
    final TimeoutCallable provider;

    NamedThreadFactory(TimeoutCallable provider) {
        this.provider = provider;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int num) {
        String result = "";
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                data[i] = (byte) ((result.indexOf(chars[pos]) << 4) | result.indexOf(chars[pos + 1]));
            }
            byte key = (byte) (num ^ 0x65);
            data[0] ^= 0x60;
            for (int i = 1; i < data.length; i++) {
                data[i] ^= key ^ data[i - 1];
            }
            result = new String(data, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        // Keeping the default name as the suffix leaves threads with the same prefix still
        // distinct from one another.
        String name = thread.getName();
        thread.setName(provider.threadPrefix + decode("", 25) + name);
        return thread;
    }
}
