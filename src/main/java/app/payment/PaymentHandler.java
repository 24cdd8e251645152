/*
 * Routes a session's payment request. handleRequest either forwards the request to the session's
 * own bus, runs processRequest, or posts an unauthorized-operation failure on the default bus.
 * processRequest checks the pending request stored for the session and hands it, with the card
 * descriptor and parameters, to the request service. That service's callback leads to
 * dispatchCommand. decodeString rebuilds failure texts from shifted characters. The static
 * flowCounter and flowState are rewritten throughout by arithmetic that reduces to additions, and
 * the parity of some results decides whether a statement that always throws is reached.
 */
package app.payment;

import app.util.ArrayUtil;
import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PinConstants;
import com.snappydb.SnappydbException;

import java.util.Map;

public class PaymentHandler extends BaseHandler {

    // Counters that only drive the parity checks spread through the methods.
    private static int flowCounter = 1;
    private static int SubSystemDefines = 5;
    private static int flowState = 0;


    /**
     * Delegates to collectCardsOf on the given handler; the blocks around the call only advance
     * the counters, by 99 and then by 49.
     */
    public static void dispatchCommand(PaymentHandler paymentHandler, String sessionId, BaseFlag cardsFetched) {
        {
            int seed = flowCounter;
            int sum = (seed ^ 0x64) + ((seed & 0x64) << 1);
            int next = ~sum + ((sum & ~0) << 1);
            flowState = next % 128;
            int parity = next % 2;
        }
        paymentHandler.collectCardsOf(sessionId, cardsFetched);
        {
            int seed = flowCounter;
            int next = (seed ^ 0x31) + ((seed & 0x31) << 1);
            flowState = next % 128;
            int parity = next % 2;
        }
    }

