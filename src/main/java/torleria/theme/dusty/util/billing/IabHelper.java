/*
 * Runs in-app purchases through the store's billing service (API 3). serviceConnection fills
 * service and setupDone once bound. launchPurchaseFlow asks for a buy intent and starts it for a
 * result, and handleActivityResult verifies and parses that result before calling the listener
 * saved at launch. consume spends a purchase token. dispose unbinds and clears the state, after
 * which checkNotDisposed throws. Errors made here carry negative codes from -1002 to -1008; store
 * errors keep the store's code.
 */
package torleria.theme.dusty.util.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import torleria.theme.dusty.licensing.LicenseChecker;

/**
 * In-app billing (API 3) over the store's billing service: launches a purchase, accepts it only
 * when its signature is verified by the app's public key (base64 X.509, SHA1withRSA), and consumes
 * purchases. The caller binds the service through serviceConnection.
 */
public final class IabHelper {
    /**
     * Tags the purchase activity so handleActivityResult can tell its result from others.
     */
    static final int requestCode = 10001;
    public Context context;
    public boolean debugLog;
    public boolean setupDone;
    public IabServiceConnection serviceConnection;
    /**
     * Set and cleared by IabServiceConnection; disposed makes a late connection leave it unset.
     */
    IInAppBillingService service;
    boolean disposed;
    private final String key;
    private final String tag = "IabHelper";
    /**
     * Non-null only between a launched purchase and its result, so a stray or repeated result is
     * ignored.
     */
    private OnIabPurchaseListener purchaseListener;

    public IabHelper(Context context, String key) {
        // Keeps the application context, so the helper holds no activity.
        this.context = context.getApplicationContext();
        this.key = key;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void dispose() {
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // Never bound: the device has no billing service
            }
        }
        // Reached even when unbinding failed, so a disposed helper always ends without service or
        // listener.
        disposed = true;
        setupDone = false;
        service = null;
        serviceConnection = null;
        purchaseListener = null;
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseListener listener,
                                   String payload) {
        checkNotDisposed();
        // Before setup succeeds, the listener gets -1008 at once and no buy intent is requested.
        if (!setupDone) {
            listener.onPurchaseFinished(new BillingPurchaseResult(-1008, "Billing is not set up."), null);
            return;
        }
        Bundle buyIntent = service.getBuyIntent(3, context.getPackageName(), sku, "inapp", payload);
        int response = buyIntent.getInt("RESPONSE_CODE");
        if (response != 0) {
            logError("Unable to buy item, response " + response);
            listener.onPurchaseFinished(new BillingPurchaseResult(response, "Unable to buy item"), null);
            return;
        }
        try {
            // Saved before the intent starts, because handleActivityResult matches the result only
            // through this field; cleared again if sending fails.
            purchaseListener = listener;
            PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
                    new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            purchaseListener = null;
            listener.onPurchaseFinished(new BillingPurchaseResult(-1004, "Failed to send intent."), null);
        }
    }

    /**
     * Ends the purchase flow with the store's answer; false when the result is not this flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != IabHelper.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseListener listener = purchaseListener;
        // Cleared before the callback, so the listener may launch another purchase from inside
        // onPurchaseFinished.
        purchaseListener = null;
        IabPurchase purchase = null;
        BillingPurchaseResult result;
        // Checks run in order: cancel (-1005), then a missing intent, a non-OK result or a
        // non-zero RESPONSE_CODE (-1006; a missing code counts as 0), then the signature (-1003),
        // and only then parsing (-1002).
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new BillingPurchaseResult(-1005, "User canceled.");
        } else if (data == null || resultCode != Activity.RESULT_OK
                || data.getIntExtra("RESPONSE_CODE", 0) != 0) {
            result = new BillingPurchaseResult(-1006, "Problem purchasing item.");
        } else if (!LicenseChecker.verify(key, data.getStringExtra("INAPP_PURCHASE_DATA"),
                data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
            result = new BillingPurchaseResult(-1003, "Signature verification failed.");
        } else {
            try {
                // Parsed from the same string whose signature was just verified.
                purchase = new IabPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
                result = new BillingPurchaseResult(0, "Success");
            } catch (JSONException e) {
                result = new BillingPurchaseResult(-1002, "Failed to parse purchase data.");
            }
        }
        listener.onPurchaseFinished(result, purchase);
        return true;
    }

    BillingPurchaseResult consume(IabPurchase purchase) {
        if (!setupDone) {
            return new BillingPurchaseResult(-1008, "Billing is not set up.");
        }
        // An empty purchaseToken, which is what IabPurchase holds when the JSON lacks it, returns
        // -1007 without calling the store.
        if (purchase.token.length() == 0) {
            return new BillingPurchaseResult(-1007, "Purchase is missing token for sku " + purchase.sku);
        }
        int response = service.consumePurchase(3, context.getPackageName(), purchase.token);
        if (response != 0) {
            return new BillingPurchaseResult(response, "Error consuming sku " + purchase.sku);
        }
        return new BillingPurchaseResult(0, "Successful consume of sku " + purchase.sku);
    }

    public void logDebug(String message) {
        if (debugLog) {
            Log.d(tag, message);
        }
    }

    public void logError(String message) {
        Log.e(tag, "In-app billing error: " + message);
    }
}
