/*
 * Client side of the Binder interface com.mcs.aidl.IMcsSdkService, used to send a Bundle to a
 * remote service. The proxy wraps a bound IBinder. For transmitBundle it writes the token, a 1
 * marking a present Bundle, and the Bundle's contents, then makes blocking transaction 1 and
 * rethrows any remote exception.
 */
package app.mcs.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    public abstract void transmitBundle(Bundle bundle) throws RemoteException;

    public static abstract class McsSdkServiceStub extends Binder implements McsSdkService {

        public static final int NO_FLAGS = 0;
        public static final class McsSdkServiceProxy implements McsSdkService {
            public final IBinder remote;
            public McsSdkServiceProxy(IBinder remote) { this.remote = remote; }
            @Override
            public final void transmitBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // The 1 marks a present parcelable. bundle must not be null, since
                    // writeToParcel is called on it directly.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    remote.transact(1, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
