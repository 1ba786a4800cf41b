package torleria.theme.dusty.licensing;

import android.content.Context;
import android.util.Base64;

import com.android.vending.licensing.LicensingService;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Asks the licence server whether this install is licensed and hands the answer to the policy.
 * A licensed answer counts only when its signed data names this check's nonce and package and its
 * SHA1withRSA signature is verified by the public key (base64 X.509).
 */
public final class LicenseChecker implements LicensingService.Listener {
    private final Context context;
    private final LicensePolicy policy;
    private final String key;
    private LicenseCallback callback;
    /**
     * New for each check, so an answer signed for an earlier check's nonce fails the prefix test.
     */
    private long nonce;

    public LicenseChecker(Context context, LicensePolicy policy, String key) {
        this.context = context;
        this.policy = policy;
        this.key = key;
    }

    /**
     * Only the latest callback and nonce count; a second call before the answer replaces both.
     */
    public synchronized void checkAccess(LicenseCallback callback) {
        this.callback = callback;
        nonce = new SecureRandom().nextLong();
        LicensingService.checkLicense(nonce, context.getPackageName(), this);
    }

    /**
     * Answers that arrive after this are dropped.
     */
    public synchronized void onDestroy() {
        callback = null;
    }

    @Override
    public synchronized void verifyLicense(int responseCode, String signedData, String signature) {
        // Set after onDestroy, so neither the policy nor any callback sees this answer.
        if (callback == null) {
            return;
        }
        int policyResponse;
        switch (responseCode) {
            case 0x0: // licensed
            case 0x2: // licensed, old key
                // Only these two codes can grant access, and only with a verified signature.
                policyResponse = verified(responseCode, signedData, signature)
                        ? LicensePolicy.LICENSED : LicensePolicy.NOT_LICENSED;
                break;
            case 0x4: // server failure
            case 0x5: // over quota
            case 0x101: // error contacting server
                policyResponse = LicensePolicy.RETRY;
                break;
            case 0x3: // not market managed
            case 0x102: // invalid package name
            case 0x103: // non-matching uid
                // Errors bypass the policy, so the stored last answer stays as it was.
                callback.onLicenseError(responseCode);
                return;
            default: // not licensed, or an unknown answer
                policyResponse = LicensePolicy.NOT_LICENSED;
        }
        // The answer is stored first and access is read back from it, so RETRY, like NOT_LICENSED,
        // ends in onLicenseRejected.
        policy.processServerResponse(policyResponse);
        if (policy.allowAccess()) {
            callback.onLicensed(policyResponse);
        } else {
            callback.onLicenseRejected(policyResponse);
        }
    }

    /**
     * The signed data reads "responseCode|nonce|packageName|versionCode|userId|timestamp".
     */
    private boolean verified(int responseCode, String signedData, String signature) {
        // The trailing "|" keeps nonce 12 from matching 123; code 2, nonce -5 and package a.b need
        // the prefix "2|-5|a.b|".
        return signedData != null && signedData.startsWith(
                responseCode + "|" + nonce + "|" + context.getPackageName() + "|")
                && verify(key, signedData, signature);
    }

    /**
     * Whether the signature of the data is verified by the public key (base64 X.509,
     * SHA1withRSA); the store's purchases are checked the same way.
     */
    public static boolean verify(String key, String data, String signature) {
        if (data == null || signature == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            verifier.update(data.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A key or signature that does not decode verifies nothing
            return false;
        }
    }
}
