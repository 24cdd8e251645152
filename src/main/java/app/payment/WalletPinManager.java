/*
 * Manages a wallet's mobile PIN flow. When no PIN is supplied, handlePinEntry parks a card request
 * under a storage nonce and announces that PIN entry has started. When a PIN is supplied, it hands
 * the request to a PIN verifier, whose result arrives in the callback field. The callback confirms
 * or aborts the tracked PIN verification and any pending card update, then sends a wallet PIN
 * analytics event built from the static string cache that handlePinEntry filled just before
 * verifying. Sessions and that cache are static, so every instance and caller shares them, and
 * separate handlers broadcast a PIN reset and route a CVM refresh request.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.WalletErrors;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Marker
public class WalletPinManager extends BaseHandler {
    /**
     * Card requests keyed by the nonce they were parked under during PIN entry; public and static,
     * and also read through getSessions.
     */
    public static Map<String, CardRequest> sessions;
    /**
     * Response fields of the latest request that came with a PIN; null until such a request
     * arrives, and the callback reads whatever value is current when it runs.
     */
    private static Map<String, String> stringCache;

    public WalletPinManager() {
        // Each construction replaces the shared static map, so entries parked by an earlier
        // instance are no longer reachable through getSessions.
        sessions = new HashMap<>();
    }

    // Demander le PIN a l'utilisateur
    @Restricted(ids = {8, 11}, error = WalletErrors.WALLET_PIN_INTERNAL)
    public void handlePinEntry(StringDecoder data) {
        CardRequest session = data.getCardRequest();

        // Nothing happens, not even an event, when the request is null or lacks a card number or
        // expiry date.
        if (!ObjectUtils.containsNull(session) && !ObjectUtils.containsNull(session.getCardNumber(), session.getExpiryDate())) {
            session.setSignature((String) data.getParams().get(ParamKey.SIGNATURE));
            if (!data.isPinProvided()) {
                try {
                    String pts = ServiceLocator.getStorage().getNonce();
                    // If getNonce fails, nothing is stored; if a later step fails, the session
                    // stays in the map while the failure event is posted.
                    sessions.put(pts, session);

                    ServiceLocator.getCvmManager().broadcast(pts, EventCause.INITIATING, CvmType.MOBILE_PIN);
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.forOperation(CardData.PIN_ENTRY)));
                } catch (ApiException e) {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.forOperation(CardData.PIN_ENTRY), Failure.GENERIC));
                }
            } else {
                // Cached before verify so the callback's analytics event carries this request's
                // fields.
                stringCache = data.getResponseFields();
                ServiceLocator.getPinVerifier().verify(session, callback);
            }
        }
    }

    @Restricted(ids = 12, error = WalletErrors.WALLET_PIN_INTERNAL)
    public void handlePinReset(TextValue pinReset) {
        // The reset text takes the place that the parking nonce holds in the entry broadcast.
        ServiceLocator.getCvmManager().broadcast(pinReset.getText(), EventCause.RESETTING, CvmType.MOBILE_PIN);
    }

    @Restricted(ids = 8, error = WalletErrors.WALLET_PIN_INTERNAL)
    public void handleCvmRequest(RefreshCvmsTask refreshCvms) {
        ResultHolder<Failure> result = ServiceLocator.getFailureResult();

        // After folding in the current status, isSuccess picks one of three outcomes: a failure
        // event, an API refresh request when the feature flag is off, or an immediate success
        // event when it is on.
        result.add(StatusProvider.get());
        if (!result.isSuccess()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_REFRESH, result.getFailure()));
        } else if (!FeatureFlags2.isActive()) {
            EventBus2.getOrCreateDefaultBus().post(new ApiRequest(CommandType.REFRESH_CVMS, ServiceLocator.getWalletContext(), refreshCvms.getParameters()));
        } else {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CVM_REFRESH));
        }
    }

    private ResultCallback9 callback = new ResultCallback9() {
        // Tables read only by decode; one of the two is chosen by whether encodedData is null.
        private final byte[] encodedData = {4, -113, -113, -113, -113, -113, -113, -113, -113, -113};
        private short[] encodedShorts;
        private final int lengthBase = 6;
        private final int dataOffset = -526195142;
        private final int charBase = -1970279044;

        // Rebuilds a string from the encoded tables above
        private String decode(short shift, byte mask, int start, int lengthOffset, int charOffset) {
            StringBuilder builder = new StringBuilder();
            // A computed length of -1 means the length is taken from the table entry at dataOffset
            // plus start instead, and index then skips that entry.
            int length = lengthOffset + lengthBase;
            boolean lengthFromData = length == -1;
            if (lengthFromData) {
                if (encodedData != null) {
                    length = (byte) (encodedData[dataOffset + start] + lengthBase);
                } else {
                    length = (short) (encodedShorts[dataOffset + start] + lengthBase);
                }
            }
            if (length > 0) {
                // Reading starts at the far end of the slice and moves backwards, one entry per
                // further character.
                int index = start + length - 2 + dataOffset + (lengthFromData ? 1 : 0);
                char c = (char) (charOffset + charBase);
                builder.append(c);
                for (int n = 1; n < length; n++) {
                    short delta;
                    if (encodedData != null) {
                        delta = (byte) (encodedData[index] + shift);
                    } else {
                        delta = (short) (encodedShorts[index] + shift);
                    }
                    index--;
                    // Each character is the previous one plus the masked, shifted entry, so an
                    // error in one entry changes every later character.
                    c += delta ^ mask;
                    builder.append(c);
                }
            }
            return builder.toString();
        }

        @Override
        public void onSuccess() {
            // PIN verification is confirmed first, before any card update handling and whatever
            // that handling leads to.
            ServiceLocator.getOperationTracker().confirm(CardData.PIN_VERIFICATION,
                    decode((short) 0, (byte) -113, 526195142, -7, 1970279092).intern());

            if (ServiceLocator.getOperationTracker().isPending(CardData.CARD_UPDATE)) {
                List<String> userCardToBeUpdated = new ArrayList<>();
                boolean aidsReadFailed = false;

                try {
                    // Either storage failure leaves the list empty, and the card update is then
                    // aborted instead of confirmed.
                    userCardToBeUpdated = ServiceLocator.getStorage().getAids();
                } catch (ApiFailureException e) {
                    // Fall back to the empty list
                    aidsReadFailed = true;
                } catch (SnappydbException e) {
                    // Fall back to the empty list
                    aidsReadFailed = true;
                }

                // Each stored AID gets a page key on its own bus and an automatic activation task,
                // followed by one SpanContextHolder after the loop; this branch neither confirms
                // nor aborts the card update itself.
                if (!userCardToBeUpdated.isEmpty()) {
                    for (final String pts : userCardToBeUpdated) {
                        EventBus2.getBus(pts).post(new PageKey(pts));
                        EventBus2.getOrCreateDefaultBus().post(new ActivationTask(pts, false, RequestMode.AUTOMATIC));
                    }

                    EventBus2.getOrCreateDefaultBus().post(new SpanContextHolder(RequestMode.AUTOMATIC));
                } else if (aidsReadFailed) {
                    ServiceLocator.getOperationTracker().abort(CardData.CARD_UPDATE, Failure.GENERIC);
                } else {
                    ServiceLocator.getOperationTracker().confirm(CardData.CARD_UPDATE,
                            decode((short) 0, (byte) -113, 526195142, -7, 1970279092).intern());
                }
            }

            // Sent on every success path, including the one that leaves the card update to the
            // posted tasks.
            EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.WALLET_PIN).setParameters(getStringCache())
                    .withFlag(EventFlag.SUCCESS).withFlag(EventFlag.COMPLETED).send();
        }

        @Override
        public void onFailure(Failure failure) {
            ServiceLocator.getOperationTracker().abort(CardData.PIN_VERIFICATION, failure);
            // The card update is aborted even when it is not pending, unlike onSuccess, which
            // checks isPending first.
            ServiceLocator.getOperationTracker().abort(CardData.CARD_UPDATE, failure);

            EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.WALLET_PIN).setParameters(getStringCache()).withFailure(failure).send();
        }
    };

    public static Map<String, CardRequest> getSessions() {
        return sessions;
    }

    /**
     * Returns a raw Map, which is null until a PIN-carrying entry has been handled.
     */
    public static Map getStringCache() {
        return stringCache;
    }
}
