package app.payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment.PaymentService.PaymentSender;
import app.util.TextDecoder;

import java.util.Map;

import org.json.JSONObject;

public final class ResponseCallback implements Callback<JSONObject> {
    private static int flowState = 1;
    private static char gridKey = '\u0004';
    private static int flowCheck;
    private static char[] gridTable = {};
    final PaymentSender sender;
    final RequestHandler2 handler;

    public ResponseCallback(PaymentSender paymentSender, RequestHandler2 input) {
        this.sender = paymentSender;
        this.handler = input;
    }

    @Override
    public void onFailure(Call<JSONObject> call, Throwable th) {
        new FailureTask(this, th).applyChanges(this.handler.getGuardMap());
        flowState = (flowCheck + 99) % 128;
    }

    @Override
    public void onSuccess(Call<JSONObject> call, Response<JSONObject> response) {
        flowState = (flowCheck + 5) % 128;
        Headers headers = response.headers();
        Map decodeHeaders = TextDecoder.decodeHeaders(decode((byte) 82, "", 13), headers);
        if (decodeHeaders == null) {
            int next = flowState + 75;
            flowCheck = next % 128;
            if (next % 2 != 0) {
                this.handler.getGuardMap();
                throw null;
            }
            decodeHeaders = this.handler.getGuardMap();
        }
        new SuccessTask(this, response).applyChanges(decodeHeaders);
        flowCheck = (flowState + 19) % 128;
    }

    // Decodes a string enciphered pairwise on a character grid.
    private static String decode(byte shift, String data, int length) {
        char[] chars = null;
        if (data != null) {
            flowState = (flowCheck + 11) % 128;
            chars = data.toCharArray();
        }
        char[] table = gridTable;
        char key = gridKey;
        char[] out = new char[length];
        if (length % 2 != 0) {
            length--;
            out[length] = (char) (chars[length] - shift);
        }
        if (length > 1) {
            flowState = (flowCheck + 91) % 128;
            for (int pos = 0; pos < length; pos += 2) {
                char first = chars[pos];
                int next = pos + 1;
                char second = chars[next];
                if (first != second) {
                    int firstRow = GridCipher.row(first, key);
                    int firstColumn = GridCipher.column(first, key);
                    int secondRow = GridCipher.row(second, key);
                    int secondColumn = GridCipher.column(second, key);
                    if (firstColumn == secondColumn) {
                        int firstStep = GridCipher.step(firstRow, key);
                        int secondStep = GridCipher.step(secondRow, key);
                        int firstCell = GridCipher.cell(firstStep, firstColumn, key);
                        int secondCell = GridCipher.cell(secondStep, secondColumn, key);
                        out[pos] = table[firstCell];
                        out[next] = table[secondCell];
                        flowCheck = (flowState + 13) % 128;
                    } else if (firstRow != secondRow) {
                        int firstCell = GridCipher.cell(firstRow, secondColumn, key);
                        int secondCell = GridCipher.cell(secondRow, firstColumn, key);
                        out[pos] = table[firstCell];
                        out[next] = table[secondCell];
                    } else {
                        int firstStep = GridCipher.step(firstColumn, key);
                        int secondStep = GridCipher.step(secondColumn, key);
                        int firstCell = GridCipher.cell(firstRow, firstStep, key);
                        int secondCell = GridCipher.cell(secondRow, secondStep, key);
                        out[pos] = table[firstCell];
                        out[next] = table[secondCell];
                        flowState = (flowCheck + 81) % 128;
                    }
                } else {
                    out[pos] = (char) (first - shift);
                    out[next] = (char) (second - shift);
                }
            }
        }
        return new String(out);
    }
}
