package torleria.theme.dusty.util.billing;

import android.os.Handler;

import java.util.List;

/**
 * Consumes the purchases on a worker thread, then posts itself to the handler, whose thread hands
 * the result (the first failure, else success) to the listener.
 */
public final class ConsumeRunnable implements Runnable {
    final IabHelper helper;
    final List purchases;
    final BillingConsumeListener listener;
    final Handler handler;
    private BillingPurchaseResult result;

    public ConsumeRunnable(IabHelper helper, List purchases, BillingConsumeListener listener,
                           Handler handler) {
        this.helper = helper;
        this.purchases = purchases;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Second run, on the handler's thread: only hand over the stored result.
        if (result != null) {
            listener.onConsumeFinished(result);
            return;
        }
        BillingPurchaseResult first = null;
        for (int i = 0; i < purchases.size(); i++) {
            BillingPurchaseResult r = helper.consume((IabPurchase) purchases.get(i));
            // Once a failure is kept it stays; successes get replaced, so when all succeed the
            // last one is kept.
            if (first == null || first.isSuccess()) {
                first = r;
            }
        }
        result = first;
        // Posts this same object, and its non-null result routes it to the branch above.
        handler.post(this);
    }
}
