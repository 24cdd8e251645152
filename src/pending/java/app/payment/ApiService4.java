package app.payment;

import app.util.HeaderUtils;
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

public interface ApiService4 {
    /**
     * Posts a request body with the given headers.
     *
     * @param url     Target of the request.
     * @param headers Request headers.
     * @param body    Request body.
     * @return Call object for response handling.
     */
    @POST
    Call<ResponseBody> postRequest(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Body RequestBody body
    );

    public static class ApiCaller
            extends
            BaseApiCall {
        // Control-flow counters used by the branch checks below.
        private static int callCounter;
        private static int callState = 1;

        public static Failure toFailure(ApiCaller caller, Throwable error) {
            int entry = callCounter + 97;
            callState = entry % 128;
            if (entry % 2 != 0) {
                Failure failure = caller.fromThrowable(error);
                callCounter = (callState + 41) % 128;
                return failure;
            }
            caller.fromThrowable(error);
            throw null;
        }

        public static Failure toFailureFromResponse(ApiCaller caller, Response response) {
            callState = (callCounter + 43) % 128;
            Failure failure = caller.handleResponse(response);
            int exit = callState + 79;
            callCounter = exit % 128;
            if (exit % 2 == 0) {
                return failure;
            }
            int fault = 56 / 0;
            return failure;
        }

        public static Decryptor newDecryptor() {
            Decryptor decryptor = new Decryptor();
            callState = (callCounter + 75) % 128;
            return decryptor;
        }

        public static JSONObject getBodyJson(ApiCaller caller, Response response) {
            int entry = callState + 21;
            callCounter = entry % 128;
            if (entry % 2 == 0) {
                JSONObject body = caller.parseResponse(response);
                callCounter = (callState + 9) % 128;
                return body;
            }
            caller.parseResponse(response);
            throw null;
        }

        public void execute(String endpoint, Request request,
                                   JsonResponder responder,
                                   CardOperation operation, JSONObject params) {
            super.configure(endpoint, request);
            this.resolveParams(responder);
            try {
                ApiService4 apiService = ApiClientProvider.getInstance().requireService(ApiService4.class);
                Call<ResponseBody> call = apiService.postRequest(
                        this.encodeRequest(CardData.EVENT_TYPE, operation), mergeHeaders(params, responder.getValues()),
                        this.encryptPayload(params)
                );
                call.enqueue(new ResponseCallback(this, responder));
                callState = (callCounter + 91) % 128;
            }  catch (NetworkException e) {
                final NetworkException failureCause = e;
                new Task() {
                    private static int taskCounter;
                    private static int taskState = 1;

                    @Override
                    public void commit() {
                        int entry = taskCounter + 99;
                        taskState = entry % 128;
                        if (entry % 2 != 0) {
                            responder.reportError(toFailure(ApiCaller.this, failureCause));
                            int exit = taskCounter + 71;
                            taskState = exit % 128;
                            if (exit % 2 != 0) {
                                return;
                            }
                            throw null;
                        }
                        responder.reportError(toFailure(ApiCaller.this, failureCause));
                        throw null;
                    }

                }.applyChanges(responder.getValues());
            }
            callCounter = (callState + 81) % 128;
        }

        public static Failure toFailureFromThrowable(ApiCaller caller, Throwable error) {
            callState = (callCounter + 85) % 128;
            Failure failure = caller.fromThrowable(error);
            callState = (callCounter + 111) % 128;
            return failure;
        }

        public static class Decryptor {
            private static int decodeState = 1;
            private static char fourthKey = '\u4f40';
            private static int decodeCounter;
            private static char firstKey = '\ueeab';
            private static char thirdKey = '\ufe58';
            private static char secondKey = '\u6ada';

            private static String decrypt(String str) {
                int entry = decodeCounter + 15;
                decodeState = entry % 128;
                char[] charArray = null;
                if (entry % 2 == 0) {
                    int fault = 69 / 0;
                    if (str != null) {
                        charArray = str.toCharArray();
                    }
                } else if (str != null) {
                    charArray = str.toCharArray();
                }
                char[] chars = new char[charArray.length];
                char[] pair = new char[2];
                for (int i = 0; i < charArray.length; i += 2) {
                    decodeState = (decodeCounter + 115) % 128;
                    pair[0] = charArray[i];
                    pair[1] = charArray[i + 1];
                    CharCipher.mixPairs(pair, firstKey, secondKey, thirdKey, fourthKey);
                    chars[i] = pair[0];
                    chars[i + 1] = pair[1];
                }
                // The first decoded char holds the length of the text.
                return new String(chars, 1, chars[0]);
            }

            @java.lang.Override
            public String toString() {
                decodeCounter = (decodeState + 71) % 128;
                String intern = decrypt("").intern();
                decodeState = (decodeCounter + 39) % 128;
                return intern;
            }

            public ApiCaller createCaller() {
                ApiCaller caller = new ApiCaller();
                int exit = decodeState + 23;
                decodeCounter = exit % 128;
                if (exit % 2 != 0) {
                    int fault = 97 / 0;
                }
                return caller;
            }

        }

        public static final class ResponseCallback implements Callback<ResponseBody> {
            private static int callbackCounter;
            private static char[] alphabet = {};
            private static char gridSize = '\u0004';
            private static int callbackState = 1;

            final ApiService4.ApiCaller caller;
            final JsonResponder responder;

            public ResponseCallback(ApiService4.ApiCaller caller, JsonResponder responder) {
                this.caller = caller;
                this.responder = responder;
            }

            // Decodes pairs of chars through the cipher grid.
            private static String decode(byte shift, String encoded, int length) {
                int entry = callbackState + 29;
                callbackCounter = entry % 128;
                int index = 0;
                if (entry % 2 == 0) {
                    char[] source = null;
                    if (encoded != null) {
                        source = encoded.toCharArray();
                        callbackCounter = (callbackState + 69) % 128;
                    }
                    char[] table = alphabet;
                    char width = gridSize;
                    char[] result = new char[length];
                    if (length % 2 != 0) {
                        callbackState = (callbackCounter + 123) % 128;
                        length--;
                        result[length] = (char) (source[length] - shift);
                    }
                    if (length > 1) {
                        for (; index < length; index += 2) {
                            char first = source[index];
                            int next = index + 1;
                            char second = source[next];
                            if (first == second) {
                                int state = callbackState;
                                int step = state + 57;
                                callbackCounter = step % 128;
                                if (step % 2 != 0) {
                                    result[index] = (char) (first + shift);
                                    result[index >>> 1] = (char) (second + shift);
                                } else {
                                    result[index] = (char) (first - shift);
                                    result[next] = (char) (second - shift);
                                }
                                state += 79;
                                callbackCounter = state % 128;
                            } else {
                                int firstRow = CipherGrid.rowOf(first, width);
                                int firstColumn = CipherGrid.columnOf(first, width);
                                int secondRow = CipherGrid.rowOf(second, width);
                                int secondColumn = CipherGrid.columnOf(second, width);
                                if (firstColumn == secondColumn) {
                                    callbackState = (callbackCounter + 123) % 128;
                                    int firstShifted = CipherGrid.shift(firstRow, width);
                                    int secondShifted = CipherGrid.shift(secondRow, width);
                                    int firstCell = CipherGrid.cellIndex(firstShifted, firstColumn, width);
                                    int secondCell = CipherGrid.cellIndex(secondShifted, secondColumn, width);
                                    result[index] = table[firstCell];
                                    result[next] = table[secondCell];
                                } else if (firstRow == secondRow) {
                                    int firstShifted = CipherGrid.shift(firstColumn, width);
                                    int secondShifted = CipherGrid.shift(secondColumn, width);
                                    int firstCell = CipherGrid.cellIndex(firstRow, firstShifted, width);
                                    int secondCell = CipherGrid.cellIndex(secondRow, secondShifted, width);
                                    result[index] = table[firstCell];
                                    result[next] = table[secondCell];
                                } else {
                                    int firstCell = CipherGrid.cellIndex(firstRow, secondColumn, width);
                                    int secondCell = CipherGrid.cellIndex(secondRow, firstColumn, width);
                                    result[index] = table[firstCell];
                                    result[next] = table[secondCell];
                                }
                            }
                        }
                    }
                    return new String(result);
                }
                throw null;
            }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    new FailureTask(this, t).applyChanges(responder.getValues());
                    callbackCounter = (callbackState + 117) % 128;
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackCounter = (callbackState + 7) % 128;
                    response.raw();
                    Map<String, String> headers = HeaderUtils.mapFrom(decode((byte) 24, "", 13), response.headers());
                    if (headers == null) {
                        callbackCounter = (callbackState + 77) % 128;
                        headers = responder.getValues();
                        callbackCounter = (callbackState + 75) % 128;
                    }
                    new SuccessTask(this, response).applyChanges(headers);
                    callbackState = (callbackCounter + 79) % 128;
                }

        }

