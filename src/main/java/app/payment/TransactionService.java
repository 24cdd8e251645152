/*
 * Declares a Retrofit POST endpoint and the client around it. ServiceCall.execute configures
 * itself from the request, builds a call with an encoded path, merged headers and an encrypted
 * body, and enqueues it with a ResponseCallback; a NetworkException while scheduling is reported
 * as a mapped Failure instead. ResponseCallback turns each outcome into a Task applied to the
 * reporter's values: FailureNotifier reports Failure.GENERAL, and RequestTask either sends the
 * parsed body and session token onward or reports a Failure. Every nested class keeps its own
 * static flowState/flowStep pair, which most methods rewrite modulo 128 and whose parity picks
 * branches.
 */
package app.payment;

import okhttp3.Headers;
import app.payment.RemoteApi2.ApiClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.CharRotation;
import app.util.HeaderUtils;
import app.util.IntMath;

import com.cysafen.cbp.application.Failure;

import java.util.Map;

import org.json.JSONObject;

public interface TransactionService {
    @POST
    Call<ResponseBody> postRequest(
            @Url String pathSuffix,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody body
    );

    class ServiceCall extends ApiClient {

        // Static counters that only drive opaque branch predicates.
        private static int flowState;

        /**
         * flowStep is seeded with 1 and flowState with 0; the worked numbers below assume these
         * seeds, since the statics are shared by every instance and carry over between calls.
         */
        private static int flowStep = 1;

