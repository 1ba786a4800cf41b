package torleria.theme.dusty.util.billing;

/**
 * Receives the result of the billing setup.
 */
public interface BillingPurchaseListener {
    /**
     * Success only once the service is bound and supports in-app billing.
     */
    void onSetupFinished(BillingPurchaseResult result);
}
