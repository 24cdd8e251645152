/*
 * Handles three routed token events by reading the token from the event fields and passing it with
 * the session id to a ServiceLocator call, whose anonymous callback reports the outcome.
 * Successful OTP requests and verifies post an EventMessage on the default bus, tagged PRIMARY or
 * SECONDARY. Their failures post a failure EventMessage carrying the label and send an analytics
 * event in category A or B. The VTS request stores a successful response under the callback label
 * and only reports failures to analytics, in category C.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import org.json.JSONObject;

@ClassMetadata
public class PaymentEventHandler3 {

    @Route({8, 11})
    public void handleOtpRequest(TokenKey event) {
        // A non-String value under TOKEN throws ClassCastException here, while a missing one
        // passes null on to the service call.
        String token = (String) event.getFields().get(ParamKey.TOKEN);
        ServiceLocator.getInstance().requestOtp(token, event.getSessionId(), new ResponseHandler() {

            @Override
            public void handleResponse(JSONObject response, String label) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PRIMARY, label));
            }

            @Override
            public void handleFailure(Failure failure, String label) {
                // On the failure path, the bare label goes out on EventBus2 before the failure
                // message is posted.
                EventBus2.post(label);
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PRIMARY, failure, new Object[]{label}));
                EventBuilder.createRequest(Channel.CATEGORY_A, AnalyticsAction.ACTION).withFailure(failure).setText(AnalyticsKey.MESSAGE, label).send();
            }
        });
    }

    @Route({8, 11})
    public void handleOtpVerify(EquatableKey event) {
        String token = (String) event.getFields().get(ParamKey.TOKEN);
        ServiceLocator.getInstance().verifyOtp(token, event.getSessionId(), new ResponseHandler2() {

            @Override
            public void handleJson(JSONObject response, String label) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, label));
            }

            @Override
            public void handleFailure(Failure failure, String label) {
                // Only a blocked verification clears what is held under the label and posts the
                // label, while every failure still gets the message and analytics event below.
                if (Failure.Type.OTP_VERIFICATION_BLOCKED == failure.type) {
                    ServiceLocator.getInstance().clear(label);
                    EventBus2.post(label);
                }

                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SECONDARY, failure, new Object[]{label}));
                EventBuilder.createRequest(Channel.CATEGORY_B, AnalyticsAction.ACTION).withFailure(failure).setText(AnalyticsKey.MESSAGE, label).send();
            }
        });
    }

    @Route({8, 11})
    public void handleVtsRequest(KindedRecord event) {
        String token = (String) event.getFields().get(ParamKey.TOKEN);
        ServiceLocator.getInstance().requestVts(CardOperation.VTS, token, event.getSessionId(), new ResultCallback10() {

            @Override
            public void onSuccess(JSONObject response, String label) {
                // Nothing is posted on the bus here; the response is only stored by label for
                // later lookup.
                ServiceLocator.getInstance().store(label, response);
            }

            @Override
            public void onFailure(Failure failure, String label) {
                EventBuilder.createRequest(Channel.CATEGORY_C, AnalyticsAction.ACTION).withFailure(failure).setText(AnalyticsKey.MESSAGE, label).send();
            }
        });
    }
}
