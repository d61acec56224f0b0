/*
 * Client side of a Binder interface whose single call sends three strings to a service and reads
 * back one string. asInterface returns the local object when the binder lives in this process and
 * otherwise wraps it in Proxy, which marshals the call through Parcels.
 */
package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {

    public static abstract class Stub extends Binder implements OpenIdService {

        public static OpenIdService asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy.
            if (binder == null) return null;
            // This descriptor must equal the interface token written in getOpenId and the one the
            // service checks, or the call is rejected.
            IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof OpenIdService)
                return (OpenIdService) iInterface;
            return new Proxy(binder);
        }

        public static class Proxy implements OpenIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Arguments go out in the order packageName, appId, key, and the service must read
             * them in that order; the returned string may be null.
             */
            public String getOpenId(String packageName, String appId, String key) throws RemoteException {
                Parcel reqParcel = Parcel.obtain();
                Parcel respParcel = Parcel.obtain();
                try {
                    reqParcel.writeInterfaceToken("com.heytap.openid.IOpenID");
                    reqParcel.writeString(packageName);
                    reqParcel.writeString(appId);
                    reqParcel.writeString(key);
                    // Flags 0 make it a blocking call. readException rethrows any
                    // exception the service reported.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, reqParcel, respParcel, 0);
                    respParcel.readException();
                    return respParcel.readString();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws, and must not be touched afterwards.
                    respParcel.recycle();
                    reqParcel.recycle();
                }
            }
        }
    }
}
