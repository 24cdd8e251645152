package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class EventBuilder {
    private final static String SUCCESS = "success";
    private final static String FAILURE = "failure";

    public static EventBuilder.RequestBuilder createRequest(Channel channel, AnalyticsAction action) {
        return new EventBuilder.RequestBuilder(channel, action);
    }

    public static class RequestBuilder {

        /**
         * These static accessors let the anonymous Runnables reach private members of the
         * enclosing builder.
         */
        public static void attachSecurityHeaders(EventBuilder.RequestBuilder builder) {
            builder.attachSecurityHeadersInternal();
        }

        public static void applyParameters(EventBuilder.RequestBuilder builder) {
            builder.applyConfig();
        }

        /**
         * This replaces the parameters with whatever the parser gives for an empty source. Tags
         * already set stay as they are.
         */
        public EventBuilder.RequestBuilder clear() {
            return this.parseParameters("");
        }

        public static SpanBuilder getSession(EventBuilder.RequestBuilder builder) {
            return builder.session;
        }

        public void send() {
            this.session.send();
        }

        public EventBuilder.RequestBuilder commit() {
            this.session.forceStore();
            return this;
        }

        /**
         * Order matters: headers and config are set before start, and send comes last.
         */
        public void execute() {
            this.attachSecurityHeadersInternal();
            this.applyConfig();
            this.session.start();
            this.session.send();
        }

        public Map<String, String> getParameters() {
            return this.session.getTracingContext();
        }

        public EventBuilder.RequestBuilder withHeader() {
            this.session.setStringTag(AnalyticsKey.OUTCOME, decodeString((short) 32, (byte) -94, -407994290, -26, -230775336).intern());
            return this;
        }

        public EventBuilder.RequestBuilder setMpaStatus(MpaStatus status) {
            // The same format, using the enum name and the numeric value, is shared by
            // setCardStatusValue, setCardStatus and setMpaStatusValue. The STATUS and
            // RELATED_STATUS keys are what separate them.
            this.session.setStringTag(AnalyticsKey.STATUS, String.format(decodeString((short) 92, (byte) 14, -407994294, -28, -230775414).intern(), status.name(), Integer.valueOf(status.getValue())));
            return this;
        }

        /**
         * This only sends. It does not attach headers, apply config or start the session.
         */
        public void sendAsync() {
            TaskRunner.runInAsyncTask(new Runnable() {
                @Override
                public void run() {
                    EventBuilder.RequestBuilder.getSession(EventBuilder.RequestBuilder.this).send();
                }
            });
        }

        /**
         * Same steps as execute without the send. The caller must send afterwards, for example
         * through sendAsync.
         */
        public EventBuilder.RequestBuilder prepareRequest() {
            this.attachSecurityHeadersInternal();
            this.applyConfig();
            this.session.start();
            return this;
        }

        private RequestBuilder(Channel channel, AnalyticsAction action) {
            this.session = TracingConfig.newEventBundle();
            this.session.setObjectTag(AnalyticsKey.CHANNEL, channel);
            // The ordinal is sent, so reordering AnalyticsAction changes the values recorded.
            this.session.setIntTag(AnalyticsKey.ACTION, action.ordinal());
            // Every builder starts with the default outcome tag. withFailure later overwrites the
            // same OUTCOME key.
            this.withHeader();
        }

        public EventBuilder.RequestBuilder withPayload(EventLabel label) {
            this.session.addKey(label);
            return this;
        }

        /** The card's name (its label) the event is about. */
        public EventBuilder.RequestBuilder withPayload(String label) {
            this.session.setStringTag(AnalyticsKey.LABEL, label);
            return this;
        }

        /** The time the event took place. */
        public EventBuilder.RequestBuilder setDate(Date date) {
            this.session.setObjectTag(AnalyticsKey.DATE, date);
            return this;
        }

        public EventBuilder.RequestBuilder withFlag(EventFlag flag) {
            this.session.addKey(flag);
            return this;
        }

        public EventBuilder.RequestBuilder setReference(String reference) {
            this.reference = reference;
            this.session.setStringTag(AnalyticsKey.REFERENCE, reference);
            return this;
        }

        public EventBuilder.RequestBuilder setDetail(String detail) {
            this.session.setStringTag(AnalyticsKey.DETAIL, detail);
            return this;
        }

        public EventBuilder.RequestBuilder parseParameters(String source) {
            this.parameters = ServiceLocator.getAch().parseMap(source);
            return this;
        }

        public EventBuilder.RequestBuilder setCardStatus(CardStatus status) {
            this.session.setStringTag(AnalyticsKey.RELATED_STATUS, String.format(decodeString((short) 92, (byte) 14, -407994294, -28, -230775414).intern(), status.name(), Integer.valueOf(status.getValue())));
            return this;
        }

        public EventBuilder.RequestBuilder withJson(JSONObject object) {
            this.session.setPayload(object.toString());
            return this;
        }

        /**
         * The failure JSON goes to the same payload as withJson, so whichever of the two is called
         * last is written last.
         */
        public EventBuilder.RequestBuilder withFailure(Failure failure) {
            this.session.setStringTag(AnalyticsKey.OUTCOME, decodeString((short) 31, (byte) -59, -407994284, -26, -230775349).intern());
            this.session.setError(failure.type);
            this.session.setPayload(failure.getJsonFormat().toString());
            return this;
        }

        /**
         * Every card writes the same CARD_ID key. An empty array sets nothing, and a null array
         * throws.
         */
        public EventBuilder.RequestBuilder withSubRequests(CardData[] cards) {
            int length = cards.length;
            for (int index = 0; index < length; index++) {
                this.setCardData(cards[index]);
            }
            return this;
        }

        public EventBuilder.RequestBuilder clearFields() {
            this.session.setFirstSpan();
            return this;
        }

        public EventBuilder.RequestBuilder setCardData(CardData card) {
            this.session.setStringTag(AnalyticsKey.CARD_ID, card.getId());
            return this;
        }

        public EventBuilder.RequestBuilder setParameters(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public EventBuilder.RequestBuilder setText(AnalyticsKey key, String text) {
            this.session.setStringTag(key, text);
            return this;
        }

        public EventBuilder.RequestBuilder setEncodedValue(String encoded) {
            this.value = ServiceLocator.getAch().decodeValue(encoded);
            return this;
        }

        public EventBuilder.RequestBuilder setCardStatusValue(CardStatus status) {
            this.session.setStringTag(AnalyticsKey.STATUS, String.format(decodeString((short) 92, (byte) 14, -407994294, -28, -230775414).intern(), status.name(), Integer.valueOf(status.getValue())));
            return this;
        }

        public EventBuilder.RequestBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public EventBuilder.RequestBuilder setField(AnalyticsKey key, Object field) {
            this.session.setObjectTag(key, field);
            return this;
        }

        public EventBuilder.RequestBuilder setMpaStatusValue(MpaStatus status) {
            this.session.setStringTag(AnalyticsKey.RELATED_STATUS, String.format(decodeString((short) 92, (byte) 14, -407994294, -28, -230775414).intern(), status.name(), Integer.valueOf(status.getValue())));
            return this;
        }

        /**
         * The same steps as execute, run on a background task, so the builder is touched from
         * another thread after this returns.
         */
        public void dispatch() {
            TaskRunner.runInAsyncTask(new Runnable() {
                @Override
                public void run() {
                    EventBuilder.RequestBuilder.attachSecurityHeaders(EventBuilder.RequestBuilder.this);
                    EventBuilder.RequestBuilder.applyParameters(EventBuilder.RequestBuilder.this);
                    EventBuilder.RequestBuilder.getSession(EventBuilder.RequestBuilder.this).start();
                    EventBuilder.RequestBuilder.getSession(EventBuilder.RequestBuilder.this).send();
                }
            });
        }

        // Uses the parameter map when present, otherwise falls back to the trace id.
        private void applyConfig() {
            // A parameter map, once set, takes precedence. The value from setValue or
            // setEncodedValue is then ignored. The value is used as the trace id only when no map
            // is present and the value itself is present.
            if (ObjectUtils.containsNull(this.parameters)) {
                if (!ObjectUtils.containsNull(this.value)) {
                    this.session.setTraceId(this.value);
                }
            } else {
                this.session.setContext(this.parameters);
            }
        }

        public EventBuilder.RequestBuilder setFlag(AnalyticsKey key, boolean flag) {
            this.session.setBoolTag(key, flag);
            return this;
        }

        public EventBuilder.RequestBuilder withSource(Object source) {
            this.session.setError(source);
            return this;
        }

        private void attachSecurityHeadersInternal() {
            try {
                String identifier = ServiceLocator.getIdentifierSource().getDeviceId();
                String token = ServiceLocator.getTokenSource().getStoredValue(AppContext.requireContext());
                if (ObjectUtils.containsNull(new Object[]{token})) {
                    token = null;
                }
                // When no cached token is present, one is fetched, so a token request can happen
                // on the calling thread.
                if (ObjectUtils.containsNull(token)) {
                    token = ServiceLocator.getTokenSource().readValue(AppContext.requireContext());
                }
                String algorithm = decodeString((short) 27, (byte) 82, -407994278, -26, -230775368).intern();

                // The hashing class and its methods are looked up reflectively.
                Object digest;
                try {
                    digest = Class.forName(decodeString((short) -11, (byte) 84, -407994272, -6, -230775345).intern())
                            .getMethod(decodeString((short) -5, (byte) -92, -407994246, -22, -230775348).intern(), String.class)
                            .invoke(null, new Object[]{algorithm});
                } catch (Throwable thrown) {
                    // A reflective call wraps the target's exception, so the cause is unwrapped
                    // first. Only NoSuchAlgorithmException is absorbed: the method then returns
                    // before any header tag is set, while the token may already have been fetched.
                    // Any other throwable goes to the outer catch.
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (NoSuchAlgorithmException unsupported) {
                        return;
                    }
                }

                // The identifier is encoded with the platform default charset, so the hash is
                // stable only where that charset matches.
                byte[] bytes = identifier.getBytes();
                byte[] hash;
                try {
                    hash = (byte[]) Class.forName(decodeString((short) -11, (byte) 84, -407994272, -6, -230775345).intern())
                            .getMethod(decodeString((short) 86, (byte) 20, -407994236, -27, -230775351).intern(), byte[].class)
                            .invoke(digest, new Object[]{bytes});
                } catch (Throwable thrown) {
                    // The same unwrapping as above, but nothing is absorbed here, so a hashing
                    // failure always reaches the outer catch.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }

                this.session.setStringTag(AnalyticsKey.HASH_LABEL, decodeString((short) 119, (byte) 117, -407994231, -26, -230775372).intern());
                this.session.setStringTag(AnalyticsKey.HASHED_IDENTIFIER, HexCodec.encode(hash));
                this.session.setStringTag(AnalyticsKey.TOKEN, token);
                this.session.setStringTag(AnalyticsKey.ORIGIN, decodeString((short) -23, (byte) -107, -407994225, -15, -230775401).intern());
                this.session.setStringTag(AnalyticsKey.APP_VERSION, IdSource.getInstance().getPackageLabel());
                this.session.setStringTag(AnalyticsKey.DEVICE_INFO, IdSource.getInstance().getDeviceInfo().toString());
            } catch (Throwable thrown) {
                // Checked exceptions leave this method unchecked, so callers of execute,
                // prepareRequest and dispatch see them without declaring them.
                throw rethrow(thrown);
            }
        }

        public EventBuilder.RequestBuilder setBinary(AnalyticsKey key, byte[] data) {
            // A null value is sent as an empty byte array, so the tag is always set.
            if (data == null) {
                data = new byte[0];
            }
            this.session.setBytesTag(key, data);
            return this;
        }

        public RequestBuilder() {
        }

        private static byte[] byteData = { -43, -81, 71, -28, -126, -116, -128, -126, 44, -128, 23, 25, -83, -89, -82, 31, 56, 54, 60, -93, -112, -116, 96, 101, -75, -75, 124, -106, -75, 93, -59, 95, 101, 87, 86, -20, 92, 106, -82, -76, 81, -75, -79, 28, -92, -54, 76, -82, -85, 86, -82, 78, -86, -90, -122, 118, -80, 95, -65, -60, -108, -108, -69, -2, -25, 1, 67, 11, -13, 126, -98, -128, -125, -87, 125, -57, 127, -82, 121, -89, -88, -126, -82, -125, -87, -128, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        private static short[] shortData;

        private static int offset = 33;
        private static int indexBase = 407994294;
        private static int charBase = 230775451;

        private SpanBuilder session;
        private String value;
        private String reference;
        private Map<String, String> parameters;

        // Decodes an obfuscated string constant from the lookup table.
        private static String decodeString(short key, byte mask, int index, int length, int seed) {
            StringBuilder builder = new StringBuilder();
            int count = length + offset;
            // A count of -1 means the length is read from the table instead of the argument.
            boolean lengthFromTable = count == -1;
            if (lengthFromTable) {
                byte[] table = byteData;
                if (table != null) {
                    count = (byte) (table[indexBase + index] + offset);
                } else {
                    count = (short) (shortData[indexBase + index] + offset);
                }
            }
            if (count > 0) {
                int position = index + count - 2 + indexBase + (lengthFromTable ? 1 : 0);
                // The first character comes from the seed. Each later one adds a table delta, read
                // while walking backwards through the table.
                char current = (char) (seed + charBase);
                builder.append(current);
                for (int i = 1; i < count; i++) {
                    byte[] table = byteData;
                    short delta;
                    if (table != null) {
                        delta = (byte) (table[position] + key);
                    } else {
                        delta = (short) (shortData[position] + key);
                    }
                    position--;
                    current += delta ^ mask;
                    builder.append(current);
                }
            }
            return builder.toString();
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Through erasure the cast does nothing at run time, so the throwable is thrown as it
            // is. The RuntimeException return type only lets callers write "throw rethrow(...)".
            throw (T) thrown;
        }
    }
}