        public static final class FailureTask
                extends
                Task {
            private static int failureCounter;
            private static int failureState = 1;
            final ResponseCallback parent;
            final Throwable error;
            public FailureTask(ResponseCallback parent, Throwable error) {
                this.parent = parent;
                this.error = error;
            }

            @Override
            public void commit() {
                failureCounter = (failureState + 83) % 128;
                parent.responder.reportError(ApiService4.ApiCaller.toFailureFromThrowable(parent.caller, this.error));
                failureState = (failureCounter + 3) % 128;
            }
        }

        public static final class SuccessTask
                extends
                Task {
            private static int successState = 1;
            private static int successCounter;
            final ResponseCallback parent;
            final Response<ResponseBody> response;
            public SuccessTask(ResponseCallback parent, Response<ResponseBody> response) {
                this.parent = parent;
                this.response = response;
            }

            @Override
            public void commit() {
                int entry = successCounter + 65;
                successState = entry % 128;
                boolean regularPath = entry % 2 != 0;
                try {
                    if (regularPath) {
                    if (response.isSuccessful()) {
                    parent.responder.sendData(ApiService4.ApiCaller.getBodyJson(parent.caller, response));
                    successState = (successCounter + 51) % 128;

                    } else {
                    parent.responder.reportError(ApiService4.ApiCaller.toFailureFromResponse(parent.caller, response));
                    successCounter = (successState + 9) % 128;

                    }
                    successState = (successCounter + 53) % 128;
                    } else {
                    response.isSuccessful();
                    throw null;
                    }
                } catch (BaseApiCall.ApiException e) {
                    parent.responder.reportError(e.getFailure());
                }
                int exit = successState + 111;
                successCounter = exit % 128;
                if (exit % 2 != 0) {
                    int fault = 65 / 0;
                }
            }
        }
    }
}
