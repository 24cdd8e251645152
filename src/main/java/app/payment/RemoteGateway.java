/*
 * A singleton gateway between a remote payment API and the local card store. Replies to outgoing
 * card requests are decrypted, turned into PaymentCard records and handed to processCard, and
 * status updates are posted on per-card message buses. executeRequest sends a request, and its
 * callback routes the reply to updateCardState when the update flag is set, or to processResponse
 * when it is not. Results of both kinds end in queueMessage(LinkItem), which attaches the
 * encrypted card number, posts the item through a remote API client and then broadcasts a
 * card-status event. The static counters opState and opIndex are shared by these methods and
 * rewritten on most calls, and several branches are chosen by their parity.
 */
package app.payment;

import android.util.Base64;

import app.util.BitOps;
import app.util.StringUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.generic.common.model.ModelException;
import com.cysafen.cbp.wallet.common.model.PaymentMode;
import com.snappydb.SnappydbException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@PublicApi
public class RemoteGateway extends CardRequestHandler {
    /**
     * The one shared gateway, created on first use by getInstance and handed out on every later
     * call.
     */
    private static RemoteGateway sInstance;
    /**
     * Byte payload handed out by getPayload.
     */
    private byte[] payload;

    /**
     * Returns the shared gateway and creates it on the first call. The mixing before the test
     * reduces to opState + 0x53. With opState 0 the sum is 83, which is odd, so the lazy-creation
     * path runs.
     */
    public static RemoteGateway getInstance() {
        int i = opState;
        int i1 = i & 0x53;
        int i2 = i ^ 0x53 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        // Reducing the sum modulo 128 keeps opIndex in 0..127 for non-negative sums, as each
        // counter update in this class does.
        opIndex = i3 % 128;
        if ((i3 % 2 == 0 ? 97 : 4) != 97) {
            // The null check makes later calls reuse the instance built here.
            if (sInstance == null) {
                sInstance = new RemoteGateway();
                int i4 = opState;
                int i5 = ((i4 | 0x1d) << 1) - ~-(~i4 & 0x1d | i4 & ~0x1d) - 1;
                opIndex = i5 % 128;
                int i6 = i5 % 2;
            }
            RemoteGateway instance = sInstance;
            int i4 = opState;
            int q = BitOps.blend((i4 | 0x46) << 1, i4 ^ 0x46, 0, -1);
            opIndex = q % 128;
            if ((q % 2 == 0 ? 87 : 97) != 97) {
                int i5 = 36 / 0;
                return instance;
            }
            return instance;
        }

        Object v0 = null;

        v0.getClass();

        return null;
    }

    @Override
    public void prepareCard(CardRecord6 cardRecord) {
        int i = opState;
        int i1 = i & 0x55;
        int i2 = -(-(i ^ 0x55 | i1));
        int i3 = 1;
        int i4 = ((i1 | i2) << 1) - (i2 ^ i1);
        opIndex = i4 % 128;
        int i5 = i4 % 2 == 0 ? 1 : 0;
        // The holder name serves as the bus key. updateCardState, processResponse and registerCard
        // set it to the card store's computed id, so they post to the same bus.
        MessageBus bus = EventBus2.getBus(cardRecord.getHolderName());
        ServiceRegistry statusProvider;
        int status;
        if (i5 != 1) {
            statusProvider = ServiceLocator.getStatusProvider();
            status = 4;
        } else {
            statusProvider = ServiceLocator.getStatusProvider();
            status = 3;
        }
        // The result pairs the status handler for the chosen code with the current timestamp from
        // the same ServiceLocator component that tracks steps.
        bus.post(OperationResult.fromResponse(statusProvider.getCardHandler(status), ServiceLocator.getAch().getTimestamp()));

        int i7 = opState;
        int i8 = i7 & 0x33;
        int i9 = i8 + (i7 ^ 0x33 | i8);
        opIndex = i9 % 128;
        if ((i9 % 2 == 0 ? 0 : i3) != 0) {
            return;
        }

        int i10 = 43 / 0;
    }

