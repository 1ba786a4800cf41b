package torleria.theme.dusty.util.billing;

/**
 * Receives the result of consuming a purchase.
 */
public interface BillingConsumeListener {
    /**
     * The result is the first failed consume, else the last success.
     */
    void onConsumeFinished(BillingPurchaseResult result);
}
