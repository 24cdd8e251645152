/*
 * Runs a wallet key exchange through one shared instance. sendRequest builds a payment message
 * from the stored key record, a fresh wrapped session key and the current and previous device
 * state, and sends it with the caller's handler. handleResponse validates the reply, verifies its
 * key id and a bundle decrypted with the stored session key, then posts an operation result on the
 * default event bus or reports a failure through the handler.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.WalletModelFlags;

import java.util.Map;

import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletRequestHandler {
    private static char keyCharA = 33540;
    private static char keyCharB = 19901;
    private static char keyCharC = 9985;
    private static char keyCharD = 33609;
    private static WalletRequestHandler instance;

    private WalletRequestHandler() {
    }

    // Generates a new session key, stores it and returns it in wrapped form
    private byte[] createSessionKeyPayload() {
        SecretKey sessionKey = ServiceLocator.getCryptoEngine().createSecretKey();
        // The raw key stays in key storage, and only the wrapped bytes from the next line go out
        // in the request.
        ServiceLocator.getKeyStorage().storeKey(sessionKey);
        byte[] wrappedKey = ServiceLocator.getCryptoEngine().wrapSecretKey(AppContext.requireContext(), sessionKey);
        return wrappedKey;
    }

    public static WalletRequestHandler getInstance() {
        if (instance == null) {
            instance = new WalletRequestHandler();
        }
        WalletRequestHandler current = instance;
        return current;
    }

    @Observe
    public void handleResponse(RequestHandler2 handler, JSONObject response) {
        try {
            // Read before validation runs, so a reply without this nested object lands in the
            // JSONException branch as INVALID_RESPONSE rather than as a validation failure.
            JSONObject payload = response.getJSONObject(decodeString("").intern());
            ResultHolder<Failure> validation = ServiceLocator.getFailureResult();
            validation.put(new JsonValue(response, decodeString("").intern(), JSONObject.class))
                    .put(new JsonValue(payload, decodeString("").intern(), String.class));
            validation.put(new ResponseValidator());
            // Both JSON type checks and the ResponseValidator must pass, or the holder's own
            // failure is reported unchanged.
            if (validation.isSuccess()) {
                String keyId = payload.getString(decodeString("").intern());
                boolean keyValid = ServiceLocator.getKeyStorage().checkKey(keyId);
                KeyBundle bundle = new KeyBundle().parseInto(new JSONObject(payload.getString(decodeString("").intern())));
                KeyBundle decryptedBundle = ServiceLocator.getCryptoEngine().transformComponents(bundle, ServiceLocator.getKeyStorage().getSessionKey());
                boolean bundleValid = ServiceLocator.getKeyStorage().verifyBundle(decryptedBundle);
                Map<String, String> responseFields = handler.getValues();
                // The key id and the decrypted bundle must both verify, and if either fails
                // nothing is posted.
                if (keyValid && bundleValid) {
                    // Code 11 is posted when the wallet is active or ready; otherwise code 8 is
                    // posted together with an EventMessage of the default card type, both carrying
                    // the handler's values.
                    if (WalletModelFlags.isActive() || WalletModelFlags.isReady()) {
                        EventBus2.getOrCreateDefaultBus().post(OperationResult.fromCode(11, responseFields));
                    } else {
                        EventBus2.getOrCreateDefaultBus().post(OperationResult.fromCode(8, responseFields));
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFAULT_TYPE, responseFields));
                    }
                } else {
                    handler.onFailure(Failure.KEY_VERIFICATION_FAILED);
                }
            } else {
                handler.onFailure(validation.getFailure());
            }
        } catch (JSONException e) {
            handler.onFailure(Failure.INVALID_RESPONSE);
        } catch (ErrorDetail e) {
            // An ErrorDetail from anywhere in the try block becomes a decryption failure that
            // keeps its message.
            handler.onFailure(new Failure(Failure.Type.BAD_DECRYPT_DB_ELEMENT, e.getMessage()));
        }
    }

    @EventHandler
    public void sendRequest(String requestData, RequestHandler2 handler) {
        try {
            // lets the compiler accept the catch below
            if (false) {
                throw (JSONException) null;
            }
            KeyValueRecord keyRecord = ServiceLocator.getKeyStorage().getKeyRecord();
            // Each call generates and stores a new session key, and the wallet-ready flag travels
            // with both device state snapshots.
            JSONObject request = new PaymentMessage(requestData, keyRecord.getName(), keyRecord.getValue(), createSessionKeyPayload(), ServiceLocator.getDeviceState().getCurrent().toJson(), ServiceLocator.getDeviceState().getPrevious().toJson(), WalletModelFlags.isReady()).toJson();
            PaymentService.PaymentSender.newFactory().create().send(handler, request);
        } catch (JSONException e) {
            // JSON errors and other unexpected exceptions both become UNKNOWN with their message,
            // while a DetailedError becomes REQUEST_FAILED with no message.
            handler.onFailure(new Failure(Failure.Type.UNKNOWN, e.getMessage()));
        } catch (DetailedError e) {
            handler.onFailure(Failure.REQUEST_FAILED);
        } catch (Exception e) {
            handler.onFailure(new Failure(Failure.Type.UNKNOWN, e.getMessage()));
        }
    }

    // Decodes the input two chars at a time; the first decoded char holds the result length
    private static String decodeString(String encoded) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The input length must be even, because each step also reads chars[i + 1].
        char[] decoded = new char[chars.length];
        char[] pair = new char[2];
        int i = 0;
        for (; i < chars.length; i += 2) {
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            CharCipher.mixPair(pair, keyCharA, keyCharD, keyCharB, keyCharC);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        // The stored length must be at most decoded.length - 1, or the String constructor throws.
        int length = decoded[0];
        return new String(decoded, 1, length);
    }
}
