package app.payment;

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

public interface PaymentApi4 {
    /**
     * One generic POST: the path, the header map and the body all come from the caller, so this
     * interface fixes no endpoint of its own.
     */
    @POST
    Call<ResponseBody> postRequest(
            @Url String paymentPath,
            @HeaderMap Map<String, String> paymentHeaders,
            @Body RequestBody body
    );

    /**
     * Sends a card payment request and turns bad responses or throwables into Failure values for
     * the reporter. The static counter and seed are rewritten on nearly every call. They are
     * shared by every CardPayment.
     */
    class CardPayment extends BaseApiCall {

        private static int counter = 0;
        private static int seed = 1;

        /**
         * Converts a response that arrived but was not successful into a Failure through
         * handleResponse. SuccessTask hands the result to the reporter.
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
         * Converts a transport throwable into a Failure through fromThrowable. FailureTask hands
         * the result to the reporter.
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
         * Returns a new StringTable on each call.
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
         * configure and bindReporter run before the request is built. The reporter is used twice:
         * its headers are merged with the body for sending, and it goes to ResponseCallback so the
         * later outcome reaches it.
         */
        public void sendRequest(String name, CardRequest request, FailureReporter4 reporter, JSONObject body, Map<String, String> headers) {
            super.configure(name, request);
            bindReporter(reporter);
            try {
                // enqueue returns at once, and success or failure arrive later through
                // ResponseCallback. Only a NetworkException raised while building or enqueuing is
                // caught here; any other exception reaches the caller.
                ServiceLocator.getInstance().create(PaymentApi4.class).postRequest(resolvePath(CardData.PAYMENT_PATH), mergeHeaders(body, reporter.getHeaders()), encryptPayload(body)).enqueue(new ResponseCallback(this, reporter));
                int shifted = seed + 125 - 1;
                int sum = (shifted & ~0) + (shifted | 0xffffffff);
                counter = sum % 128;
                int parity = sum % 2;
            } catch (NetworkException e) {
                reporter.reportFailure(fromThrowable(e));
            }
            int current = seed;
            int next = ((current | 47) << 1) - (current ^ 47);
            counter = next % 128;
            int nextParity = next % 2;
        }

        /**
         * Builds strings from a static table of small signed differences. toString returns one of
         * them, interned.
         */
        public static class StringTable {

            private static int counter;
            private static int seed = 1;
            private static int lengthOffset = 6;
            private static short[] shortTable;
            private static byte[] byteTable = {1, -74, 13, 1, -8, 3, -12, 51, -48, 13, 1, -10, 9, 18, -27, -1, 6, -11,
                    19, -12, -5, 9, 3, -8, -1, 44, -42, -9, 51, -49, 15, 18, -33, 15, -7, 0, 11, 10, 41, -68, 13, 1,
                    -10, 9, 18, -27, -1, 6, -11, 19, -12, -5, 9, 3, -8, -1, 44, -42, -9, 51, -49, 15, 18, -33, 15, -7,
                    0, 11, 10, 41, -70, 1, 14, -16, 4, 12, 19, -28, -1, 6, -11, 19, -12, -5, 9, 3, -8, -1, 44, -42, -9,
                    51, -49, 15, 18, -33, 15, -7, 0, 11, 10, 0};
            private static int indexBase = -714232317;
            private static int charBase = 1977836928;

            // Builds a string from the first char and the table entries read backwards from the end index.
            private static String decode(short delta, byte mask, int start, int lengthCode, int firstChar) {
                // The length is lengthCode plus lengthOffset. Only when that sum is exactly -1 is
                // the real length read from the table entry at indexBase + start.
                StringBuilder sb = new StringBuilder();
                int offset = lengthOffset;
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
                        // byteTable is preferred; shortTable is read only while byteTable is null.
                        length = (byte) (bytes[indexBase + start] + offset);
                    } else {
                        length = (short) (shortTable[indexBase + start] + offset);
                    }
                }
                if (length > 0) {
                    // Reading runs backwards from end. When the length came from the table, one
                    // extra slot is added, so the length - 1 reads cover indexBase + start +
                    // length - 1 down to indexBase + start + 1. This leaves the length entry
                    // itself unread.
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
                    // The first char is not in the table. It is firstChar + charBase, and the char
                    // cast keeps only the low 16 bits.
                    char c = (char) (firstChar + charBase);
                    sb.append(c);
                    for (int k = 1; k < length; k++) {
                        int next = seed + 79;
                        int state = next % 128;
                        counter = state;
                        step: {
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
                                    // Each later char is the previous one plus (entry + delta) ^
                                    // mask. A changed entry therefore shifts every char after it.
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

            @Override
            public String toString() {
                int next = counter + 121;
                seed = next % 128;
                int parity = next % 2;
                // intern makes repeated calls return the same String instance.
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
             * Returns a new CardPayment on each call; all of them share CardPayment's static
             * counter and seed.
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
    }
}
