/*
 * Turns a named remote command and its JSON operation data into a prepared API call, through a
 * single handler created on first use. buildRequest picks the call class for the command, creates
 * it reflectively and routes it by its isValid() answer. On false it goes to cardQueryFactory,
 * which only fills the call's fields; on true it goes to cardQuery, which also hands the token to
 * sendAndStore. sendAndStore runs a chain of device checks and, only when all of them pass, seals
 * the token body with stored key material into the call's detail. Most methods also step the two
 * shared static counters.
 */
package app.payment;

import android.content.Context;
import android.util.Base64;

import app.util.BitOps;
import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.Event;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Marker
public class RemoteActionHandler {

    /**
     * Assigned only inside getInstance and only while still null; the private constructor makes
     * getInstance the only source of a handler.
     */
    private static RemoteActionHandler instance = null;
    // Control-flow state shared by all methods; odd/even values select branches.
    private static int flowCounter = 1;
    private static int flowIndex = 0;

    private RemoteActionHandler() {
    }

    /**
     * Path for calls whose isValid() is true; the call must be a ProcessingResult or the cast
     * throws. Extras must be set before headers, because the headers are parsed from the PARAMS
     * extra.
     */
    private ApiCall cardQuery(ApiCall call, String paramsStr, CommandType method, String rawJson, JSONObject payload) throws JSONException {
        int i = flowIndex;
        int i1 = i & ~0xf | ~i & 0xf;
        int i2 = -(-((i & 0xf) << 1));
        // (i1 & i2) + (i2 | i1) equals i1 + i2, and here that is i + 0xf, so a flowIndex of 62
        // gives 77.
        int i3 = (i1 & i2) + (i2 | i1);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        ProcessingResult value = (ProcessingResult) call;
        value.setMessage(paramsStr);
        value.setStatus(method);
        // buildParams always puts KEY_ID. PARAMS appears only when DETAILS holds a non-empty value
        // for it, so the parse below receives either that String or null.
        value.setExtras(buildParams(payload));
        Map<String, String> parse = SettingsStore.parseJson((String) value.getExtras().get(ErrorKey.PARAMS));
        value.setHeaders(parse);
        // The command runs only after the payload is sealed. A getString miss on FIELD_C throws
        // JSONException, and buildRequest turns that into the error result.
        ApiCall result = sendAndStore(value, payload.getString(ErrorKey.FIELD_C.getKey()), rawJson);
        // sendAndStore returns this same object only on success and a new DisplayFormatter
        // otherwise, so the identity check tells the two cases apart.
        if (result == value) {
            // isValid() is asked again here; if it is still true, the runnable tracks the KEY_ID
            // extra with the session manager, and run() is called right away.
            execute(method, call.isValid(), (String) value.getExtras().get(ErrorKey.KEY_ID), parse).run();
        }
        int i5 = flowIndex + 4;
        int i6 = ~i5 + ((i5 & ~0) << 1);
        flowCounter = i6 % 128;
        if (i6 % 2 != 0) {
            return result;
        }
        throw null;
    }

