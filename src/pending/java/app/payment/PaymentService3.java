package app.payment;

import app.util.HeaderUtils;
import okhttp3.Headers;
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
import retrofit2.Callback;
import util.Telemetry;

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
            Failure failure = task.handleResponse(response);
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
                            CardEnrollmentHandler2.ResultCallback3 reporter5, CardOperation scheme,
                            JSONObject jsonObject) {
            super.configure(message, cardRequest);
            resolveParams(reporter5);
            request: {
                try {
                    // lets the catch clause compile; the exception is thrown undeclared
                    if (false) {
                        throw (NetworkException) null;
                    }
                    ApiClientProvider.getInstance().requireService(PaymentService3.class)
                            .sendRequest(
                                    encodeRequest(CardData.CARD_EVENT, scheme),
                                    mergeHeaders(jsonObject, reporter5.getValues()),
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
                    }.applyChanges(reporter5.getValues());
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

        public static final class ResponseCallback implements Callback<JSONObject> {
            private static int guardIndex = 1;
            private static int guardStep = 0;
            private static boolean guardFlag = true;
            private static boolean guardEnabled = true;
            private static int seed = 107;
            private static char[] table = {};

            final PaymentService3.PaymentTask owner;
            final CardEnrollmentHandler2.ResultCallback3 reporter;

            public ResponseCallback(PaymentService3.PaymentTask owner, CardEnrollmentHandler2.ResultCallback3 reporter) {
                this.owner = owner;
                this.reporter = reporter;
            }

            // Decodes an obfuscated string through the lookup table.
            private static String decrypt(int[] codes, int offset, String byteText, String charText) {
                try {
                    Object charSource = charText;
                    Object byteSource = byteText;
                    if ((charText != null ? 72 : 99) != 99) {
                        int step = guardStep + 109;
                        guardIndex = step % 128;
                        int parity = step % 2;
                        charSource = charText.toCharArray();
                    }
                    char[] charArray = (char[]) charSource;
                    int index = 0;
                    if ((byteText != null ? 0 : 1) != 1) {
                        int step = guardIndex + 27;
                        guardStep = step % 128;
                        int parity = step % 2;
                        byteSource = byteText.getBytes("ISO-8859-1");
                    }
                    byte[] bytes = (byte[]) byteSource;
                    char[] lookup = table;
                    int shift = seed;
                    if ((guardFlag ? 76 : 38) != 76) {
                        if (guardEnabled) {
                            int length = charArray.length;
                            char[] out = new char[length];
                            for (int j = 0; (j < length ? 0 : 1) == 0; j++) {
                                int step = guardIndex + 31;
                                guardStep = step % 128;
                                int parity = step % 2;
                                out[j] = (char) (lookup[charArray[length - 1 - j] - offset] - shift);
                            }
                            return new String(out);
                        }
                        int length = codes.length;
                        char[] out = new char[length];
                        while (index < length) {
                            out[index] = (char) (lookup[codes[length - 1 - index] - offset] - shift);
                            index++;
                            int step = guardStep + 9;
                            guardIndex = step % 128;
                            int parity = step % 2;
                        }
                        return new String(out);
                    }
                    int length = bytes.length;
                    char[] out = new char[length];
                    while (index < length) {
                        int step = guardIndex + 9;
                        guardStep = step % 128;
                        if (step % 2 != 0) {
                            out[index] = (char) (lookup[bytes[length * 1 >> index] >>> offset] >> shift);
                            index += 60;
                            continue;
                        }
                        out[index] = (char) (lookup[bytes[length - 1 - index] + offset] - shift);
                        index++;
                    }
                    return new String(out);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable th) {
                ErrorAction obj = new ErrorAction(this, th);
                obj.applyChanges(this.reporter.getValues());
                int state = guardIndex;
                int sum = (state ^ 0x76) + ((state & 0x76) << 1);
                int next = ~sum + ((sum & ~0) << 1);
                guardStep = next % 128;
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable th2) {
                    throw th2;
                }
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                int state = guardIndex;
                int next = (state ^ 0x4d) + ((state & 0x4d) << 1);
                guardStep = next % 128;
                int parity = next % 2;
                Headers headers = response.headers();
                Map data = HeaderUtils.mapFrom(decrypt(null, 127, "",
                        null), headers);
                if ((data == null ? 70 : 8) != 8) {
                    int state2 = guardIndex;
                    int next2 = ((state2 | 0x69) << 1) - (state2 ^ 0x69);
                    guardStep = next2 % 128;
                    int parity2 = next2 % 2;
                    data = this.reporter.getValues();
                    int next3 = guardIndex + 88 - 1;
                    guardStep = next3 % 128;
                    int parity3 = next3 % 2;
                }
                SuccessAction obj = new SuccessAction(this, response);
                obj.applyChanges(data);
                int next4 = Telemetry.combine(guardIndex, 54, 0, -1);
                guardStep = next4 % 128;
                int parity4 = next4 % 2;
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        public static final class ErrorAction extends Task {
            private static int guardIndex = 1;
            private static int guardStep;
            final ResponseCallback parent;
            final Throwable error;

            public ErrorAction(ResponseCallback parent, Throwable error) {
                this.parent = parent;
                this.error = error;
            }

            @Override
            public void commit() {
                int state = guardStep;
                int mixed = state ^ 0x3b;
                int doubled = (state & 0x3b | mixed) << 1;
                int negated = -mixed;
                int next = ((doubled | negated) << 1) - (doubled ^ negated);
                guardIndex = next % 128;
                int parity = next % 2;

                CardEnrollmentHandler2.ResultCallback3 reporter5 = this.parent.reporter;
                reporter5.reportFailure(
                        PaymentService3.PaymentTask.toFailureChecked(this.parent.owner, this.error));

                int state2 = guardIndex;
                int next2 = (state2 & 0x60) + (state2 | 0x60) - 1;
                guardStep = next2 % 128;
                if ((next2 % 2 != 0 ? 14 : 82) == 82) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }

        }

        public static final class SuccessAction extends Task {
            private static int guardIndex = 1;
            private static int guardStep;
            final ResponseCallback parent;
            final Response response;

            public SuccessAction(ResponseCallback responseCallback,
                                 Response response2) {
                this.parent = responseCallback;
                this.response = response2;
            }

            @Override
            public void commit() {
                int state = guardIndex;
                int low = state & 0x63;
                int success = 1;
                int doubled = (state ^ 0x63 | low) << 1;
                int negated = -((state | 0x63) & ~low);
                int next = (doubled & negated) + (negated | doubled);
                guardStep = next % 128;
                int marker = next % 2 != 0 ? 0 : 1;
                reported: {
                    handled: {
                        failed: {
                            succeeded: {
                                try {
                                    // lets the catch clause compile; the exception is thrown undeclared
                                    if (false) {
                                        throw (ApiClient.ApiException) null;
                                    }
                                    if (marker != 0) {
                                        if ((this.response.isSuccessful() ? 1 : 0) != 1) {
                                            CardEnrollmentHandler2.ResultCallback3 failureReporter52 = this.parent.reporter;
                                            failureReporter52.reportFailure(
                                                    PaymentService3.PaymentTask.mapFailure(this.parent.owner, this.response));
                                            break failed;
                                        }
                                        CardEnrollmentHandler2.ResultCallback3 failureReporter5 = this.parent.reporter;
                                        failureReporter5.reportResponse(PaymentService3.PaymentTask.executeRequest(this.parent.owner, this.response));
                                        break succeeded;
                                    }
                                    this.response.isSuccessful();
                                } catch (ApiClient.ApiException e) {
                                    this.parent.reporter.reportFailure(e.getFailure());
                                    break reported;
                                }
                                try {
                                    throw null;
                                } catch (Throwable th) {
                                    throw th;
                                }
                            }
                            int state2 = guardIndex;
                            int next2 = ((state2 | 0x7d) << 1) - (state2 ^ 0x7d);
                            guardStep = next2 % 128;
                            int parity2 = next2 % 2;
                            break handled;
                        }
                        int state3 = guardIndex;
                        int low3 = state3 & 0x43;
                        int doubled3 = (state3 ^ 0x43 | low3) << 1;
                        int negated3 = -((state3 | 0x43) & ~low3);
                        int next3 = (doubled3 & negated3) + (negated3 | doubled3);
                        guardStep = next3 % 128;
                        int parity3 = next3 % 2;
                    }
                    int state4 = guardIndex;
                    int mixed4 = state4 ^ 0x19;
                    int doubled4 = (state4 & 0x19 | mixed4) << 1;
                    int negated4 = -mixed4;
                    int next4 = ((doubled4 | negated4) << 1) - (doubled4 ^ negated4);
                    guardStep = next4 % 128;
                    int parity4 = next4 % 2;
                }
                int state5 = guardStep;
                int low5 = state5 & 0x2b;
                int next5 = low5 - ~(state5 ^ 0x2b | low5) - 1;
                guardIndex = next5 % 128;
                if ((next5 % 2 != 0 ? 0 : success) == 0) {
                    return;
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
