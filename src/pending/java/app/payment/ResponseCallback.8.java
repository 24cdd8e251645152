package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment.PaymentService4.TransactionRequest;
import app.util.ArrayUtil;
import app.util.HeaderUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ResponseCallback implements Callback<ResponseBody> {
    final TransactionRequest transaction;
    private static int stateA = 1;
    private static int stateB;
    private static char[] transform = {};
    final CardRecord6 cardRecord;
    final EventReporter reporter;

    public ResponseCallback(TransactionRequest request, EventReporter reporter2, CardRecord6 cardRecord2) {
        transaction = request;
        reporter = reporter2;
        cardRecord = cardRecord2;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        new FailureTask(this, call, this, throwable).applyChanges(reporter.getDefaultHeaders());
        stateB = (stateA + 11) % 128;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        stateA = (stateB + 71) % 128;
        Headers responseHeaders = response.getHeaders();
        Map map = HeaderUtil.toMap(decryptString(true, new int[0], ""), responseHeaders);
        if (map == null) {
            stateA = (stateB + 81) % 128;
            map = reporter.getDefaultHeaders();
            stateA = (stateB + 115) % 128;
        }
        new DecodeTask(this, response).applyChanges(map);
        int next = stateB + 39;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    // Decodes a string from the embedded character table
    private static String decryptString(boolean z, int[] iArr, String str) {
        byte[] bytes = str != null ? str.getBytes(StandardCharsets.ISO_8859_1) : null;
        int start = iArr[0];
        int length = iArr[1];
        int shift = iArr[2];
        int rotation = iArr[3];
        char[] source = new char[length];
        System.arraycopy(transform, start, source, 0, length);
        char[] cArr;
        if (bytes != null) {
            stateB = (stateA + 7) % 128;
            cArr = new char[length];
            char previous = '\0';
            for (int index = 0; index < length; index++) {
                stateA = (stateB + 43) % 128;
                if (bytes[index] == 1) {
                    cArr[index] = (char) ((source[index] << 1) + 1 - previous);
                } else {
                    cArr[index] = (char) ((source[index] << 1) - previous);
                }
                previous = cArr[index];
            }
        } else {
            cArr = source;
        }
        if (rotation > 0) {
            char[] buffer = new char[length];
            ArrayUtil.rotate(cArr, 0, buffer, 0, length, length, rotation, buffer, 0, cArr, rotation, buffer, rotation, cArr, 0);
        }
        if (z) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = cArr[length - index - 1];
            }
            cArr = reversed;
        }
        if (shift > 0) {
            int index = 0;
            while (index < length) {
                int next = stateA + 77;
                stateB = next % 128;
                if (next % 2 != 0) {
                    cArr[index] >>>= iArr[4];
                    index += 86;
                } else {
                    cArr[index] -= iArr[2];
                    index++;
                }
            }
        }
        return new String(cArr);
    }

}
