package app.payment;

import app.payment.RemoteApi2.ApiClient;
import retrofit2.http.Body;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface PaymentService3 {

    @POST
    @RuntimeMarker2
    Call<JSONObject> sendRequest(@Url String nodeId, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    class PaymentTask extends ApiClient {
        private static int guardIndex;
        private static int guardStep = 1;

        public static TaskFactory newBuilder() {
            TaskFactory factory = new TaskFactory();
            int state = guardStep + 40 - 1;
            guardIndex = state % 128;
            int parity = state % 2;
            return factory;
        }

        public static Failure mapFailure(PaymentTask task, Response response) {
            int state = guardStep;
            int next = (state & ~0x27 | ~state & 0x27) - ~((state & 0x27) << 1) - 1;
            guardIndex = next % 128;
            int parity = next % 2;
            Failure failure = task.handleFailure(response);
            int state2 = guardIndex;
            int next2 = (state2 & 0x4d) + (state2 | 0x4d);
            guardStep = next2 % 128;
            if ((next2 % 2 == 0 ? 28 : 4) != 28) {
                return failure;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        public static JSONObject executeRequest(PaymentTask task, Response response) {
            int state = guardIndex;
            int low = state & 0x31;
            int high = -(-(state ^ 0x31 | low));
            int next = ((low | high) << 1) - (high ^ low);
            guardStep = next % 128;
            int parity = next % 2;
            JSONObject object = task.parseResponse(response);
            int state2 = guardIndex;
            int mixed = state2 ^ 5;
            int carry = (state2 & 5) << 1;
            int next2 = (mixed ^ carry) + ((carry & mixed) << 1);
            guardStep = next2 % 128;
            if ((next2 % 2 != 0 ? 0 : 1) != 0) {
                try {
                    int zero = 95 / 0;
                    return object;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return object;
        }

        public static Failure toFailure(PaymentTask task, Throwable th) {
            int state = guardIndex + 48 - 1;
            guardStep = state % 128;
            int parity = state % 2;
            Failure failure = task.fromThrowable(th);
            int state2 = guardStep;
            int low = state2 & 7;
            int high = -(-(state2 ^ 7 | low));
            int next = ((low | high) << 1) - (high ^ low);
            guardIndex = next % 128;
            int parity2 = next % 2;
            return failure;
        }

        public static Failure toFailureChecked(PaymentTask task, Throwable th) {
            int state = guardStep;
            int next = ((state | 0x1a) << 1) - (state ^ 0x1a) - 1;
            guardIndex = next % 128;
            int interval = next % 2 != 0 ? 83 : 78;
            Failure error = task.fromThrowable(th);
            if (interval == 83) {
                try {
                    int zero = 64 / 0;
                } catch (Throwable th2) {
                    throw th2;
                }
            }
            int state2 = guardIndex;
            int next2 = ((state2 | 5) << 1) - (state2 ^ 5);
            guardStep = next2 % 128;
            int parity = next2 % 2;
            return error;
        }

        public void execute(String message, CardRequest cardRequest,
                            FailureReporter5 reporter5, CardScheme scheme,
                            JSONObject jsonObject) {
            super.configure(message, cardRequest);
            setReporter(reporter5);
            request: {
                try {
                    // lets the catch clause compile; the exception is thrown undeclared
                    if (false) {
                        throw (NetworkException) null;
                    }
                    ServiceLocator.getServiceFactory().createService(PaymentService3.class)
                            .sendRequest(
                                    encodeRequest(CardData.CARD_EVENT, scheme),
                                    mergeHeaders(jsonObject, reporter5.getHeaders()),
                                    encryptPayload(jsonObject)
                            ).enqueue(new ResponseCallback(this, reporter5));
                } catch (NetworkException e) {
                    new Task() {
                        private static int guardIndex = 1;
                        private static int guardStep;

                        @Override
                        public void commit() {
                            int state = guardStep;
                            int sum = (state ^ 0x4c) + ((state & 0x4c) << 1);
                            int next = ((sum | 0xffffffff) << 1) - ~sum;
                            guardIndex = next % 128;
                            int parity = next % 2;
                            reporter5.reportFailure(PaymentTask.toFailure(PaymentTask.this, e));
                            int state2 = guardIndex;
                            int low = state2 & 0x4d;
                            int high = state2 | 0x4d;
                            int next2 = (low & high) + (high | low);
                            guardStep = next2 % 128;
                            int parity2 = next2 % 2;
                        }
                    }.applyChanges(reporter5.getHeaders());
                    break request;
                }
                int state = guardStep;
                int low = state & 0x4f;
                int doubled = (state ^ 0x4f | low) << 1;
                int negated = -((state | 0x4f) & ~low);
                int next = (doubled & negated) + (negated | doubled);
                guardIndex = next % 128;
                int parity = next % 2;
            }
            int state = guardIndex;
            int mixed = state ^ 7;
            int doubled = (state & 7 | mixed) << 1;
            int negated = -mixed;
            int next = (doubled ^ negated) + ((doubled & negated) << 1);
            guardStep = next % 128;
            if ((next % 2 == 0 ? 72 : 44) != 44) {
                try {
                    int zero = 65 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        public static class TaskFactory {
            private static long xorKey = 1349026477406217998L;
            private static int decodeIndex = 0;
            private static int decodeStep = 1;

            // Decodes an obfuscated string: the first char is the key for the rest.
            private static String decodeString(String str) {
                Object source = str;
                int state = decodeStep + 97;
                decodeIndex = state % 128;
                if (state % 2 == 0) {
                    int index = 1;
                    char[] charArray = (char[]) ((str != null ? 1 : 0) != 0 ? str.toCharArray() : source);
                    char firstChar = charArray[0];
                    char[] out = new char[charArray.length - 1];
                    while ((index < charArray.length ? 71 : 51) == 71) {
                        out[index - 1] = (char) (int) (charArray[index] ^ index * firstChar ^ xorKey);
                        index++;
                        int step = decodeStep + 69;
                        decodeIndex = step % 128;
                        int param = step % 2;
                    }
                    return new String(out);
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }

            @Override
            public String toString() {
                int state = decodeIndex;
                int next = ((state ^ 0x2d | state & 0x2d) << 1) - (~state & 0x2d | state & ~0x2d);
                decodeStep = next % 128;
                int parity = next % 2;
                String text = decodeString("").intern();
                int stateAfter = decodeIndex;
                int mixed = stateAfter | 0x69;
                int next2 = (mixed << 1) - (~(stateAfter & 0x69) & mixed);
                decodeStep = next2 % 128;
                int parity2 = next2 % 2;
                return text;
            }

            public PaymentTask create() {
                PaymentTask obj = new PaymentTask();
                int state = decodeIndex;
                int next = (state & 0x19) + (state | 0x19);
                decodeStep = next % 128;
                if ((next % 2 == 0 ? 60 : 0) == 0) {
                    return obj;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
    }
}
