package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Response;

import app.util.BitOps2;

/**
 * Deferred handling of a response that did arrive. An unsuccessful one is reported as a Failure, a
 * successful one ends with reporter.finish(), and the two never both run.
 */
public final class SuccessTask extends Task {

    private static int seed = 1;

    private static int counter = 0;
    final ResponseCallback callback;
    final Response<ResponseBody> response;

    public SuccessTask(ResponseCallback callback, Response<ResponseBody> response) {
        super();
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void commit() {
        int current = counter;
        int sum = (current & 99) + (current | 99);
        seed = sum % 128;
        boolean successful = true;
        if (sum % 2 == 0) {
            successful = response.isSuccessful();
            try {
                int trap = 44 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else if (!response.isSuccessful()) {
            successful = false;
        }
        // Transport errors never reach this task; they go through FailureTask.
        if (!successful) {
            ResponseCallback owner = callback;
            owner.reporter.reportFailure(PaymentApi4.CardPayment.toFailure(owner.cardPayment, response));
            int next = counter;
            int masked = next & 97;
            int nextSum = ((next | 97) & ~masked) + (masked << 1);
            seed = nextSum % 128;
            int parity = nextSum % 2;
        } else {
            int next = counter;
            int nextSum = ((next | 66) << 1) - (next ^ 66) - 1;
            seed = nextSum % 128;
            int parity = nextSum % 2;
            // finish is called only for successful responses.
            callback.reporter.finish();
            int state = seed;
            int masked = state & 9;
            int doubled = ((state ^ 9) | masked) << 1;
            int negated = -((state | 9) & ~masked);
            int total = (doubled ^ negated) + ((negated & doubled) << 1);
            counter = total % 128;
            int totalParity = total % 2;
        }
        int mixed = BitOps2.combine(seed, 54, 0, 1);
        counter = mixed % 128;
        if (mixed % 2 == 0) {
            return;
        }
        throw null;
    }
}
