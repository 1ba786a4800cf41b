package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play's in-app billing service (the AIDL interface IInAppBillingService,
 * API 3), which is not rebuilt. In-process only: Stub is the binder and answers unpaid. Billing
 * is supported; every buy request is refused with response 6 (error), so nothing can be paid;
 * a consume succeeds only for a purchase token marked owned by setOwned, which only a test calls.
 */
public interface IInAppBillingService extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload);

    int consumePurchase(int apiVersion, String packageName, String purchaseToken);

    class Stub extends Binder implements IInAppBillingService {
        private static final String descriptor = "com.android.vending.billing.IInAppBillingService";
        private final java.util.HashSet owned = new java.util.HashSet();

        public Stub() {
            attachInterface(this, descriptor);
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(descriptor);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            Bundle answer = new Bundle();
            // Always 6 with no BUY_INTENT in this stub, unlike Play, which gives 0 and a
            // BUY_INTENT for a buyable item.
            answer.putInt("RESPONSE_CODE", 6);
            return answer;
        }

        /**
         * 0 for an owned purchase (then no longer owned), else 8 (item not owned).
         */
        @Override
        public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return owned.remove(purchaseToken) ? 0 : 8;
        }

        public synchronized void setOwned(String purchaseToken) {
            owned.add(purchaseToken);
        }
    }
}
