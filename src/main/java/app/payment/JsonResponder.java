/*
 * Reports JSON results and failures to analytics on the session channel. An instance initializer
 * prepares one send request tagged with the session token when the responder is constructed.
 * sendData and reportError both reuse it, adding either the data as the value field or the failure
 * before sending. The two static counters are shared by every JsonResponder subclass.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class JsonResponder extends ResultCallback {
    private static int stateIndex = 1;
    private static int stateCounter;
    /**
     * Built once per instance; the session token is read only once, at construction.
     */
    private final EventBuilder.RequestBuilder serviceContext;

    {
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.SESSION, AnalyticsAction.SEND);
        request = request.setText(AnalyticsKey.TOKEN, ServiceLocator.getSession().getSessionToken());
        serviceContext = request.prepareRequest();
    }

    /**
     * The counter steps work out to stateCounter + 21 and then stateIndex + 19. From the initial 0
     * they give 21, which is odd, so the send branch runs, and then 40, which is even, so it
     * returns.
     */
    public void sendData(JSONObject data) {
        int a = stateCounter;
        int masked = a & 0x15;
        int xor = a ^ 0x15;
        int merged = (xor | masked) << 1;
        masked = -((a | 0x15) & (~masked));
        masked = (merged & masked) + (masked | merged);
        stateIndex = masked % 128;
        if (masked % 2 != 0) {
            serviceContext.setField(AnalyticsKey.PARAM_VALUE, data).send();
            a = stateIndex;
            masked = a & 0x13;
            xor = a ^ 0x13;
            merged = (xor | masked) << 1;
            masked = -((a | 0x13) & (~masked));
            masked = (merged ^ masked) + ((masked & merged) << 1);
            stateCounter = masked % 128;
            if ((masked % 2 != 0 ? 0 : 1) != 0) {
                return;
            }
            throw null;
        }
        serviceContext.setField(AnalyticsKey.PARAM_VALUE, data).send();
        throw null;
    }

    /**
     * The failure is sent unconditionally. sum is stateCounter + 15 and added is stateCounter +
     * 19; they only rewrite stateIndex.
     */
    public void reportError(Failure failure) {
        int a = stateCounter;
        int complement = (a & ~0xF) | (~a & 0xF);
        int doubled = -(-((a & 0xF) << 1));
        int sum = (complement ^ doubled) + ((doubled & complement) << 1);
        stateIndex = sum % 128;
        sum %= 2;
        serviceContext.withFailure(failure).send();
        int counter = stateCounter;
        int added = (counter ^ 0x14) + ((counter & 0x14) << 1) - 1;
        stateIndex = added % 128;
        if (added % 2 == 0) {
            int id = 93 / 0;
        }
    }

    // ResultCallback's success and failure are this responder's sendData and reportError.
    @Override
    public void onSuccess(JSONObject response) {
        sendData(response);
    }

    @Override
    public void onFailure(Failure error) {
        reportError(error);
    }
}