    public static RemoteActionHandler getInstance() {
        int i = flowIndex;
        int i1 = i & 0x7b;
        int i2 = -(-(i ^ 0x7b | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        // Creation is lazy: the first call builds the handler and every later call returns the
        // stored one.
        if (RemoteActionHandler.instance == null) {
            RemoteActionHandler.instance = new RemoteActionHandler();
            int i5 = flowIndex;
            int i6 = i5 & 0x4f;
            int i7 = i6 + (i5 ^ 0x4f | i6);
            flowCounter = i7 % 128;
            int i8 = i7 % 2;
        }
        RemoteActionHandler handler = RemoteActionHandler.instance;
        int i5 = flowIndex;
        int i6 = (i5 & 0x33) - ~(i5 | 0x33) - 1;
        flowCounter = i6 % 128;
        int i7 = i6 % 2;
        return handler;
    }

    private Map<ErrorKey, Object> buildParams(JSONObject payload) {
        // Keyed by ErrorKey. With no DETAILS object the map holds KEY_ID alone; for example, a
        // payload with only key id "k1" yields {KEY_ID: "k1"}. optString stores an empty string
        // when the key is missing.
        HashMap<ErrorKey, Object> notsVelocityFields = new HashMap<>();
        notsVelocityFields.put(ErrorKey.KEY_ID, payload.optString(ErrorKey.KEY_ID.getKey()));
        // isNull is true both for a missing key and for JSON null, so either case skips all detail
        // parsing.
        if (!payload.isNull(ErrorKey.DETAILS.getKey())) {
            JSONObject jSONObject = payload.optJSONObject(ErrorKey.DETAILS.getKey());
            // KEY_ID is already set, DETAILS is the container itself, and PAYLOAD and COUNTERS are
            // parsed separately below. Every other ErrorKey is copied as plain text.
            ArrayList<ErrorKey> arrayList = new ArrayList<>(Arrays.asList(ErrorKey.values()));
            arrayList.remove(ErrorKey.PAYLOAD);
            arrayList.remove(ErrorKey.COUNTERS);
            arrayList.remove(ErrorKey.KEY_ID);
            arrayList.remove(ErrorKey.DETAILS);
            Iterator<ErrorKey> iterator = arrayList.iterator();
            int b1 = BitOps2.combine(flowIndex, 61, 1, 1);
            flowCounter = b1 % 128;
            int i = b1 % 2;
            while (iterator.hasNext()) {
                int i1 = flowCounter;
                int i2 = ((i1 | 0x28) << 1) - (i1 ^ 0x28) - 1;
                flowIndex = i2 % 128;
                int i3 = i2 % 2;
                ErrorKey errorKey = iterator.next();
                String optString = jSONObject.optString(errorKey.getKey());
                // Empty or absent detail values are skipped, so only keys that carry text reach
                // the map.
                if (!optString.isEmpty()) {
                    int i4 = flowCounter;
                    int i5 = i4 & 0x53;
                    int i6 = i5 + (i4 ^ 0x53 | i5);
                    flowIndex = i6 % 128;
                    boolean odd = i6 % 2 != 0;
                    notsVelocityFields.put(errorKey, optString);
                    if (odd) {
                        throw null;
                    }
                }
                int i4 = flowIndex + 35 - 1;
                int i5 = ~i4 + ((i4 & ~0) << 1);
                flowCounter = i5 % 128;
                int i6 = i5 % 2;
            }
            if (!jSONObject.isNull(ErrorKey.PAYLOAD.getKey())) {
                // The PAYLOAD text is parsed as JSON and converted by JsonMapper into a String,
                // rather than stored as the raw text.
                notsVelocityFields.put(ErrorKey.PAYLOAD, new JsonMapper().convertToClass(new JsonParser().parse(jSONObject.optString(ErrorKey.PAYLOAD.getKey())), String.class));
                int i1 = flowCounter + 2;
                int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
                flowIndex = i2 % 128;
                int i3 = i2 % 2;
            }
            if (!jSONObject.isNull(ErrorKey.COUNTERS.getKey())) {
                JsonElement node = new JsonParser().parse(jSONObject.optString(ErrorKey.COUNTERS.getKey()));
                // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer>
                // type, so JsonMapper can build a map from counter names to integers.
                Type type = new TypeToken<HashMap<String, Integer>>() {
                }.getType();
                notsVelocityFields.put(ErrorKey.COUNTERS, (Map) new JsonMapper().convertToType(node, type));
                int i1 = flowIndex + 112 - 1;
                flowCounter = i1 % 128;
                int i2 = i1 % 2;
            }
        }
        int i = flowCounter;
        int i1 = i & 0x45;
        int i2 = i1 + (i ^ 0x45 | i1);
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return notsVelocityFields;
        }
        throw null;
    }

    private ApiCall cardQueryFactory(ApiCall call, String paramsStr, CommandType method, String rawJson, JSONObject payload) {
        int i = flowCounter;
        int i1 = i & 0x55;
        int i2 = ((i ^ 0x55 | i1) << 1) - ((i | 0x55) & ~i1);
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        // Unlike cardQuery, this path stores the rawJson argument (the token from buildRequest)
        // directly as the detail. It never calls sendAndStore, so no device checks or sealing
        // happen.
        ProcessingRecord aPIRequest = (ProcessingRecord) call;
        aPIRequest.setMessage(paramsStr);
        aPIRequest.setStatus(method);
        aPIRequest.setDetail(rawJson);
        aPIRequest.setExtras(buildParams(payload));
        Map<String, String> parse = SettingsStore.parseJson((String) aPIRequest.getExtras().get(ErrorKey.PARAMS));
        aPIRequest.setHeaders(parse);
        // valid is isValid() asked again. This path is taken when it returned false, so the
        // runnable tracks nothing unless the answer has changed.
        execute(method, call.isValid(), (String) aPIRequest.getExtras().get(ErrorKey.KEY_ID), parse).run();
        int i4 = flowIndex;
        int i5 = ((i4 | 0xb) << 1) - (i4 ^ 0xb);
        flowCounter = i5 % 128;
        if (i5 % 2 != 0) {
            return aPIRequest;
        }
        throw null;
    }

    @Marker
    public ApiCall buildRequest(String commandName, JSONObject operationData) {
        int i = flowCounter;
        int i1 = i | 0x5d;
        int i2 = i1 << 1;
        int i3 = -(~(i & 0x5d) & i1);
        int i4 = (i2 & i3) + (i3 | i2);
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
        ApiCall result;
        try {
            // fromName maps the name to a CommandType. implClassOf turns that into the class
            // created below through its no-arg constructor.
            CommandType commandType = CommandType.fromName(commandName);
            ApiCall call = (ApiCall) implClassOf(commandType).newInstance();
            // TOKEN is required: getString throws JSONException when it is missing, which produces
            // the error result. MESSAGE falls back to an empty string.
            String token = operationData.getString(ErrorKey.TOKEN.getKey());
            String message = operationData.optString(ErrorKey.MESSAGE.getKey());
            // The fresh call's isValid() picks the path: false only fills the fields, while true
            // also runs the device checks and seals the token.
            if (!call.isValid()) {
                result = cardQueryFactory(call, message, commandType, token, operationData);
                int i6 = flowCounter;
                int i7 = (i6 & 0x17) + (i6 | 0x17);
                flowIndex = i7 % 128;
                int i8 = i7 % 2;
            } else {
                int i6 = flowIndex + 35;
                flowCounter = i6 % 128;
                int i7 = i6 % 2;
                result = cardQuery(call, message, commandType, token, operationData);
                int i8 = flowCounter + 80 - 1;
                flowIndex = i8 % 128;
                int i9 = i8 % 2;
            }
        } catch (InstantiationException | IllegalAccessException | SecurityException | JSONException e) {
            // Reflection failures, SecurityException and JSON misses all become a new
            // DisplayFormatter. Other runtime exceptions, such as a failed cast in cardQuery or
            // cardQueryFactory, reach the caller.
            return new DisplayFormatter();
        }
        int i6 = flowCounter;
        int i7 = i6 & 3;
        int i8 = -(-(i6 ^ 3 | i7));
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        flowIndex = i9 % 128;
        int i10 = i9 % 2;
        return result;
    }

    private static byte[] uuidToBytes(UUID uuid) {
        int i = flowIndex + 76;
        int i1 = (i & ~0) + (i | 0xffffffff);
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        // ByteBuffer writes big-endian. UUID 00000000-0000-0001-0000-000000000002 therefore gives
        // zeros in bytes 0 to 6, 1 in byte 7, zeros in bytes 8 to 14 and 2 in byte 15.
        ByteBuffer wrap = ByteBuffer.wrap(new byte[16]);
        wrap.putLong(uuid.getMostSignificantBits());
        wrap.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = wrap.array();
        int i3 = flowIndex;
        int i4 = (i3 & 0x2f) + (i3 | 0x2f);
        flowCounter = i4 % 128;
        if (i4 % 2 != 0) {
            return bytes;
        }
        throw null;
    }

    private ApiCall sendAndStore(ProcessingResult value, String user, String encodedArgs) {
        int i = flowIndex;
        int i1 = i & 0xd;
        int i2 = i ^ 0xd | i1;
        int i4 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowCounter = i4 % 128;
        // encodedArgs is the token from buildRequest. After decoding, TokenPair supplies the head,
        // which is kept as text, and the body, which gets sealed.
        TokenPair parse = TokenPair.parse(Codec.decodeStripped(encodedArgs));
        Context requireContext = AppContext.requireContext();
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        // The holder is set from CardAuthTask.getInstance for the parsed token and user; isSet()
        // then decides whether the device checks run at all.
        failureResult.set(CardAuthTask.getInstance(parse, user));
        boolean isSet = failureResult.isSet();
        if (i4 % 2 == 0) {
            int i5 = 36 / 0;
        }
        // Every failed device check reports a compromised device and ends in the error result.
        if (!isSet) {
            // When the holder is not set, nothing is reported; only the counters move before the
            // error result at the end.
            int i6 = flowIndex;
            int i7 = i6 ^ 0x4b;
            int i8 = -(-((i6 & 0x4b) << 1));
            int i5 = (i7 & i8) + (i8 | i7);
            flowCounter = i5 % 128;
            int i9 = i5 % 2;
        } else if (FingerprintSupport.isSupported(requireContext)) {
            int i6 = flowIndex;
            int i7 = i6 & 0x31;
            int i8 = ((i6 | 0x31) & ~i7) + (i7 << 1);
            flowCounter = i8 % 128;
            int i9 = i8 % 2;
            reportCompromised();
            int i10 = flowCounter + 113;
            flowIndex = i10 % 128;
            int i11 = i10 % 2;
        } else if (FeatureFlags2.isActive()) {
            int i6 = flowCounter;
            int i7 = (i6 & 0xd) + (i6 | 0xd);
            flowIndex = i7 % 128;
            if (i7 % 2 != 0) {
                reportCompromised();
                throw null;
            }
            reportCompromised();
        } else if (ConnectivityCheck.checkConnectivity(requireContext)) {
            int i6 = flowIndex;
            int i7 = i6 & 0x3b;
            int i8 = ((i6 | 0x3b) & ~i7) - ~(i7 << 1) - 1;
            flowCounter = i8 % 128;
            boolean even = i8 % 2 == 0;
            reportCompromised();
            if (even) {
                int i9 = 34 / 0;
            }
            int i10 = flowCounter;
            int i11 = i10 & 5;
            int i12 = i10 ^ 5 | i11;
            int i5 = ((i11 | i12) << 1) - (i12 ^ i11);
            flowIndex = i5 % 128;
            int i13 = i5 % 2;
        } else if (InstallChecker.isAvailable(requireContext)) {
            int i6 = flowCounter + 125 - 1;
            int i7 = ~i6 + ((i6 & ~0) << 1);
            flowIndex = i7 % 128;
            if (i7 % 2 != 0) {
                reportCompromised();
                throw null;
            }
            reportCompromised();
            int i8 = flowCounter;
            int i9 = (i8 ^ 0x1e) + ((i8 & 0x1e) << 1);
            int i10 = (i9 & ~0) + (i9 | 0xffffffff);
            flowIndex = i10 % 128;
            int i11 = i10 % 2;
        } else if (DeviceSupportChecker.isSupported(requireContext)) {
            int i6 = flowIndex;
            int i7 = i6 & ~0x2f | ~i6 & 0x2f;
            int i8 = (i6 & 0x2f) << 1;
            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
            flowCounter = i9 % 128;
            int i10 = i9 % 2;
            reportCompromised();
            int i11 = flowCounter;
            int i12 = ((i11 | 0x2d) << 1) - (i11 ^ 0x2d);
            flowIndex = i12 % 128;
            int i13 = i12 % 2;
        } else if (IntegrityCheck.isCompromised(requireContext)) {
            int i6 = flowIndex;
            int i7 = (i6 & 0x11) + (i6 | 0x11);
            flowCounter = i7 % 128;
            int i8 = i7 % 2;
            reportCompromised();
            int i9 = flowCounter;
            int i10 = ((i9 | 0x16) << 1) - (i9 ^ 0x16);
            int i11 = ~i10 + ((i10 & ~0) << 1);
            flowIndex = i11 % 128;
            int i12 = i11 % 2;
        } else {
            // Reached only when the holder is set and every check above returned false.
            try {
                SecureWalletStore secureStore = ServiceLocator.getSecureStore();
                TransportCipher transportCipher = ServiceLocator.getTransportCipher();
                String readPin = secureStore.readPin();
                String text = Codec.toText(parse.getHead());
                KeyBundle loadRecord = secureStore.loadRecord();
                // The token body is sealed with the salt and IV of the stored key record. The
                // result is used twice: inside the wrapped blob and as its own text.
                byte[] sealPayload = transportCipher.sealPayload(loadRecord.getSalt(), loadRecord.getIv(), parse.getBody());
                // Flag 0 is Base64.DEFAULT. The decoded bytes are the third part given to
                // wrapConcatenated, after the encoded PIN and the sealed payload.
                byte[] decode = Base64.decode(ServiceLocator.getBase64Source().getEncoded(), 0);
                String wrapped = Codec.toText(transportCipher.wrapConcatenated(encodeUserId(readPin), sealPayload, decode));
                // The call's detail becomes a Request of the token head text, the wrapped blob,
                // the sealed payload text and the FIELD_C user value.
                value.setDetail(new Request(text, wrapped, Codec.toText(sealPayload), user));
                int i6 = flowCounter;
                int i7 = (i6 & 0x67) + (i6 | 0x67);
                flowIndex = i7 % 128;
                if (i7 % 2 == 0) {
                    return value;
                }
                throw null;
            } catch (StorageException | CipherException | SecurityException e) {
                // falls through to the error result
            }
        }
        // Reached after any reported check, an unset holder, or a storage, cipher or security
        // failure during sealing.
        DisplayFormatter failure = new DisplayFormatter();
        int i5 = flowCounter;
        int i6 = (i5 ^ 0x75) + ((i5 & 0x75) << 1);
        flowIndex = i6 % 128;
        int i7 = i6 % 2;
        return failure;
    }

    private byte[] encodeUserId(String user) {
        int i = flowCounter + 4 - 1;
        flowIndex = i % 128;
        boolean odd = i % 2 != 0;
        byte[] transformed;
        try {
            // The stored PIN is read as a UUID string, and its 16 bytes go through the DEFAULT
            // byte transform.
            byte[] bytes = uuidToBytes(UUID.fromString(user));
            if (!odd) {
                transformed = ServiceLocator.getByteTransform().transform(bytes, ByteTransform.TransformSource.DEFAULT);
            } else {
                ServiceLocator.getByteTransform().transform(bytes, ByteTransform.TransformSource.DEFAULT);
                return Codec.decodeStripped(user);
            }
        } catch (Exception e) {
            // Any exception, including the one UUID.fromString throws for a non-UUID string, falls
            // back to Codec.decodeStripped of the raw value.
            return Codec.decodeStripped(user);
        }
        int i2 = flowCounter;
        int i3 = i2 & 0x35;
        int i4 = (i2 ^ 0x35 | i3) << 1;
        int i5 = -((i2 | 0x35) & ~i3);
        int i6 = (i4 & i5) + (i5 | i4);
        flowIndex = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 98 / 0;
        }
        return transformed;
    }

