/*
 * Registers, for a card profile, a callback with the resource manager that reports the outcome on
 * the default EventBus2 bus. On success it posts OperationResult code 3 with the profile's
 * response fields and then asks the profile to send its request; on failure it posts an error
 * event shaped by the failure type and hands the failure to the profile. handle returns once the
 * callback is set, and the callback runs whenever the resource manager invokes it.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

@Marker
public class RequestHandler {
    private static int counter = 1;
    private static int lastState;

    @Requirement(ids = {10})
    public void handle(final CardProfile cardProfile) {
        ServiceLocator.resourceManager().setCallback(new FailureHandler() {
            private static int counterA = 1;
            private static int counterB;

            @Override
            public void onFinished() {
                int i1 = counterB + 83;
                counterA = i1 % 128;
                // The result is posted before sendRequest, so listeners hear of completion before
                // the profile's next request goes out.
                EventBus2.getOrCreateDefaultBus().post(OperationResult.fromCode(3, cardProfile.getResponseFields()));
                cardProfile.sendRequest();
                int i3 = counterA + 83;
                counterB = i3 % 128;
            }

            @Override
            public void onFailure(Failure failure) {
                int i1 = counterA + 69;
                counterB = i1 % 128;
                if (i1 % 2 == 0) {
                    switch (failure.type) {
                        // Reported without the failure or the response fields attached.
                        case MOBILE_COMPROMISED: {
                            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR));
                            int i2 = counterB + 5;
                            counterA = i2 % 128;
                            break;
                        }
                        case HARDWARE_UNAVAILABLE: {
                            ServiceLocator.getHardwareService().reset();
                            int i2 = counterB + 41;
                            counterA = i2 % 128;
                        }
                        // falls through: the failure is reported as well
                        default:
                            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR, failure, cardProfile.getResponseFields()));
                            break;
                    }
                    // Runs after the event is posted, for every failure type on this path.
                    cardProfile.handleFailure(failure);
                    return;
                }
                failure.type.ordinal();
                throw null;
            }
        });
        int i = lastState + 83;
        counter = i % 128;
        if (i % 2 != 0) {
            return;
        }
        throw null;
    }
}