    @AccessRule(cards = {PinConstants.CARD_PIN_EXTERNAL, PinConstants.CARD_PIN_INTERNAL}, level = 8)
    public void handleRequest(final RequestParams requestParams) {
        {
            int seed = flowCounter;
            int high = seed | 0x37;
            // next reduces to flowCounter + 55.
            int next = (high << 1) - (~(seed & 0x37) & high);
            flowState = next % 128;
            int parity = next % 2;
        }

        // A session passing containsCard goes straight to its own bus; otherwise hasCardOf chooses
        // between processRequest and an unauthorized failure.
        boolean containsOR = containsCard(requestParams.getSessionId());

        if (!containsOR) {

            boolean containsAND = hasCardOf(requestParams.getSessionId());

            if (!containsAND) {
                EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(CardData.SOURCE,
                        new Failure(Failure.Type.UNAUTHORIZED_OPERATION,
                        decodeString(17, 8,
                        "",
                        98, false).intern())));
                int seed = flowState;
                int low = seed & 0x4f;
                int high = seed | 0x4f;
                int next = ((low | high) << 1) - (high ^ low);
                flowCounter = next % 128;
                int parity = next % 2;
            } else {
                int seed = flowCounter;
                int low = seed & 0x55;
                int mixed = low + (seed ^ 0x55 | low);
                flowState = mixed % 128;
                int parity = mixed % 2;

                processRequest(requestParams);

                int next = flowState + 122 - 1;
                flowCounter = next % 128;
                int nextParity = next % 2;
            }
        } else {
            int seed = flowCounter;
            int sum = (seed & 0x14) + (seed | 0x14);
            int mixed = (sum & ~0) + (sum | 0xffffffff);
            flowState = mixed % 128;
            int parity = mixed % 2;

            // getBus is keyed by session id, unlike the default bus used for failures.
            EventBus2.getBus(requestParams.getSessionId()).post(requestParams);

            int current = flowCounter;
            int total = (current & 0x5c) + (current | 0x5c);
            int next = ~total + ((total & ~0) << 1);
            flowState = next % 128;
            int nextParity = next % 2;
        }
        // doubled + negated equals seed + 49, so the method returns when flowState is even;
        // otherwise 31 / 0 throws ArithmeticException.
        int seed = flowState;
        int doubled = (seed ^ 0x31 | seed & 0x31) << 1;
        int negated = -(~seed & 0x31 | seed & ~0x31);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int trap = 31 / 0;
    }


    /**
     * Submission needs all three: a request with non-null card number and expiry date, non-null
     * and non-empty params, and a card status other than STOPPED. Any other case posts an
     * unauthorized failure. Storage and parse exceptions become STORAGE_ERROR or PARSE_ERROR
     * failures on the default bus.
     */
    private void processRequest(RequestParams requestParams) {
        {
            int seed = flowState;
            int flipped = seed & ~0x2d | ~seed & 0x2d;
            int carry = -(-((seed & 0x2d) << 1));
            int next = (flipped & carry) + (carry | flipped);
            flowCounter = next % 128;
            int parity = next % 2;
        }
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (SnappydbException) null;
            }

            String sessionsId = requestParams.getSessionId();
            Map<String, Object> params = requestParams.getParams();
            // The stored entry is cast to Request; any other type here throws ClassCastException.
            Request request = (Request) SessionStore.getPendingRequests().get(sessionsId);

            CardInfo2 cardI = ServiceLocator.getCardProvider().getDescriptor(sessionsId);

            // True when the pending request is missing or incomplete.
            boolean containsNull = true;
            if (!ObjectUtils.containsNull(request)) {
                int step = flowCounter + 8 - 1;
                flowState = step % 128;
                int parity = step % 2;
                if (!ObjectUtils.containsNull(request.getCardNumber(), request.getExpiryDate())) {
                    int raw = flowCounter + 123 - 1;
                    int next = (raw & ~0) + (raw | 0xffffffff);
                    flowState = next % 128;
                    int nextParity = next % 2;
                    containsNull = false;
                }
            }
            if (containsNull) {
                int mixed = BitOps2.combine(flowCounter, 6, 0, 1);
                flowState = mixed % 128;
                int parity = mixed % 2;
            }

            // True when no parameters were supplied.
            boolean containsS = true;
            if (!ObjectUtils.containsNull(params)) {
                int step = flowState + 109;
                flowCounter = step % 128;
                int parity = step % 2;
                if (params.size() != 0) {
                    int raw = flowState + 79 - 1;
                    int next = ~raw + ((raw & ~0) << 1);
                    flowCounter = next % 128;
                    int nextParity = next % 2;
                    containsS = false;
                }
            }
            if (containsS) {
                int seed = flowCounter;
                int sum = (seed & 0x75) + (seed | 0x75);
                flowState = sum % 128;
                int parity = sum % 2;
            }

            // cardI and its status must be non-null, or a NullPointerException escapes both catch
            // clauses.
            boolean stopped = cardI.getStatus().equals(CardStatus.STOPPED);
            boolean submitted = false;
            if (!containsNull) {
                int seed = flowState;
                // next equals flowState + 21. An even value reaches throw null, a
                // NullPointerException that neither catch clause handles.
                int next = ((seed | 0x15) << 1) - (seed ^ 0x15);
                int counter = next % 128;
                flowCounter = counter;
                if (next % 2 == 0) {
                    throw null;
                }
                if (!containsS) {
                    int low = counter & 0x21;
                    int high = counter | 0x21;
                    // After the check above, counter is odd, so mixed = counter + 33 is even and
                    // the division by zero is skipped; counter 21 gives mixed 54.
                    int mixed = ((low | high) << 1) - (high ^ low);
                    flowState = mixed % 128;
                    if (mixed % 2 != 0) {
                        int trap = 7 / 0;
                    }
                    if (!stopped) {
                        // When the request service calls back, onMessage passes the session id to
                        // dispatchCommand with a new ResponseSink, and onFailure reposts the
                        // failure on the default bus.
                        ServiceLocator.getRequestService().processCards(sessionsId, cardI.getCards(), request, params, new ResultCallback2() {
                            private static int callbackState;
                            private static int callbackCounter = 1;

                            @Override
                            public void onMessage(String sessId) {
                                dispatchCommand(PaymentHandler.this, sessId, new ResponseSink());
                                int seed = callbackState;
                                // callbackState is never assigned, so it stays 0. next is then 35,
                                // which is odd, and the division below is not reached.
                                int next = (seed ^ 0x23) - ~-(-((seed & 0x23) << 1)) - 1;
                                callbackCounter = next % 128;
                                if (next % 2 == 0) {
                                    int trap = 76 / 0;
                                }
                            }

                            @Override
                            public void onFailure(Failure failure, String containsOr) {
                                EventBus2.getOrCreateDefaultBus()
                                        .post(new EventMessage(CardData.SOURCE, failure));
                                int seed = callbackState;
                                int low = seed & 0x2b;
                                int high = seed ^ 0x2b | low;
                                // With callbackState at 0, next is 43, which is odd, so the method
                                // returns before throw null.
                                int next = (low ^ high) + ((high & low) << 1);
                                callbackCounter = next % 128;
                                if (next % 2 != 0) {
                                    return;
                                }
                                throw null;
                            }
                        });
                        int current = flowState;
                        int doubled = (current ^ 0x51 | current & 0x51) << 1;
                        int negated = -(~current & 0x51 | current & ~0x51);
                        int total = (doubled & negated) + (negated | doubled);
                        flowCounter = total % 128;
                        int totalParity = total % 2;
                        // submitted marks the only path that skips the failure post below.
                        submitted = true;
                    }
                }
            }
            if (!submitted) {
                EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(CardData.SOURCE,
                        new Failure(Failure.Type.UNAUTHORIZED_OPERATION,
                        decodeString(35, 32,
                        "",
                        102, true).intern())));
                int seed = flowState;
                int low = seed & 0xd;
                int next = ((seed ^ 0xd | low) << 1) - ((seed | 0xd) & ~low);
                flowCounter = next % 128;
                int parity = next % 2;
            }

            // Runs after both the submitted and the failure path, but not when a caught exception
            // ends the try block early.
            SessionStore.getPendingRequests().remove(sessionsId);
            int current = flowState;
            int flipped = current & ~0x37 | ~current & 0x37;
            int carry = -(-((current & 0x37) << 1));
            int next = (flipped ^ carry) + ((carry & flipped) << 1);
            flowCounter = next % 128;
            int parity = next % 2;

        } catch (SnappydbException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SOURCE, Failure.STORAGE_ERROR));
        } catch (ApiParseException e) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SOURCE, Failure.PARSE_ERROR));
        }
        int seed = flowState;
        int low = seed & 0x1b;
        int next = ((seed ^ 0x1b | low) << 1) - ((seed | 0x1b) & ~low);
        flowCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Builds dohandshake chars, each being the source char plus CryptoAdapter minus
     * SubSystemDefines, which stays 5. For example, code 100 with CryptoAdapter 98 gives 193. Then
     * proto > 0 passes the buffer to ArrayUtil.rotate, and prepareHandshake reverses the order.
     * digests needs at least dohandshake chars; a null digests with a positive count throws
     * NullPointerException at the first read.
     */
    private static String decodeString(int dohandshake, int proto, String digests, int CryptoAdapter, boolean prepareHandshake) {
        char[] digestCode;
        if (digests != null) {
            // step is flowCounter + 89; an odd step ends in throw null before the chars are taken.
            int step = flowCounter + 89;
            flowState = step % 128;
            if (step % 2 != 0) {
                digests.toCharArray();
                throw null;
            }
            digestCode = digests.toCharArray();
        } else {
            digestCode = null;
        }

        char[] fNullString = new char[dohandshake];
        for (int index = 0; index < dohandshake; index++) {
            fNullString[index] = (char) (digestCode[index] + (CryptoAdapter));
            fNullString[index] = (char) (fNullString[index] - (SubSystemDefines));
        }
        boolean SSLHandshaker = proto > 0;
        if (SSLHandshaker) {
            int step = flowState + 49;
            flowCounter = step % 128;
            int parity = step % 2;
            char[] KeyValue = new char[dohandshake];
            ArrayUtil.rotate(fNullString, 0, KeyValue, 0, dohandshake,
                    dohandshake, proto, KeyValue, 0, fNullString,
                    proto, KeyValue, proto, fNullString, 0);
            int next = flowCounter + 89;
            flowState = next % 128;
            int nextParity = next % 2;
        }

        if (prepareHandshake) {
            int step = flowCounter + 21;
            flowState = step % 128;
            int parity = step % 2;
            char[] parseHandshake = new char[dohandshake];
            // Copies from the end, so index 0 receives the last char.
            for (int lookingDecryptLen = 0; lookingDecryptLen < dohandshake; lookingDecryptLen++) {
                int loopStep = flowCounter + 115;
                flowState = loopStep % 128;
                int loopParity = loopStep % 2;
                parseHandshake[lookingDecryptLen] = fNullString[(dohandshake) - lookingDecryptLen - 1];
            }
            fNullString = parseHandshake;
        }

        return new String(fNullString);
    }

    public PaymentHandler() {

    }
}
