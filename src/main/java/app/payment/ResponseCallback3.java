/*
 * Base for command-queue callbacks that log each event and failure to payment analytics. One
 * request, prepared per instance, carries the session token as its value. onEvent adds the event
 * name and parameters before sending, and onFailure adds the failure. A successful result is
 * delivered to onEvent under getTag(), the runtime class name. Subclasses that override onEvent or
 * onFailure without calling super skip these sends.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class ResponseCallback3 extends ResultCallback {
    private static int stateIndex = 1;
    private static int stateCounter;
    /**
     * Prepared once per instance with the token read at construction; every send reuses it.
     */
    private final EventBuilder.RequestBuilder serviceContext = EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.SEND)
            .setValue(ServiceLocator.getSession().getSessionToken())
            .prepareRequest();

    /**
     * The name goes under PARAM_NAME and params under PARAM_VALUE; both counter branches send the
     * same data.
     */
    public void onEvent(String name, JSONObject params) {
        int a = stateCounter;
        int mixed = BitOps2.mix(a & 0x4E, a | 0x4E, 0, 1);
        stateIndex = mixed % 128;
        if (mixed % 2 != 0) {
            serviceContext.setText(AnalyticsKey.PARAM_NAME, name).setField(AnalyticsKey.PARAM_VALUE, params).send();
            a = stateCounter;
            // This step is stateCounter + 23, and an odd value returns.
            mixed = (a ^ 0x17) + ((a & 0x17) << 1);
            stateIndex = mixed % 128;
            if (mixed % 2 != 0) {
                return;
            }
            throw null;
        }
        serviceContext.setText(AnalyticsKey.PARAM_NAME, name).setField(AnalyticsKey.PARAM_VALUE, params).send();
        throw null;
    }

    /** The tag the request is tracked under: the callback's class. */
    public String getTag() {
        return getClass().getName();
    }

    /**
     * Sends the failure on the shared request. The trailing step sets stateCounter to stateIndex +
     * 91, modulo 128.
     */
    public void onFailure(Failure failure) {
        int b = stateIndex;
        int scrambled = BitOps2.scramble((b | 0x1C) << 1, b ^ 0x1C, 0, -1);
        stateCounter = scrambled % 128;
        scrambled %= 2;
        serviceContext.withFailure(failure).send();
        b = stateIndex;
        scrambled = (b ^ 0x5C) + ((b & 0x5C) << 1);
        scrambled = (scrambled & ~0) + (scrambled | 0xFFFFFFFF);
        stateCounter = scrambled % 128;
        scrambled %= 2;
    }

    // ResultCallback's success is an event under the callback's tag.
    @Override
    public void onSuccess(JSONObject response) {
        onEvent(getTag(), response);
    }
}