    /**
     * Posts status code 5 on the card's bus and then reports the card to the remote side with a
     * LinkItem that carries only its id. forwardNotice reaches this method after a card has
     * synced.
     */
    private void queueMessage(String cardId) {
        EventBus2.getBus(cardId).post(OperationResult.fromResponse(ServiceLocator.getStatusProvider().getCardHandler(5), ServiceLocator.getAch().getTimestamp()));
        queueMessage(new LinkItem(cardId));

        int i = opState;
        int i1 = i & 0x2d;
        int i2 = i1 + (i ^ 0x2d | i1);
        opIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Reports a text message for a card. The id is the LinkItem's first argument and the message
     * its second. decryptField's error paths and forwardEvent use it.
     */
    private void queueMessage(String message, String cardId) {
        queueMessage(new LinkItem(cardId, message));

        int i = opState;
        int i1 = i & 0x63;
        int i2 = i1 + (i ^ 0x63 | i1);
        opIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    @PublicApi
    public void updateCardState(String cardToken, String data, final ResponseCallback3 callback, String cardId) {
        // The callback's tag is read before anything else, so the callback must not be null.
        // executeRequest substitutes its own callback when the caller gave none.
        ServiceLocator.getAch().track(ServiceLocator.getAch().getCurrentStep(), callback.getTag());

        done: {
            try {
                JSONObject v4 = new JSONObject(data);
                // The same decoded key reads the card token in processResponse and registerCard,
                // so all three read the token from the same field.
                final String cardKey = v4.getString(decodeString(4, 0, '\0').intern());
                // The cast requires the stored record for this token to be a PaymentCard.
                PaymentCard r2 = (PaymentCard) ServiceLocator.getCardRepository().getKey(cardKey);

                // The same inner key reads the expiry object in both sections, and the same two
                // field keys read its two parts.
                JSONObject card6 = v4.getJSONObject(decodeString(17, 368, '\0').intern())
                        .getJSONObject(decodeString(14, 385, '\0').intern());
                r2.getDetails().getCardInfo().setExpiry(new CardExpiry(card6.getString(decodeString(5, 399, '\uf17a').intern()),
                        card6.getString(decodeString(4, 404, '\0').intern())));

                // The card-level expiry string is derived from the card-info expiry just set, so
                // it must come after setExpiry.
                r2.setExpiryDate(r2.getDetails().getCardInfo().getExpiry().formatExpiry());

                // This second section uses the same key whose field decryptField always decrypts,
                // so its contents have already been through decryption when the reply came via
                // processResponse.
                JSONObject form = v4.getJSONObject(decodeString(9, 207, '\0').intern())
                        .getJSONObject(decodeString(14, 385, '\0').intern());
                r2.getDetails().getTokenInfo().setExpiry(new CardExpiry(form.getString(decodeString(5, 399, '\uf17a').intern()),
                        form.getString(decodeString(4, 404, '\0').intern())));

                // The holder name is recomputed after both expiries change because computeId takes
                // the whole card. The name is also the card's bus key.
                r2.setHolderName(ServiceLocator.getCardStore().computeId(r2));

                // This callback reports to the caller first and then sends the outcome to the
                // remote side through enqueueTask. A success carries the card key and TRUE, and a
                // failure carries the card key, the failure text and TRUE.
                processCard(r2, new ResponseCallback3() {
                    // These counters shadow the gateway's own, so the mixing inside this callback
                    // changes only this class's pair.
                    private static int opIndex = 1;
                    private static int opState;

                    @Override
                    public void onEvent(String token, JSONObject result) {
                        // The caller receives the card key and an empty object, not the result
                        // that processCard produced.
                        callback.onEvent(cardKey, new JSONObject());
                        RemoteGateway.enqueueTask(RemoteGateway.this, new LinkItem(cardKey, Boolean.TRUE));

                        int i5 = opState;
                        int i6 = (i5 & 0x45) + (i5 | 0x45);
                        opIndex = i6 % 128;
                        if ((i6 % 2 == 0 ? 95 : 99) == 99) {
                            return;
                        }

                        Object v0 = null;

                        v0.getClass();
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        callback.onFailure(failure);
                        // The failure's toString text becomes the LinkItem message.
                        RemoteGateway.enqueueTask(RemoteGateway.this, new LinkItem(cardKey, failure.toString(), Boolean.TRUE));

                        int i5 = opState;
                        int i6 = i5 & ~0x49 | ~i5 & 0x49;
                        int i7 = -(-((i5 & 0x49) << 1));
                        int i8 = (i6 & i7) + (i7 | i6);
                        opIndex = i8 % 128;
                        int i9 = i8 % 2;
                    }
                });
            } catch (JSONException | ProcessingException ex) {
                // Bad JSON or a ProcessingException is reported as PARSING_ERROR, both to the
                // caller and to the remote side under the cardId parameter. The break skips the
                // counter update that follows the try.
                callback.onFailure(Failure.PARSING_ERROR);
                queueMessage(new LinkItem(cardId, Failure.PARSING_ERROR.name(), Boolean.TRUE));
                break done;
            } catch (MessageException | ApiParseException ex2) {
                // MessageException and ApiParseException are reported as TECHNICAL_ERROR, by the
                // same two routes.
                callback.onFailure(Failure.TECHNICAL_ERROR);
                queueMessage(new LinkItem(cardId, Failure.TECHNICAL_ERROR.name(), Boolean.TRUE));
                break done;
            }

            int i = opState;
            int i1 = (i ^ 0x48) + ((i & 0x48) << 1) - 1;
            opIndex = i1 % 128;
            int i2 = i1 % 2;
        }

        int i = opIndex;
        int i1 = i & 0xb;
        int i2 = i ^ 0xb | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        opState = i3 % 128;
        if ((i3 % 2 != 0 ? 5 : 18) != 18) {
            int i4 = 40 / 0;
            return;
        }
    }

    @Override
    public void handleResponse(String encoded, ResponseCallback3 callback) {
        int i = opState;
        int i1 = (i | 0xd) << 1;
        int i2 = -(~i & 0xd | i & ~0xd);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        opIndex = i3 % 128;
        int i4 = i3 % 2 == 0 ? 9 : 62;
        processResponse("", encoded, callback);

        if (i4 != 62) {
            int i5 = 37 / 0;
        }
    }

    /**
     * Returns the field's own array, so changes a caller makes to it show in later calls. The
     * counters are mixed around the read, but the value returned is not affected.
     */
    public byte[] getPayload() {
        int i = opState;
        int i1 = (i ^ 0x44) + ((i & 0x44) << 1) - 1;
        opIndex = i1 % 128;
        int i2 = i1 % 2;
        byte[] payload = this.payload;
        int i3 = i & 1;
        int i4 = i ^ 1 | i3;
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        opIndex = i5 % 128;
        int i6 = i5 % 2;

        return payload;
    }

    @EventHandler
    public void fetchData(final String cardToken, Request request, final ResponseCallback3 callback, Map<String, String>... params) {
        done: {
            try {
                String walletId = ServiceLocator.getWallet().getWalletId();

                RequestInfo info = new RequestInfo(request.getCardNumber(), request.getExpiryDate(), cardToken);

                info.setDeviceId(ServiceLocator.getDeviceInfo().getDeviceId());
                // The trailing true is the update flag that executeRequest hands to its reply
                // callback.
                executeRequest(cardToken, request, callback, walletId, info.toJson(), true, params);
            } catch (ApiException | JSONException ex) {
                // A failure building the body or calling the API reaches the caller as
                // INTERNAL_ERROR with the exception's message. The break skips the counter update
                // inside the block.
                callback.onFailure(new Failure(Failure.Type.INTERNAL_ERROR, ex.getMessage()));
                break done;
            }

            int i = opIndex;
            int i1 = i & 0x55;
            int i2 = i1 + (i ^ 0x55 | i1);
            opState = i2 % 128;
            int i3 = i2 % 2;
        }

        int i = opState;
        int i1 = i ^ 0x71;
        int i2 = (i & 0x71) << 1;
        int i3 = (i1 & i2) + (i2 | i1);
        opIndex = i3 % 128;
        if ((i3 % 2 == 0 ? 15 : 78) == 78) {
            return;
        }

        Object v0 = null;

        v0.getClass();
    }

    @Override
    @EventHandler
    public void sendRequest(final String cardId, Request cardRequest, final ResponseCallback3 callback) {
        done: {
            try {
                executeRequest(cardId, cardRequest, callback, ServiceLocator.getWallet().getWalletId(),
                        new SimpleRequest(cardRequest.getCardNumber(), cardRequest.getExpiryDate(), cardId, null).toJson(), false);
            } catch (ApiException ex) {
                // ApiException maps to TECHNICAL_ERROR. Any other exception from building or
                // sending the request, runtime ones included, maps to UNEXPECTED_ERROR. The
                // specific catch must come first.
                callback.onFailure(Failure.TECHNICAL_ERROR);
                break done;
            } catch (Exception ex2) {
                callback.onFailure(Failure.UNEXPECTED_ERROR);
                break done;
            }

            int i = opState;
            int i1 = (i ^ 0x3d) + ((i & 0x3d) << 1);
            opIndex = i1 % 128;
            int i2 = i1 % 2;
        }

        int i = opState;
        int i1 = i & 0x7d;
        int i2 = i1 + (i ^ 0x7d | i1);
        opIndex = i2 % 128;
        if ((i2 % 2 == 0 ? 51 : 80) == 80) {
            return;
        }

        Object v0 = null;

        v0.getClass();
    }

    /**
     * Sends the request through a new payment call, passing the wallet id, card id, request, body,
     * update flag and parameter maps. The anonymous callback chooses where the reply goes and what
     * to do with failures.
     */
    private void executeRequest(final String cardId, Request cardRequest, final ResponseCallback3 callback, String walletId, JSONObject jSONObject, final boolean update, Map<String, String>... mapArr) {
        PaymentApi3.PaymentCall.newStringTable().newPaymentCall().execute(walletId, cardId, cardRequest, new ResponseCallback3() {
            private static int opIndex;
            // These four chars are the keys that decodeText passes to CharCipher.decrypt for every
            // pair.
            private static char secondKey = '\u4b68';
            private static int opState = 1;
            private static char firstKey = '\u4af7';
            private static char thirdKey = '\u5f4a';
            private static char fourthKey = '\ub01e';

            @Override
            public void onEvent(String token, JSONObject result) {
                ResponseCallback3 target = this;
                int i3 = opState;
                int i4 = (i3 ^ 7 | i3 & 7) << 1;
                int i5 = -(i3 & ~7 | ~i3 & 7);
                int i6 = (i4 & i5) + (i4 | i5);
                opIndex = i6 % 128;
                int i7 = i6 % 2;
                int i8;
                int i9;
                // The update flag is the final argument given to executeRequest: true from
                // fetchData and false from sendRequest.
                if (update) {
                    int i10 = (i3 & ~0x3d | ~i3 & 0x3d) - ~-(-((i3 & 0x3d) << 1)) - 1;
                    opIndex = i10 % 128;
                    int i11 = i10 % 2;
                    RemoteGateway gateway = RemoteGateway.this;
                    String body = result.toString();
                    ResponseCallback3 listener = callback;
                    if (listener != null) {
                        int i12 = opState;
                        int i13 = ((i12 | 0x12) << 1) - (i12 ^ 0x12);
                        int i14 = ((i13 | 0xffffffff) << 1) - ~i13;
                        opIndex = i14 % 128;
                        int i15 = i14 % 2;
                    } else {
                        int i12 = opState;
                        int i13 = i12 & 0x39;
                        int i14 = i12 ^ 0x39 | i13;
                        int i15 = (i13 & i14) + (i14 | i13);
                        int i16 = i15 % 128;
                        opIndex = i16;
                        int i17 = i15 % 2;
                        int i18 = (i16 ^ 0x15) + ((i16 & 0x15) << 1);
                        opState = i18 % 128;
                        int i19 = i18 % 2;
                        // With no caller callback, this object becomes the listener, which keeps
                        // updateCardState's getTag call on a non-null callback.
                        listener = this;
                    }
                    // The cardId captured from executeRequest is what updateCardState reports
                    // under if the body cannot be parsed.
                    gateway.updateCardState(token, body, listener, cardId);
                    int i12 = opIndex;
                    i8 = i12 & 0x21;
                    i9 = i12 ^ 0x21 | i8;
                } else {
                    RemoteGateway gateway = RemoteGateway.this;
                    String body = result.toString();
                    ResponseCallback3 listener = callback;
                    int i10 = 0;
                    if (listener == null) {
                        int i11 = opState;
                        int i12 = i11 & 0x25;
                        int i13 = (i11 ^ 0x25 | i12) << 1;
                        int i14 = -((i11 | 0x25) & ~i12);
                        int i15 = ((i13 | i14) << 1) - (i14 ^ i13);
                        opIndex = i15 % 128;
                        if ((i15 % 2 != 0 ? 1 : i10) == 1) {
                            Object v0 = null;

                            v0.getClass();
                        }
                    } else {
                        int i11 = opIndex;
                        int i12 = (i11 & 0x6f) + (i11 | 0x6f);
                        opState = i12 % 128;
                        int i13 = i12 % 2;
                        // target starts as this callback and is replaced only when the caller
                        // supplied one.
                        target = listener;
                    }
                    // The reply's token is passed as processResponse's card id, and its JSON is
                    // passed re-serialised as a string.
                    gateway.processResponse(token, body, target);
                    int i11 = opIndex + 57 - 1;
                    i8 = ~i11;
                    i9 = (i11 & ~0) << 1;
                }
                int i10 = i8 + i9;
                opState = i10 % 128;
                int i11 = i10 % 2;
                int i12 = opIndex;
                int i13 = i12 & 3;
                int i14 = -(-(i12 | 3));
                int i15 = ((i13 | i14) << 1) - (i14 ^ i13);
                opState = i15 % 128;
                int i16 = i15 % 2;
            }

            @Override
            public void onFailure(Failure failure) {
                int i3 = opState;
                int i4 = i3 & ~0xd | ~i3 & 0xd;
                int i5 = -(-((i3 & 0xd) << 1));
                int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                opIndex = i6 % 128;
                if ((i6 % 2 != 0 ? 0 : 33) != 0) {
                    // A NOT_AVAILABLE_FOR_REPERSO failure is dropped here: neither the caller nor
                    // the remote side hears of it.
                    if (failure.type == Failure.Type.NOT_AVAILABLE_FOR_REPERSO) {
                        int i7 = opIndex;
                        int i8 = i7 & 0x7b;
                        int i9 = i8 + (i7 ^ 0x7b | i8);
                        opState = i9 % 128;
                        int i10 = i9 % 2;
                    } else {
                        ResponseCallback3 listener = callback;
                        // With no caller callback, the failure's name, prefixed with a decoded
                        // text, is reported to the remote side under the card id through
                        // forwardEvent.
                        if (listener == null) {
                            RemoteGateway gateway = RemoteGateway.this;
                            StringBuilder builder = new StringBuilder().append(failure.name());
                            RemoteGateway.forwardEvent(gateway, StringUtil.concat(decodeText(""), builder), cardId);
                            int i7 = opIndex;
                            int i8 = (i7 | 7) << 1;
                            int i9 = -(~i7 & 7 | i7 & ~7);
                            int i10 = (i8 & i9) + (i9 | i8);
                            opState = i10 % 128;
                            int i11 = i10 % 2;
                        } else {
                            // When a caller callback exists, it alone receives the failure, and
                            // nothing is sent remotely from here.
                            listener.onFailure(failure);
                            int i7 = opIndex;
                            int i8 = i7 & 0x21;
                            int i9 = ((i7 | 0x21) & ~i8) - ~-(-(i8 << 1)) - 1;
                            opState = i9 % 128;
                            int i10 = i9 % 2;
                        }
                    }
                    int i7 = opState;
                    int i8 = i7 & 0x41;
                    int i9 = (i7 | 0x41) & ~i8;
                    int i10 = -(-(i8 << 1));
                    int i11 = (i9 & i10) + (i9 | i10);
                    opIndex = i11 % 128;
                    if ((i11 % 2 != 0 ? 36 : 19) == 19) {
                        return;
                    }

                    Object v0 = null;

                    v0.getClass();
                }
                Failure.Type type = failure.type;
                Failure.Type type1 = Failure.Type.TYPE;

                Object v0 = null;

                v0.getClass();
            }

            // Decodes a string stored as enciphered character pairs; the first decoded char is the length.
            private static String decodeText(String s) {
                Object o = s;
                int i = opState + 23;
                opIndex = i % 128;
                if (i % 2 == 0) {
                    char[] input = (char[]) (s != null ? s.toCharArray() : o);
                    char[] output = new char[input.length];
                    char[] pair = new char[2];
                    int i1 = opState + 37;
                    opIndex = i1 % 128;
                    int i2 = i1 % 2;
                    for (int i3 = 0; i3 < input.length; i3 += 2) {
                        int i4 = opIndex + 23;
                        opState = i4 % 128;
                        int i5 = i4 % 2;
                        pair[0] = input[i3];
                        int i6 = i3 + 1;
                        pair[1] = input[i6];
                        // Each pair is deciphered in place in the scratch array and then copied to
                        // the same two positions of the output.
                        CharCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
                        output[i3] = pair[0];
                        output[i6] = pair[1];
                    }
                    char length = output[0];
                    return new String(output, 1, length);
                }

                Object v0 = null;

                v0.getClass();

                return null;
            }
        }, jSONObject, update, mapArr);

        int i = opIndex;
        int i1 = i & 0x51;
        int i2 = i1 + (i ^ 0x51 | i1);
        opState = i2 % 128;
        if ((i2 % 2 != 0 ? 62 : 74) != 62) {
            return;
        }

        Object v0 = null;

        v0.getClass();
    }

    /**
     * Static entry that calls the private single-argument queueMessage on the given gateway. The
     * sync listener in processResponse calls it with the synced card's holder name.
     */
    public static void forwardNotice(RemoteGateway self, String text) {
        int i = opIndex;
        int i1 = (i & 0x6e) + (i | 0x6e);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        opState = i2 % 128;
        int i3 = i2 % 2;
        self.queueMessage(text);
        int i4 = opState;
        int i5 = ((i4 ^ 0x51 | i4 & 0x51) << 1) - (~i4 & 0x51 | i4 & ~0x51);
        opIndex = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) == 0) {
            return;
        }

        Object v0 = null;

        v0.getClass();
    }

