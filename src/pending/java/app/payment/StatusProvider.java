package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class StatusProvider extends PaymentStatusProvider {
    // Obfuscation state; its parity decides whether a call goes on or throws
    private static int counter;
    public static final int STATUS_CODE = 9;
    private static int seed = 1;

    @Override
    public MpaStatus getMpaStatus() {
        int next = seed + 29;
        counter = next % 128;
        MpaStatus mpaStatus = MpaStatus.STOPPED;
        int current = counter;
        int both = current & 15;
        int either = -(-((current ^ 15) | both));
        int sum = (both ^ either) + ((either & both) << 1);
        seed = sum % 128;
        if (sum % 2 != 0) {
            return mpaStatus;
        }
        int zero = 75 / 0;
        return mpaStatus;
    }

    /** The check that the wallet is not stopped ({@code get} is its other name). */
    public static FailureResult current() {
        return new FailureResult() {
            @Override
            public boolean isValid() {
                return !ServiceLocator.getMpaStatusStore().isStopped();
            }

            @Override
            public Object getResult() {
                return Failure.MPA_STOPPED;
            }
        };
    }

    public static FailureResult get() {
        return current();
    }
}
