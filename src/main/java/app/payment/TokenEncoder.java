package app.payment;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Gives a messaging token the form the analytics events carry it in (MessagingManager.registerToken):
 * its UTF-8 bytes as Base64 on one line.
 */
public class TokenEncoder {

    private static TokenEncoder instance;

    public static synchronized TokenEncoder getInstance() {
        if (instance == null) {
            instance = new TokenEncoder();
        }
        return instance;
    }

    public String encode(String token) {
        if (token == null) {
            return null;
        }
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
