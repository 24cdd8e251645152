/*
 * Moves a feature request through steps keyed by slot 7 of the default event bus. dispatchRequest
 * stores the request there. processRequest, given a FeatureRequest, takes the stored item back and
 * passes it to sendRequest. sendRequest logs the request's response fields with device and app ids
 * and clears ServiceContext. It then sends the sequence through the messenger with a handler that
 * returns responses to the messenger and, on failure, posts a FAILED card event and logs it.
 * handleFailure posts a FAILED event for a card operation.
 */
package app.payment;

import app.util.StringUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

@Marker
public class RequestHandler3 {

    private static int flowState;
    private static int flowMarker = 1;

    @Step(order = 7, priority = 0)
    public void processRequest(BaseFlag flag) {
        int currentValue = flowState;
        int firstResult = (currentValue & 0x62) + (currentValue | 0x62);
        // (x & ~0) is x and (x | -1) is -1, so this is x - 1; together with the line above it
        // gives flowState + 97.
        int secondResult = (firstResult & ~0) + (firstResult | 0xffffffff);
        flowMarker = secondResult % 128;
        int firstParity = secondResult % 2;
        BaseFlag basicFlag = EventBus2.getOrCreateDefaultBus().getItem(7);
        // The type test is on the argument, but the request sent is the one stored under key 7, so
        // dispatchRequest must have stored it first.
        if ((flag instanceof FeatureRequest ? 49 : 40) == 49) {
            int checkVal2 = flowState;
            int checkVal3Result = (checkVal2 ^ 0x4d) + ((checkVal2 & 0x4d) << 1);
            flowMarker = checkVal3Result % 128;
            int checkVal4 = (checkVal3Result % 2);
            FeatureRequest featureFlag = (FeatureRequest) basicFlag;
            sendRequest(featureFlag);
            int firstDecodedStatus = StringUtil.decodeString(flowMarker, 37, -1, -1);
            flowState = (firstDecodedStatus % 128);
            int secondDecodedStatus = (firstDecodedStatus % 2);
        }
        int checkValX1 = flowState;
        int checkValX2Result = ((checkValX1 | 0xa) << 1) - (checkValX1 ^ 0xa);
        // ~x + 2x is x - 1, so after the line above the value is flowState + 9; an odd value
        // returns here.
        int finalCheckResult = ~checkValX2Result + ((checkValX2Result & ~0) << 1);
        flowMarker = finalCheckResult % 128;

        if ((finalCheckResult % 2 == 0 ? 78 : 29) != 78) {
            return;
        }
        throw null;
    }

