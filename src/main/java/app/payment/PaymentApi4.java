/*
 * Declares a Retrofit service with one POST endpoint whose URL, headers and raw body are all
 * supplied per call, plus a nested CardPayment call that drives it. sendRequest configures the
 * inherited call state, builds the path, merged headers and encoded body from a JSON object and
 * the reporter's values, and enqueues the call with a ResponseCallback. The callback wraps each
 * outcome in a Task: FailureTask turns a transport Throwable into a Failure through wrapFailure,
 * while SuccessTask finishes the reporter on an HTTP success or reports the Failure built by
 * toFailure. Each class keeps private static counter and seed ints that its methods rewrite with
 * sums reduced modulo 128, and several return paths depend on the parity of those sums.
 */
package app.payment;

import app.util.HeaderUtils;
import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;
import retrofit2.Callback;
import app.util.BitOps2;

public interface PaymentApi4 {
    @POST
    Call<ResponseBody> postRequest(
            @Url String paymentPath,
            @HeaderMap Map<String, String> paymentHeaders,
            @Body RequestBody body
    );

    /**
     * Relies on unqualified helpers such as handleResponse, fromThrowable, formatException,
     * mergeHeaders, encryptPayload and resolveParams, which are not declared in this class.
     */
    class CardPayment extends BaseApiCall {

        /**
         * counter and seed are shared by every static method of CardPayment; because Java's %
         * keeps the sign, a stored value lies between -127 and 127.
         */
        private static int counter = 0;
        private static int seed = 1;

