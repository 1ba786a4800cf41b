package torleria.theme.dusty.licensing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the licence server's last answer in its own preferences file, obfuscated, and allows
 * access only when that answer is LICENSED.
 */
public final class LicensePolicy {
    static final int LICENSED = 0x100;
    static final int NOT_LICENSED = 0x231;
    static final int RETRY = 0x123;
    private static final String responseKey = "last_response";
    private final SharedPreferences prefs;
    private final AesObfuscator obfuscator;

    public LicensePolicy(Context context, AesObfuscator obfuscator) {
        this.prefs = context.getSharedPreferences("license_policy", Context.MODE_PRIVATE);
        this.obfuscator = obfuscator;
    }

    void processServerResponse(int response) {
        prefs.edit().putString(responseKey,
                obfuscator.obfuscate(Integer.toString(response), responseKey)).commit();
    }

    boolean allowAccess() {
        // Before any answer has been stored this is null, and access is refused.
        String stored = prefs.getString(responseKey, null);
        return stored != null
                && Integer.toString(LICENSED).equals(obfuscator.unobfuscate(stored, responseKey));
    }
}
