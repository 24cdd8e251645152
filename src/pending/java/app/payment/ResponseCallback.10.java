package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.HeaderUtil;

import java.util.Map;

/**
 * Routes the outcome of one enqueued payment request back to the CardPayment that sent it and to
 * that request's reporter.
 */
public final class ResponseCallback implements Callback<ResponseBody> {

    private static int counter = 0;
    private static int seed = 1;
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
        // Each call deciphers with its own clone of cipherKey.
        int[] key = cipherKey.clone();
        for (int offset = 0; (offset < input.length ? 97 : 13) != 13; offset += 2) {
            int step = counter + 79;
            seed = step % 128;
            int stepParity = step % 2;
            // Each int packs two chars, high half first, and two ints make one four-char block. An
            // odd input length makes input[offset + 1] go out of range.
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
        // len must be at most 2 * input.length, or the String constructor throws.
        String decoded = new String(result, 0, len);
        int sum = counter + 95;
        seed = (sum % 128);
        int parity = sum % 2;

        return decoded;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        // A transport failure is wrapped in a FailureTask and applied with the reporter's headers,
        // as the success path does with SuccessTask.
        FailureTask failureTask = new FailureTask(this, th);
        Map<String, String> headers = this.reporter.getHeaders();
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
        Headers okHttpHeaders = response.getHeaders();
        // When no header map is extracted, the reporter's own headers are used instead.
        Map<String, String> templateHeaders =
                HeaderUtil.extractMap(decode(13, new int[]{-1201390792, -2084226698, 198485692, -1720430826, -1824056879, 1393166466, -38815306, 1231106019}), okHttpHeaders);
        boolean found = !(templateHeaders == null);
        if (!found) {
            int fallback = counter + 109;
            seed = fallback % 128;
            if (fallback % 2 == 0) {
                this.reporter.getHeaders();
                throw null;
            }
            templateHeaders = this.reporter.getHeaders();
            int current = counter;
            int sum = ((current | 125) << 1) - (current ^ 125);
            seed = sum % 128;
            int sumParity = sum % 2;
        }
        // SuccessTask decides between reportFailure and finish.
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
