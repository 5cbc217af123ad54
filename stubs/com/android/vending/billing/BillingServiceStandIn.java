// Stand-in for the Play Store app's in-app billing service, which is a phone's store app and is not
// rebuilt: a Binder that answers the transactions billing.InAppBillingService's proxy sends, unpaid.
// Nothing is owned until a test's own call marks an item owned; every purchase request is refused.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public class BillingServiceStandIn extends Binder {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int TRANSACTION_REQUEST_PURCHASE = 3;
    private static final int TRANSACTION_QUERY_PURCHASES = 4;
    private static final int BILLING_UNAVAILABLE = 3;

    private final ArrayList<String> owned = new ArrayList<>();

    /** For tests only: the store now reports the item as bought. */
    public void markOwned(String itemId) {
        owned.add(itemId);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle answer = new Bundle();
        if (code == TRANSACTION_QUERY_PURCHASES) {
            data.enforceInterface(DESCRIPTOR);
            answer.putInt("RESPONSE_CODE", 0);
            // Only the item ids go back; the Play Store's answer also holds purchase data,
            // signatures and a continuation token, and reads the type and token arguments ignored
            // here.
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned));
        } else if (code == TRANSACTION_REQUEST_PURCHASE) {
            data.enforceInterface(DESCRIPTOR);
            answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
        } else {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }
}
