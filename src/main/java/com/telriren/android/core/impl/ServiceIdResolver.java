/*
 * Fetches an identifier from another app's service over raw Binder transactions. getServiceId
 * binds with an explicit package, waits on IdServiceConnection for the binder, and asks
 * RemoteIdProxy for the identifier only when checkState returns false. It unbinds in finally
 * whether binding succeeded or not. A null context or a main-thread call yields an empty string,
 * while a failed permission check or a true state check yields a decoded marker string. Each class
 * here has its own decodeString with different constants, so an encoded literal decodes
 * differently in each.
 */
package com.telriren.android.core.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import com.telriren.android.core.util.BuildVersion;

import java.util.concurrent.LinkedBlockingQueue;

public class ServiceIdResolver {

    private static final String CONST_98 = decodeString("", 98);
    private static final String CONST_10 = decodeString("", 10);

    public static String getServiceId(Context ctx) {

        if (ctx == null) return "";

        // The binding blocks while waiting for the service, so it never runs on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return "";
        }
        if (!BuildVersion.hasPermission(ctx, decodeString("", 103))) {
            return decodeString("", 119);
        }

        IdServiceConnection connection = new IdServiceConnection();
        try {
            Intent intent = new Intent(decodeString("", 21));
            intent.setPackage(decodeString("", 51));
            // BIND_AUTO_CREATE starts the service if needed. When bindService returns false,
            // control falls through to the empty result and still unbinds in finally.
            boolean bound = ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bound) {
                // takeBinder waits without a timeout until onServiceConnected delivers the binder.
                RemoteIdProxy proxy = new RemoteIdProxy(connection.takeBinder());
                if (!proxy.checkState(true)) {
                    return proxy.getId();
                } else {
                    return decodeString("", 118);
                }
            }
        } catch (Throwable e) {
        } finally {
            try {
                ctx.unbindService(connection);
            } catch (Throwable e) {
            }
        }
        return "";
    }

    private static class IdServiceConnection implements ServiceConnection {

        /**
         * Queue with room for one element that carries the binder from the connection callback,
         * which Android delivers on the main thread, to the waiting caller.
         */
        private LinkedBlockingQueue queue;

        /**
         * Set by the first takeBinder call, so only that call waits; any later call returns null
         * at once.
         */
        private boolean connected;

        private IdServiceConnection() {
            connected = false;
            queue = new LinkedBlockingQueue(1);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                queue.put(service);
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder takeBinder() {
            if (!connected) {
                connected = true;
                try {
                    return (IBinder) queue.take();
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }
    }

    private static class RemoteIdProxy implements IInterface {

        private final IBinder binder;

        public RemoteIdProxy(IBinder remote) {
            binder = remote;
        }


        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getId() {
            // A null binder, as from a second takeBinder call or an interrupted wait, yields an
            // empty identifier without a transaction.
            if (binder == null) {
                return "";
            }
            String result = "";
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decodeString("", 90));
                // Transaction code 1 reads the identifier. readException rethrows anything the
                // remote side reported, and the catch turns it into an empty string.
                binder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable t) {
                result = "";
            } finally {
                // Both parcels are recycled in finally, so they go back to the pool even when the
                // transaction throws.
                reply.recycle();
                data.recycle();
            }
            return result;
        }

        // Decodes a hex string whose bytes are XOR-chained with the given key.
        private static String decodeString(String encoded, int key) {

            try {

                int len = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[len];
                for (int i = 0; i < len; i++)
                    bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                // Key 53 gives a key byte of 53 ^ 2 = 55, and the first raw byte is XORed with
                // 0x3b. The chaining otherwise matches the outer decoder.
                byte keyBytes = (byte) (key ^ 2);
                byte before = (byte) (bytes[0] ^ 0x3b);
                bytes[0] = before;
                for (int i = 1; i < len; i++) {
                    before = (byte) (before ^ bytes[i] ^ keyBytes);
                    bytes[i] = before;
                }
                return new String(bytes, "");
            }catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Sends the flag as an int under transaction code 2 and treats any non-zero reply as true.
         * Any failure, including a null binder, returns false, which getServiceId takes as leave
         * to call getId.
         */
        public boolean checkState(boolean b) {
            boolean result = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decodeString("", 53));
                data.writeInt(b ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                result = (reply.readInt() != 0 ? true : false);
            } catch (Throwable t) {
                result = false;
            } finally {
                reply.recycle();
                data.recycle();
            }
            return result;
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    private static String decodeString(String encoded, int key) {

        try {

            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++)
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            // Key 98 gives a key byte of 0x62 ^ 0x16 = 0x74, and the first raw byte is XORed with
            // 3.
            byte keyBytes = (byte) (key ^ 0x16);
            byte before = (byte) (bytes[0] ^ 3);
            bytes[0] = before;
            for (int i = 1; i < len; i++) {
                before = (byte) (before ^ bytes[i] ^ keyBytes);
                bytes[i] = before;
            }
            return new String(bytes, "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