    /**
     * Static entry to queueMessage(LinkItem), used by updateCardState's callbacks to report
     * success or failure. The mixing reduces to opState + 0x7d.
     */
    public static void enqueueTask(RemoteGateway self, LinkItem item) {
        int i = opState;
        int i1 = i ^ 0x7d;
        int i2 = ((i & 0x7d | i1) << 1) - ~-i1 - 1;
        opIndex = i2 % 128;
        int i3 = i2 % 2 == 0 ? 47 : 74;
        self.queueMessage(item);
        if (i3 != 74) {
            int i4 = 17 / 0;
        }
    }

    /**
     * Static entry to queueMessage(message, cardId). s is the message and s1 the card id, as both
     * callers pass them.
     */
    public static void forwardEvent(RemoteGateway self, String s, String s1) {
        int i = opState;
        int i1 = i & 0x15;
        int i2 = -(-(i ^ 0x15 | i1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        opIndex = i3 % 128;
        int i4 = i3 % 2;
        self.queueMessage(s, s1);
        int i5 = opIndex;
        int i6 = (i5 ^ 0xb) + ((i5 & 0xb) << 1);
        opState = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Reports a LinkItem to the remote side. The item's title is the card key, and the number of
     * the card stored under that key is encrypted into the item's value. The remote client's
     * result decides which card-status event is broadcast on the default bus.
     */
    private void queueMessage(LinkItem linkItem) {
        done: {
            try {
                String cardId = linkItem.getTitle();
                // The card must already be in the repository under the title, because its number
                // is what gets encrypted.
                linkItem.setValue(encryptString(ServiceLocator.getCardRepository().getKey(cardId).getCardNumber()));
                JSONObject data = linkItem.toJson();
                RemoteApi2.ApiClient.createClientFactory().createClient().execute(new BaseFailureReporter() {
                    private static int opIndex;
                    private static int opState = 1;

                    @Override
                    public void reportJson(JSONObject data) {
                        // On success the default bus hears a plain CARD_STATUS event, and the sync
                        // manager refreshes.
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_STATUS));
                        ServiceLocator.getSyncManager().refresh();

                        int i = opIndex;
                        int i1 = ((i | 0x2f) << 1) - ~-(~i & 0x2f | i & ~0x2f) - 1;
                        opState = i1 % 128;
                        if ((i1 % 2 == 0 ? 0 : 1) != 0) {
                            return;
                        }

                        int i2 = 25 / 0;
                    }

                    @Override
                    public void reportFailure(Failure failure) {
                        // On failure the CARD_STATUS event carries the failure message, passed
                        // through TextUtil.sanitize, together with the shared gateway.
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_STATUS, TextUtil.sanitize(failure.getMessage()), RemoteGateway.getInstance()));

                        int i = opState;
                        int i1 = (i ^ 0x2a) + ((i & 0x2a) << 1);
                        int i2 = ~i1 + ((i1 & ~0) << 1);
                        opIndex = i2 % 128;
                        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
                            return;
                        }

                        Object v0 = null;

                        v0.getClass();
                    }
                }, data);
            } catch (JSONException | MessageException | NoSuchAlgorithmException | ApiParseException ex) {
                break done;
            }

