package com.android.vending.licensing;

/**
 * Stand-in for Google Play's licensing service (ILicensingService) and the licence server behind
 * it, which are not rebuilt. It always refuses: every check is answered NOT_LICENSED (0x1), with
 * no signed data and no signature.
 */
public final class LicensingService {

    /**
     * Receives the answer, as ILicenseResultListener.verifyLicense does.
     */
    public interface Listener {
        void verifyLicense(int responseCode, String signedData, String signature);
    }

    public static void checkLicense(long nonce, String packageName, Listener listener) {
        // Always NOT_LICENSED in this stub, unlike Play.
        listener.verifyLicense(0x1, null, null);
    }
}
