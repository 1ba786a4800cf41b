package torleria.theme.dusty.util.billing;

/**
 * Receives the end of a purchase flow; the purchase is null unless the result is a success.
 */
public interface OnIabPurchaseListener {
    /**
     * Called once per launch, sometimes before launchPurchaseFlow returns.
     */
    void onPurchaseFinished(BillingPurchaseResult result, IabPurchase purchase);
}