            int i = opState;
            int i1 = i & 0x3d;
            int i2 = -(-(i | 0x3d));
            int i3 = (i1 & i2) + (i2 | i1);
            opIndex = i3 % 128;
            int i4 = i3 % 2;
        }

        int i = opIndex;
        int i1 = ((i | 0x2f) << 1) - (i ^ 0x2f);
        opState = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Turns a string into Base64 text. It reads the algorithm name from the default transform
     * source, obtains a processor object by calling a static factory found by reflection, and
     * applies a one-argument method of the same class to the string's bytes. Base64.DEFAULT output
     * contains line breaks, so callers get multi-line text for long results.
     */
    public String encryptString(String tag) throws NoSuchAlgorithmException {
        try {
            int i = opIndex;
            int i1 = (i & 0x7b) + (i | 0x7b);
            opState = i1 % 128;
            int i2 = i1 % 2;
            String keyValue = ByteTransform.TransformSource.DEFAULT.getAlgorithm();
            int i3 = opState;
            int i4 = i3 + 48 - 1;
            opIndex = i4 % 128;
            int i5 = i4 % 2;
            int i6 = i3 & 0x65;
            int i7 = (i3 | 0x65) & ~i6;
            int i8 = i6 << 1;
            int i9 = (i7 & i8) + (i7 | i8);
            opIndex = i9 % 128;
            int i10 = i9 % 2;

            // The cipher is created and applied through reflection.
            Object cipher;
            try {
                Object[] args = {keyValue};
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing the cause lets the target's own exception,
                // such as NoSuchAlgorithmException, reach the caller unwrapped.
                cipher = Class.forName(decodeString(27, 408, '\uf7c1').intern())
                        .getMethod(decodeString(11, 435, '\0').intern(), String.class).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = tag.getBytes();
            int i11 = opState;
            int i12 = (i11 & ~0x35 | ~i11 & 0x35) + ((i11 & 0x35) << 1);
            opIndex = i12 % 128;
            int i13 = i12 % 2;
            int p = BitOps.fold((i11 | 0x7e) << 1, i11 ^ 0x7e, 0, 1);
            opIndex = p % 128;
            int i14 = p % 2;
            byte[] encrypted;
            try {
                Object[] args = {bytes};
                encrypted = (byte[]) Class.forName(decodeString(27, 408, '\uf7c1').intern())
                        .getMethod(decodeString(6, 446, '\0').intern(), byte[].class).invoke(cipher, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            // Android's Base64 with DEFAULT flags adds padding and newlines to the encoded text.
            String encoded = Base64.encodeToString(encrypted, Base64.DEFAULT);
            int i15 = opIndex;
            int i16 = i15 & 0x6f;
            int i17 = (i15 ^ 0x6f | i16) << 1;
            int i18 = -((i15 | 0x6f) & ~i16);
            int i19 = (i17 & i18) + (i18 | i17);
            opState = i19 % 128;
            int i20 = i19 % 2;

            return encoded;
        } catch (Throwable t) {
            // rethrow passes any throwable out unchanged, including checked ones that this method
            // does not declare.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The settings part of a card's profile (none where the card came without a profile).
    private PaymentCard.ProfileDetails resolveSettings(PaymentCard.Profile profile) {
        return profile == null ? null : profile.getDetails();
    }

    /**
     * Decrypts the protected fields of a reply in place and returns a re-parsed copy. It decrypts
     * an optional first section and a required second section with the integrity key. Any failure
     * reports the error under the card token through queueMessage and returns null.
     * processResponse treats a null result as the end of processing and does not call its
     * callback.
     */
    private JSONObject decryptField(JSONObject json, String cardToken) {
        int i = opState;
        int i1 = i ^ 0x31;
        int i2 = (i & 0x31 | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        opIndex = i4 % 128;
        int i5 = i4 % 2;
        String integrityKey;
        try {
            // A failure to get the integrity key is reported as TECHNICAL_ERROR, followed by a
            // decoded separator and the exception's message.
            integrityKey = VtsKeyHolder.getInstance().encodeIntegrityKey();
        } catch (ModelException | IOException ex) {
            queueMessage(Failure.TECHNICAL_ERROR.name() + decodeString(37, 25, '\u386d').intern() + ex.getMessage(), cardToken);
            return null;
        }
        int b1 = BitOps.scramble(opIndex, 63, 1, 1);
        int i6 = b1 % 128;
        opState = i6;
        int i7 = b1 % 2;
        int i8 = i6 & 0x75;
        int i9 = ((i6 | 0x75) & ~i8) + (i8 << 1);
        opIndex = i9 % 128;
        int i10 = i9 % 2;

        // The first section is optional and only decrypted when present.
        optionalSection: {
            JSONException jsonError;
            jsonFailed: {
                Exception error;
                failed: {
                    try {
                        // org.json's isNull is true both for a missing key and for an explicit
                        // JSON null, so either one skips the first section.
                        if (i10 != 0) {
                            if (json.isNull(decodeString(7, 62, '\0').intern())) {
                                break optionalSection;
                            }
                        } else if (json.isNull(decodeString(69, 58, '\0').intern())) {
                            break optionalSection;
                        }
                        int i11 = opIndex;
                        int i12 = i11 & ~0x6b | ~i11 & 0x6b;
                        int i13 = (i11 & 0x6b) << 1;
                        int i14 = (i12 & i13) + (i13 | i12);
                        opState = i14 % 128;
                        int i15 = i14 % 2;

                        String string = json.getJSONObject(decodeString(7, 62, '\0').intern())
                                .getString(decodeString(16, 69, '\0').intern());
                        // An empty ciphertext is reported as a JSON error rather than a decryption
                        // error.
                        if (string.isEmpty()) {
                            throw new JSONException(decodeString(25, 85, '\uc05a').intern());
                        }
                        // The ciphertext is Base64-decoded, decrypted with the integrity key and
                        // read as a string, and that string must itself be a JSON object.
                        String utf8String = Codec.bytesToString(ServiceLocator.getCryptoService().decryptBytes(integrityKey, Base64.decode(string, Base64.DEFAULT)));
                        // The decrypted object is stored under a different key from the
                        // ciphertext, so the encrypted string stays beside it in the section.
                        json.getJSONObject(decodeString(7, 62, '\0').intern())
                                .put(decodeString(16, 110, '\u992f').intern(),
                                        new JSONObject(utf8String).getJSONObject(decodeString(16, 110, '\u992f').intern()));
                    } catch (JSONException ex) {
                        jsonError = ex;
                        break jsonFailed;
                    } catch (Exception ex2) {
                        error = ex2;
                        break failed;
                    }
                    int i16 = opState;
                    int i17 = (i16 | 5) << 1;
                    int i18 = -(~i16 & 5 | i16 & ~5);
                    int i19 = ((i17 | i18) << 1) - (i18 ^ i17);
                    opIndex = i19 % 128;
                    int i20 = i19 % 2;
                    break optionalSection;
                }
                queueMessage(Failure.DECRYPTION_ERROR.name() + decodeString(38, 169, '\0').intern() + error.getMessage(), cardToken);
                return null;
            }
            queueMessage(Failure.JSON_ERROR.name() + decodeString(43, 126, '\uaf9e').intern() + jsonError.getMessage(), cardToken);
            return null;
        }

        int i11 = opState;
        int i12 = i11 & 0x37;
        int i13 = (i11 ^ 0x37 | i12) << 1;
        int i14 = -((i11 | 0x37) & ~i12);
        int i15 = ((i13 | i14) << 1) - (i14 ^ i13);
        opIndex = i15 % 128;
        int i16 = i15 % 2;

        try {
            // In the second section the decrypted JSON's string field overwrites the ciphertext
            // under the same key, so the encrypted value does not remain. JSON errors and
            // decryption errors again go to separate reports.
            String string2 = json.getJSONObject(decodeString(9, 207, '\0').intern()).getString(decodeString(12, 216, '\0').intern());
            if (string2.isEmpty()) {
                throw new JSONException(decodeString(21, 228, '\ueb0d').intern());
            }
            String utf8String = Codec.bytesToString(ServiceLocator.getCryptoService().decryptBytes(integrityKey, Base64.decode(string2, Base64.DEFAULT)));
            json.getJSONObject(decodeString(9, 207, '\0').intern())
                    .put(decodeString(12, 216, '\0').intern(), new JSONObject(utf8String).getString(decodeString(5, 249, '\u876e').intern()));
        } catch (JSONException ex) {
            queueMessage(Failure.JSON_ERROR.name() + decodeString(39, 254, '\0').intern() + ex.getMessage(), cardToken);
            return null;
        } catch (Exception ex2) {
            queueMessage(Failure.DECRYPTION_ERROR.name() + decodeString(34, 293, '\0').intern() + ex2.getMessage(), cardToken);
            return null;
        }

        int i17 = opState;
        int b2 = BitOps.scramble(i17 & 0x2e, i17 | 0x2e, 0, 1);
        int i18 = b2 % 128;
        opIndex = i18;
        int i19 = b2 % 2;
        int i20 = ((i18 | 0x42) << 1) - (i18 ^ 0x42);
        int i21 = ~i20 + ((i20 & ~0) << 1);
        opState = i21 % 128;
        int i22 = i21 % 2;
        JSONObject normalized;
        try {
            // Serialising and re-parsing returns an object that is separate from the input, which
            // has already been changed in place.
            normalized = new JSONObject(json.toString());
        } catch (JSONException ex3) {
            queueMessage(Failure.JSON_ERROR.name() + decodeString(25, 327, '\u1856').intern() + ex3.getMessage(), cardToken);
            return null;
        }
        int i23 = opState;
        int i24 = (i23 & 0x52) + (i23 | 0x52);
        int i25 = ((i24 | 0xffffffff) << 1) - ~i24;
        int i26 = i25 % 128;
        opIndex = i26;
        int i27 = i25 % 2;
        int i28 = (i26 ^ 0x35 | i26 & 0x35) << 1;
        int i29 = -(i26 & ~0x35 | ~i26 & 0x35);
        int i30 = (i28 ^ i29) + ((i28 & i29) << 1);
        opState = i30 % 128;
        int i31 = i30 % 2;
        int i32 = i26 & ~0x49 | ~i26 & 0x49;
        int i33 = -(-((i26 & 0x49) << 1));
        int i34 = (i32 ^ i33) + ((i32 & i33) << 1);
        opState = i34 % 128;
        int i35 = i34 % 2;
        return normalized;
    }

    /**
     * Returns CARD_ALREADY_EXISTS when a stored VTS card has the same PAN as the one in the JSON,
     * ignoring case, and otherwise null. The mixing reduces to opIndex + 0x79, and its parity
     * chooses which decoded key reads the PAN. With opIndex 1 the sum is 122, which is even, so
     * the first key is used.
     */
    private Failure checkFailure(JSONObject json) {
        int i = opIndex;
        int i1 = i & 0x79;
        int i2 = i1 - ~-(-(i ^ 0x79 | i1)) - 1;
        opState = i2 % 128;
        int i3 = i2 % 2;

        try {
            int i4 = 0;
            String string = json.getString(i3 == 0 ? decodeString(16, 352, '\u04aa').intern()
                    : decodeString(97, 30130, '\u04aa').intern());
            // Every stored card name is checked in turn, and the first match ends the search.
            Iterator<String> it = ServiceLocator.getCardDirectory().getCardNames().iterator();
            int i5 = opIndex;
            int i6 = ((i5 | 0xd) << 1) - (i5 ^ 0xd);
            opState = i6 % 128;
            int i7 = i6 % 2;
            while (true) {
                if (!it.hasNext()) {
                    int i8 = opState;
                    int i9 = ((i8 | 0x22) << 1) - (i8 ^ 0x22);
                    int i10 = ((i9 | 0xffffffff) << 1) - ~i9;
                    opIndex = i10 % 128;
                    int i11 = i10 % 2;
                    break;
                }
                int i8 = opIndex;
                int p = BitOps.fold((i8 | 0x4e) << 1, i8 ^ 0x4e, 0, 1);
                opState = p % 128;
                int i9 = p % 2;

                String cardId = it.next();
                CardRecord6 card = ServiceLocator.getCardRepository().getKey(cardId);

                matched: {
                    // Cards in any payment mode other than VTS are skipped, as are VTS cards
                    // without a PAN.
                    if (card.getPaymentMode() != CardOperation.VTS) {
                        break matched;
                    }
                    int i11 = opState;
                    int i12 = i11 & 0x79;
                    int i13 = i12 - ~-(-(i11 ^ 0x79 | i12)) - 1;
                    opIndex = i13 % 128;
                    int i14 = i13 % 2;
                    PaymentCard vtsCard;
                    if (i14 == 0) {
                        vtsCard = (PaymentCard) card;
                        String panNumber = vtsCard.getPanNumber();
                        int i16 = 60 / 0;
                        if (panNumber == null) {
                            break matched;
                        }
                    } else {
                        vtsCard = (PaymentCard) card;
                        if (vtsCard.getPanNumber() == null) {
                            break matched;
                        }
                    }
                    int i15 = opState;
                    int i16 = (i15 ^ 0x37) - ~((i15 & 0x37) << 1) - 1;
                    opIndex = i16 % 128;
                    int i17 = i16 % 2;

                    // equalsIgnoreCase also returns false when the JSON value is null, but
                    // getString has already rejected a missing field with a JSONException.
                    if (vtsCard.getPanNumber().equalsIgnoreCase(string)) {
                        int i18 = opState;
                        int i19 = i18 ^ 0x19;
                        int i20 = (i18 & 0x19) << 1;
                        int i21 = (i19 & i20) + (i20 | i19);
                        opIndex = i21 % 128;
                        int i22 = i21 % 2;
                        Failure failure = Failure.CARD_ALREADY_EXISTS;
                        int i23 = opIndex;
                        int i24 = (i23 & 9) + (i23 | 9);
                        opState = i24 % 128;
                        if ((i24 % 2 == 0 ? 1 : i4) == 1) {
                            return failure;
                        }

                        Object v0 = null;

                        v0.getClass();
                    }
                }

                int i11 = opState;
                int i12 = i11 & 0x3b;
                int i13 = -(-(i11 ^ 0x3b | i12));
                int i14 = (i12 & i13) + (i13 | i12);
                opIndex = i14 % 128;
                int i15 = i14 % 2;
            }
        } catch (SnappydbException | SecurityException | FallbackErrorMessage | MessageException | JSONException | ApiParseException ex) {
            // A card that cannot be read is not reported as a duplicate.
        }

        int i4 = opIndex;
        int i5 = i4 & 0x4f;
        int i6 = i4 | 0x4f;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        opState = i7 % 128;
        int i8 = i7 % 2;

        return null;
    }

    /**
     * Registers a card from JSON after the duplicate check. A duplicate returns checkFailure's
     * result and a JSON error returns a JSON_EXCEPTION failure. Otherwise the method builds a
     * PaymentCard, sets the wallet's payment mode and posts status code 14 on the card's bus. The
     * mixing reduces to opState + 0x37.
     */
    public Failure registerCard(JSONObject json) {
        int i = opState;
        int i1 = i ^ 0x37;
        int i2 = ((i & 0x37 | i1) << 1) - i1;
        opIndex = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        Failure failure;
        unregistered: {
            if (i3 == 0) {
                failure = checkFailure(json);
                int i6 = 13 / 0;
                int i5 = failure != null ? 59 : 2;
                if (i5 == 2) {
                    break unregistered;
                }
            } else {
                // A null result means no stored card matched, so registration goes on.
                failure = checkFailure(json);
                if (failure == null) {
                    break unregistered;
                }
            }
            int i5 = opState;
            int i6 = (i5 ^ 0x4f) - ~-(-((i5 & 0x4f) << 1)) - 1;
            opIndex = i6 % 128;
            if ((i6 % 2 == 0 ? 75 : 13) != 75) {
                return failure;
            }

            Object v0 = null;

            v0.getClass();
        }

        saved: {
            JSONException error;
            parsed: {
                try {
                    PaymentCard card = new PaymentCard();
                    // The holder name here is the token read with the same key processResponse
                    // uses, not computeId's result.
                    card.setHolderName(json.getString(decodeString(4, 0, '\0').intern()));
                    ResponseParser parser = new ResponseParser().readJson(json);
                    // The parser's owner supplies the card number (its token) and the formatted
                    // account expiry, and the parser key becomes the token reference.
                    card.setCardNumber(parser.getOwner().getToken());
                    card.setExpiryDate(parser.getOwner().getAccount().formatExpiry());
                    card.setTokenRef(parser.getKey());
                    card.setDetail(ValueParser.parse(json.getString(decodeString(12, 4, '\u18b8').intern())));
                    // When the repository rejects the card, the mode change and the status post
                    // are skipped, and the failure still held is returned, which is null after a
                    // passed duplicate check.
                    if (!ServiceLocator.getCardRepository().isValid(card)) {
                        int b1 = BitOps.scramble(opState, 117, 1, 1);
                        opIndex = b1 % 128;
                        int i6 = b1 % 2;
                        break saved;
                    }
                    int i6 = opState;
                    int i7 = ((i6 | 0x61) << 1) - (i6 ^ 0x61);
                    opIndex = i7 % 128;
                    int i8 = i7 % 2;

                    // PaymentMode.valueOf throws IllegalArgumentException if the decoded name
                    // matches no constant.
                    ServiceLocator.getWalletManager().setPaymentMode(PaymentMode.valueOf(decodeString(9, 16, '\u5bb2').intern()));
                    // The status post uses the card-specific timestamp for the holder name rather
                    // than the current one.
                    EventBus2.getBus(card.getHolderName()).post(OperationResult.fromResponse(ServiceLocator.getStatusProvider().getCardHandler(14),
                            ServiceLocator.getAch().getCardTimestamp(card.getHolderName())));
                } catch (JSONException ex) {
                    error = ex;
                    break parsed;
                }
                int i9 = opState;
                int i10 = (i9 & 0x3c) + (i9 | 0x3c);
                int i11 = ~i10 + ((i10 & ~0) << 1);
                opIndex = i11 % 128;
                int i12 = i11 % 2;
                return null;
            }
            // Only a JSONException from building the card becomes a JSON_EXCEPTION failure that
            // carries its message.
            failure = new Failure(Failure.Type.JSON_EXCEPTION, error.getMessage());
        }

        int i5 = opState;
        int i6 = i5 & 0x4b;
        int i7 = ((i5 | 0x4b) & ~i6) + (i6 << 1);
        opIndex = i7 % 128;
        if ((i7 % 2 == 0 ? 1 : i4) != 1) {
            return failure;
        }

        Object v0 = null;

        v0.getClass();

        return null;
    }

    // Decodes a string from the key table.
    private static String decodeString(int length, int offset, char mask) {
        int i2 = opState + 107;
        opIndex = i2 % 128;
        int i3 = i2 % 2;
        char[] cArr = new char[length];
        int i4 = 0;
        while (i4 < length) {
            int i5 = opState + 21;
            opIndex = i5 % 128;
            if (i5 % 2 != 0) {
                // The XOR is done in long arithmetic, and the casts to int and char keep only the
                // low 16 bits.
                cArr[i4] = (char) (int) (keyChars[offset + i4] ^ i4 * keyMultiplier ^ mask);
                i4++;
                continue;
            }
            cArr[i4] = (char) (int) (keyChars[offset >> i4] + (i4 ^ keyMultiplier) + mask);
            i4 += 121;
        }
        return new String(cArr);
    }

    // Counters mixed on every call; several branches depend on their parity.
    private static int opState;
    private static int opIndex = 1;

    /**
     * Multiplied by each character position in decodeString. After the char cast only its low 16
     * bits affect the result.
     */
    private static long keyMultiplier = -736489118151782384L;

    /**
     * The table decodeString reads from, starting at each call's offset.
     */
    private static char[] keyChars = {};

    @Override
    @PublicApi
    public void processResponse(String cardId, String data, final ResponseCallback3 callback) {
        ServiceLocator.getAch().track(ServiceLocator.getAch().getCurrentStep(), callback.getTag());
        int i = 0;
        accepted: {
            handled: {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    final String cardToken = jsonObject.getString(decodeString(4, 0, '\0').intern());
                    final JSONObject decrypted = decryptField(jsonObject, cardToken);
                    // A null or empty result from decryptField ends the method here, and its error
                    // has already been reported remotely.
                    if (ObjectUtils.isNullOrEmpty(decrypted)) {
                        break accepted;
                    }

                    ResponseParser parser = new ResponseParser().readJson(decrypted);
                    PaymentCard request = (PaymentCard) new PaymentCard().wrap(decrypted);
                    // Settings are applied from the profile's details, or from null when the card
                    // has no profile.
                    request.getSettings().apply(resolveSettings(request.getProfile()));
                    // The token number is set before computeId runs, so it can take part in the
                    // holder name that also keys the bus.
                    request.setTokenNumber(request.getDetails().getTokenInfo().getNumber());
                    request.setHolderName(ServiceLocator.getCardStore().computeId(request));
                    request.setCardNumber(parser.getOwner().getToken());
                    request.setExpiryDate(parser.getOwner().getAccount().formatExpiry());
                    request.setTokenRef(parser.getKey());
                    // The summary is built from the same parser and is what the sync handler
                    // receives.
                    final CardSummary cardSummary = new CardSummary(parser);

                    processCard(request, new ResponseCallback3() {
                        private static int opIndex;
                        private static int opState = 1;

                        @Override
                        public void onEvent(String token, JSONObject result) {
                            int i6 = opState;
                            int i7 = i6 & 0x15;
                            int i8 = i7 - ~(i6 ^ 0x15 | i7) - 1;
                            opIndex = i8 % 128;
                            int i9 = i8 % 2;
                            // Only a card whose bus has channel id 4 can take the sync path, and
                            // then only when this class's opIndex + 113 is odd. opIndex starts at
                            // 0, so the first call gives 113 and syncs.
                            int i10 = EventBus2.getBus(cardToken).getChannelId();
                            int i11 = 0;
                            if (i10 == 4) {
                                int i12 = opIndex;
                                int i13 = i12 + 114 - 1;
                                opState = i13 % 128;
                                if (i13 % 2 != 0) {
                                    i11 = 1;
                                }
                                int i14 = i12 & 0x59;
                                int i15 = -(-(i12 ^ 0x59 | i14));
                                int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                                opState = i16 % 128;
                                int i17 = i16 % 2;
                            } else {
                                int i12 = opIndex;
                                int i13 = ((i12 ^ 5 | i12 & 5) << 1) - (~i12 & 5 | i12 & ~5);
                                opState = i13 % 128;
                                int i14 = i13 % 2;
                            }
                            if (i11 != 0) {
                                CardSyncHandler.getInstance7().processRequest(cardSummary, new EventListener() {
                                    private static int opIndex;
                                    private static int opState = 1;

                                    @Override
                                    public void onCardSynced(CardRecord6 card, String message) {
                                        int i = opState;
                                        int i1 = i & 0x15;
                                        int i2 = i1 - ~-(-(i ^ 0x15 | i1)) - 1;
                                        opIndex = i2 % 128;
                                        int i3 = i2 % 2;
                                        // After a sync the card's holder name goes to
                                        // queueMessage(String), which posts status code 5 and
                                        // reports the card remotely.
                                        RemoteGateway.forwardNotice(RemoteGateway.this, card.getHolderName());
                                        // Sends an activation analytics event on the card channel
                                        // with the current timestamp, the card id, the display
                                        // name and a success flag.
                                        EventBuilder.createRequest(Channel.CARD, AnalyticsAction.ACTIVATION)
                                                .setDate(ServiceLocator.getAch().getTimestamp())
                                                .setText(AnalyticsKey.CARD_ID, card.getHolderName())
                                                .withPayload(card.getDisplayName())
                                                .withFlag(EventFlag.SUCCESS)
                                                .send();
                                        int i4 = opState;
                                        int i5 = (i4 & 0x2d) + (i4 | 0x2d);
                                        opIndex = i5 % 128;
                                        if ((i5 % 2 != 0 ? 93 : 83) != 93) {
                                            return;
                                        }

                                        Object v0 = null;

                                        v0.getClass();
                                    }

                                    @Override
                                    public void notifyError(String message, String cardId, String detail) {
                                        int i = opState;
                                        int i1 = i & 0x4b;
                                        int i2 = (i ^ 0x4b | i1) << 1;
                                        int i3 = -((i | 0x4b) & ~i1);
                                        int i4 = (i2 & i3) + (i3 | i2);
                                        opIndex = i4 % 128;
                                        int i5 = i4 % 2 != 0 ? 0 : 1;
                                        // Sync errors go to the remote side with the message and
                                        // card id. The detail argument is not passed on.
                                        RemoteGateway.forwardEvent(RemoteGateway.this, message, cardId);
                                        if (i5 == 0) {
                                            int i6 = 31 / 0;
                                        }
                                    }
                                });
                                int i12 = opState;
                                int i13 = (i12 ^ 0x7c) + ((i12 & 0x7c) << 1);
                                int i14 = ~i13 + ((i13 & ~0) << 1);
                                opIndex = i14 % 128;
                                int i15 = i14 % 2;
                            } else {
                                // Without a sync, the caller receives the card token and the
                                // decrypted JSON, not the result passed to this callback.
                                callback.onEvent(cardToken, decrypted);
                                int i12 = opState + 104;
                                int i13 = ((i12 | 0xffffffff) << 1) - ~i12;
                                opIndex = i13 % 128;
                                int i14 = i13 % 2;
                            }
                            int i12 = opState;
                            int i13 = ((i12 | 0x12) << 1) - (i12 ^ 0x12) - 1;
                            opIndex = i13 % 128;
                            int i14 = i13 % 2;
                        }

                        @Override
                        public void onFailure(Failure failure) {
                            int i = opState;
                            int i1 = (i & ~0x53 | ~i & 0x53) - ~-(-((i & 0x53) << 1)) - 1;
                            opIndex = i1 % 128;
                            int i2 = i1 % 2;
                            // The base callback's own failure handling runs first, and then the
                            // caller's.
                            super.onFailure(failure);
                            callback.onFailure(failure);
                            int i3 = opIndex;
                            int i4 = i3 & 0xb;
                            int i5 = i4 + (i3 ^ 0xb | i4);
                            opState = i5 % 128;
                            int i6 = i5 % 2;
                        }
                    });
                } catch (ProcessingException | JSONException ex) {
                    // Bad JSON or a ProcessingException reaches the caller as PARSING_ERROR, but
                    // unlike updateCardState nothing is reported remotely.
                    callback.onFailure(Failure.PARSING_ERROR);
                    break handled;
                }

                int i1 = opIndex;
                int i2 = ((i1 | 0x42) << 1) - (i1 ^ 0x42) - 1;
                opState = i2 % 128;
                int i3 = i2 % 2;
            }

            int i1 = opState + 121;
            opIndex = i1 % 128;
            if ((i1 % 2 != 0 ? 1 : i) == 1) {
                return;
            }

            Object v0 = null;

            v0.getClass();
        }

        int i1 = opIndex;
        int i2 = i1 & 0x2d;
        int i3 = i1 | 0x2d;
        int i4 = (i2 & i3) + (i3 | i2);
        opState = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * The body of a card request sent for a card token: the request's card number and expiry, the
     * token, and the device the request goes out from.
     */
    static class RequestInfo extends BaseRequest2 {
        /**
         * Stays null until setDeviceId is called, and fetchData sets it before building the JSON.
         */
        private String deviceId;

        RequestInfo(String cardNumber, String expiryDate, String cardToken) {
            // The component id is fixed to the CARD component for every request of this kind.
            super(cardNumber, expiryDate, ComponentIdentifier.CARD.getValue(), cardToken);
        }

        void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            try {
                // org.json's put removes the key when the value is null, so a missing device id
                // leaves the field out. A failure building the JSON surfaces as
                // IllegalStateException rather than JSONException.
                return super.toJson().put("deviceId", deviceId);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