        /**
         * The bit expressions reduce to plain additions: doubled + negated equals counter + 71, so
         * seed becomes (counter + 71) % 128, and nextSum later equals counter + 21. With counter
         * 0, sum is 71 (odd) and nextSum is 21 (odd), so the Failure from handleResponse is
         * returned directly without entering either try block.
         */
        public static Failure toFailure(CardPayment cardPayment, Response response) {
            int current = counter;
            int doubled = ((current ^ 71) | (current & 71)) << 1;
            int negated = -((~current & 71) | (current & -72));
            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
            seed = sum % 128;
            int even = sum % 2 == 0 ? 1 : 0;
            Failure failure = cardPayment.handleResponse(response);
            if (even == 1) {
                try {
                    int trap = 57 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int next = counter;
            int masked = next & 21;
            int merged = -(-((next ^ 21) | masked));
            int nextSum = (masked ^ merged) + ((merged & masked) << 1);
            seed = nextSum % 128;
            if ((nextSum % 2 == 0 ? 1 : 0) != 1) {
                return failure;
            }
            try {
                int trap = 16 / 0;
                return failure;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Sets counter to (seed + 113) % 128, delegates to fromThrowable, then sets seed to
         * (counter + 107) % 128. With seed 1: counter 114, then seed 221 % 128 = 93.
         */
        public static Failure wrapFailure(CardPayment cardPayment, Throwable th) {
            int current = seed;
            int sum = (current & 113) + (current | 113);
            counter = sum % 128;
            int parity = sum % 2;
            Failure failure = cardPayment.fromThrowable(th);
            int next = counter;
            int nextSum = (next & 107) + (next | 107);
            seed = nextSum % 128;
            int nextParity = nextSum % 2;
            return failure;
        }

        /**
         * Because ~-y equals y - 1, the expression reduces to seed + 3; with seed 1, counter
         * becomes 4.
         */
        public static StringTable createStringTable() {
            StringTable stringTable = new StringTable();
            int current = seed;
            int sum = ((((current ^ 3) | (current & 3)) << 1) - ~-((~current & 3) | (current & -4))) - 1;
            counter = sum % 128;
            int parity = sum % 2;
            return stringTable;
        }

        /**
         * configure and resolveParams run before the request is built, so the helpers that compute
         * path, headers and body see the configured state. enqueue is asynchronous, so the result
         * arrives later through ResponseCallback; only a NetworkException raised while building or
         * enqueuing is reported here, synchronously.
         */
        public void sendRequest(String name, CardRequest request, FailureReporter4 reporter, JSONObject body, Map<String, String> headers) {
            super.configure(name, request);
            resolveParams(reporter);
            try {
                ApiClientProvider.getInstance().requireService(PaymentApi4.class).postRequest(formatException(CardData.PAYMENT_PATH), mergeHeaders(body, reporter.getValues()), encryptPayload(body)).enqueue(new ResponseCallback(this, reporter));
                // shifted & ~0 is shifted and shifted | 0xffffffff is -1, so sum is seed + 123.
                int shifted = seed + 125 - 1;
                int sum = (shifted & ~0) + (shifted | 0xffffffff);
                counter = sum % 128;
                int parity = sum % 2;
            } catch (NetworkException e) {
                reporter.reportFailure(fromThrowable(e));
            }
            int current = seed;
            // Reduces to seed + 47 and overwrites counter on both the success and the exception
            // path.
            int next = ((current | 47) << 1) - (current ^ 47);
            counter = next % 128;
            int nextParity = next % 2;
        }

        /**
         * Holds a packed table and the decode routine that rebuilds text from it; toString is the
         * only caller of decode shown.
         */
        public static class StringTable {

            private static int counter;
            private static int seed = 1;
            private static int lengthOffset = 6;
            private static short[] shortTable;
            /**
             * Read by decode through indexBase-adjusted positions; shortTable is consulted only
             * while byteTable is null.
             */
            private static byte[] byteTable = {1, -74, 13, 1, -8, 3, -12, 51, -48, 13, 1, -10, 9, 18, -27, -1, 6, -11,
                    19, -12, -5, 9, 3, -8, -1, 44, -42, -9, 51, -49, 15, 18, -33, 15, -7, 0, 11, 10, 41, -68, 13, 1,
                    -10, 9, 18, -27, -1, 6, -11, 19, -12, -5, 9, 3, -8, -1, 44, -42, -9, 51, -49, 15, 18, -33, 15, -7,
                    0, 11, 10, 41, -70, 1, 14, -16, 4, 12, 19, -28, -1, 6, -11, 19, -12, -5, 9, 3, -8, -1, 44, -42, -9,
                    51, -49, 15, 18, -33, 15, -7, 0, 11, 10, 0};
            /**
             * decode adds indexBase to the start argument, so toString's start of 714232317 lands
             * on table index 0.
             */
            private static int indexBase = -714232317;
            private static int charBase = 1977836928;

            // Builds a string from the first char and the table entries read backwards from the end index.
            private static String decode(short delta, byte mask, int start, int lengthCode, int firstChar) {
                StringBuilder sb = new StringBuilder();
                int offset = lengthOffset;
                // lengthOffset is 6, so toString's lengthCode of 96 gives length 102; only a
                // computed length of -1 makes the length come from the table instead.
                int length = lengthCode + offset;
                int lengthFromTable;
                if ((length == -1 ? 1 : 0) != 0) {
                    int next = seed + 47;
                    counter = next % 128;
                    int parity = next % 2;
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
                if (lengthFromTable != 0) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        length = (byte) (bytes[indexBase + start] + offset);
                    } else {
                        length = (short) (shortTable[indexBase + start] + offset);
                    }
                }
                if (length > 0) {
                    // With toString's arguments, end is 0 + 102 - 2 = 100 and extra is 0, so
                    // reading starts at index 100 and walks down to index 0 over 101 further
                    // characters.
                    int end = start + length - 2 + indexBase;
                    int extra;
                    if (lengthFromTable != 0) {
                        int next = counter + 21;
                        seed = next % 128;
                        int parity = next % 2;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    int position = end + extra;
                    // The first character comes from firstChar rebased by charBase rather than
                    // from the table.
                    char c = (char) (firstChar + charBase);
                    sb.append(c);
                    // Each later character is the previous one plus the table entry adjusted by
                    // delta and xored with mask, so every char depends on all earlier entries;
                    // position moves one step toward the table's start per character.
                    for (int k = 1; k < length; k++) {
                        int next = seed + 79;
                        int state = next % 128;
                        counter = state;
                        step: {
                            // The parity of seed + 79 picks the path: odd sums go through the try
                            // block, even sums read byteTable when it is non-null and otherwise
                            // fall through to shortTable.
                            if (next % 2 != 0) {
                                byte[] bytes = byteTable;
                                int marker;
                                try {
                                    int trap = 12 / 0;
                                    marker = bytes != null ? 23 : 38;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (marker != 38) {
                                    c += (byte) (byteTable[position] + delta) ^ mask;
                                    position--;
                                    break step;
                                }
                            } else if ((byteTable != null ? 0 : 1) == 0) {
                                c += (byte) (byteTable[position] + delta) ^ mask;
                                position--;
                                break step;
                            }
                            c += (short) (shortTable[position] + delta) ^ mask;
                            state += 45;
                            seed = state % 128;
                            int parity = state % 2;
                            position--;
                        }
                        sb.append(c);
                    }
                }
                return sb.toString();
            }

            /**
             * Decodes with delta 0 and mask 0, so each table entry is added unchanged, and interns
             * the result; seed is then set to (counter + 37) % 128, since flipped plus carry
             * equals counter + 37.
             */
            @Override
            public String toString() {
                int next = counter + 121;
                seed = next % 128;
                int parity = next % 2;
                String intern = decode((short) 0, (byte) 0, 714232317, 96, -1977836841).intern();
                int current = counter;
                int flipped = (current & ~37) | (~current & 37);
                int carry = (current & 37) << 1;
                int sum = (flipped & carry) + (carry | flipped);
                seed = sum % 128;
                int nextParity = sum % 2;
                return intern;
            }

            /**
             * Sets counter to (seed + 19) % 128 and returns the new instance directly when that
             * sum is even; with seed 1 the sum is 20, so it returns at once.
             */
            public CardPayment createCardPayment() {
                CardPayment cardPayment = new CardPayment();
                int next = seed + 19;
                counter = next % 128;
                if ((next % 2 != 0 ? 82 : 49) != 82) {
                    return cardPayment;
                }
                try {
                    int trap = 96 / 0;
                    return cardPayment;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Receives the enqueued call's outcome and keeps the CardPayment and reporter that later
         * tasks read through this object.
         */
        public static final class ResponseCallback implements Callback<ResponseBody> {

            private static int counter = 0;
            private static int seed = 1;
            /**
             * decode passes a clone of this array to XteaCipher.cryptBlock, so the static array
             * itself is never handed to the cipher.
             */
            private static int[] cipherKey = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            final PaymentApi4.CardPayment cardPayment;
            final FailureReporter4 reporter;

            public ResponseCallback(PaymentApi4.CardPayment paymentApi, FailureReporter4 failureReporter) {
                this.cardPayment = paymentApi;
                this.reporter = failureReporter;
            }

            // Deciphers the packed ints two at a time and keeps the first len chars.
            private static String decode(int len, int[] input) {
                int state = seed + 115;
                counter = state % 128;
                char[] temp;
                char[] result;
                if ((state % 2 != 0 ? 79 : 14) != 14) {
                    temp = new char[2];
                    result = new char[input.length % 1];
                } else {
                    temp = new char[4];
                    result = new char[input.length << 1];
                }
                int[] key = cipherKey.clone();
                for (int offset = 0; (offset < input.length ? 97 : 13) != 13; offset += 2) {
                    int step = counter + 79;
                    seed = step % 128;
                    int stepParity = step % 2;
                    temp[0] = (char) (input[offset] >> 16);
                    temp[1] = (char) input[offset];
                    temp[2] = (char) (input[offset + 1] >> 16);
                    temp[3] = (char) input[offset + 1];
                    XteaCipher.cryptBlock(temp, key, false);
                    result[offset << 1] = temp[0];
                    result[(offset << 1) + 1] = temp[1];
                    result[(offset << 1) + 2] = temp[2];
                    result[(offset << 1) + 3] = temp[3];
                }
                String decoded = new String(result, 0, len);
                int sum = counter + 95;
                seed = (sum % 128);
                int parity = sum % 2;

                return decoded;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                // The task keeps this callback and the Throwable, and applyChanges receives the
                // reporter's current values.
                FailureTask failureTask = new FailureTask(this, th);
                Map<String, String> headers = this.reporter.getValues();
                failureTask.applyChanges(headers);
                int next = counter + 34 - 1;
                seed = next % 128;
                int parity = next % 2;
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int next = seed + 124 - 1;
                counter = next % 128;
                int parity = next % 2;
                Headers okHttpHeaders = response.headers();
                // Looks up response headers through HeaderUtils.mapFrom using a name decoded from
                // the packed ints.
                Map<String, String> templateHeaders =
                        HeaderUtils.mapFrom(decode(13, new int[]{-1201390792, -2084226698, 198485692, -1720430826, -1824056879, 1393166466, -38815306, 1231106019}), okHttpHeaders);
                boolean found = !(templateHeaders == null);
                // When mapFrom returns null, the reporter's own values are used instead so
                // SuccessTask always gets a map on the path that reaches it.
                if (!found) {
                    int fallback = counter + 109;
                    seed = fallback % 128;
                    if (fallback % 2 == 0) {
                        this.reporter.getValues();
                        throw null;
                    }
                    templateHeaders = this.reporter.getValues();
                    int current = counter;
                    int sum = ((current | 125) << 1) - (current ^ 125);
                    seed = sum % 128;
                    int sumParity = sum % 2;
                }
                // The SuccessTask is created after the header map is settled, so it sees either
                // the response-derived or the fallback values.
                new SuccessTask(this, response).applyChanges(templateHeaders);
                int current = counter;
                int masked = current & 95;
                int doubled = ((current ^ 95) | masked) << 1;
                int negated = -((current | 95) & ~masked);
                int total = ((doubled | negated) << 1) - (negated ^ doubled);
                seed = total % 128;
                if ((total % 2 == 0 ? 18 : 63) == 63) {
                    return;
                }
                throw null;
            }
        }

        /**
         * Runs for transport failures and reports the Failure built from the stored Throwable.
         */
        public static final class FailureTask extends Task {

            private static int seed = 1;

            private static int counter = 0;
            final ResponseCallback callback;
            final Throwable throwable;

            public FailureTask(ResponseCallback callback, Throwable th) {
                super();
                this.callback = callback;
                this.throwable = th;
            }

            @Override
            public void commit() {
                // flipped plus carry equals counter + 15; with counter 0 the sum is 15 (odd), so
                // the first branch reports the wrapped failure and, since counter + 67 = 67 is
                // odd, returns.
                int current = counter;
                int flipped = (current & ~15) | (~current & 15);
                int carry = (current & 15) << 1;
                int sum = (flipped ^ carry) + ((carry & flipped) << 1);
                seed = sum % 128;
                if ((sum % 2 == 0 ? 42 : 37) == 37) {
                    ResponseCallback owner = this.callback;
                    owner.reporter.reportFailure(PaymentApi4.CardPayment.wrapFailure(owner.cardPayment, throwable));
                    int next = counter;
                    int nextSum = (next & 67) + (next | 67);
                    seed = nextSum % 128;
                    if ((nextSum % 2 == 0 ? 20 : 39) != 39) {
                        try {
                            int trap = 50 / 0;
                            return;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return;
                }
                // On the even-sum path the failure is still reported before the method leaves.
                ResponseCallback owner = this.callback;
                owner.reporter.reportFailure(PaymentApi4.CardPayment.wrapFailure(owner.cardPayment, throwable));
                throw null;
            }
        }

        /**
         * Runs when an HTTP response arrived and decides between finishing and reporting a
         * Failure.
         */
        public static final class SuccessTask extends Task {

            private static int seed = 1;

            private static int counter = 0;
            final ResponseCallback callback;
            final Response<ResponseBody> response;

            public SuccessTask(ResponseCallback callback, Response<ResponseBody> response) {
                super();
                this.callback = callback;
                this.response = response;
            }

            @Override
            public void commit() {
                int current = counter;
                // sum is counter + 99; with counter 0 it is odd, so successful simply mirrors
                // response.isSuccessful().
                int sum = (current & 99) + (current | 99);
                seed = sum % 128;
                boolean successful = true;
                if (sum % 2 == 0) {
                    successful = response.isSuccessful();
                    try {
                        int trap = 44 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else if (!response.isSuccessful()) {
                    successful = false;
                }
                // A non-2xx response is turned into a Failure by toFailure and reported, while a
                // successful one only calls finish on the reporter.
                if (!successful) {
                    ResponseCallback owner = callback;
                    owner.reporter.reportFailure(PaymentApi4.CardPayment.toFailure(owner.cardPayment, response));
                    int next = counter;
                    int masked = next & 97;
                    int nextSum = ((next | 97) & ~masked) + (masked << 1);
                    seed = nextSum % 128;
                    int parity = nextSum % 2;
                } else {
                    int next = counter;
                    int nextSum = ((next | 66) << 1) - (next ^ 66) - 1;
                    seed = nextSum % 128;
                    int parity = nextSum % 2;
                    callback.reporter.finish();
                    int state = seed;
                    int masked = state & 9;
                    int doubled = ((state ^ 9) | masked) << 1;
                    int negated = -((state | 9) & ~masked);
                    int total = (doubled ^ negated) + ((negated & doubled) << 1);
                    counter = total % 128;
                    int totalParity = total % 2;
                }
                int mixed = BitOps2.combine(seed, 54, 0, 1);
                counter = mixed % 128;
                if (mixed % 2 == 0) {
                    return;
                }
                throw null;
            }
        }
    }
}
