/*
 * Wraps one backend call's settings and turns its HTTP traffic into app values. A caller first
 * sets url and config, and optionally a session token and card operation, through a configure
 * method, which marks the call initialized. While initialized, the header builders add a composed
 * url-and-token entry, and response bodies longer than the trailer that match a stored pattern are
 * Base64-decoded and decrypted with the holder's key. Successful responses become JSONObject
 * through parseResponse, error responses become Failure through handleResponse or
 * handleDetailedResponse, and thrown errors become Failure through fromThrowable. dispatchRequest
 * re-enqueues a clone of the call, after a wait, while the budget set by withRetryCount lasts.
 */
package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Base64;

import app.util.StringBuilders;
import app.util.StringUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.snappydb.SnappydbException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for backend calls: builds request headers, encrypts and decrypts payloads,
 * turns responses into JSON or {@link Failure} values and retries failed calls.
 */
@ClassMetadata
public class BaseApiCall {

    /**
     * Set only by configureWithRequest and setTokenAndRequest; the other configure methods leave
     * any earlier value in place.
     */
    protected CardOperation requestInfo;
    private static char[] decodeTable = {};
    private static long decodeKey = -5921336958631370942L;
    protected static final int timeoutMillis = 5000;
    protected static final int trailerLength = 8;
    protected static final int noRetries = 0;

    protected Map<String, String> extraParams;
    protected String sessionToken;
    protected Request config;
    protected String url;
    /**
     * True after any configure method and false after setToken or setTokenAndRequest. It gates
     * both the url/token header entry and the decryption path in parseBody and
     * buildFailureFromBytes.
     */
    protected boolean initialized;
    /**
     * Remaining retries. dispatchRequest uses one per re-enqueue, so withRetryCount(2) allows two
     * retries, after which dispatchRequest returns false.
     */
    protected int retryCount = 0;