    private String resolveKeyId(JSONObject payload) {
        int i = flowIndex;
        int i1 = i | 0x11;
        int i2 = i1 << 1;
        int i3 = -(~(i & 0x11) & i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        // The key type code picks the source. INLINE takes KEY_ID from the payload, STORED reads
        // the PIN from the secure store, and a code matching neither yields null.
        String optString = payload.optString(ErrorKey.KEY_TYPE.getKey());
        if (!optString.equals(com.cysafen.cbp.generic.common.model.KeySource.INLINE.getCode())) {
            if (!optString.equals(com.cysafen.cbp.generic.common.model.KeySource.STORED.getCode())) {
                int i6 = flowCounter;
                int i7 = i6 & 0x39;
                int i8 = i7 + (i6 ^ 0x39 | i7);
                flowIndex = i8 % 128;
                int i9 = i8 % 2;
                return null;
            }
            int i6 = flowCounter;
            int i7 = i6 & ~0x61 | ~i6 & 0x61;
            int i8 = (i6 & 0x61) << 1;
            int i9 = (i7 & i8) + (i8 | i7);
            flowIndex = i9 % 128;
            int i10 = i9 % 2;
            String storedValue = ServiceLocator.getSecureStore().readPin();
            int i11 = flowIndex;
            int i12 = (i11 & 0x33) + (i11 | 0x33);
            flowCounter = i12 % 128;
            if (i12 % 2 != 0) {
                return storedValue;
            }
            throw null;
        }
        int i6 = flowCounter;
        int i7 = i6 & 0x41;
        int i8 = ((i6 ^ 0x41 | i7) << 1) - ((i6 | 0x41) & ~i7);
        flowIndex = i8 % 128;
        if (i8 % 2 == 0) {
            return payload.optString(ErrorKey.KEY_ID.getKey());
        }
        payload.optString(ErrorKey.KEY_ID.getKey());
        throw null;
    }

    private void reportCompromised() {
        int b1 = BitOps.combine(flowCounter, 117, -1, -1);
        flowIndex = b1 % 128;
        if (b1 % 2 == 0) {
            // Both branches send the same security alert. It carries Debug.getValue() as the
            // device field and the MOBILE_COMPROMISED event name.
            EventBuilder.createRequest(Channel.SECURITY, AnalyticsAction.ALERT).setField(AnalyticsKey.DEVICE, Debug.getValue()).setField(AnalyticsKey.EVENT, Event.MOBILE_COMPROMISED.name()).prepareRequest().send();
        } else {
            EventBuilder.createRequest(Channel.SECURITY, AnalyticsAction.ALERT).setField(AnalyticsKey.DEVICE, Debug.getValue()).setField(AnalyticsKey.EVENT, Event.MOBILE_COMPROMISED.name()).prepareRequest().send();
            int i = 61 / 0;
        }
        int i = flowIndex;
        int i1 = (i & 0x32) + (i | 0x32);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * The call a remote operation of the command turns into: a replenishment for REFRESH, a sync
     * for SYNC, a scheme request for PROCESS, a request for REQUEST; any other command is read as
     * the server's error notice.
     */
    private static Class<? extends ApiCall> implClassOf(CommandType commandType) {
        // buildRequest creates each returned class with newInstance, so the class needs an
        // accessible no-arg constructor; a failure there becomes the error result.
        switch (commandType) {
            case REFRESH:
                return LabelHolder.class;
            case SYNC:
                return DefaultSyncHandler.class;
            case PROCESS:
                return KindedRecord.class;
            case REQUEST:
                return FeatureFlag.class;
            default:
                return ErrorContext.class;
        }
    }

    /**
     * The step run before a remote operation's call goes out: a valid command makes the card it
     * names (its key id) the request in progress.
     */
    private static Runnable execute(CommandType commandType, final boolean valid, final String keyId, final Map<String, String> headers) {
        return new Runnable() {
            @Override
            public void run() {
                // Nothing happens until run() is called, and both callers call it right after
                // building, so the tracking happens synchronously.
                if (valid) {
                    ServiceLocator.getSessionManager().track(keyId);
                }
            }
        };
    }
}
