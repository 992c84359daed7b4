// Stand-in for the RemoteProbe AIDL interface (com.probe.remote.ipc, a device service's binder interface, not
// served): the generated interface, stub and proxy, by the AIDL conventions (descriptor = the interface's name,
// first call transaction = getName).
package com.probe.remote.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteProbe extends IInterface {
    String getName() throws RemoteException;

    abstract class RemoteProbeStub extends Binder implements RemoteProbe {
        private static final String DESCRIPTOR = "com.probe.remote.ipc.RemoteProbe";
        static final int TRANSACTION_GET_NAME = IBinder.FIRST_CALL_TRANSACTION;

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
            if (code == TRANSACTION_GET_NAME) {
                data.enforceInterface(DESCRIPTOR);
                String result = getName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements RemoteProbe {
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
                    remote.transact(TRANSACTION_GET_NAME, data, reply, 0);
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
