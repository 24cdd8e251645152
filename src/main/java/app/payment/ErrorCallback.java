/*
 * Receives the asynchronous result of the POST that executeWith enqueues and turns it into
 * listener calls through Task.applyChanges. A transport failure goes to FailureNotifyTask with the
 * listener's values. A received response goes to SuccessNotifyTask with a map built from its
 * headers by HeaderUtils.mapFrom, or with the listener's values when that map is null. Two static
 * int counters, stateIndex and stateSeed, are shared by every instance, and each callback rewrites
 * one from the other with add-and-mod-128 arithmetic.
 */
package app.payment;

import app.util.HeaderUtils;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import java.util.Map;

public final class ErrorCallback implements Callback<ResponseBody> {

    /**
     * Package-visible so FailureNotifyTask and SuccessNotifyTask can reach the operation and
     * listener through their outer reference.
     */
    final PaymentApi6.PaymentOperation operation;
    final PaymentListener listener;
    private static int stateIndex = 1;
    private static int stateSeed = 0;
    private static long keySeed = 405401792811993322L;

    private static String decodeName(String s) {
        int b1 = stateIndex + 0x41;
        stateSeed = b1 % 128;
        if (b1 % 2 == 0) {
            char[] d1 = (s != null) ? s.toCharArray() : null;
            char v1 = d1[0];
            char[] out = new char[d1.length - 1];
            for (int idx = 1; !(idx >= d1.length); idx++) {

                int i2 = stateSeed + 0x25;
                stateIndex = i2 % 128;
                int b4 = i2 % 2;

                out[idx - 1] = (char) (int) (d1[idx] ^ (idx * v1) ^ (keySeed));
            }
            return new String(out);
        } else {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public ErrorCallback(PaymentApi6.PaymentOperation operation, PaymentListener listener) {
        this.operation = operation;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        new FailureNotifyTask(this, t).applyChanges(listener.getValues());
        int b1 = stateIndex;
        // Equals b1 + 0x74 because (a|b)*2 − (a^b) = a + b; the next line subtracts one, so from
        // the initial stateIndex 1 stateSeed becomes 116.
        int b2 = ((b1 | 0x74) << 1) - (b1 ^ 0x74);
        int b3 = ~b2 + ((b2 & (~0x00)) << 1);
        stateSeed = b3 % 128;
        if (b3 % 2 != 0) {

            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        int b1 = stateSeed;
        // Equals stateSeed + 0x2b by the same identity; from stateSeed 0 stateIndex becomes 43.
        int b2 = ((b1 | 0x2b) << 1) - (b1 ^ 0x2b);
        stateIndex = b2 % 128;
        int b3 = b2 % 2;
        Headers hh = response.headers();
        final Map<String, String> p = HeaderUtils.mapFrom(decodeName(""), hh);
        Map<String, String> finalParams;
        // A null header map falls back to the listener's own values, so SuccessNotifyTask is given
        // the listener's map instead.
        if (p != null) {
            finalParams = p;
        } else {
            int i1 = stateSeed;
            // Reduces to i1 + 5, because ~-x is x − 1; from stateSeed 0 this stores 5 in
            // stateIndex.
            int i2 = ((i1 | 0x05) << 1) - ~-(~i1 & 0x05 | i1 & (~0x05)) - 1;
            stateIndex = i2 % 128;
            if (i2 % 2 == 0) {
                finalParams = listener.getValues();

                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            finalParams = listener.getValues();
            int o0 = stateSeed;
            int o1 = o0 & 0x23;
            int o2 = o0 | 0x23;
            int o3 = ((o2 & (~o1)) + (o1 << 1));
            stateIndex = o3 % 128;
            int o14 = o3 % 2;
        }
        new SuccessNotifyTask(this, response).applyChanges(finalParams);

        int c1 = stateSeed;
        int c2 = c1 & 0x0d;
        int c3 = ((c2 + (c1 ^ 0x0d | c2)));
        stateIndex = c3 % 128;
        int c4 = c3 % 2;
        if (c4 == 0) {
            try {
                int quotient2 = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
