package app.payment;

import android.content.Context;

import app.util.ArrayCopier;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.PreferencesStore;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentManager {
    private static int charOffset = 117;
    private final SecureWalletStore config;
    private final MessagingManager client;
    private static PaymentManager instance;

    private PaymentManager() {
        this.config = SecureWalletStore.getInstance();
        this.client = MessagingManager.getInstance();
    }

    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public void start() {
        client.fetchToken(new ResultCallback7() {
            @Override
            public void onSuccess(String deviceId) {
                PreferencesStore middleware = new PreferencesStore();
                Context context = AppContext.requireContext();
                middleware.saveValue(context, deviceId);
                PaymentManager.this.sendResult(createCallback());
            }

            @Override
            public void onFailure(Failure error) {
            }
        });
    }

    public void begin() {
        client.checkStoredToken(createCallback());
    }

    public void submit(CardRequest data) {
        client.sendRequest(data, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject packet) {
                client.refresh();
            }

            @Override
            public void onFailure(Failure error) {
            }
        });
    }

    private PaymentCallback createCallback() {
        return new PaymentCallback() {
            @Override
            public void onSuccess(JSONObject payload) {
                PaymentManager.this.handleResponse(payload);
            }

            @Override
            public void onFailure(Failure error) {
            }

            @Override
            public void onFinish() {
                PaymentManager.this.sendResult(this);
            }
        };
    }

    private void sendResult(PaymentCallback callback) {
        try {
            JSONObject payload = new TokenValue(config.readPin()).toJson();
            ApiService.ApiServiceHelper.createBuilder().build().submit(callback, payload);
        } catch (JSONException | ClassNameErrorMessage ignored) {
        }
    }

    public void handleResponse(JSONObject json) {
        try {
            if (!json.getBoolean(decode(7, 5, "", 226, false).intern())) return;
            String message = json.getString(decode(25, 11, "", 222, false).intern());
            ResponseCache.getInstance().handleResponse(message);
        } catch (JSONException ignored) {
        }
    }

    // Shifts each char, optionally rotates by the given amount, optionally reverses.
    private static String decode(int length, int rotation, String input, int shift, boolean reverse) {
        char[] encoded = input != null ? input.toCharArray() : null;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) ((char) (encoded[i] + shift) - charOffset);
        }
        if (rotation > 0) {
            char[] rotated = new char[length];
            ArrayCopier.rotate(chars, 0, rotated, 0, length, length, rotation, rotated, 0, chars, rotation, rotated, rotation, chars, 0);
        }
        char[] result;
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = chars[length - i - 1];
            }
        } else {
            result = chars;
        }
        return new String(result);
    }
}
