package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Verifies a card request the holder entered a PIN for (WalletPinManager): sends it to the server
 * through {@link MessagingManager#sendRequest} and answers the callback with the outcome.
 */
public class WalletPinVerifier {
    private static WalletPinVerifier instance;

    public static synchronized WalletPinVerifier getInstance() {
        if (instance == null) {
            instance = new WalletPinVerifier();
        }
        return instance;
    }

    public void verify(CardRequest request, final ResultCallback9 callback) {
        MessagingManager.getInstance().sendRequest(request, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Failure error) {
                callback.onFailure(error);
            }
        });
    }
}
