/*
 * Reacts to card events delivered through annotated handler methods. sendRequest submits an
 * identity to the scheme service with a JsonResponder, which turns an error, a parsed failure or a
 * malformed reply into EventMessage posts and analytics requests, and shows an ErrorNotification
 * when no failure is found. handleEvent routes a WriteToken by event type: an ERROR is logged and
 * committed as a failure, while other types send the event's params to the store, sometimes with a
 * RepersoHandler callback built from a prepared analytics request. handleRequest forwards a named
 * value to the bus for its reference. Two static counters, flowIndex and flowState, are rewritten
 * with remainders modulo 128 throughout, and their parity picks some branches.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no instance fields, so each handler works only from its argument and the static
 * counters; the annotations give each handler a level and a set of codes.
 */
@Marker
public class CardEventHandler {

    // Counters driving the opaque branch checks
    private static int flowIndex = 1;

    /**
     * Starts at 0 by default and, like flowIndex, is only assigned remainders modulo 128.
     */
    private static int flowState;

    // Key of the string decoder
    private static long decodeKey = -5018096673517604617L;

    // Decodes an obfuscated string constant; the first char is the per-string key
    private static String decode(String value) {
        Object source = value;
        int index = 1;
        // The test is true exactly when value is non-null, and only then is the string turned into
        // a char array.
        if ((value != null ? 0 : 1) != 1) {
            int step = flowIndex + 7;
            flowState = step % 128;
            if ((step % 2 != 0 ? 28 : 93) != 93) {
                value.toCharArray();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            source = value.toCharArray();
        }
        char[] encoded = (char[]) source;
        // The first char is the per-string key and is not copied out, so the result is one char
        // shorter than the input; a 5-char input yields 4 chars.
        char first = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        while ((index < encoded.length ? 65 : 84) != 84) {
            // Output position i comes from input position i + 1, XORed with (i + 1) times the key
            // char and with decodeKey; the cast to char keeps the low 16 bits of the long result.
            decoded[index - 1] = (char) (int) (encoded[index] ^ index * first ^ decodeKey);
            index++;
            // The counter updates in the loop do not change the decoded chars.
            int step = flowIndex + 73;
            flowState = step % 128;
            int parity = step % 2;
        }
        return new String(decoded);
    }

    /**
     * Submits only the identity's id; the identity itself stays captured by the responder below,
     * which reads its credential value for every analytics request.
     */
    @EventHandler(
            level = 1,
            codes = {8, 11}
    )
    public void sendRequest(Identity identity) {
        ServiceLocator.getSchemeService().submit(identity.getId(), new JsonResponder() {
            private static short[] shortTable;
            private static int flowIndex = 1;
            private static int lengthOffset = 73;
            private static int flowState;
            private static byte[] byteTable = {};
            private static int tableOffset = 1654786078;
            private static int charOffset = 756126082;

            // Decodes an obfuscated string constant from the lookup tables
            private static String decode(short base, byte mask, int start, int length, int firstChar) {
                StringBuilder builder = new StringBuilder();
                int offset = lengthOffset;
                // count is the string length; with lengthOffset at 73, a length argument of -69
                // gives count 4.
                int count = length + offset;
                int fromTable;
                // count is -1 only when length equals -74, and only then is the real length read
                // from a table instead of the argument.
                if (count == -1) {
                    int step = flowState + 41;
                    flowIndex = step % 128;
                    int parity = step % 2;
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    byte[] bytes = byteTable;
                    if ((bytes != null ? 1 : 0) != 0) {
                        count = (byte) (bytes[tableOffset + start] + offset);
                    } else {
                        count = (short) (shortTable[tableOffset + start] + offset);
                    }
                }
                // A count of zero or less yields an empty string.
                if (count > 0) {
                    // Reading starts at the last needed table entry and moves down one per char,
                    // so the count - 1 entries after the first char are used in reverse order.
                    int position = start + count - 2 + tableOffset + (fromTable != 0 ? 1 : 0);
                    char c = (char) (firstChar + charOffset);
                    builder.append(c);
                    int done = 1;
                    while ((done < count ? 13 : 96) != 96) {
                        int state = flowState;
                        int step = state + 117;
                        flowIndex = step % 128;
                        int parity = step % 2;
                        byte[] bytes = byteTable;
                        // byteTable is used when it is non-null; shortTable is read only when
                        // byteTable is null.
                        if ((bytes != null ? 1 : 0) != 0) {
                            state += 19;
                            flowIndex = state % 128;
                            int innerParity = state % 2;
                            // c is a char, so the addition wraps modulo 65536.
                            c += (byte) (bytes[position] + base) ^ mask;
                            position--;
                        } else {
                            c += (short) (shortTable[position] + base) ^ mask;
                            position--;
                        }
                        builder.append(c);
                        done++;
                        int next = flowIndex + 93;
                        flowState = next % 128;
                        int nextParity = next % 2;
                    }
                }
                return builder.toString();
            }

            // Posts the failure to the default bus as an EventMessage of CardData.KIND, then sends
            // a START request on the PRIMARY channel with the identity's credential value and the
            // failure.
            @Override
            public void reportError(Failure failure) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.KIND, failure));
                EventBuilder.createRequest(Channel.PRIMARY, AnalyticsAction.START).setField(AnalyticsKey.IDENTITY, identity.getCredentials().getValue()).withFailure(failure).dispatch();
                int index = flowIndex;
                int low = index & 0x5b;
                int sum = low + (index ^ 0x5b | low);
                flowState = sum % 128;
                if ((sum % 2 != 0 ? 1 : 0) == 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Always dispatches a START request with headers first. It then parses the response: a
            // failure found by the store is posted together with the response value, no failure
            // leads to an ErrorNotification, and a JSONException becomes a JSON_EXCEPTION failure.
            @Override
            public void sendData(JSONObject response) {
                int state = flowState;
                int nonZero = 1;
                // (state ^ 7) - ~((state & 7) << 1) - 1 equals state + 7, because ~x is -x - 1;
                // for state 3 it gives 4 - ~6 - 1 = 4 + 7 - 1 = 10.
                int step = (state ^ 7) - ~((state & 7) << 1) - 1;
                flowIndex = step % 128;
                int parity = step % 2;
                Channel channel = Channel.PRIMARY;
                AnalyticsAction action = AnalyticsAction.START;
                EventBuilder.RequestBuilder builder = EventBuilder.createRequest(channel, action);
                AnalyticsKey key = AnalyticsKey.IDENTITY;
                builder.setField(key, identity.getCredentials().getValue()).withHeader().dispatch();
                // The labelled blocks stand in for if/else. Breaking notificationSent runs the
                // counter steps at the end of both inner blocks. Falling through the failure path
                // runs its own step and then breaks failureReported. Breaking outcome skips both
                // and goes straight to the last step.
                outcome: {
                    failureReported: {
                        notificationSent: {
                            try {
                                // A null result from parseFailure selects the notification path
                                // below.
                                Failure failure = ServiceLocator.getStore().parseFailure(response);
                                // getString throws JSONException when the key is missing or has no
                                // string value, and that case is handled by the catch below.
                                String responseValue = response.getString(decode((short) 0, (byte) 0, -1654786078, -69, -756125965)
                                        .intern());
                                if (failure == null) {
                                    // The FailureReporter captures responseValue, so the value
                                    // read above travels with any later reportFailure call.
                                    EventBus2.getOrCreateDefaultBus().post(new ErrorNotification(responseValue, ActionType.NOTIFY, new FailureReporter() {
                                        private static int flowIndex = 1;
                                        private static int flowState;

                                        @Override
                                        @CallbackMarker2
                                        public void complete() {
                                            int state = flowState;
                                            // ((s | 12) << 1) - (s ^ 12) is s + 12, and (x & ~0) +
                                            // (x | -1) is x - 1, so for state 5 step is 17 and
                                            // next is 16; complete does nothing else.
                                            int step = ((state | 0xc) << 1) - (state ^ 0xc);
                                            int next = (step & ~0) + (step | 0xffffffff);
                                            flowIndex = next % 128;
                                            int parity = next % 2;
                                        }

                                        @Override
                                        @CallbackMarker
                                        public void reportFailure(Failure error) {
                                            // Posts the raw value through the static
                                            // EventBus2.post, then posts the error to the default
                                            // bus with that value as an extra argument.
                                            EventBus2.post(responseValue);
                                            EventBus2.getOrCreateDefaultBus()
                                                    .post(new EventMessage(CardData.KIND,
                                                    error, new Object[]{responseValue}));
                                            int step = flowIndex + 25;
                                            flowState = step % 128;
                                            if ((step % 2 != 0 ? 0 : 1) != 0) {
                                                return;
                                            }
                                            try {
                                                int crash = 78 / 0;
                                                return;
                                            } catch (Throwable e) {
                                                throw e;
                                            }
                                        }
                                    }));
                                    break notificationSent;
                                }
                                // Failure path: the response value is posted first, then the
                                // failure goes to the default bus and to analytics with the same
                                // channel, action and key as the initial request.
                                EventBus2.post(responseValue);
                                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.KIND, failure));
                                EventBuilder.createRequest(channel, action).setField(key, identity.getCredentials().getValue()).withFailure(failure).dispatch();
                            } catch (JSONException e) {
                                // A malformed response becomes a JSON_EXCEPTION failure carrying
                                // the parser's message, reported through the same bus and
                                // analytics calls as reportError.
                                Failure failure = new Failure(Failure.Type.JSON_EXCEPTION, e.getMessage());
                                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.KIND, failure));
                                EventBuilder.createRequest(Channel.PRIMARY, AnalyticsAction.START).setField(AnalyticsKey.IDENTITY, identity.getCredentials().getValue()).withFailure(failure).dispatch();
                                break outcome;
                            }
                            int index = flowIndex;
                            // (i & ~35 | ~i & 35) is i ^ 35, and adding twice the shared bits
                            // gives i + 35.
                            int mixed = (index & ~0x23 | ~index & 0x23) + ((index & 0x23) << 1);
                            flowState = mixed % 128;
                            int mixedParity = mixed % 2;
                            break failureReported;
                        }
                        int sent = flowState + 118 - 1;
                        flowIndex = sent % 128;
                        int sentParity = sent % 2;
                    }
                    int index = flowIndex;
                    int low = index & 0x47;
                    int sum = low + (index ^ 0x47 | low);
                    flowState = sum % 128;
                    int sumParity = sum % 2;
                }
                int index = flowIndex;
                // sum is i + 28, and ((sum | -1) << 1) - ~sum is -2 + sum + 1, so last is i + 27;
                // for i 2 that gives 30 and then 29.
                int sum = (index ^ 0x1c) + ((index & 0x1c) << 1);
                int last = ((sum | 0xffffffff) << 1) - ~sum;
                flowState = last % 128;
                if ((last % 2 != 0 ? 0 : nonZero) != 0) {
                    return;
                }
                try {
                    int crash = 96 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        });
        int index = CardEventHandler.flowIndex;
        // ((i | 23) << 1) - (i ^ 23) equals i + 23; this runs as soon as submit returns.
        int step = ((index | 0x17) << 1) - (index ^ 0x17);
        flowState = step % 128;
        int parity = step % 2;
    }

    /**
     * Routes by event type. ERROR is logged and committed as a GET_CARD_ERROR failure. REPERSO
     * sends the params with a BACKEND-tagged callback. Any other type sends with an SDK-tagged
     * callback only when values is non-null and its ERROR_TYPE equals REPERSO's name; otherwise it
     * sends with no callback.
     */
    @EventHandler(
            level = 1,
            codes = {8}
    )
    public void handleEvent(WriteToken event) {
        int state = flowState;
        // (s & 17) + (s | 17) equals s + 17, since the AND and OR together count every bit once
        // per operand.
        int step = (state & 0x11) + (state | 0x11);
        flowIndex = step % 128;
        int parity = step % 2;
        Map values = event.getValues();
        String type = event.getEventType();
        EventCause cause = EventCause.ERROR;
        handled: {
            int result;
            if (type.equals(cause.name())) {
                String prefix = decode("")
                        .intern();
                Map errorValues = event.getValues();
                ParamKey messageKey = ParamKey.ERROR_MESSAGE;
                // The message is logged with a decoded prefix and read from the map again below
                // for the failure text.
                EventLog.log(prefix + errorValues.get(messageKey));
                EventBuilder.RequestBuilder builder = EventBuilder.createRequest(Channel.ERROR_EVENT, AnalyticsAction.START).setField(AnalyticsKey.EVENT_CAUSE, cause.name());
                Object creator = Failure.CREATOR;
                Failure.Type failureType = Failure.Type.GET_CARD_ERROR;
                Object message = event.getValues().get(messageKey);
                // An ERROR event with no ERROR_MESSAGE throws NullPointerException here, after the
                // log call has already received the prefix with null appended and before anything
                // is committed.
                Objects.requireNonNull(message);
                String text = message.toString();
                builder.withFailure(new Failure(failureType, text)).commit();
                int index = flowIndex;
                int low = index & 0x51;
                int high = -(-(index ^ 0x51 | low));
                // high is i | 81 and low is i & 81, so result is i + 81; for i 4 low is 0, high is
                // 85 and result is 85.
                result = (low ^ high) + ((high & low) << 1);
                flowState = result % 128;
                int resultParity = result % 2;
            } else {
                String eventType = event.getEventType();
                EventCause reperso = EventCause.REPERSO;
                if (!eventType.equals(reperso.name())) {
                    // values was read once on entry; a null map skips the ERROR_TYPE check and
                    // falls to the plain send.
                    if ((values != null ? 17 : 95) == 17) {
                        int mixed = BitOps2.combine(flowIndex, 70, 0, 1);
                        flowState = mixed % 128;
                        if ((mixed % 2 != 0 ? 0 : 1) != 1) {
                            values.get(ParamKey.ERROR_TYPE);
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        ParamKey typeKey = ParamKey.ERROR_TYPE;
                        // The non-null check guards equals, so an ERROR_TYPE that is absent falls
                        // through to the plain send instead of throwing.
                        if ((values.get(typeKey) != null ? 1 : 0) == 1 && values.get(typeKey).equals(reperso.name())) {
                            int index = flowState;
                            int doubled = ((index | 0x70) << 1) - (index ^ 0x70);
                            int adjusted = ((doubled | 0xffffffff) << 1) - ~doubled;
                            flowIndex = adjusted % 128;
                            int adjustedParity = adjusted % 2;
                            String reference = (String) event.getValues().get(ParamKey.REFERENCE);
                            // The analytics request is prepared before sending, so createCallback
                            // can wrap it and its parameters go along with the payload.
                            EventBuilder.RequestBuilder builder = EventBuilder.createRequest(Channel.TERTIARY, AnalyticsAction.UPDATE).setValue(event.getSource()).setReference(reference)
                                    .setField(AnalyticsKey.SOURCE, EventCause.SDK.name()).prepareRequest();
                            ResponseCallback3 callback = createCallback(builder);
                            ServiceLocator.getStore().sendPayload(reference, event.getParams(), callback, builder.getParameters());
                            int next = flowState;
                            int left = (next ^ 0x29 | next & 0x29) << 1;
                            int right = -(~next & 0x29 | next & ~0x29);
                            result = ((left | right) << 1) - (right ^ left);
                            flowIndex = result % 128;
                            int resultParity = result % 2;
                            // Leaving handled here skips the plain send below.
                            break handled;
                        }
                    }
                    String reference = (String) event.getValues().get(ParamKey.REFERENCE);
                    // Uses the three-argument overload with a null callback and no analytics
                    // parameters.
                    ServiceLocator.getStore().sendPayload(reference, event.getParams(), null);
                    int index = flowState;
                    int sum = (index & 0x5d) + (index | 0x5d);
                    flowIndex = sum % 128;
                    int sumParity = sum % 2;
                } else {
                    int index = flowState;
                    int sum = (index ^ 0x14) + ((index & 0x14) << 1);
                    // sum is i + 20, and (x & ~0) + (x | -1) subtracts one, giving i + 19.
                    int adjusted = (sum & ~0) + (sum | 0xffffffff);
                    flowIndex = adjusted % 128;
                    int adjustedParity = adjusted % 2;
                    String reference = (String) event.getValues().get(ParamKey.REFERENCE);
                    EventBuilder.RequestBuilder builder = EventBuilder.createRequest(Channel.TERTIARY, AnalyticsAction.UPDATE).setValue(event.getSource()).setReference(reference)
                            .setField(AnalyticsKey.SOURCE, EventCause.BACKEND.name()).prepareRequest();
                    ResponseCallback3 callback = createCallback(builder);
                    ServiceLocator.getStore().sendPayload(reference, event.getParams(), callback, builder.getParameters());
                    int next = flowState;
                    int low = next & 0x35;
                    int high = -(-(next ^ 0x35 | low));
                    result = (low ^ high) + ((high & low) << 1);
                    flowIndex = result % 128;
                    int resultParity = result % 2;
                }
            }
        }
        int index = flowIndex;
        int low = index & 0x51;
        int rest = (index | 0x51) & ~low;
        int doubled = -(-(low << 1));
        // rest is i ^ 81 and doubled is twice i & 81, so sum is i + 81; for i 1 rest is 80,
        // doubled is 2 and sum is 82.
        int sum = (rest & doubled) + (rest | doubled);
        flowState = sum % 128;
        int sumParity = sum % 2;
    }

    /**
     * Copies the REFERENCE value into the request's name and then posts the request to the bus
     * that EventBus2.getBus returns for that same reference.
     */
    @EventHandler(
            level = 1,
            codes = {8, 11}
    )
    public void handleRequest(NamedValue request) {
        int state = flowState;
        // (s ^ 8) + ((s & 8) << 1) is s + 8, so step is s + 7.
        int step = (state ^ 8) + ((state & 8) << 1) - 1;
        flowIndex = step % 128;
        int parity = step % 2;
        String reference = (String) request.getValues().get(ParamKey.REFERENCE);
        request.setName(reference);
        EventBus2.getBus(reference).post(request);
        int index = flowIndex;
        int next = ((index | 0x2d) << 1) - (~index & 0x2d | index & ~0x2d);
        flowState = next % 128;
        if ((next % 2 != 0 ? 55 : 81) != 81) {
            try {
                int crash = 25 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Wraps the prepared builder in a RepersoHandler and returns it; the counter step between has
     * no effect on the handler.
     */
    private ResponseCallback3 createCallback(EventBuilder.RequestBuilder builder) {
        RepersoHandler handler = new RepersoHandler(builder);
        int index = flowIndex;
        int step = ((index | 0x31) << 1) - (index ^ 0x31);
        flowState = step % 128;
        int parity = step % 2;
        return handler;
    }
}
