/*
 * Handles a payment card's enrollment and replenishment calls, handing most work to services
 * reached through ServiceLocator and posting results on EventBus2 buses. The card held in session
 * supplies the holder name that serves as the id for registry, token, session-group and bus
 * lookups. processResponse, reached through isAvailable and isSupported, checks a server answer's
 * status, reads its JSON body, updates the card registry, posts enrollment events and sends update
 * confirmations. start gathers card data and submits an enrollment request. Two static counters
 * are rewritten by many methods, and their parity picks branches, including branches that throw
 * runtime exceptions.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.add.card.model.EnrollmentRequest;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.snappydb.SnappydbException;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardEnrollmentHandler implements ReplenishmentApi {

    /**
     * The card this handler serves; its getHolderName() is used as the session and card id
     * everywhere below, so the no-argument constructor leaves every such method to fail on a null
     * session.
     */
    protected PaymentCard session;
    /**
     * Shift subtracted from each looked-up table character in decryptString.
     */
    private static int charOffset = 50;
    /**
     * When true, decryptString decodes from its byteSource argument, and the other two sources are
     * never read.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    // control-flow counters; their parity selects the branches taken below
    private static int primaryCounter = 1;
    /**
     * Starts at 0. Both counters are static, so every instance and every thread shares them, and
     * one call's updates change which branches the next call takes.
     */
    private static int secondaryCounter;
    /**
     * Lookup table indexed by decryptString with source values adjusted by the offset argument.
     */
    private static char[] charTable = {};

    /**
     * Leaves session null.
     */
    public CardEnrollmentHandler() {
    }

    public CardEnrollmentHandler(PaymentCard objRef) {
        this.session = objRef;
    }

    /**
     * Returns false only when the response is rejected, after marking its request id as failed in
     * the status registry. Once accepted it returns true, even when parsing or storage then fails
     * and the failure is only reported.
     */
    private boolean processResponse(IncomingResponse incomingResponse, EventReporter reporter,
                                    boolean requiresReplenishment) {
        // A status code of 202 skips this block and leaves accepted false, so a 202 answer is
        // always rejected.
        secondaryCounter = (primaryCounter + 33) % 128;
        boolean accepted = false;
        if (incomingResponse.getStatusCode() != 202) {
            // With primaryCounter 1, next is 48 and even, so any code but 204 is accepted. With an
            // even primaryCounter, next is odd and only the other listed code is rejected.
            int next = primaryCounter + 47;
            secondaryCounter = next % 128;
            // the rejected status code depends on the counter parity
            accepted = next % 2 == 0 ? incomingResponse.getStatusCode() != 204
                    : incomingResponse.getStatusCode() != 26748;
        }
        if (!accepted) {
            ServiceLocator.getStatusRegistry().setStatus(incomingResponse.getRequestId(), false);
            secondaryCounter = (primaryCounter + 79) % 128;
            return false;
        }
        String sessionId = null;
        try {
            JSONObject body = incomingResponse.getBody();
            // Missing keys give a status of 0. The value 2 is tested further down.
            int statusCode = body.optInt(decryptString(null, 127
                    , "", null).intern(), 0);
            if (body.has(decryptString(null, 127
                    , "", null).intern())) {
                JSONObject result = body.getJSONObject(decryptString(null, 127
                        , "", null).intern());
                // sessionId is set only once the result object is read, so a JSONException before
                // this point is reported with a null id.
                sessionId = session.getHolderName();
                ResultHolder<Failure> failure = ServiceLocator.getFailureResult();
                failure.add(new JsonValue(result, decryptString(null, 127
                        , "", null).intern(), JSONArray.class));
                if (failure.isValid()) {
                    List<EntryList> entryLists = Codec.j2l(result.getJSONArray
                                    (decryptString(null, 127
                                    , "", null).intern()),
                            EntryList.class);
                    // Status 2 removes the card from the registry before its entries are checked
                    // and refreshed. It throws when primaryCounter is even, because next is then
                    // odd.
                    if (statusCode == 2) {
                        int next = primaryCounter + 77;
                        secondaryCounter = next % 128;
                        ServiceLocator.getCardRegistry().removeByName(sessionId);
                        if (next % 2 != 0) {
                            throw new NullPointerException();
                        }
                    }
                    ServiceLocator.getAppConfig().checkNewestAndVisa(sessionId, entryLists);
                    ServiceLocator.getCardRegistry().refresh(sessionId);

                    // Only isAvailable can pass true here. The counter parity then chooses card
                    // handler 3 or 5 for the result posted on the card's own bus.
                    if (requiresReplenishment) {

                        int next = primaryCounter + 111;
                        secondaryCounter = next % 128;
                        MessageBus bus;
                        CardSettings setting;
                        if (next % 2 != 0) {
                            bus = EventBus2.getBus(sessionId);
                            setting = ServiceLocator.getWalletState().getCardHandler(3);
                        } else {
                            bus = EventBus2.getBus(sessionId);
                            setting = ServiceLocator.getWalletState().getCardHandler(5);
                        }
                        bus.post(OperationResult.fromResponse(setting));
                    }
                } else {

                    // An invalid failure result is reported, and the flow still continues to the
                    // enrollment event below unless next is odd, which throws.
                    int next = primaryCounter + 31;
                    secondaryCounter = next % 128;
                    reporter.sendFailure(failure.getValue(), sessionId);
                    if (next % 2 != 0) {
                        throw new ArithmeticException("/ by zero");
                    }
                    primaryCounter = (secondaryCounter + 29) % 128;

                }

                // Runs whether or not the failure result was valid.
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ENROLLED));
                ServiceLocator.getTokenStore().removeKey(sessionId);
                // The session group is read for checkCard before removeGroup deletes it, so these
                // two calls must keep this order.
                ServiceLocator.getAppConfig().checkCard(sessionId, ServiceLocator.getSessionManager().findGroup(sessionId));
                ServiceLocator.getSessionManager().removeGroup(sessionId);

                // notify updates
                ServiceLocator.getNotifier().confirm(CardData.UPDATED_A, sessionId);
                ServiceLocator.getNotifier().confirm(CardData.UPDATED_B, sessionId);
                ServiceLocator.getNotifier().confirm(CardData.UPDATED_C, sessionId);
                primaryCounter = (secondaryCounter + 105) % 128;
            }
            secondaryCounter = BitOps2.combine(primaryCounter & 0x54, primaryCounter | 0x54, 0, 1) % 128;

        } catch (JSONException parseErr) {
            // Caught errors are reported, and the method still returns true.
            reporter.sendFailure(Failure.PARSE_ERROR, sessionId);
        } catch (SnappydbException | CardException storageErr) {
            reporter.sendFailure(Failure.STORAGE_ERROR, sessionId);
        }
        primaryCounter = BitOps2.combine(secondaryCounter & 0x22, secondaryCounter | 0x22, 0, 1) % 128;
        return true;
    }



