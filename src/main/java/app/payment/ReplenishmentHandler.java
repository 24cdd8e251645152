/*
 * Handles card replenishment events and activation tasks. The two event handlers, tagged with
 * different MethodTag values, follow the same flow. An ERROR cause is logged and reported as a
 * GET_REPLENISHMENT_ERROR failure. Otherwise the registry's per-card replenishing flag blocks
 * overlapping requests, the card's pending items are saved, and the card's engine operation is
 * asked to replenish. Its callback applies or stores the response, enrolls the card, clears the
 * flag and reports the item lists from before and after. onActivationTask uses shouldReplenish to
 * decide whether to post a notification, and the static helpers build log prefixes and reflective
 * method names from the keys below.
 */
package app.payment;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.MpaStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@ClassMetadata
public class ReplenishmentHandler {
    /**
     * Subtracted from every char in decode after the shift has been added.
     */
    private static int charOffset = 58;
    /**
     * Character table for decodeName, read at offset + i for each i below the requested length.
     */
    private static char[] nameChars = {};
    /**
     * Multiplied by each index in decodeName and XORed into that char, so the mask changes from
     * position to position.
     */
    private static long nameKey = -9181088507984532154L;
    /**
     * Used twice in decodePermuted: as the key for BitPermutation.permute, and multiplied by (i -
     * 4) in the XOR step that follows.
     */
    private static long permutationKey = -1053453337961970926L;

    // Decodes an obfuscated string constant.
    private static String decode(int length, int rotation, String source, int shift, boolean reverse) {
        // A null source leaves sourceChars null, and the loop below then throws for any positive
        // length, so the source must be at least length chars long.
        char[] sourceChars = source != null ? source.toCharArray() : null;
        char[] chars = new char[length];
        int i = 0;
        while (i < length) {
            // Each output char is the source char plus shift minus charOffset, kept to 16 bits;
            // for example, a source char of 100 with shift 152 gives 100 + 152 - 58 = 194.
            chars[i] = (char) (((char) (sourceChars[i] + shift)) - charOffset);
            i++;
        }
        // For a positive rotation, copySegments gets chars, a fresh buffer of the same length and
        // the rotation as segment offsets; the result is read from chars afterwards.
        if (rotation > 0) {
            char[] cArr = new char[length];
            ArrayUtil.copySegments(chars, 0, cArr, 0, length, length, rotation, cArr, 0, chars, rotation, cArr, rotation, chars, 0);
        }
        // Reversal takes output char i from position length - 1 - i, so for length 3 the indexes
        // 0, 1, 2 are filled from 2, 1, 0.
        if (reverse) {
            char[] cArr2 = new char[length];
            int i2 = 0;
            while (i2 < length) {
                cArr2[i2] = chars[(length - i2) - 1];
                i2++;
            }
            chars = cArr2;
        }
        return new String(chars);
    }

