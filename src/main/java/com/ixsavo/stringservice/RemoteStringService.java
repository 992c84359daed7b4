/*
 * Defines a three-method Binder interface that passes strings between processes, with a Stub that
 * receives transactions and a Proxy that sends them. A caller turns an IBinder into the interface
 * with asInterface, which returns the local object when the binder lives in the same process and a
 * Proxy otherwise. The Proxy writes an interface token and any string argument into a Parcel,
 * sends it with transaction code 1, 2 or 3, and reads back an exception header and a string.
 * Stub.onTransact reads the same layout in the same order and writes the reply. Proxy.sDefaultImpl
 * is a shared fallback that is used when transact returns false.
 */
package com.ixsavo.stringservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteStringService extends IInterface {
    String getLabel() throws RemoteException;

    String getLabelFor(String value) throws RemoteException;

    String lookupString(String value) throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteStringService {
        private static final String DESCRIPTOR = decode("", 34);

        /**
         * Returns the fallback held in Proxy.sDefaultImpl, which the Proxy methods consult when a
         * transaction is not handled; it is null unless something assigns it.
         */
        public static RemoteStringService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A null binder yields null rather than a Proxy.
         */
        public static RemoteStringService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an in-process implementation only when the binder was
            // registered under a matching descriptor; calls then go straight to that object with
            // no Parcel marshalling.
            IInterface localInterface = binder.queryLocalInterface(decode("", 92));
            // Anything that is not a RemoteStringService, including null, is wrapped in a Proxy so
            // that calls travel through transact.
            if (localInterface == null || !(localInterface instanceof RemoteStringService)) {
                return new Proxy(binder);
            }
            return (RemoteStringService) localInterface;
        }

        // Turns character pairs into bytes, then undoes a chained XOR
        private static String decode(String encoded, int key) {
            try {
                char[] charArray = encoded.toCharArray();
                // Each output byte consumes two input characters, so an odd trailing character is
                // dropped.
                int length = encoded.length() / 2;
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i * 2;
                    // The position of each character in the lookup string gives one four-bit half,
                    // the first character the high nibble and the second the low nibble.
                    bytes[i] = (byte) (("".indexOf(charArray[pos]) << 4) | "".indexOf(charArray[pos + 1]));
                }
                // The key affects only the bytes after the first, through mask; the first byte is
                // XORed with a fixed value.
                byte mask = (byte) (key ^ 77);
                byte current = (byte) (bytes[0] ^ 46);
                bytes[0] = current;
                // Each byte is XORed with the already-decoded previous byte, so the loop must run
                // left to right.
                for (int i = 1; i < length; i++) {
                    current = (byte) (current ^ bytes[i] ^ mask);
                    bytes[i] = current;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Dispatches on the transaction code. Codes 1, 2 and 3 check the interface token, call
         * getLabel, getLabelFor or lookupString, and then write a no-exception header followed by
         * the string result.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor is recomputed on every transaction. enforceInterface throws
            // SecurityException when the caller's token differs from it.
            String descriptor = decode("", 57);
            String decode;
            if (code != 1) {
                if (code == 2) {
                    data.enforceInterface(descriptor);
                    // Codes 2 and 3 read one string argument after the token, in the same order
                    // the Proxy writes them.
                    decode = getLabelFor(data.readString());
                } else if (code == 3) {
                    data.enforceInterface(descriptor);
                    decode = lookupString(data.readString());
                } else if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // For this code the reply holds only the descriptor, without the exception
                    // header that the other replies carry.
                    reply.writeString(descriptor);
                    return true;
                }
            } else {
                data.enforceInterface(descriptor);
                decode = getLabel();
            }
            // The header must come before the result because the Proxy calls readException before
            // readString.
            reply.writeNoException();
            reply.writeString(decode);
            return true;
        }

        /**
         * Client side: marshals each call into a Parcel and sends it through the wrapped remote
         * binder.
         */
        private static class Proxy implements RemoteStringService {
            /**
             * One fallback shared by every Proxy instance, read through Stub.getDefaultImpl.
             */
            public static RemoteStringService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            // Turns character pairs into bytes, then undoes a chained XOR
            private static String decode(String encoded, int key) {
                try {
                    char[] charArray = encoded.toCharArray();
                    int length = encoded.length() / 2;
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i * 2;
                        bytes[i] = (byte) (("".indexOf(charArray[pos]) << 4) | "".indexOf(charArray[pos + 1]));
                    }
                    byte mask = (byte) (key ^ 29);
                    byte current = (byte) (bytes[0] ^ 77);
                    bytes[0] = current;
                    for (int i = 1; i < length; i++) {
                        current = (byte) (current ^ bytes[i] ^ mask);
                        bytes[i] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getLabel() throws RemoteException {
                // Two pooled Parcels are used, one for the request and one for the reply. Both are
                // recycled in finally, even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 96));
                    // If transact returns false and a default implementation exists, that
                    // implementation serves the call locally and the reply parcel is never read.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getLabel();
                    }
                    // readException rethrows an exception that the remote side wrote into the
                    // header; otherwise the string result follows.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getLabelFor(String value) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Token first, then the argument, matching the order in which onTransact reads
                    // them.
                    obtain.writeInterfaceToken(decode("", 96));
                    obtain.writeString(value);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getLabelFor(value);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String lookupString(String value) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 96));
                    obtain.writeString(value);
                    // Code 3 selects lookupString in the Stub's switch. These codes must stay
                    // aligned with onTransact, or the wrong method runs.
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().lookupString(value);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
