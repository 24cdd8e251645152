package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment.util.TextDecoder;

import java.util.Map;

public final class ResponseCallback implements Callback<ResponseBody> {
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
            new FailureTask(this, t).applyChanges(responder.getHeaders());
            callbackCounter = (callbackState + 117) % 128;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            callbackCounter = (callbackState + 7) % 128;
            response.consume();
            Map<String, String> headers = TextDecoder.parseHeaders(decode((byte) 24, "", 13), response.headers());
            if (headers == null) {
                callbackCounter = (callbackState + 77) % 128;
                headers = responder.getHeaders();
                callbackCounter = (callbackState + 75) % 128;
            }
            new SuccessTask(this, response).applyChanges(headers);
            callbackState = (callbackCounter + 79) % 128;
        }

}
