package com.probe.remote.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a remote probe service: it answers one name. Written in the shape the
 * AIDL tool gives (a stub for the service side, a proxy for the client side).
 */
public interface RemoteProbe extends IInterface {

    String getName() throws RemoteException;

    abstract class RemoteProbeStub extends Binder implements RemoteProbe {
        static final String DESCRIPTOR = "com.probe.remote.ipc.RemoteProbe";
        static final int TRANSACTION_getName = IBinder.FIRST_CALL_TRANSACTION;

        public RemoteProbeStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteProbe asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteProbe) {
                return (RemoteProbe) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getName) {
                data.enforceInterface(DESCRIPTOR);
                String result = getName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RemoteProbe {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getName, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
