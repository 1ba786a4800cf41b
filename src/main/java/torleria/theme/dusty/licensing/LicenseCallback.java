package torleria.theme.dusty.licensing;

/**
 * Receives the outcome of a licence check: allowed, refused (291 = retry later) or an
 * application error.
 */
public interface LicenseCallback {
    /**
     * reason is LicensePolicy's response code, not the server's.
     */
    void onLicensed(int reason);

    void onLicenseRejected(int reason);

    /**
     * errorCode is the server's raw response code.
     */
    void onLicenseError(int errorCode);
}