    @Step(order = 7)
    public void sendRequest(FeatureRequest flag) {
        // The request's response fields become the analytics parameters; the device and app ids
        // are added as separate fields.
        Map<String, String> params = flag.getResponseFields();

        EventBuilder.createRequest(Channel.SEND, AnalyticsAction.DEFAULT)
                .setParameters(params)
                .setField(AnalyticsKey.DEVICE_ID, ServiceLocator.getSessionManager().getSession().getDeviceId())
                .setField(AnalyticsKey.APP_ID, ServiceLocator.getSessionManager().getSession().getAppId())
                .send();

        // Cleared after the analytics send and before the messenger call.
        ServiceContext.clear();

        ServiceLocator.getMessenger().sendRequest(
                flag.getSequence(),
                new RequestHandler2() {

                    private static int flowState = 1;
                    private static int flowMarker;

                    @Override
                    public void sendRequest(JSONObject args) {
                        int initialFlowState = flowState;
                        // ((s | 0x2f) << 1) - (s ^ 0x2f) equals s + 47.
                        int secondTempResult = ((initialFlowState | 0x2f) << 1)
                                - (~initialFlowState & 0x2f | initialFlowState & ~0x2f);
                        flowMarker = secondTempResult % 128;
                        int prevResult = (secondTempResult % 2);
                        // Hands the response back to the messenger together with this handler.
                        ServiceLocator.getMessenger().handleResponse(this, args);
                        int tempState = flowState;
                        int thirdTempResult = tempState & 0x2f;
                        int fourthTempResult = -(-(tempState ^ 0x2f | thirdTempResult));
                        int fifthTempResult = ((thirdTempResult | fourthTempResult) << 1)
                                - (fourthTempResult ^ thirdTempResult);
                        flowMarker = fifthTempResult % 128;
                        int nextTempResult = (fifthTempResult % 2);
                    }

                    @Override
                    public void sendFailure(Failure e) {
                        EventBus2.getDefaultBus();
                        CardData carriPayload;
                        // carriPayload is assigned FAILED inside the call, so the analytics event
                        // below reuses the same card state.
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(carriPayload = CardData.FAILED, e));
                        // Logs the failure on the send channel with the request's sequence, the
                        // FAILED card state and the device and app ids.
                        EventBuilder
                                .createRequest(Channel.SEND,
                                        AnalyticsAction.DEFAULT)
                                .setValue(flag.getSequence())
                                .withFailure(e)
                                .setCardData(carriPayload)
                                .setField(AnalyticsKey.DEVICE_ID,
                                        ServiceLocator.getSessionManager()
                                                .getSession()
                                                .getDeviceId())
                                .setField(AnalyticsKey.APP_ID,
                                        ServiceLocator.getSessionManager()
                                                .getSession()
                                                .getAppId())
                                .send();
                        int currentState = flowState;
                        int xorState = currentState ^ 0x4f;
                        int andState = (currentState & 0x4f) << 1;
                        // xorState + andState is s + 0x4f, and ((x | a) << 1) - (a ^ x) is again x
                        // + a, so this is flowState + 79.
                        int finalState = ((xorState | andState) << 1) - (andState ^ xorState);
                        flowMarker = finalState % 128;
                        int finalParity = finalState % 2;
                    }

                });
        int lastMarker = flowMarker;
        int maskedMarker = lastMarker & 0x1b;
        // (m & 0x1b) + (m | 0x1b) is m + 27.
        int nextState = maskedMarker + (lastMarker ^ 0x1b | maskedMarker);
        flowState = nextState % 128;
        if ((nextState % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        throw null;
    }

    /**
     * Stores the flag on the default bus under key 7.
     *
     * @param flag
     *            the request payload
     */
    @Step(order = 3)
    public void dispatchRequest(FeatureRequest flag) {
        int currentState = flowState;
        int xorPart = currentState & ~0xb | ~currentState & 0xb;
        int andPart = -(-((currentState & 0xb) << 1));
        // xorPart plus the doubled shared bits is flowState + 11; from the initial 0 this gives
        // 11.
        int firstResult = (xorPart ^ andPart) + ((andPart & xorPart) << 1);
        flowMarker = firstResult % 128;
        int firstParity = firstResult % 2;
        // Boxed key 7, the same slot processRequest reads with getItem(7).
        EventBus2.getOrCreateDefaultBus().post(Integer.valueOf(7), flag);
        int nextState = flowState;
        int maskedState = nextState & 0x71;
        int secondResult = maskedState + (nextState ^ 0x71 | maskedState);
        flowMarker = secondResult % 128;
        int secondParity = secondResult % 2;
    }

    /**
     * Publishes a failure when a card operation event arrives.
     *
     * @param operation
     *            the operating card
     */
    @Step(order = 7)
    public void handleFailure(CardOperation operation) {
        EventBus2.getDefaultBus();
        EventBus2.getOrCreateDefaultBus().post(
                new EventMessage(CardData.FAILED, Failure.CARD_OPERATION_FAILED));
        int tempresult = flowState;
        int finalResult1 = ((tempresult | 0x10) << 1) - (tempresult ^ 0x10);
        // Adds 16 and then subtracts 1, so this is flowState + 15; an odd value returns.
        int finalResultX = (finalResult1 & ~0) + (finalResult1 | 0xffffffff);
        flowMarker = finalResultX % 128;
        if ((finalResultX % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        int divided = 53 / 0;
    }
}