/*------------------------------------------------------------------------
    Public Methods
------------------------------------------------------------------------*/

    @Override
    public ReplenishmentInfo getReplenishmentInfo() {
        String sessionId = session.getHolderName();
        CardReplenishmentInfo info = new CardReplenishmentInfo(sessionId,
                Codec.firstValues(ServiceLocator.getCardRegistry().listItems(sessionId)));
        int next = primaryCounter + 61;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return info;
    }

    @Override
    public boolean isAvailable(IncomingResponse response, EventReporter reporter) {

        // An odd sum, for example secondaryCounter 0 giving 27, passes true, so a replenishment
        // result is posted on success. An even sum passes false.
        int next = secondaryCounter + 27;
        primaryCounter = next % 128;
        boolean createDefaultCard = next % 2 != 0
                ? processResponse(response, reporter, true)
                : processResponse(response, reporter, false);
        secondaryCounter = (primaryCounter + 25) % 128;
        return createDefaultCard;
    }

    @Override
    public boolean isSupported(IncomingResponse incomingResponse, EventReporter reporter) {
        secondaryCounter = (primaryCounter + 11) % 128;
        // Never asks processResponse to post a replenishment result.
        boolean createDefaultCard = processResponse(incomingResponse, reporter, false);
        secondaryCounter = (primaryCounter + 123) % 128;
        return createDefaultCard;
    }

    @Override
    public void setState(String resultToken) {

        // Throws when primaryCounter is even. In that case the registry lookup still runs, but its
        // result is dropped.
        int next = primaryCounter + 121;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            ServiceLocator.getCardRegistry().hasCard(resultToken);
            throw new NullPointerException();
        }
        boolean createDefaultCard = ServiceLocator.getCardRegistry().hasCard(resultToken);
        // Only a token already known to the card registry triggers the analytics enroll event and
        // an ActivationTask posted with false and RequestMode.DEFAULT.
        if (createDefaultCard) {
            EventBuilder.createRequest(Channel.ENROLLMENT, AnalyticsAction.ENROLL)
                    .prepareRequest()
                    .setReference(resultToken)
                    .send();

            EventBus2.getOrCreateDefaultBus().post(new ActivationTask(resultToken, false, RequestMode.DEFAULT));
            primaryCounter = (secondaryCounter + 125) % 128;
        }

        // The trailing check throws when the sum is even, which means when secondaryCounter is odd
        // after the steps above.
        int check = secondaryCounter + 7;
        primaryCounter = check % 128;
        if (check % 2 == 0) {
            throw new NullPointerException();
        }
    }

    @Override
    public void requestReplenishment(String primaryId, String secondaryId, ResponseCallback3 callback) {

        int next = primaryCounter + 27;
        secondaryCounter = next % 128;
        // The service call has already been made when the parity check below throws, so a thrown
        // exception does not undo the request.
        ServiceLocator.getReplenishmentService().processResponse(primaryId, secondaryId, callback);
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        primaryCounter = (secondaryCounter + 69) % 128;
    }

    // The replenishment of the card this handler serves (ReplenishmentHandler): the notice's data
    // goes the way of requestReplenishment above, the answer comes back with the card's id.
    @Override
    public void requestReplenishment(String replenishmentData, final ResultCallback10 callback) {
        // The card id is read once, and both callback paths report that same id.
        final String cardId = session.getHolderName();
        requestReplenishment(cardId, replenishmentData, new ResponseCallback3() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response, cardId);
            }

            @Override
            public void onFailure(Failure failure) {
                // The base failure handling runs before the caller's callback is told.
                super.onFailure(failure);
                callback.onFailure(failure, cardId);
            }
        });
    }

    // The server's answer is kept for the card (handleResponse).
    @Override
    public boolean applyResponse(JSONObject response, ResultCallback10 callback) {
        // Always returns true. Any failure inside the response processor is not reflected in the
        // result.
        handleResponse(response, session.getHolderName());
        return true;
    }

    @Override
    public boolean storeResponse(JSONObject response, ResultCallback10 callback) {
        // Same behaviour as applyResponse, including the unused callback.
        return applyResponse(response, callback);
    }

    @Override
    public void startWith(String reference, ResponseCallback3 callback) {
        secondaryCounter = (primaryCounter + 41) % 128;

        // Passes the reference and callback to the replenishment service unchanged.
        ServiceLocator.getReplenishmentService().handleResponse(reference, callback);
        secondaryCounter = (primaryCounter + 95) % 128;
    }

    @Override
    public void handleResponse(JSONObject object, String id) {
        secondaryCounter = (primaryCounter + 69) % 128;
        // Stores the answer under the given id, not necessarily the session card's id.
        ServiceLocator.getResponseProcessor().applyResponse(object, id);
        primaryCounter = (secondaryCounter + 113) % 128;
    }

    @Override
    public void reset() throws DecodedException {

        ThumbnailSpec spec = session.getTlvTemplate().getConfig().getDetails().getHolder();
        CvmCredential cvm = new CvmCredential();
        cvm.setValue(spec.getLabel());
        cvm.setName(spec.getCode());
        try {
            // Stores a CVM result of type NONE for the session card.
            CardState.store(ServiceLocator.getAppConfig().buildCvmResult(CvmType.NONE, session.getHolderName(), false));
        } catch (DecodedException e) {
            // rethrowUnchecked throws by itself. The throw keyword only lets the compiler treat
            // this line as ending the method.
            throw rethrowUnchecked(e);
        }
        int next = primaryCounter + 91;
        secondaryCounter = next % 128;
        // Throws after the result has already been stored whenever primaryCounter is even.
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    @Override
    public boolean canReplenish(CardRecord6 request) {

        primaryCounter = (secondaryCounter + 59) % 128;
        // The channel id of the card's bus decides eligibility before the registry is consulted.
        int status = EventBus2.getBus(request.getHolderName()).getChannelId();
        if (status != 5) {
            int next = secondaryCounter + 51;
            primaryCounter = next % 128;
            // The result is true for every channel except 5 and, depending on parity, 6 (odd sum)
            // or 60 (even sum). For example, secondaryCounter 0 gives 51, so channel 7 returns
            // true and channel 6 falls through to the registry check.
            if (next % 2 != 0 ? status != 6 : status != 60) {
                secondaryCounter = (primaryCounter + 115) % 128;
                return true;
            }
        }
        boolean eligible = ServiceLocator.getCardRegistry().hasCard(request.getHolderName());
        int next = primaryCounter + 99;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return eligible;
    }

    // answers with status word 0x6D00
    @Override
    public byte[] processCommand(ApduCommand command) {
        // The command argument is not read, so every command gets the same answer.
        secondaryCounter = (primaryCounter + 77) % 128;
        byte[] response = ObjectUtils.shortToBytes((short) 27904);
        primaryCounter = (secondaryCounter + 121) % 128;
        return response;
    }

    // answers with status word 0x6D00
    @Override
    public byte[] getReplenishmentKey() {
        secondaryCounter = (primaryCounter + 3) % 128;
        byte[] key = ObjectUtils.shortToBytes((short) 27904);
        int next = primaryCounter + 87;
        secondaryCounter = next % 128;
        // Throws when primaryCounter is even, so the key is returned only for an odd counter.
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return key;
    }

    @Override
    @EventHandler
    public void onReplenishmentResult(byte[] key, EnrollmentRequest request) {
        // Always throws. The message text comes from decryptString.
        throw new UnsupportedOperationException(decryptString(null, 127
                , "", null).intern());
    }

    @Override
    public CipherPacket buildRequest(CardRecord6 payload, Map<String, Object> callback) {
        int next = primaryCounter + 13;
        secondaryCounter = next % 128;
        CipherPacket packet = ServiceLocator.getPacketFactory().buildCipherPacket(payload.getHolderName(), callback);
        // The packet has already been built when this throws.
        if (next % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return packet;
    }

    @Override
    @EventHandler
    public void onError(Request request, JsonResponder callback) {
        // Always throws, like onReplenishmentResult.
        throw new UnsupportedOperationException(decryptString(null, 127
                , "", null).intern());
    }

    @Override
    public void start(Request request, EventReporter reporter) {

        int next = primaryCounter + 23;
        secondaryCounter = next % 128;
        String sessionId;
        ColorGroup colorGroup = null;
        // In this branch a successful card lookup ends in a NullPointerException that the catch
        // does not handle, so start exits. Only a storage failure continues, using the fallback
        // group.
        if (next % 2 != 0) {
            sessionId = session.getHolderName();
            try {
                ServiceLocator.getAppConfig().findCard(sessionId);
                throw new NullPointerException();
            } catch (SnappydbException | StorageException e) {
                colorGroup = SecureMessageBuilder.create().getData();
            }
        } else {
            sessionId = session.getHolderName();
            try {
                colorGroup = ServiceLocator.getAppConfig().findCard(sessionId);
            } catch (SnappydbException | StorageException e) {
                // When the stored card cannot be read, a freshly built group is saved in its
                // place.
                colorGroup = SecureMessageBuilder.create().getData();
            }
        }

        ServiceLocator.getSessionManager().saveSession(sessionId, colorGroup);

        List<String> cardPayments = Codec.firstValues(ServiceLocator.getCardRegistry().listItems(sessionId));

        // The current credential's value is placed first in the list sent with the request.
        if (CardState.currentCredential() != null) {
            secondaryCounter = (primaryCounter + 59) % 128;
            cardPayments.add(0, CardState.currentCredential().getValue());
            secondaryCounter = (primaryCounter + 59) % 128;
        }

        // Card number and expiry come from the request. The reference ties the component to the
        // session card.
        CardComponent.CardBuilder payload = CardComponent
                .newBuilder()
                .setTitle(request.getCardNumber())
                .setSubtitle(request.getExpiryDate())
                .setReference(sessionId);

        try {
            payload.setPayload(ServiceLocator.getCardRegistry().findCard(session.getHolderName()));
            payload.setItems(cardPayments);
            primaryCounter = (secondaryCounter + 85) % 128;
        } catch (StorageException | CardException | SnappydbException err) {
            // the enrollment is submitted without payload
        }
        // The cast means any request that is not a CardRequest ends in ClassCastException. The
        // list is passed even when the builder's item list was not set.
        ServiceLocator.getStatusRegistry().requestData(session, (CardRequest) request, cardPayments, payload.build(), new CardEnrollCallback(reporter));
        secondaryCounter = (primaryCounter + 1) % 128;
    }

    @Override
    public void clear() {
        // Throws when secondaryCounter is odd. For example, 0 gives 111, which is odd, so it
        // returns normally.
        int next = secondaryCounter + 111;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }


    /**
     * decryption method for string values
     */
    private static String decryptString(int[] codes, int offset, String byteSource, String charSource) {
        // Decodes one of three sources, chosen by the static flags, by reading it from its last
        // element back to its first. Each value is adjusted by offset, looked up in charTable, and
        // shifted by charOffset. Any Throwable is rethrown unchecked.
        try {
            char[] chars = null;
            if (charSource != null) {
                secondaryCounter = (primaryCounter + 113) % 128;
                chars = charSource.toCharArray();
            }
            // byteSource is turned into bytes through the charset name given here, and any
            // resulting exception goes to the catch below.
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] table = charTable;
            int shift = charOffset;
            int index = 0;

            if (decodeFromBytes) {
                int length = bytes.length;
                char[] decoded = new char[length];
                while (index < length) {
                    int next = secondaryCounter + 119;
                    primaryCounter = next % 128;
                    // An even counter sum takes a different index and shift form and advances 19
                    // places instead of one.
                    if (next % 2 == 0) {
                        decoded[index] = (char) (table[bytes[length - index] >> offset] >> shift);
                        index += 19;
                        continue;
                    }
                    decoded[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                    index++;
                }
                return new String(decoded);
            }
            // Reached only when decodeFromBytes is false.
            if (decodeFromChars) {
                primaryCounter = (secondaryCounter + 65) % 128;
                int length = chars.length;
                char[] decoded = new char[length];
                for (; index < length; index++) {
                    decoded[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
                }
                return new String(decoded);
            }
            // Reached only when both flags are false. It decodes the codes array with the same
            // reverse, offset and shift scheme.
            int length = codes.length;
            char[] decoded = new char[length];
            while (index < length) {
                int next = secondaryCounter + 83;
                primaryCounter = next % 128;
                if (next % 2 != 0) {
                    decoded[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                    index++;
                    continue;
                }
                decoded[index] = (char) (table[codes[length >>> index] << offset] % shift);
                index += 19;
            }
            return new String(decoded);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
