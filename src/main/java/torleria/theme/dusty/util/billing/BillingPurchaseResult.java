package torleria.theme.dusty.util.billing;

/**
 * The outcome of a billing step: the response code (0 = success) and a message.
 */
public final class BillingPurchaseResult {
    public final int responseCode;
    public final String message;

    public BillingPurchaseResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    /**
     * Negative codes are this package's own, such as -1008 for not set up; only zero means
     * success.
     */
    public boolean isSuccess() {
        return responseCode == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + responseCode + ")";
    }
}
