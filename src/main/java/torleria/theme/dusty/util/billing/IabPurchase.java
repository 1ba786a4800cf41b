package torleria.theme.dusty.util.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it (INAPP_PURCHASE_DATA): its product id and token.
 */
public final class IabPurchase {
    public final String sku;
    final String token;
    private final String json;

    public IabPurchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        // optString gives an empty string for a missing field, so only malformed JSON throws.
        this.sku = o.optString("productId");
        this.token = o.optString("purchaseToken");
        this.json = json;
    }

    @Override
    public String toString() {
        return "PurchaseInfo: " + json;
    }
}