        public static ServiceCallBuilder createBuilder() {
            ServiceCallBuilder builder = new ServiceCallBuilder();
            // From the seed flowStep of 1, next = 1 + 42 - 1 = 42 and flowState becomes 42; the
            // even value makes the check below return the builder, while an odd one ends in an
            // ArithmeticException.
            int next = flowStep + 42 - 1;
            flowState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                return builder;
            }
            try {
                int trap = 27 / 0;
                return builder;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Turns a Response into JSON through the given client's parseResponse; an ApiException
         * from parsing propagates to the caller.
         */
        public static JSONObject buildBody(ServiceCall serviceCall, Response response) throws BaseApiCall.ApiException {
            int state = flowState;
            // (a & b) + (a | b) equals a + b, so next is flowState + 75; after createBuilder has
            // left 42, this gives 117, flowStep becomes 117, and the odd value returns the parsed
            // response directly.
            int next = (state & 0x4b) + (state | 0x4b);
            flowStep = next % 128;
            if ((next % 2 == 0 ? 50 : 62) == 62) {
                return serviceCall.parseResponse(response);
            }
            // On an even next the response is still parsed, but the result is dropped and throw
            // null raises a NullPointerException.
            serviceCall.parseResponse(response);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Failure mapFailure(ServiceCall serviceCall, Throwable error) {
            int step = flowStep;
            // These lines reduce to next = step + 61 (0x3d): doubled is (step | 61) << 1, negated
            // is -(step ^ 61), and the sum is 2(a | b) - (a ^ b) = a + b. From flowStep 1, 122 -
            // 60 = 62, so flowState becomes 62 and the even value returns the Failure from
            // fromThrowable.
            int doubled = (step ^ 0x3d | step & 0x3d) << 1;
            int negated = -(~step & 0x3d | step & ~0x3d);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            flowState = next % 128;
            if ((next % 2 != 0 ? 5 : 74) != 5) {
                return serviceCall.fromThrowable(error);
            }
            serviceCall.fromThrowable(error);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public static Failure toFailure(ServiceCall serviceCall, Response response) {
            // next is flowState + 95; from the seed 0 that is 95, so flowStep becomes 95, and the
            // odd value gives marker 29, which returns the Failure.
            int next = flowState + 95;
            flowStep = next % 128;
            int marker = next % 2 == 0 ? 36 : 29;
            // handleResponse runs before the marker test, so the Failure is built on both paths;
            // only an even next goes on to the division below.
            Failure failure = serviceCall.handleResponse(response);
            if (marker != 29) {
                try {
                    int trap = 20 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return failure;
        }

        /**
         * Returns as soon as the call is queued or the failure Task is applied; the request's
         * result reaches reporter through ResponseCallback or through the Task below.
         */
        public void execute(String requestName, String authHeaderJson, CardOperation operation,
                            CardRequest requestBody, CvmReporter reporter, JSONObject callbacks) {
            // Base configuration and reporter parameters are applied before getRequestInfo() and
            // reporter.getValues() are read below.
            super.configureWithRequest(requestName, authHeaderJson, operation, requestBody);
            applyParams(reporter, authHeaderJson);

            // break dispatch leaves the block early, so after a scheduling failure the counter
            // update at the end of the try path is skipped and only the final update after the
            // block runs.
            dispatch:
            {
                try {
                    ServiceLocator serviceLocator = ServiceLocator.getInstance();
                    // postRequest only creates the Call, and Retrofit sends nothing until enqueue;
                    // the same callbacks JSON feeds both the merged headers and the encrypted
                    // body.
                    TransactionService service = ApiClientProvider.getInstance().requireService(TransactionService.class);
                    Call<ResponseBody> call = service.postRequest(
                            encodeRequest(com.cysafen.cbp.generic.common.model.CardData.PATH, getRequestInfo()),
                            mergeHeaders(callbacks, reporter.getValues()),
                            encryptPayload(callbacks)
                    );
                    // enqueue runs the request asynchronously and later calls ResponseCallback,
                    // which holds this client and the reporter for the Tasks it builds.
                    call.enqueue(new ResponseCallback(this, reporter));
                } catch (NetworkException scheduleException) {
                    new Task() {
                        // These statics shadow ServiceCall's fields of the same names, so the
                        // arithmetic in commit changes only this anonymous class's pair.
                        private static int flowState;
                        private static int flowStep = 1;

                        @Override
                        public void commit() {
                            int step = flowStep;
                            // Since ~-x equals x - 1, this is 2(step | 105) - (step ^ 105) = step
                            // + 105 (0x69); from the seed 1, flowState becomes 106.
                            int next = ((step | 0x69) << 1) - ~-(~step & 0x69 | step & ~0x69) - 1;
                            flowState = next % 128;
                            int parity = next % 2;
                            // mapFailure reads and writes ServiceCall's own counters, not this
                            // class's, and converts the caught exception through the enclosing
                            // client.
                            reporter.reportFailure(ServiceCall.mapFailure(ServiceCall.this, scheduleException));
                            int laterStep = flowStep;
                            // XOR plus the doubled AND is plain addition, so laterNext = flowStep
                            // + 43; flowStep was not changed above, so from 1 flowState becomes
                            // 44.
                            int laterNext = (laterStep ^ 0x2b) + ((laterStep & 0x2b) << 1);
                            flowState = laterNext % 128;
                            int laterParity = laterNext % 2;
                        }
                    }.applyChanges(reporter.getValues());
                    break dispatch;
                }
                int state = flowState;
                // mixed plus carry equals state + 65 (0x41), and the next line adds them as XOR
                // plus the doubled AND; from the 42 left by createBuilder, flowStep becomes 107.
                int mixed = state ^ 0x41;
                int carry = -(-((state & 0x41) << 1));
                int next = (mixed ^ carry) + ((carry & mixed) << 1);
                flowStep = next % 128;
                int parity = next % 2;
            }
            int step = flowStep;
            // The result is again step + 0x77, that is step + 119: mixed is step ^ 119, carry is
            // the doubled AND, and the last line sums them. From 107 the sum is 226, which leaves
            // flowState at 98.
            int mixed = step & ~0x77 | ~step & 0x77;
            int carry = (step & 0x77) << 1;
            int next = ((mixed | carry) << 1) - (carry ^ mixed);
            flowState = next % 128;
            int parity = next % 2;
        }

        /**
         * Creates ServiceCall instances; its counters and encoded table are separate from those of
         * ServiceCall and ResponseCallback.
         */
        public static class ServiceCallBuilder {

            private static int flowState;

            private static int flowStep = 1;

            private static char[] encoded = {};

            @Override
            public String toString() {
                int state = flowState;
                // mixed is state + 50 (0x32), and ~mixed + 2·mixed is mixed - 1, so flowStep
                // becomes state + 49; from the seed 0 that is 49.
                int mixed = ((state | 0x32) << 1) - (state ^ 0x32);
                int next = ~mixed + ((mixed & ~0) << 1);
                flowStep = next % 128;
                // Both parities pass identical arguments to decode, so the branch only picks a
                // call site; intern() hands back the pooled instance of the decoded string.
                String text = ((next % 2 == 0 ? 20 : 23) != 23
                        ? decode(false, new int[]{},
                        "")
                        : decode(false, new int[]{},
                        ""))
                        .intern();
                int step = flowStep;
                // high is step ^ 119 and carry is the doubled AND, so after = step + 119; from 49
                // that is 168, and flowState becomes 40.
                int low = step & 0x77;
                int high = (step | 0x77) & ~low;
                int carry = low << 1;
                int after = (high ^ carry) + ((high & carry) << 1);
                flowState = after % 128;
                int parity = after % 2;
                return text;
            }

            public ServiceCall build() {
                ServiceCall serviceCall = new ServiceCall();
                int step = flowStep;
                // mixed = step + 4 and next = mixed - 1, so flowState becomes flowStep + 3 (4 from
                // the seed); the counter work runs after construction and never touches the
                // returned object.
                int mixed = ((step | 4) << 1) - (step ^ 4);
                int next = ~mixed + ((mixed & ~0) << 1);
                flowState = next % 128;
                int parity = next % 2;
                return serviceCall;
            }

            // Rebuilds a string from the encoded char table: bit pass, rotation, optional reversal, shift.
            private static String decode(boolean reverse, int[] params, String src) {
                try {
                    Object source = src;
                    if ((src != null ? 1 : 0) == 1) {
                        int next = flowStep + 87;
                        flowState = next % 128;
                        int parity = next % 2;
                        source = src.getBytes("");
                    }
                    // When src is given, its bytes act as per-position flags and must number at
                    // least length; a null src skips the flag pass and keeps the copied slice.
                    byte[] bits = (byte[]) source;
                    // params holds offset, length, shift and rotation in that order; length chars
                    // starting at offset are copied out of encoded, so offset + length must stay
                    // within the table.
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = encoded;
                    char[] slice = new char[length];
                    System.arraycopy(table, offset, slice, 0, length);
                    char[] result;
                    if ((bits != null ? 25 : 18) != 18) {
                        int next = flowStep + 111;
                        flowState = next % 128;
                        int parity = next % 2;
                        result = new char[length];
                        char previous = '\0';
                        // Each output char is twice the table char, plus 1 where the flag byte is
                        // 1, minus the previous output char; for slice {3, 5} and flags {1, 0}
                        // that gives 7, then 10 - 7 = 3.
                        for (int index = 0; index < length; index++) {
                            if (bits[index] == 1) {
                                result[index] = (char) ((slice[index] << 1) + 1 - previous);
                            } else {
                                result[index] = (char) ((slice[index] << 1) - previous);
                                int inner = flowStep + 85;
                                flowState = inner % 128;
                                int innerParity = inner % 2;
                            }
                            previous = result[index];
                        }
                        int after = flowState + 17;
                        flowStep = after % 128;
                        int afterParity = after % 2;
                    } else {
                        result = slice;
                    }
                    if ((rotation > 0 ? 75 : 68) != 68) {
                        char[] rotated = new char[length];
                        CharRotation.rotate(result, 0, rotated, 0, length, length, rotation, rotated, 0, result, rotation, rotated, rotation, result, 0);
                    }
                    if (reverse) {
                        // Reversal maps index i to length - 1 - i, so {a, b, c} becomes {c, b, a}.
                        char[] reversed = new char[length];
                        for (int index = 0; index < length; index++) {
                            reversed[index] = result[length - index - 1];
                        }
                        result = reversed;
                    }
                    // A positive shift subtracts params[2] from every char; the counter updates
                    // inside the loop do not change the result.
                    if ((shift > 0 ? 25 : 87) == 25) {
                        int index = 0;
                        while ((index < length ? 94 : 39) == 94) {
                            int next = flowStep + 83;
                            int state = flowState = next % 128;
                            int parity = next % 2;
                            result[index] -= params[2];
                            index++;
                            int after = state + 11;
                            flowStep = after % 128;
                            int afterParity = after % 2;
                        }
                    }
                    return new String(result);
                } catch (Throwable undeclared) {
                    // Any failure, checked or not, is rethrown unchanged through sneakyThrow
                    // rather than wrapped.
                    throw sneakyThrow(undeclared);
                }
            }

            /**
             * The unchecked cast to the inferred T lets a checked Throwable leave without a throws
             * clause; the RuntimeException return type lets callers write throw, though the method
             * never returns.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Retrofit callback for one request; it never reports directly, but wraps each outcome in a
     * Task applied to the reporter's current values.
     */
    final class ResponseCallback implements Callback<ResponseBody> {

        private static int flowState;

        private static int flowStep = 1;

        private static char[] encoded = {};

        /**
         * Package-visible so the nested Tasks can read the client and reporter through their back
         * reference.
         */
        final ServiceCall serviceCall;

        final CvmReporter reporter;

        public ResponseCallback(ServiceCall serviceCall, CvmReporter reporter) {
            this.serviceCall = serviceCall;
            this.reporter = reporter;
        }

        // Rebuilds a string from the encoded char table: bit pass, rotation, optional reversal, shift.
        private static String decode(boolean reverse, int[] params, String src) {
            try {
                Object source = src;
                int next = flowStep + 117;
                flowState = next % 128;
                // The whole decode runs only when flowStep + 117 is even (118 from the seed); an
                // odd value falls through to the throw null below.
                if (next % 2 == 0) {
                    // ISO-8859-1 turns each char of src into exactly one byte, giving one flag per
                    // output position.
                    byte[] bits = (byte[]) (src != null ? src.getBytes("ISO-8859-1") : source);
                    int position = 0;
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = encoded;
                    char[] slice = new char[length];
                    System.arraycopy(table, offset, slice, 0, length);
                    char[] result;
                    if (bits != null) {
                        int inner = flowState + 7;
                        flowStep = inner % 128;
                        int innerParity = inner % 2;
                        result = new char[length];
                        char previous = '\0';
                        // Same rule as ServiceCallBuilder.decode: twice the table char, plus the
                        // flag, minus the previous result.
                        for (int index = 0; index < length; index++) {
                            if ((bits[index] == 1 ? 57 : 5) != 57) {
                                result[index] = (char) ((slice[index] << 1) - previous);
                            } else {
                                result[index] = (char) ((slice[index] << 1) + 1 - previous);
                            }
                            previous = result[index];
                        }
                    } else {
                        result = slice;
                    }
                    // Only a positive rotation is applied, and the parity of flowState + 23 picks
                    // which copying routine does it.
                    if ((rotation > 0 ? 28 : 13) != 13) {
                        int inner = flowState + 23;
                        flowStep = inner % 128;
                        if (inner % 2 == 0) {
                            char[] rotated = new char[length];
                            System.arraycopy(result, 1, rotated, 1, length);
                            int split = length >>> rotation;
                            System.arraycopy(rotated, 1, result, split, rotation);
                            System.arraycopy(rotated, rotation, result, 1, split);
                        } else {
                            char[] rotated = new char[length];
                            CharRotation.rotate(result, 0, rotated, 0, length, length, rotation, rotated, 0, result, rotation, rotated, rotation, result, 0);
                        }
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        for (int index = 0; (index < length ? 70 : 42) != 42; index++) {
                            reversed[index] = result[length - index - 1];
                        }
                        result = reversed;
                    }
                    if ((shift > 0 ? 26 : 89) != 89) {
                        // position starts at 0 above; a positive shift lowers every char by
                        // params[2].
                        for (; position < length; position++) {
                            result[position] -= params[2];
                        }
                    }
                    return new String(result);
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable error) {
            new FailureNotifier(this).applyChanges(reporter.getValues());
            int step = flowStep;
            // high is step ^ 75 and carry is the doubled AND, so next = step + 75 (0x4b); from the
            // seed 1 that is 76, and the even value returns normally.
            int low = step & 0x4b;
            int high = (step | 0x4b) & ~low;
            int carry = -(-(low << 1));
            int next = (high ^ carry) + ((high & carry) << 1);
            flowState = next % 128;
            if ((next % 2 != 0 ? 19 : 99) == 99) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            int step = flowStep;
            // next = 2(step | 113) - (step ^ 113) = step + 113 (0x71); from the seed 1, flowState
            // becomes 114.
            int mixed = step ^ 0x71;
            int next = ((step & 0x71 | mixed) << 1) - mixed;
            flowState = next % 128;
            int parity = next % 2;
            Headers headers = response.headers();
            // HeaderUtils.mapFrom builds a map from the response headers and a decoded string;
            // when it returns null, the reporter's values are used instead.
            Map map = HeaderUtils.mapFrom(decode(true, new int[]{}, ""),
                    headers);
            if ((map == null ? 1 : 0) != 0) {
                int fallbackStep = flowStep;
                int low = fallbackStep & 0xb;
                // low - ~(x | low) - 1 equals low + (step | 11), which is step + 11 (0xb); the
                // next block adds 59 (0x3b) the same way, each starting from the unchanged
                // flowStep.
                int fallbackNext = low - ~(fallbackStep ^ 0xb | low) - 1;
                flowState = fallbackNext % 128;
                int fallbackParity = fallbackNext % 2;
                map = reporter.getValues();
                int laterStep = flowStep;
                int laterNext = (laterStep ^ 0x3b) + ((laterStep & 0x3b) << 1);
                flowState = laterNext % 128;
                int laterParity = laterNext % 2;
            }
            new RequestTask(this, response).applyChanges(map);
            int sum = flowState + 82;
            // (sum | -1) << 1 is -2 and -~sum is sum + 1, so after = sum - 1 = flowState + 81.
            int after = ((sum | 0xffffffff) << 1) - ~sum;
            flowStep = after % 128;
            int afterParity = after % 2;
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Task that reports Failure.GENERAL to the callback's reporter when committed.
         */
        public static final class FailureNotifier extends Task {

            private static int flowState;

            private static int flowStep = 1;

            final ResponseCallback responseCallback;

            public FailureNotifier(ResponseCallback responseCallback) {
                this.responseCallback = responseCallback;
            }

            @Override
            public void commit() {
                int step = flowStep;
                int mixed = step ^ 0x41;
                // next = step + 65 (0x41); from the seed 1 that is 66, so even is 1 and the method
                // reports and returns.
                int next = ((step & 0x41 | mixed) << 1) - mixed;
                flowState = next % 128;
                int even = next % 2 != 0 ? 0 : 1;
                CvmReporter reporter = responseCallback.reporter;
                if (even == 1) {
                    reporter.reportFailure(Failure.GENERAL);
                    return;
                }
                // An odd next still reports Failure.GENERAL before the throw null below.
                reporter.reportFailure(Failure.GENERAL);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Task holding one Retrofit response; on commit it routes 2xx responses to sendRequest and
         * all others to reportFailure.
         */
        public static final class RequestTask extends Task {

            private static int flowState;

            private static int flowStep = 1;

            final ResponseCallback responseCallback;

            final Response<ResponseBody> response;

            public RequestTask(ResponseCallback responseCallback, Response<ResponseBody> response) {
                this.responseCallback = responseCallback;
                this.response = response;
            }

            @Override
            public void commit() {
                int state = flowState;
                int low = state & 0x5d;
                // (state & 93) + (state | 93) is state + 93 (0x5d); from the seed 0, flowStep
                // becomes 93.
                int next = low + (state ^ 0x5d | low);
                flowStep = next % 128;
                int parity = next % 2;
                int zero = 0;
                try {
                    // isSuccessful is true for HTTP codes 200 to 299; anything else goes to
                    // toFailure.
                    if ((response.isSuccessful() ? 98 : 87) == 98) {
                        int successState = flowState;
                        int successLow = successState & 0x59;
                        int successHigh = -(-(successState ^ 0x59 | successLow));
                        // The same identity gives successNext = flowState + 89 (0x59), read from
                        // flowState, which this method has not changed; from 0 that is 89, which
                        // is odd, so sendRequest runs and execution continues.
                        int successNext = ((successLow | successHigh) << 1) - (successHigh ^ successLow);
                        flowStep = successNext % 128;
                        int successParity = successNext % 2;
                        if ((successParity == 0 ? 0 : 1) == 1) {
                            // The body is built before sendRequest is called, so an exception from
                            // buildBody means nothing is sent.
                            responseCallback.reporter.sendRequest(ServiceCall.buildBody(responseCallback.serviceCall, response), responseCallback.serviceCall.getSessionToken());
                        } else {
                            responseCallback.reporter.sendRequest(ServiceCall.buildBody(responseCallback.serviceCall, response), responseCallback.serviceCall.getSessionToken());
                            // Even parity always ends in a NullPointerException.
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    } else {
                        // For non-2xx responses the client turns the response into a Failure and
                        // the reporter receives it.
                        responseCallback.reporter.reportFailure(ServiceCall.toFailure(responseCallback.serviceCall, response));
                        int failedStep = flowStep;
                        int failedNext = IntMath.combine(failedStep & 0x3a, failedStep | 0x3a, 0, 1);
                        flowState = failedNext % 128;
                        int failedParity = failedNext % 2;
                    }
                    int doneStep = flowStep;
                    // doneNext = flowStep + 45 (0x2d); on the success trace above, 89 + 45 = 134,
                    // and flowState becomes 6.
                    int doneNext = ((doneStep | 0x2d) << 1) - (doneStep ^ 0x2d);
                    flowState = doneNext % 128;
                    int doneParity = doneNext % 2;
                } catch (ApiClient.ApiException exception) {
                    responseCallback.reporter.reportFailure(exception.getFailure());
                }
                // Only an odd sum returns; continuing the success trace, 6 + 113 = 119 is odd, so
                // commit returns normally.
                int sum = flowState + 113;
                flowStep = sum % 128;
                if ((sum % 2 == 0 ? 1 : zero) == 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }
}
