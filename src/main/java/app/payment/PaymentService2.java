/*
 * Declares a Retrofit POST endpoint and SendPaymentTask, which sends a payment JSON through it and
 * reports the outcome to a PaymentCallback2. execute configures the task, obtains the service from
 * ApiClientProvider and enqueues a call. The call's URL, headers and encrypted body are derived
 * from CardData.PAYMENT and the payment object. A response that isSuccessful leads to onSuccess;
 * any other response, or a transport error, becomes a Failure through the task's inherited
 * handlers and goes to onFailure. ResourceStrings rebuilds strings from int arrays by running
 * four-char blocks through XteaCipher.cryptBlock, and each nested class keeps its own pair of
 * static counters.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.application.Failure;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PaymentService2 {

    /**
     * The static helpers take the task as an argument and delegate to its fromThrowable and
     * handleResponse. ResourceStrings.createTask constructs instances.
     */
    class SendPaymentTask extends BaseApiCall {
        // counters driving the obfuscated control flow
        private static int stateIndex;
        private static int nextStateIndex = 1;

        public static ResourceStrings resourceStrings() {
            ResourceStrings strings = new ResourceStrings();
            // next reduces to stateIndex + 65. Starting from 0 this gives 65, which is odd, so the
            // new ResourceStrings is returned.
            int current = stateIndex;
            int mixed = current & ~0x41 | ~current & 0x41;
            int carry = (current & 0x41) << 1;
            int next = ((mixed | carry) << 1) - (carry ^ mixed);
            nextStateIndex = next % 128;
            if (next % 2 != 0) {
                return strings;
            }
            throw null;
        }

        public static Failure failureFromError(SendPaymentTask task, Throwable throwable) {
            // Equals stateIndex + 25. For example, 0 gives 25, which is odd, so the failure from
            // fromThrowable is returned.
            int current = stateIndex;
            int mixed = current & ~0x19 | ~current & 0x19;
            int carry = (current & 0x19) << 1;
            int next = (mixed ^ carry) + ((carry & mixed) << 1);
            nextStateIndex = next % 128;
            int odd = next % 2 == 0 ? 0 : 1;
            Failure failure = task.fromThrowable(throwable);
            if (odd != 1) {
                int trap = 14 / 0;
            }
            return failure;
        }

        public static Failure failureFromResponse(SendPaymentTask task, Response response) {
            // Reduces to stateIndex + 101. For example, 0 gives 101, which is odd, taking the
            // branch that returns the failure built by handleResponse.
            int current = stateIndex;
            int doubled = (current ^ 0x65 | current & 0x65) << 1;
            int negated = -(~current & 0x65 | current & ~0x65);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            nextStateIndex = next % 128;
            if (next % 2 != 0) {
                Failure failure = task.handleResponse(response);
                int after = stateIndex;
                int low = after & 0x1f;
                int high = (after ^ 0x1f | low) << 1;
                int negatedHigh = -((after | 0x1f) & ~low);
                int result = ((high | negatedHigh) << 1) - (negatedHigh ^ high);
                nextStateIndex = result % 128;
                int parity = result % 2;
                return failure;
            }
            task.handleResponse(response);
            throw null;
        }

        public void execute(final String appId, final CardRequest cardRequest, final PaymentCallback2 callback, final JSONObject payment) {
            // configure is called before any part of the request is built.
            super.configure(appId, cardRequest);

            try {
                // send receives the full URL, a header map and the request body, all built by
                // inherited helpers from CardData.PAYMENT and the payment JSON.
                ApiClientProvider.getInstance().requireService(PaymentService2.class)
                    .send(formatException(CardData.PAYMENT), extractComponentIdentifiers(payment), encryptPayload(payment))
                    .enqueue(new Callback<CardData>() {
                        // These are separate from the enclosing task's counters. The callbacks
                        // read nextStateIndex and write stateIndex of this anonymous class.
                        private static int stateIndex;
                        private static int nextStateIndex = 1;

                        @Override
                        public void onResponse(final Call<CardData> call, final Response<CardData> response) {
                            int state = nextStateIndex;
                            int mixed = state ^ 0x5f;
                            int doubled = (state & 0x5f | mixed) << 1;
                            int negated = -mixed;
                            // next is nextStateIndex + 95. Starting at 1 this is 96, which is
                            // even, so the second branch reads isSuccessful.
                            int next = (doubled ^ negated) + ((doubled & negated) << 1);
                            stateIndex = next % 128;
                            boolean successful;
                            if (next % 2 != 0) {
                                // isSuccessful is true only for HTTP status 200 to 299. Responses
                                // with other statuses still arrive here, not in onFailure.
                                successful = response.isSuccessful();
                                int trap = 41 / 0;
                            } else {
                                successful = response.isSuccessful();
                            }
                            if (successful) {
                                int current = stateIndex;
                                int low = current & 0x13;
                                int high = (current ^ 0x13 | low) << 1;
                                int negatedHigh = -((current | 0x13) & ~low);
                                int result = (high ^ negatedHigh) + ((negatedHigh & high) << 1);
                                nextStateIndex = result % 128;
                                callback.onSuccess();
                                if (result % 2 == 0) {
                                    int trap = 95 / 0;
                                }
                            } else {
                                // A non-2xx response becomes a Failure through handleResponse on
                                // the enclosing task.
                                callback.onFailure(failureFromResponse(SendPaymentTask.this, response));
                                int current = stateIndex;
                                int low = current & 0x41;
                                int mixedLow = current ^ 0x41 | low;
                                int result = ((low | mixedLow) << 1) - (mixedLow ^ low);
                                nextStateIndex = result % 128;
                                int parity = result % 2;
                            }
                            int last = nextStateIndex;
                            int lowBits = last & 5;
                            int combined = -(-(last | 5));
                            // tail is last + 5, because (a & b) + (a | b) equals a + b.
                            int tail = (lowBits ^ combined) + ((combined & lowBits) << 1);
                            stateIndex = tail % 128;
                            int tailParity = tail % 2;
                        }

                        @Override
                        public void onFailure(final Call<CardData> call, final Throwable throwable) {
                            int state = nextStateIndex;
                            int low = state & 0x51;
                            int next = ((state ^ 0x51 | low) << 1) - ((state | 0x51) & ~low);
                            stateIndex = next % 128;
                            int parity = next % 2;
                            // Transport-level errors, where no HTTP response was received, arrive
                            // here and are converted through fromThrowable.
                            callback.onFailure(failureFromError(SendPaymentTask.this, throwable));
                            int after = stateIndex + 43;
                            nextStateIndex = after % 128;
                            int afterParity = after % 2;
                        }
                    });
                // Updates the task's own counters right after enqueue, without waiting for the
                // response.
                int next = nextStateIndex + 85;
                stateIndex = next % 128;
                int parity = next % 2;
            } catch (NetworkException e) {
                // Covers only the synchronous part, building and enqueuing the request. Outcomes
                // after enqueue arrive through the callbacks.
                callback.onFailure(fromThrowable(e));
            }
            int current = nextStateIndex;
            int mixed = (current ^ 0xd) + ((current & 0xd) << 1);
            stateIndex = mixed % 128;
            int parity = mixed % 2;
        }

        public static class ResourceStrings {
            private static int stateIndex = 0;
            private static int nextStateIndex = 1;
            /**
             * Key material shared by every buildString call, which copies it before use.
             */
            private static int[] keyTable = {};

            /**
             * Precondition: keys has even length and length is at most keys.length * 2. Each int
             * packs two chars, high 16 bits first, so keys {a, b} give the chars a >> 16, a, b >>
             * 16, b before cryptBlock runs on them.
             */
            private static String buildString(int length, int[] keys) {
                char[] tmp = new char[4];
                char[] out = new char[keys.length << 1];
                // Each call gives cryptBlock a fresh clone, so the static keyTable itself is never
                // the array it receives.
                int[] keysCopy = keyTable.clone();
                int start = stateIndex + 31;
                nextStateIndex = start % 128;
                int startParity = start % 2;
                for (int i = 0; i < keys.length; i += 2) {
                    int step = stateIndex + 11;
                    nextStateIndex = step % 128;
                    int stepParity = step % 2;
                    int first = keys[i];
                    tmp[0] = (char) (first >> 16);
                    tmp[1] = (char) first;
                    int second = keys[i + 1];
                    tmp[2] = (char) (second >> 16);
                    tmp[3] = (char) second;
                    // tmp is reused for every block, and the result is read back from tmp, so it
                    // must be copied to out before the next pair is loaded.
                    XteaCipher.cryptBlock(tmp, keysCopy, false);
                    // Two ints produce four chars, so the pair starting at i lands at out[2i]. For
                    // example, i = 2 writes out[4] to out[7].
                    int offset = i << 1;
                    out[offset] = tmp[0];
                    out[offset + 1] = tmp[1];
                    out[offset + 2] = tmp[2];
                    out[offset + 3] = tmp[3];
                }
                // Drops any chars beyond length from the final four-char block.
                return new String(out, 0, length);
            }

            @Override
            public String toString() {
                String str;
                int next = stateIndex + 69;
                nextStateIndex = next % 128;
                boolean flag = (next % 2) == 0;
                if (flag) {
                    // The array used depends only on the parity of stateIndex + 69. Starting from
                    // 0 this gives 69, which is odd, so the 75-char variant is built.
                    str = buildString(52,
                            new int[] {  });
                } else {
                    str = buildString(75,
                            new int[] {  });
                }
                // Interning makes equal results from repeated calls share one String instance.
                str = str.intern();
                int current = stateIndex;
                int after = ((current | 0x59) << 1) - (current ^ 0x59);
                nextStateIndex = after % 128;
                if (after % 2 == 0) {
                    int trap = 86 / 0;
                }
                return str;
            }

            public SendPaymentTask createTask() {
                SendPaymentTask task = new SendPaymentTask();
                int current = stateIndex;
                int mixed = current ^ 0x41;
                // Reduces to stateIndex + 65. Each call returns a new SendPaymentTask.
                int next = ((current & 0x41 | mixed) << 1) - ~-mixed - 1;
                nextStateIndex = next % 128;
                int parity = next % 2;
                return task;
            }
        }
    }

    @POST
    Call<CardData> send(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);
}
