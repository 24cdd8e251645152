package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends commands to the wallet or card component.
 */
public class TransferService {

    // Scratch state mixed by every method.
    private static int flowCounter;
    protected static final String TAG = "HCE_CBP_LIB";
    private static int flowState = 1;
    private static TransferService instance;

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static TransferService getInstance() {
        int state = flowState;
        int step = (state & 2) + (state | 2);
        int next = ((step | 0xffffffff) << 1) - ~step;
        flowCounter = next % 128;

        if (next % 2 != 0) {
            throw null;
        }

        if (instance == null) {
            instance = new TransferService();

            int v1 = flowState;
            int x = v1 ^ 0x5d;
            int left = (v1 & 0x5d | x) << 1;
            int right = -x;
            int sum = (left ^ right) + ((left & right) << 1);
            flowCounter = sum % 128;
            int modCheck = sum % 2;
        }

        TransferService service = instance;

        int tmp = flowCounter;
        int x2 = ((tmp ^ 0x65 | tmp & 0x65) << 1) - ~-(~tmp & 0x65 | tmp & ~0x65) - 1;
        flowState = x2 % 128;

        if (x2 % 2 == 0) {
            try {
                // 77 / 0 throws before the return, so when this branch runs the caller gets an
                // ArithmeticException.
                int quotient = 77 / 0;
                return service;
            } catch (Throwable e) {
                throw e;
            }
        }
        return service;
    }


    /**
     * Sends a command to the wallet component.
     *
     * @param appName     used as both identifiers of the request
     * @param commandType the command type
     * @param args        command arguments
     * @param callback    told of a failure when the request cannot be built
     */
    public void sendWalletRequest(
            String appName,
            CommandType commandType,
            Map<String, String> args,
            FailureReporter callback
    ) {
        // A JSONException or NetworkException is turned into a failure report on the callback.
        // Any other exception reaches the caller.
        try {
            // appName fills both identifier slots of the request.
            JSONObject jsonObject = new JsonRequest(
                    ComponentIdentifier.WALLET,
                    appName, appName, commandType, args).toJson();
            ((JsonApi.PaymentRequester) JsonApi.PaymentRequester.createHelper().createRequester())
                    .send(callback, jsonObject);

            int state = flowState;
            int step = ((state | 0x5d) << 1) - ~-(~state & 0x5d | state & ~0x5d) - 1;
            flowCounter = step % 128;
            int chk = step % 2;
        } catch (JSONException e) {
            callback.reportFailure(Failure.JSON_ERROR);
        } catch (NetworkException e) {
            callback.reportFailure(Failure.NO_NETWORK);
        }

        int clc = flowState;
        int val = (clc & 0x52) + (clc | 0x52);
        // ~val is -val - 1, so this is val - 1. For example, 10 becomes 9.
        val = ~val + ((val & ~0) << 1);
        flowCounter = val % 128;
        val %= 2;
    }

    /**
     * Sends a command to the card component.
     *
     * @param commandType the command type
     * @param args        command arguments
     * @param callback    told of a failure when the request cannot be built
     */
    public void sendCardRequest(
            String applicationStructureId,
            String targetAppId,
            CommandType commandType,
            Map<String, String> args,
            FailureReporter callback
    ) {
        try {
            JSONObject jsonObject = new JsonRequest(
                    ComponentIdentifier.CARD,
                    applicationStructureId, targetAppId, commandType, args).toJson();
            ((JsonApi.PaymentRequester) JsonApi.PaymentRequester.createHelper().createRequester())
                    .send(callback, jsonObject);

            int temp = flowCounter;

            int val = ((temp | 0x69) << 1) - (temp ^ 0x69);
            flowState = val % 128;
            int chk = val % 2;
        } catch (JSONException e) {
            callback.reportFailure(Failure.JSON_ERROR);
        } catch (NetworkException e) {
            callback.reportFailure(Failure.NO_NETWORK);
        }
        int mix = flowCounter + 58;
        mix = ~mix + ((mix & ~0) << 1);
        flowState = mix % 128;

        if (mix % 2 != 0) {
            return;
        }
        throw null;
    }
}
