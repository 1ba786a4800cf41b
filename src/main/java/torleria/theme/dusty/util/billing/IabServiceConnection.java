/*
 * Receives the bound billing service and finishes IabHelper's setup: it stores the service on the
 * helper and asks whether "inapp" purchases under API 3 are supported. Only a 0 answer sets
 * setupDone before success is reported. A disconnect clears both again, so later purchases and
 * consumes get -1008.
 */
package torleria.theme.dusty.util.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * Connection to the store's billing service: once connected it checks that in-app billing is
 * supported and reports the setup result to the listener.
 */
public final class IabServiceConnection implements ServiceConnection {
    final IabHelper helper;
    final BillingPurchaseListener listener;

    public IabServiceConnection(IabHelper helper, BillingPurchaseListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A connection after dispose is dropped, and the listener is never called.
        if (helper.disposed) {
            return;
        }
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        int response = helper.service.isBillingSupported(3, helper.context.getPackageName(), "inapp");
        if (response != 0) {
            listener.onSetupFinished(new BillingPurchaseResult(response, "Error checking for billing v3 support."));
            return;
        }
        helper.setupDone = true;
        listener.onSetupFinished(new BillingPurchaseResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.service = null;
        helper.setupDone = false;
    }
}
