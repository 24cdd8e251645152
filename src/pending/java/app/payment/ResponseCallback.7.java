package app.payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Telemetry;
import util.TextDecoder;

import java.util.Map;

import org.json.JSONObject;

public final class ResponseCallback implements Callback<JSONObject> {
    private static int guardIndex = 1;
    private static int guardStep = 0;
    private static boolean guardFlag = true;
    private static boolean guardEnabled = true;
    private static int seed = 107;
    private static char[] table = {};

    final PaymentService3.PaymentTask owner;
    final FailureReporter5 reporter;

    public ResponseCallback(PaymentService3.PaymentTask owner, FailureReporter5 reporter) {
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
        obj.applyChanges(this.reporter.getHeaders());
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
        Headers headers = response.getHeaders();
        Map data = TextDecoder.readMap(decrypt(null, 127, "",
                null), headers);
        if ((data == null ? 70 : 8) != 8) {
            int state2 = guardIndex;
            int next2 = ((state2 | 0x69) << 1) - (state2 ^ 0x69);
            guardStep = next2 % 128;
            int parity2 = next2 % 2;
            data = this.reporter.getHeaders();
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
