/*
 * Client-side binder bindings for a remote billing service: callers pass an IBinder to
 * Stub.asInterface, which returns either an in-process implementation or a Proxy that packs each
 * call into a Parcel. Every Proxy method writes the interface token and its arguments in a fixed
 * order, sends them with its own transaction code, then reads any remote exception before the
 * result. If the remote side reports the transaction as unhandled and a default implementation is
 * registered, the call is repeated on that default instead. Both parcels are always recycled in a
 * finally block, so none leak on exceptions or early returns.
 */
package billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface InAppBillingService extends IInterface {
    int consume(int apiVersion, String packageName, String purchaseToken)
            throws RemoteException;

    Bundle queryDetails(int inAppBillingVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException;

    Bundle queryItems(int apiVersion, String packageName,
                             List<String> itemIds, String itemType,
                             String subscriptionIds, String continuationToken)
            throws RemoteException;

    Bundle queryPurchases(int apiVersion, String packageName,
                                 String itemType, String continuationToken) throws RemoteException;

    Bundle requestPurchase(int apiVersion, String packageName, String sku,
                                  String type, String developerPayload) throws RemoteException;


    /**
     * Holds the static factory asInterface and the Proxy it hands out for binders whose
     * implementation is not in this process.
     */
    public static abstract class Stub extends Binder implements InAppBillingService {
        /**
         * Forwards each call to the remote billing service over the binder,
         * falling back to the default implementation when the transaction is not handled.
         */
        private static class Proxy implements InAppBillingService {
            /**
             * Fallback consulted only when transact returns false; it is read through
             * Stub.getDefaultImpl, and while it is null the reply parcel is read as usual.
             */
            public static InAppBillingService defaultImpl;

            /**
             * Every transaction goes through this binder; asBinder returns it so the proxy can
             * itself be passed across binder calls.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int consume(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    // The token lets the receiving side check that the parcel was written for this
                    // interface before it reads any arguments; the writes after it must stay in
                    // exactly the order the remote side reads them.
                    _data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(purchaseToken);
                    // transact returns false when the remote side did not handle this code; only
                    // then, and only if a default implementation exists, is the call delegated.
                    // With no default, the reply is read even after a false return.
                    if (!remote.transact(1, _data, _reply, 0) && InAppBillingService.Stub.getDefaultImpl() != null) {
                        _result = InAppBillingService.Stub.getDefaultImpl().consume(apiVersion, packageName, purchaseToken);
                        return _result;
                    }
                    // Rethrows an exception the remote side wrote into the reply, so the result
                    // int is read only when the call succeeded.
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including the early return through the default implementation and a rethrown
                    // remote exception.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle queryDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;

                try {
                    _data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(type);
                    // Nullable Bundle encoding: a 1 marker followed by the bundle's contents, or a
                    // lone 0 for null; the remote side reads the marker first to know which
                    // follows.
                    if (skusBundle != null) {
                        _data.writeInt(1);
                        skusBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!remote.transact(2, _data, _reply, 0) && InAppBillingService.Stub.getDefaultImpl() != null) {
                        _result = InAppBillingService.Stub.getDefaultImpl().queryDetails(apiVersion, packageName, type, skusBundle);
                        return _result;
                    }
                    _reply.readException();
                    // Mirrors the marker written for the argument: nonzero means a Bundle follows
                    // in the reply, zero means the service returned null.
                    if (_reply.readInt() != 0) {
                        _result = (Bundle) Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle queryItems(int apiVersion, String packageName, List<String> itemIds, String itemType, String subscriptionIds, String continuationToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    // The list is written as its length followed by each string, so a null list
                    // and an empty list stay distinct on the wire.
                    _data.writeStringList(itemIds);
                    _data.writeString(itemType);
                    _data.writeString(subscriptionIds);
                    _data.writeString(continuationToken);
                    // Same delegation rule as consume with the condition inverted: the reply is
                    // parsed when the transaction was handled or when there is no default
                    // implementation to fall back to.
                    if (remote.transact(6, _data, _reply, 0) || InAppBillingService.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = Bundle.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } else {
                        _result = InAppBillingService.Stub.getDefaultImpl().queryItems(apiVersion, packageName, itemIds, itemType, subscriptionIds, continuationToken);
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle queryPurchases(int apiVersion, String packageName, String itemType, String continuationToken) throws RemoteException {
                Bundle _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(itemType);
                    _data.writeString(continuationToken);
                    if (remote.transact(4, _data, _reply, 0) || InAppBillingService.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = Bundle.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } else {
                        _result = InAppBillingService.Stub.getDefaultImpl().queryPurchases(apiVersion, packageName, itemType, continuationToken);
                        return _result;
                    }

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle requestPurchase(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {

                // Starts as null so a zero marker in the reply leaves the result null without an
                // else branch.
                Bundle _result= null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(sku);
                    _data.writeString(type);
                    _data.writeString(developerPayload);
                    // The code passed to transact selects the remote method, so each proxy method
                    // must keep its value in step with the service side.
                    if (remote.transact(3, _data, _reply, 0) || InAppBillingService.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = Bundle.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } else {
                        _result = InAppBillingService.Stub.getDefaultImpl().requestPurchase(apiVersion, packageName, sku, type, developerPayload);
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder. queryLocalInterface yields the object itself when the
         * service lives in this process, so calls skip marshalling; otherwise, or if that object
         * does not implement this interface, the binder is wrapped in a new Proxy.
         */
        public static InAppBillingService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
                return (InAppBillingService) (iInterface == null || !(iInterface instanceof InAppBillingService) ? new InAppBillingService.Stub.Proxy(iBinder) : iInterface);
            }
        }

        public static InAppBillingService getDefaultImpl() {
            return InAppBillingService.Stub.Proxy.defaultImpl;
        }

    }

}
