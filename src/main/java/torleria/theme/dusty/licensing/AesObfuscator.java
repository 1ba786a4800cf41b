package torleria.theme.dusty.licensing;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Obfuscates stored values with AES (CBC, PKCS5 padding, a random IV stored in front) under a key
 * derived with PBKDF2 from the salt, the package name and the device id. Each value is bound to
 * its preference key.
 */
public final class AesObfuscator {
    private static final String cipherName = "AES/CBC/PKCS5Padding";
    private final SecretKey secret;

    public AesObfuscator(byte[] salt, String packageName, String deviceId) {
        try {
            // PBKDF2 with 1024 rounds and 256 bits out; the same salt, package and device id
            // always give the same key.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] raw = factory.generateSecret(new PBEKeySpec(
                    (packageName + deviceId).toCharArray(), salt, 1024, 256)).getEncoded();
            // 256 bits, so AES-256.
            secret = new SecretKeySpec(raw, "AES");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    String obfuscate(String original, String key) {
        try {
            Cipher cipher = Cipher.getInstance(cipherName);
            // No IV is passed, so the cipher picks a random one, and the same value gives a
            // different output on each call.
            cipher.init(Cipher.ENCRYPT_MODE, secret);
            byte[] iv = cipher.getIV();
            byte[] data = cipher.doFinal((key + original).getBytes());
            // Layout: the 16-byte AES IV, then the ciphertext.
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            // NO_WRAP keeps the output on one line.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Invalid environment", e);
        }
    }

    /**
     * Returns null when the value does not decrypt or belongs to another key.
     */
    String unobfuscate(String obfuscated, String key) {
        try {
            // Bad Base64 throws IllegalArgumentException, which is caught below.
            byte[] in = Base64.decode(obfuscated, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(cipherName);
            cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(in, 0, 16));
            // Both sides use the platform's default charset.
            String plain = new String(cipher.doFinal(in, 16, in.length - 16));
            // A value stored under another preference key decrypts but fails this check, so it
            // gives null.
            return plain.startsWith(key) ? plain.substring(key.length()) : null;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
