/*
 * Provides one lazily created notifier that turns an MPA status and a string into a JSON payload
 * and sends it through the HTTP request handler. If the payload cannot be built, it reports a JSON
 * failure on the request context instead. Both methods also advance the static counters nextState
 * and lastState and branch on the parity of the values they compute.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends status updates to the MPA.
 */
public class MpaStatusNotifier {
    /**
     * Created by the first getInstance call that reaches the null check, then handed back on every
     * later call.
     */
    private static MpaStatusNotifier instance = null;
    private static int nextState = 1;
    private static int lastState = 0;

    private MpaStatusNotifier() {
    }

    /**
     * Retrieve the current singleton instance
     */
    public static MpaStatusNotifier getInstance() {
        int i = lastState;
        int i2 = i & 27;
        int i3 = 1;
        // i4 equals lastState + 27. From the starting lastState of 0 this is 27, which is odd, so
        // the ternary yields 24 and the instance path runs.
        int i4 = i2 - ~-(-(i ^ 27 | i2)) - 1;
        nextState = i4 % 128;
        if ((i4 % 2 == 0 ? 73 : 24) == 24) {
            if (instance == null) {
                instance = new MpaStatusNotifier();
                int i5 = lastState;
                int i6 = i5 & 73;
                int i7 = i6 + (i5 ^ 73 | i6);
                nextState = i7 % 128;
                int i8 = i7 % 2;
            }
            MpaStatusNotifier notifier = instance;
            int i5 = nextState;
            // i6 equals nextState + 29. On the first call nextState is 73 from the creation
            // branch, so i6 is 102, which is even, and the notifier is returned.
            int i6 = ((i5 | 29) << 1) - (i5 ^ 29);
            lastState = i6 % 128;
            if ((i6 % 2 != 0 ? 0 : i3) != 0) {
                return notifier;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Sends the given status with the given value; reports a failure if the payload cannot be built.
     */
    public void sendStatus(String str, RequestContext requestContext, MpaStatus selectionState) {
        try {
            // toJson can throw JSONException, which skips the send and is reported as JSON_ERROR
            // below.
            JSONObject jSONObject = new PayloadRecord2(selectionState.getValue(), str).toJson();
            HttpService.RequestHandler.createFactory().create().sendRequest(requestContext, jSONObject);
            int i = lastState;
            int i2 = (i & 109) - ~(i | 109) - 1;
            nextState = i2 % 128;
            int i3 = i2 % 2;
        } catch (JSONException e) {
            requestContext.reportFailure(Failure.JSON_ERROR);
        }
        int i = nextState;
        int i2 = ((i ^ 81 | i & 81) << 1) - ~-(~i & 81 | i & ~81) - 1;
        lastState = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