    // Decodes an obfuscated method name.
    private static String decodeName(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Precedence makes this (table char XOR i * nameKey) XOR key, computed as a long and
            // cut to its low 16 bits; at i = 0 the product is zero, so the first char is only the
            // table char XOR key.
            chars[i] = (char) (int) (nameChars[offset + i] ^ i * nameKey ^ key);
        }
        return new String(chars);
    }

    // Decodes an obfuscated string constant; the first four chars are the key.
    private static String decodePermuted(String source) {
        // After permutation the first four chars act as a repeating key; the loop starts at 4, so
        // those key chars are never overwritten.
        char[] p = BitPermutation.permute(permutationKey, source != null ? source.toCharArray() : null);
        for (int i = 4; i < p.length; i++) {
            // Index i is XORed with key char p[i % 4] and with (i - 4) * permutationKey; for
            // example, index 6 uses p[2] and 2 * permutationKey. The result drops the four key
            // chars, so it is four chars shorter than the source.
            p[i] = (char) (int) (p[i] ^ p[i % 4] ^ (i - 4) * permutationKey);
        }
        return new String(p, 4, p.length - 4);
    }

    /**
     * Enrolls the card id with the enrollment service under the current session id, and resets the
     * service once enrollment succeeds. A callback failure, or a thrown ClassNameErrorMessage,
     * JSONException or ApiException, is reported as an ALT-channel event with the card id as
     * reference; thrown errors are reported as ENROLLMENT_ERROR. Both success paths call this
     * after the replenishment response has been accepted.
     */
    private void enrollCard(final String str) {
        try {
            ServiceLocator.getEnrollmentService().enroll(ServiceLocator.getSessionManager().getSessionId(), str, new EnrollmentCallback() {
                @Override
                public void onSuccess(JSONObject jSONObject) {
                    ServiceLocator.getEnrollmentService().reset();
                }

                @Override
                public void onFailure(Failure failure) {
                    EventBuilder.createRequest(Channel.ALT, AnalyticsAction.DEFAULT).withFailure(failure).setReference(str).withPayload(EventLabel.NONE).dispatch();
                }
            });
        } catch (ClassNameErrorMessage | JSONException | ApiException e) {
            EventBuilder.createRequest(Channel.ALT, AnalyticsAction.DEFAULT).withFailure(Failure.ENROLLMENT_ERROR).setReference(str).withPayload(EventLabel.NONE).dispatch();
        }
    }

    /**
     * Handler for replenishment events under MethodTag 4; it starts at most one replenishment
     * request per card at a time.
     */
    @MethodTag(4)
    public void onReplenishmentEvent(LabelHolder labelHolder) {
        // ERROR events stop here. The MESSAGE detail is logged and reported; a missing MESSAGE is
        // logged as "null", and requireNonNull then throws NullPointerException instead of sending
        // the report.
        if (labelHolder.getCauseName().equals(EventCause.ERROR.name())) {
            String prefix = decode(59, 28, "", 152, false).intern();
            Map map = labelHolder.getDetails();
            Timber.e(prefix + map.get(ParamKey.MESSAGE));
            EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.MAIN, AnalyticsAction.DEFAULT).setText(AnalyticsKey.ERROR, EventCause.ERROR.name());
            Object message = labelHolder.getDetails().get(ParamKey.MESSAGE);
            Objects.requireNonNull(message);
            request.withFailure(new Failure(Failure.Type.GET_REPLENISHMENT_ERROR, message.toString())).execute();
            return;
        }
        // The registry flag stops a second event for the same card from sending another request
        // while one is outstanding. It is cleared on success once the response is applied, in
        // onFailure, and when sending throws.
        if (!ServiceLocator.getReplenishmentRegistry().isReplenishing(labelHolder.getCardId())) {
            ServiceLocator.getReplenishmentRegistry().setReplenishing(labelHolder.getCardId(), true);
            // The pending items are saved before the request so that the analytics event can show
            // the list from before; the variable is final so the callback can read it.
            final List pendingBefore = ListUtil.toStringList(ServiceLocator.getCardRepository().listItems(labelHolder.getCardId()));
            try {
                // The engine operation is chosen by the card's repository key, and the callback
                // later receives a card id, which it uses for all further lookups.
                ServiceLocator.getEngineProvider().getOperationFor(ServiceLocator.getCardRepository().getKey(labelHolder.getCardId())).requestReplenishment(labelHolder.getReplenishmentData(), new ResultCallback10() {
                    @Override
                    public void onSuccess(JSONObject response, String cardId) {
                        try {
                            try {
                                CardRecord6 card = ServiceLocator.getCardRepository().getKey(cardId);
                                // applyResponse also receives this callback. Only a true result
                                // leads to enrollment, clearing the flag and the success event.
                                if (ServiceLocator.getEngineProvider().getOperationFor(card).applyResponse(response, this)) {
                                    enrollCard(cardId);
                                    ServiceLocator.getReplenishmentRegistry().setReplenishing(cardId, false);
                                    // Read after the response has been applied, so this list
                                    // reflects the replenished items.
                                    List<String> pendingAfter = ListUtil.toStringList(ServiceLocator.getCardRepository().listItems(cardId));
                                    EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.MAIN, AnalyticsAction.DEFAULT).setText(AnalyticsKey.CARD_ID, cardId).setReference(card.getReference()).setField(AnalyticsKey.STATUS, card.getStatus());
                                    String before;
                                    try {
                                        // A no-argument Object method, found under a name built by
                                        // decodeName, is invoked reflectively on the saved list,
                                        // and its result is cast to String for the PENDING_BEFORE
                                        // field.
                                        before = (String) Object.class.getMethod(decodeName(8, 0, '\0').intern(), (Class<?>[]) null)
                                                .invoke(pendingBefore, (Object[]) null);
                                    } catch (Throwable e) {
                                        // Reflection wraps exceptions thrown by the target in an
                                        // exception whose cause is the original. Rethrowing the
                                        // cause lets the outer handlers see the real type; lookup
                                        // errors that have no cause are rethrown unchanged.
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    EventBuilder.RequestBuilder withBefore = request.setText(AnalyticsKey.PENDING_BEFORE, before);
                                    String after;
                                    try {
                                        // The same reflective call, here on the list read after
                                        // the response was applied, gives the PENDING_AFTER field.
                                        after = (String) Object.class.getMethod(decodeName(8, 0, '\0').intern(), (Class<?>[]) null)
                                                .invoke(pendingAfter, (Object[]) null);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    withBefore.setText(AnalyticsKey.PENDING_AFTER, after).withPayload(EventLabel.NONE).execute();
                                }
                            } catch (MessageException | EventCodes | ApiParseException e) {
                                // Repository or engine errors are routed through onFailure as
                                // GENERIC_ERROR, so the flag is cleared and a failure event is
                                // sent.
                                onFailure(Failure.GENERIC_ERROR, cardId);
                            }
                        } catch (Throwable e) {
                            // Any other Throwable, including causes rethrown above, leaves
                            // unchecked through sneakyThrow, because onSuccess declares no checked
                            // exceptions.
                            throw sneakyThrow(e);
                        }
                    }

                    @Override
                    public void onFailure(Failure failure, String cardId) {
                        try {
                            // The card id is posted first; then the default bus gets a
                            // REPLENISHMENT message carrying the failure, the callback id and the
                            // card id.
                            EventBus2.post(cardId);
                            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.REPLENISHMENT, failure, new Object[]{getCallbackId(), cardId}));
                            ServiceLocator.getReplenishmentRegistry().setReplenishing(cardId, false);
                            // Only the saved list from before is reported, since no response was
                            // applied.
                            EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.MAIN, AnalyticsAction.DEFAULT).setText(AnalyticsKey.CARD_ID, cardId).withFailure(failure).setReference(cardId);
                            String before;
                            try {
                                before = (String) Object.class.getMethod(decodeName(8, 0, '\0').intern(), (Class<?>[]) null)
                                        .invoke(pendingBefore, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            request.setText(AnalyticsKey.PENDING_BEFORE, before).withPayload(EventLabel.NONE).execute();
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    // Rethrows a checked exception without declaring it.
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        // T is inferred as an unchecked type at each call site, so this cast lets
                        // a checked Throwable leave without a throws clause; the return type only
                        // lets callers write throw sneakyThrow(e).
                        throw (T) thrown;
                    }
                });
            } catch (MessageException | EventCodes | ApiParseException e) {
                // the request could not be sent; nothing is reported
                ServiceLocator.getReplenishmentRegistry().setReplenishing(labelHolder.getCardId(), false);
            }
        }
    }

    /**
     * Same flow as onReplenishmentEvent, under MethodTag 5 and 6. Here the response goes to
     * storeResponse, the card is refreshed in the repository before enrollment, and success and
     * failure events go out through dispatch. A WRONG_MPA_STATUS failure whose status names
     * STOPPED is also passed to MpaStoppedHandler.
     */
    @MethodTag({5, 6})
    public void onReplenishmentEventV5(LabelHolder labelHolder) {
        // Final copy so the callback can put the incoming event's card id into the success event.
        final LabelHolder abstractTransaction = labelHolder;
        if (labelHolder.getCauseName().equals(EventCause.ERROR.name())) {
            // The log prefix is decoded with its own length and rotation; the rest of this error
            // path matches the MethodTag 4 handler.
            String prefix = decode(53, 47, "", 152, false).intern();
            Map map = labelHolder.getDetails();
            Timber.e(prefix + map.get(ParamKey.MESSAGE));
            EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.MAIN, AnalyticsAction.DEFAULT).setText(AnalyticsKey.ERROR, EventCause.ERROR.name());
            Object message = labelHolder.getDetails().get(ParamKey.MESSAGE);
            Objects.requireNonNull(message);
            request.withFailure(new Failure(Failure.Type.GET_REPLENISHMENT_ERROR, message.toString())).execute();
            return;
        }
        if (!ServiceLocator.getReplenishmentRegistry().isReplenishing(labelHolder.getCardId())) {
            ServiceLocator.getReplenishmentRegistry().setReplenishing(labelHolder.getCardId(), true);
            final List pendingBefore = ListUtil.toStringList(ServiceLocator.getCardRepository().listItems(labelHolder.getCardId()));
            try {
                ServiceLocator.getEngineProvider().getOperationFor(ServiceLocator.getCardRepository().getKey(labelHolder.getCardId())).requestReplenishment(labelHolder.getReplenishmentData(), new ResultCallback10() {
                    @Override
                    public void onSuccess(JSONObject response, String cardId) {
                        try {
                            try {
                                CardRecord6 card = ServiceLocator.getCardRepository().getKey(cardId);
                                if (ServiceLocator.getEngineProvider().getOperationFor(card).storeResponse(response, this)) {
                                    // The refresh runs before enrollment and before the list from
                                    // after is read, so listItems sees the stored response.
                                    ServiceLocator.getCardRepository().refresh(cardId);
                                    enrollCard(cardId);
                                    ServiceLocator.getReplenishmentRegistry().setReplenishing(cardId, false);
                                    List<String> pendingAfter = ListUtil.toStringList(ServiceLocator.getCardRepository().listItems(cardId));
                                    // The CARD_ID field takes the original event's card id, not
                                    // the cardId passed to the callback.
                                    EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.MAIN, AnalyticsAction.DEFAULT).setText(AnalyticsKey.CARD_ID, abstractTransaction.getCardId()).setReference(card.getReference())
                                            .setField(AnalyticsKey.STATUS, card.getStatus());
                                    String before;
                                    try {
                                        // Here the reflective method name comes from
                                        // decodePermuted rather than decodeName; the call and the
                                        // unwrapping are otherwise the same.
                                        before = (String) Object.class.getMethod(decodePermuted("").intern(), (Class<?>[]) null)
                                                .invoke(pendingBefore, (Object[]) null);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    EventBuilder.RequestBuilder withBefore = request.setText(AnalyticsKey.PENDING_BEFORE, before);
                                    String after;
                                    try {
                                        after = (String) Object.class.getMethod(decodePermuted("").intern(), (Class<?>[]) null)
                                                .invoke(pendingAfter, (Object[]) null);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    withBefore.setText(AnalyticsKey.PENDING_AFTER, after).withPayload(EventLabel.NONE).dispatch();
                                }
                            } catch (MessageException | EventCodes | ApiParseException e) {
                                onFailure(Failure.GENERIC_ERROR, cardId);
                            }
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    @Override
                    public void onFailure(Failure failure, String cardId) {
                        try {
                            // For WRONG_MPA_STATUS, a field of the failure's JSON message is
                            // matched by substring against the lower-cased STOPPED name, and a
                            // match runs MpaStoppedHandler before the usual reporting. A missing
                            // field or unparsable JSON skips only this check.
                            if (failure.type == Failure.Type.WRONG_MPA_STATUS) {
                                try {
                                    if (failure.getJsonFromMessage()
                                            .getString(decodePermuted("").intern()).contains(MpaStatus.STOPPED.name().toLowerCase())) {
                                        new MpaStoppedHandler().handle(failure);
                                    }
                                } catch (JSONException e) {
                                    // a message without the status is reported like any other failure
                                }
                            }
                            EventBus2.post(cardId);
                            // Unlike the MethodTag 4 handler, this message carries only the card
                            // id and no callback id.
                            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.REPLENISHMENT, failure, new Object[]{cardId}));
                            ServiceLocator.getReplenishmentRegistry().setReplenishing(cardId, false);
                            EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.MAIN, AnalyticsAction.DEFAULT).setText(AnalyticsKey.CARD_ID, cardId).withFailure(failure).setReference(cardId);
                            String before;
                            try {
                                before = (String) Object.class.getMethod(decodePermuted("").intern(), (Class<?>[]) null)
                                        .invoke(pendingBefore, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            request.setText(AnalyticsKey.PENDING_BEFORE, before).withPayload(EventLabel.NONE).dispatch();
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    // Rethrows a checked exception without declaring it.
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            } catch (MessageException | EventCodes | ApiParseException e) {
                // the request could not be sent; nothing is reported
                ServiceLocator.getReplenishmentRegistry().setReplenishing(labelHolder.getCardId(), false);
            }
        }
    }

    /**
     * Returns true when the request's item count is strictly below the registry limit for the
     * card's payment mode; the card is looked up by the request's holder name. For example, a
     * limit of 3 with 3 items gives false. It takes the same ItemList2 type that shouldReplenish
     * sends on the card's bus.
     */
    @MethodTag({4, 5, 6, 7, 8})
    public boolean isBelowLimit(ItemList2 itemList) throws ApiParseException {
        CardOperation paymentMode = ServiceLocator.getCardRepository().getKey(itemList.getRequest().getHolderName()).getPaymentMode();
        return itemList.getItems().size() < ServiceLocator.getReplenishmentRegistry().getLimit(paymentMode);
    }

    /**
     * Uses shouldReplenish to decide whether the named card needs replenishing. If so, it posts an
     * ErrorNotification with NOTIFY and the callback on the default bus: from a background task
     * when the activation is async, and directly otherwise.
     */
    @MethodTag({4, 5, 6, 7, 8})
    public void onActivationTask(final ActivationTask activationTask) {
        final String name = activationTask.getName();
        final OperationCallback2 callback = new OperationCallback2() {
            @Override
            @CallbackMarker
            public void onFailure(Failure failure) {
                // On failure the name is posted first, followed by a REPLENISHMENT_REQUEST message
                // that carries the failure and the name.
                EventBus2.post(name);
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.REPLENISHMENT_REQUEST, failure, new Object[]{name}));
            }

            @Override
            @CallbackMarker2
            public void onFinished() {
                // nothing to do once the request has finished
            }
        };
        try {
            if (shouldReplenish(name, activationTask.getMode())) {
                if (activationTask.isAsync()) {
                    TaskRunner.postBackground(new Runnable() {
                        @Override
                        public void run() {
                            EventBus2.getOrCreateDefaultBus().post(new ErrorNotification(name, ActionType.NOTIFY, callback));
                        }
                    });
                } else {
                    EventBus2.getOrCreateDefaultBus().post(new ErrorNotification(name, ActionType.NOTIFY, callback));
                }
            }
        } catch (MessageException | ApiParseException e) {
            // An error while deciding is sent to the same callback as GENERIC_ERROR, so a failed
            // check is reported like a failed request.
            callback.onFailure(Failure.GENERIC_ERROR);
        }
    }

    /**
     * ALWAYS returns true, and WHEN_EMPTY returns true only when the card has no pending items.
     * CHECK_HANDLER asks the card's bus with an ItemList2 of the card and its items, and any other
     * mode returns false. A null mode makes the switch throw NullPointerException.
     */
    private boolean shouldReplenish(String str, RequestMode requestMode) throws ApiParseException {
        switch (requestMode) {
            case ALWAYS:
                return true;
            case WHEN_EMPTY:
                return ServiceLocator.getCardRepository().listItems(str).isEmpty();
            case CHECK_HANDLER:
                List findPendingList = ServiceLocator.getCardRepository().listItems(str);
                CardRecord6 card = ServiceLocator.getCardRepository().getKey(str);
                // resolveAs is given Boolean.FALSE in its array argument; the unboxing cast throws
                // NullPointerException if the call returns null.
                boolean booleanValue = (Boolean) EventBus2.getBus(str).request(new ItemList2(card, findPendingList))
                        .resolveAs(Boolean.class, new Boolean[]{Boolean.FALSE});
                return booleanValue;
            default:
                return false;
        }
    }
}
