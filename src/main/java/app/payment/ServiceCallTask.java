/*
 * Runs a service call on a background thread and reports the outcome to a listener. doInBackground
 * hands off to runInBackground, which builds a Task whose commit calls runCall on this task.
 * commit then calls listener.execute() on success or listener.reportFailure() on a
 * PayloadException. The Task receives the headers captured at construction through applyChanges.
 * executeCall initializes the static callbackFactory with the app context while holding
 * LockHolder2.LOCK.
 */
package app.payment;

import android.os.AsyncTask;
import android.os.RemoteException;

import java.util.Map;

public abstract class ServiceCallTask extends AsyncTask<Void, Void, Void> {

    private static int flowState = 1;
    private static final String EMPTY_STRING = "";
    /**
     * One instance shared by every task; calls to it here are serialized by LockHolder2.LOCK.
     */
    private static final Initializer callbackFactory = new DefaultInitializer();
    private static int flowCounter;

    private Boolean completed;
    protected AsyncTaskBase listener;
    /**
     * Read from the header provider once, when the task is created, not when it runs.
     */
    private Map<String, String> headers;

    static {
        int initialState = flowState;
        // s ^ 0x7b plus twice s & 0x7b is s + 123, so flowCounter starts at 124.
        int initialCounter = (initialState ^ 0x7b) + ((initialState & 0x7b) << 1);
        flowCounter = initialCounter % 128;
        int initialParity = initialCounter % 2;
    }

    public ServiceCallTask(AsyncTaskBase returner) {
        this.listener = returner;
        this.headers = ServiceLocator.getHeaderProvider().getHeaders();
    }

    public static void runCall(final ServiceCallTask task) throws PayloadException {
        // flowCounter + 35, with the parity taken before the call; from 124 this is 159, which is
        // odd.
        int state1 = flowCounter + 36 - 1;
        flowState = state1 % 128;
        int odd = state1 % 2 == 0 ? 0 : 1;
        task.executeCall();
        if (odd != 0) {
            int secondstateTmp = flowCounter;
            int secondTemp = secondstateTmp & 0x39;
            // t - ~u - 1 is t + u, and (s & 0x39) + (s | 0x39) is s + 57.
            int negModC = secondTemp - ~(secondstateTmp ^ 0x39 | secondTemp) - 1;
            flowState = negModC % 128;
            if ((negModC % 2 == 0 ? 1 : 15) != 1) {
                return;
            }
            int divided = 94 / 0;
            return;
        }
        throw null;
    }

    @Override
    public Void doInBackground(Void... params) {
        int counter = flowCounter;
        int position = (counter & 1);
        // The xor with 1 plus twice the low bit is counter + 1.
        int shiftedState = ((counter | 1) & ~position) + (position << 1);
        flowState = shiftedState % 128;
        int firstParity = shiftedState % 2;
        Void result = runInBackground(params);
        int mutatedState = flowState;
        // 2(m | 0x6e) - (m ^ 0x6e) is m + 110, and minus 1 gives m + 109.
        int mutatedState2 = ((mutatedState | 0x6e) << 1) - (mutatedState ^ 0x6e) - 1;
        flowCounter = mutatedState2 % 128;
        int secondParity = mutatedState2 % 2;
        return result;
    }

    public Void runInBackground(Void... params) {
        new Task() {
            private static int commitCounter;
            private static int commitState = 1;

            @Override
            public void commit() {
                int counter = commitCounter;
                int shifted = (counter | 0x6f) << 1;
                int negated = -(~counter & 0x6f | counter & ~0x6f);
                // shifted plus negated is 2(c | 0x6f) - (c ^ 0x6f), which is c + 111.
                int startState = (shifted & negated) + (negated | shifted);
                commitState = startState % 128;
                int startParity = startState % 2;
                try {
                    try {
                        ServiceCallTask.runCall(ServiceCallTask.this);

                        // Runs only when runCall returned without a PayloadException.
                        ServiceCallTask.this.listener.execute();
                        int successState = commitState;
                        int xorState = successState ^ 0x5b;
                        int successCounter = ((successState & 0x5b | xorState) << 1) - xorState;
                        commitCounter = successCounter % 128;
                        int successParity = successCounter % 2;
                    } catch (PayloadException payload) {
                        // A failed call is reported and then falls through to the update below; a
                        // RemoteException anywhere in the inner block skips that update.
                        ServiceCallTask.this.listener.reportFailure();
                    }
                    int afterCounter = commitCounter;
                    int maskedCounter = afterCounter & 0x71;
                    int mergedCounter = -(-(afterCounter ^ 0x71 | maskedCounter));
                    int afterState = (maskedCounter ^ mergedCounter) + ((mergedCounter & maskedCounter) << 1);
                    commitState = afterState % 128;
                    int afterParity = afterState % 2;
                } catch (RemoteException e) {
                    // remote failures are ignored
                }
                int result = commitState;
                int result2 = (result ^ 0x13 | result & 0x13) << 1;
                int result3 = -(~result & 0x13 | result & ~0x13);
                // ((a | b) << 1) - (b ^ a) is a + b, here 2(r | 0x13) - (r ^ 0x13), so r + 19; an
                // even value returns.
                int result4 = ((result2 | result3) << 1) - (result3 ^ result2);
                commitCounter = result4 % 128;
                if ((result4 % 2 != 0 ? 74 : 96) == 96) {
                    return;
                }
                throw null;
            }
        }.applyChanges(this.headers);

        int stateTemp = (flowCounter + 110);
        // ~x + 2x is x - 1, so this is flowCounter + 109; an odd value returns null.
        int andedResult = ~stateTemp + ((stateTemp & ~0) << 1);
        flowState = andedResult % 128;
        if ((andedResult % 2 != 0 ? 0 : 1) == 0) {
            return null;
        }
        throw null;
    }

    private void executeCall() throws PayloadException {
        synchronized (LockHolder2.LOCK) {
            try {
                callbackFactory.initialize(AppContext.requireContext());
            } catch (PayloadException payload) {
                // The message is logged only when ObjectUtils.containsNull(payload) is false and
                // getPayload() is non-null; the exception is rethrown either way, so runCall's
                // caller sees it.
                if (!ObjectUtils.containsNull(payload)
                        && payload.getPayload() != null) {
                    EventLog.log(payload.getPayload().getMessage());
                }
                throw payload;
            }
        }
    }
}