    public int getRetryCount() {
        return retryCount;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public boolean hasRetries() {
        return retryCount > 0;
    }

    public CardOperation getRequestInfo() {
        return requestInfo;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getUrl() {
        return url;
    }

    public Request getConfig() {
        return config;
    }

    public void configure(String url, Request config) {
        this.url = url;
        this.config = config;
        initialized = true;
    }

    public void configureWithRequest(String url, String sessionToken, CardOperation request, Request config) {
        this.url = url;
        this.sessionToken = sessionToken;
        requestInfo = request;
        this.config = config;
        initialized = true;
    }

    public void configureWithToken(String url, String sessionToken, Request config) {
        this.url = url;
        this.sessionToken = sessionToken;
        this.config = config;
        initialized = true;
    }

    /**
     * Clears initialized while keeping url and config, so later responses are parsed as plain JSON
     * and the header maps lose the url/token entry until a configure method runs again.
     */
    public void setTokenAndRequest(String token, CardOperation request) {
        sessionToken = token;
        requestInfo = request;
        initialized = false;
    }

    /**
     * Unchecked cast that returns this as the caller's subclass for chaining. T is inferred at the
     * call site, so assigning to the wrong subclass fails there with ClassCastException.
     */
    public <T extends BaseApiCall> T withRetryCount(int maxRetries) {
        retryCount = maxRetries;
        return (T) this;
    }

    public String formatException(CardData cardData) {
        return ServiceLocator.getRequestEncoder().encodeCardData(cardData);
    }

    private boolean hasContent(byte[] data) {
        return data != null && data.length > 0;
    }

    public void setToken(String token) {
        sessionToken = token;
        initialized = false;
    }

    /**
     * The headers found for the given key are kept in extraParams, so a later extractHeaders call
     * merges them as well.
     */
    public void applyParams(ParameterHolder callback, String json) {
        extraParams = ServiceLocator.getHeaderStore().getHeaders(json);
        callback.setValues(extraParams);
    }

    /**
     * Wraps the body part and the trailer as CipherParams and unseals them with the key stored
     * under the config's holder name. Any cipher, security or storage exception yields an empty
     * array, which callers treat as no result through hasContent. Callers check isValidPayload
     * first, so split is positive.
     */
    public byte[] transformBytes(byte[] data) {
        try {
            // the last 8 bytes are split off from the encrypted content
            int split = data.length - 8;
            var keys = new CipherParams(ObjectUtils.applyCipher(data, split), ObjectUtils.copyOfRange(data, split, 8));
            var holderCard = ServiceLocator.getKeyStore().getKey(config.getHolderName());
            return ServiceLocator.getCipher().unsealPayload(holderCard, keys);
        } catch (ClassTaggedException | SecurityException | SnappydbException e) {
            return new byte[0];
        }
    }

    /**
     * Status codes other than 400 and 409 never read the body: they map to NO_NETWORK when the
     * network checker reports failing, else to SERVER_ERROR. For example, 500 with the network up
     * gives SERVER_ERROR. For 400 and 409 the body's label picks the Failure, and keepAlive also
     * carries the raw body as its message. Every branch logs its result before returning.
     */
    private Failure buildFailure(int statusCode, String responseBody, boolean keepAlive) {
        boolean available = !NetworkChecker.getInstance(AppContext.getContext()).isFailing();
        if (statusCode != 400 && statusCode != 409) {
            Failure logFailure;
            if (!available) {
                logFailure = Failure.NO_NETWORK;
            } else {
                logFailure = Failure.SERVER_ERROR;
            }
            logFailure(logFailure.type, responseBody, statusCode);
            return logFailure;
        }
        EligibilityInfo info = new EligibilityInfo();
        try {
            info.wrap(new JSONObject(responseBody));
            // A missing parsed object or label gives INVALID_RESPONSE with a fixed message instead
            // of a label lookup.
            if (ObjectUtils.containsNull(info) || ObjectUtils.containsNull(info.getLabel())) {
                Failure.Type invalidStructure = Failure.Type.INVALID_RESPONSE;
                logFailure(invalidStructure, responseBody, statusCode);
                return new Failure(invalidStructure, decodeString(31, 55, '\0').intern());
            }
        } catch (JSONException | ErrorDetailException e) {
            Failure.Type invalidResponse = Failure.Type.INVALID_RESPONSE;
            logFailure(invalidResponse, responseBody, statusCode);
            return new Failure(invalidResponse, e.getMessage());
        }
        if (!keepAlive) {
            Failure logFailure2 = Failure.fromString(info.getLabel());
            logFailure(logFailure2.type, responseBody, statusCode);
            return logFailure2;
        }
        Failure logFailure3 = Failure.fromStringWithMessage(info.getLabel(), responseBody);
        logFailure(logFailure3.type, responseBody, statusCode);
        return logFailure3;
    }

    /**
     * Picks one identifier as the header-store key. A single found id uses its value. Several ids
     * prefer the co-branding group, then the card, else the empty string. Null or no ids use the
     * stored default. Store headers are added after the base entry, so one with the same key
     * replaces it.
     */
    public Map<String, String> extractComponentIdentifiers(JSONObject response) {
        Map<String, String> extractedIds = ComponentIdentifier.findComponentIdentifiers(response);

        Map<String, String> details = new HashMap();
        if (initialized) {
            // add base parameters
            details.put(decodeString(8, 0, '\0').intern(), url + decodeString(1, 8, '\0').intern() + config.getToken());
        }
        String group2;

        if (extractedIds != null && !extractedIds.isEmpty()) {
            if (extractedIds.size() == 1) {
                // Safe to take element 0 because size is exactly 1 here.
                group2 = extractedIds.get(extractedIds.keySet().toArray()[0]);
            } else {
                Set<String> keys = extractedIds.keySet();
                if (keys.contains(ComponentIdentifier.CO_BRANDING_GROUP.getValue())) {
                    group2 = extractedIds.get(ComponentIdentifier.CO_BRANDING_GROUP.getValue());
                } else if (extractedIds.keySet().contains(ComponentIdentifier.CARD.getValue())) {
                    group2 = extractedIds.get(ComponentIdentifier.CARD.getValue());
                } else {
                    group2 = "";
                }
            }
        } else {
            group2 = ServiceLocator.getIdentityStore().getDefaultIdentifier();
        }

        details.putAll(ServiceLocator.getHeaderStore().getHeaders(group2));
        return details;
    }

    /**
     * Entries from parsedResponse are put after the base entry, so a same-key entry replaces it; a
     * null map adds nothing.
     */
    public Map<String, String> mergeHeaders(JSONObject params, Map<String, String> parsedResponse) {
        Map<String, String> response = new HashMap();
        if (initialized) {
            String sessionKey = decodeString(8, 0, '\0').intern();
            String urlKey = decodeString(1, 8, '\0').intern();
            String tokenStr = config.getToken();

            String composedValue = url + urlKey + tokenStr;
            response.put(sessionKey, composedValue);
        }
        if (!ObjectUtils.containsNull(parsedResponse)) {
            response.putAll(parsedResponse);
        }
        return response;
    }

    public void resolveParams(ParameterHolder callback) {
        extraParams = ServiceLocator.getHeaderStore().getDefaultHeaders();
        callback.setValues(extraParams);
    }

    /**
     * A 204 or a null body gives an empty JSONObject without reading anything. A JSONObject body
     * is serialized back to bytes, while a ResponseBody is read fully. An IOException while
     * reading becomes ApiException with INVALID_DATA.
     */
    @SneakyThrows
    public JSONObject parseResponse(Response response) throws ApiException {
        try {
            Object body = response.body();
            if (response.code() == 204 || ObjectUtils.containsNull(body)) {
                return new JSONObject();
            }
            int status = response.code();
            byte[] rawBytes;
            if (!(body instanceof JSONObject)) {
                rawBytes = ((ResponseBody) body).bytes();
            } else {
                rawBytes = body.toString().getBytes();
            }
            return parseBody(status, rawBytes);
        } catch (IOException e) {
            throw new ApiException(Failure.INVALID_DATA);
        }
    }

    @ClassMetadata
    public JSONObject parseResponseWithHeaders(Response response, Map<String, String> headers) throws ApiException {
        // Headers are saved under the current key before parsing, so they persist even if
        // parseResponse then throws.
        ServiceLocator.getHeaderStore().saveHeaders(ServiceLocator.getHeaderStore().getCurrentKey(), headers);
        return parseResponse(response);
    }

    /**
     * A Retrofit Call runs only once, so the retry enqueues a clone with the same handler. The
     * wait sleeps on the calling thread before enqueueing. With the budget at zero nothing happens
     * and false tells the caller to report the failure itself.
     */
    public boolean dispatchRequest(Call<?> call, Callback responseHandler) {
        if (hasRetries()) {
            waitBeforeRetry();
            retryCount--;

            call.clone()
                    .enqueue(responseHandler);
            return true;
        }
        return false;
    }

    /**
     * When initialized and longer than the trailer, the body must match the pattern and decrypt to
     * non-empty bytes, or INVALID_DATA is thrown with no plain-text fallback. Otherwise an empty
     * body gives an empty JSONObject and any other body is parsed as text. Only JSONException maps
     * to PARSE_ERROR; the ApiException thrown inside the try passes through.
     */
    @SneakyThrows
    private JSONObject parseBody(int statusCode, byte[] responseBody) {
        try {
            if (initialized && isValidPayload(responseBody)) {
                if (matchesPattern(responseBody)) {
                    byte[] decrypted = transformBytes(Base64.decode(responseBody, 0));
                    if (hasContent(decrypted)) {
                        return new JSONObject(new String(decrypted));
                    }
                }
                throw new ApiException(Failure.INVALID_DATA);
            }
            if (ObjectUtils.containsNull(new Object[]{responseBody}) || responseBody.length == 0) {
                return new JSONObject();
            }
            return new JSONObject(new String(responseBody));
        } catch (JSONException e) {
            throw new ApiException(Failure.PARSE_ERROR);
        }
    }

    private boolean matchesPattern(byte[] responseBody) {
        // The pattern is compiled on every call, and matches() requires the whole body text to fit
        // it, not just a part.
        Pattern pattern = Pattern.compile(decodeString(74, 89, '\0').intern());
        return pattern.matcher(new String(responseBody)).matches();
    }

    public String encodeRequest(CardData createPaymentCardData, CardOperation request) {
        return ServiceLocator.getRequestEncoder().encode(createPaymentCardData, request);
    }

    /**
     * 408 and 504 return TIMEOUT before the body is looked at. A null body gives INVALID_RESPONSE
     * with a message that includes the status code. Unlike parseBody, a body that does not decrypt
     * falls back to being read as plain text.
     */
    private Failure buildFailureFromBytes(int statusCode, byte[] responseBody, boolean keepAlive) {
        if (statusCode == 408 || statusCode == 504) {
            return Failure.TIMEOUT;
        }
        if (responseBody == null) {
            StringBuilder builder = new StringBuilder().append(decodeString(13, 9, '\0').intern()).append(statusCode);
            return new Failure(Failure.Type.INVALID_RESPONSE, StringUtil.appendTo(decodeString(33, 22, '\uf53a'), builder));
        }
        if (initialized && isValidPayload(responseBody) && matchesPattern(responseBody)) {
            byte[] decrypted = transformBytes(Base64.decode(responseBody, 0));
            if (hasContent(decrypted)) {
                return buildFailure(statusCode, new String(decrypted), keepAlive);
            }
        }
        return buildFailure(statusCode, new String(responseBody), keepAlive);
    }

    // longer than the 8-byte trailer split off in transformBytes
    private boolean isValidPayload(byte[] responseBody) {
        // A body of exactly 8 bytes gives false, leaving nothing before the trailer; 9 bytes gives
        // true.
        return responseBody != null && responseBody.length - 8 > 0;
    }

    /**
     * Sends an API error event whose message is the response body, then a separator, then the
     * status code.
     */
    private void logFailure(Failure.Type reason, String responseBody, int statusCode) {
        EventBuilder.createRequest(Channel.API, AnalyticsAction.ERROR)
                .withFailure(new Failure(reason, StringBuilders.create(responseBody)
                        .append(decodeString(3, 86, '\0').intern())
                        .append(statusCode)
                        .toString()))
                .send();
    }

    /**
     * The network check runs first, so even a null throwable gets UNAVAILABLE_NETWORK when the
     * network is failing; otherwise null gives NONE with empty details. Then socket timeout, SSL
     * handshake, and unknown host or refused connection are mapped, and everything else is
     * UNKNOWN.
     */
    public Failure fromThrowable(Throwable e) {
        String details = e == null ? "" : e.getMessage();
        Failure logFailure = new Failure(Failure.Type.NONE, details);
        if (NetworkChecker.getInstance(AppContext.getContext()).isFailing()) {
            logFailure.setType(Failure.Type.UNAVAILABLE_NETWORK);
            return logFailure;
        }
        if (ObjectUtils.containsNull(e)) {
            return logFailure;
        }
        if (e instanceof SocketTimeoutException) {
            logFailure.setType(Failure.Type.HTTP_TIMEOUT);
            return logFailure;
        }

        if (e instanceof SSLHandshakeException) {
            logFailure.setType(Failure.Type.SSL_ERROR);
            return logFailure;
        }

        if (e instanceof UnknownHostException
                || e instanceof ConnectException) {
            logFailure.setType(Failure.Type.UNREACHABLE_SERVER);
        } else {
            logFailure.setType(Failure.Type.UNKNOWN);
        }

        return logFailure;
    }

    /**
     * Reads the error body; an IOException while reading gives READ_ERROR instead of a
     * status-based Failure.
     */
    private Failure handleResponseInternal(Response response, boolean keepAlive) {
        try {
            return buildFailureFromBytes(response.code(), response.errorBody()
                    .bytes(), keepAlive);
        } catch (IOException e) {
            return Failure.READ_ERROR;
        }
    }

    /**
     * The delay is chosen from the remaining count before dispatchRequest decrements it: 1, 3 or 5
     * seconds, or none for other policies. It blocks the current thread.
     */
    private void waitBeforeRetry() {
        try {
            switch (RetryPolicy.fromRetryCount(retryCount)) {
                case SHORT:
                    TimeUnit.SECONDS.sleep(1);
                    break;
                case MEDIUM:
                    TimeUnit.SECONDS.sleep(3);
                    break;
                case LONG:
                    TimeUnit.SECONDS.sleep(5);
                    break;
                default:
                    break;
            }
        } catch (InterruptedException e) {
            // an interrupted wait just ends early
        }
    }

    /**
     * keepAlive is false, so the Failure comes from the label alone.
     */
    public Failure handleResponse(Response response) {
        return handleResponseInternal(response, false);
    }

    /**
     * keepAlive is true, so the Failure also carries the raw response body as its message.
     */
    public Failure handleDetailedResponse(Response response) {
        return handleResponseInternal(response, true);
    }

    /**
     * Encrypts the JSON with the key stored under the holder name. A storage or cipher exception
     * gives an empty request body instead of an error, so the request still goes out but with no
     * content.
     */
    public RequestBody encryptPayload(JSONObject input) {
        try {
            return Codec.createRequestBody(ServiceLocator.getCipher()
                    .encryptJson(ServiceLocator.getKeyStore().getKey(config.getHolderName()), input));
        } catch (SnappydbException | ClassTaggedException e) {
            byte[] empty = new byte[0];
            return Codec.createRequestBody(empty);
        }
    }

    /**
     * Holds the base url/token entry plus the extraParams from the last applyParams or
     * resolveParams call; those are added last, so they replace a same-key base entry.
     */
    public Map<String, String> extractHeaders(JSONObject parsedResponse) {
        Map<String, String> details = new HashMap();
        if (initialized) {
            details.put(decodeString(8, 0, '\0').intern(), url + decodeString(1, 8, '\0').intern() + config.getToken());
        }

        if (!ObjectUtils.containsNull(extraParams)) {
            details.putAll(extraParams);
        }
        return details;
    }

    /**
     * Builds length chars from the table entries at offset through offset plus length minus one.
     * Each entry is XORed with i times the key and with modifier, then cast to char. Callers
     * intern the result.
     */
    private static String decodeString(int length, int offset, final char modifier) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (decodeTable[i + offset] ^ i * decodeKey ^ modifier);
        }
        return new String(chars);
    }

    /**
     * A non-static inner class, so each instance needs an enclosing BaseApiCall. It carries the
     * Failure that getFailure hands back to the caller.
     */
    public class ApiException extends Exception {
        private Failure failure;

        public ApiException(Failure failure) {
            this.failure = failure;
        }

        public Failure getFailure() {
            return failure;
        }
    }
}
