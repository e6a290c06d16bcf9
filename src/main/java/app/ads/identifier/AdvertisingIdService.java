/*
 * Client side of the Binder interface
 * com.google.android.gms.ads.identifier.internal.IAdvertisingIdService, which reads the
 * advertising ID and the limit-ad-tracking flag from the remote service. AdvertisingIdServiceProxy
 * wraps an IBinder from a bound connection. Each call writes the interface token, makes a fixed
 * transaction and rethrows any remote exception through readException. Both parcels are recycled
 * in finally.
 */
package app.ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;
    boolean isLimitAdTrackingEnabled() throws RemoteException;

   public static abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService {

       /**
        * Flag 0 makes transact block until the reply arrives, unlike FLAG_ONEWAY.
        */
       public static final int NO_FLAGS = 0;
       public static final class AdvertisingIdServiceProxy implements AdvertisingIdService {
           public final IBinder remote;

           public AdvertisingIdServiceProxy(IBinder remote) {
               this.remote = remote;}


        @Override
            public final String getId() throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                   // Transaction 1 answers with the ID as a string.
                   remote.transact(1, data, reply, NO_FLAGS);
                   reply.readException();
                   String id = reply.readString();
                   return id;
               } finally {
                   reply.recycle();
                   data.recycle();
               }
            }

            @Override
            public final boolean isLimitAdTrackingEnabled() throws RemoteException {
               Parcel data = Parcel.obtain();
               Parcel reply = Parcel.obtain();
               try {
                   data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                   // Transaction 2 takes this int as its argument, written after the token.
                   data.writeInt(1);
                   remote.transact(2, data, reply, NO_FLAGS);
                   reply.readException();
                   // Any non-zero reply int means limit-ad-tracking is on.
                   return reply.readInt() != 0;
               } finally {
                   reply.recycle();
                   data.recycle();
               }
            }

            @Override
            public final IBinder asBinder() {
               return remote  ;
            }
        }
    }
}
