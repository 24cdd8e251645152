package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

/**
 * Bus handlers selected by the flag values in their EventHandler annotations.
 */
public class EventSubscriber {
    private static int stateA;
    private static int stateB = 1;

    @EventHandler(flags = {8, 4})
    public void onRequest(PaymentRequest3 paymentRequest3) {
        // Forwards the request data to the default bus as a REPERSO command tied to the shared
        // EligibilityPresenter.
        EventBus2.getOrCreateDefaultBus().post(new RepersoCommand(paymentRequest3.getReference2(), CommandType.REPERSO, EligibilityPresenter.getInstance()));
        int current = stateB;
        int sum = (current & 0x66) + (current | 0x66);
        int step = (sum & ~0) + (sum | 0xffffffff);
        stateA = step % 128;
        int parity = step % 2;
    }

    @EventHandler(flags = 8)
    public void onMessage(DefaultSyncHandler defaultSyncHandler) {
        int current = stateA;
        int step = (current & 0x2f) + (current | 0x2f);
        stateB = step % 128;
        done: {
            posted: {
                // The payload cast sits outside the try, so a non-String payload throws
                // ClassCastException to the caller.
                String str = (String) defaultSyncHandler.getExtras().get(ErrorKey.PAYLOAD);
                try {
                    defaultSyncHandler.setMessage(ServiceLocator.getResponseParser().parse(str));
                    // setResponse must run first, because the target bus is chosen from the parsed
                    // response.
                    EventBus2.getBus(defaultSyncHandler.getMessage()).post(defaultSyncHandler);
                } catch (ApiParseException e) {
                    // A parse failure is published as a SYNC event with INVALID_RESPONSE. Any
                    // other exception, and a failure to post that event, is swallowed.
                    try {
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.SYNC, Failure.INVALID_RESPONSE));
                    } catch (Exception e1) {
                        break done;
                    }
                    break posted;
                } catch (Exception e) {
                    break done;
                }
                if (step % 2 == 0) {
                    break done;
                }
                int current2 = stateB;
                int low = current2 & 0x73;
                int high = current2 | 0x73;
                int step2 = (low ^ high) + ((high & low) << 1);
                stateA = step2 % 128;
                int parity = step2 % 2;
            }
            int current3 = stateA;
            int step3 = ((current3 | 0x1b) << 1) - ~-(~current3 & 0x1b | current3 & ~0x1b) - 1;
            stateB = step3 % 128;
            int parity3 = step3 % 2;
        }
        int current4 = stateB;
        int doubled = (current4 | 0x73) << 1;
        int negated = -(~current4 & 0x73 | current4 & ~0x73);
        int step4 = (doubled & negated) + (doubled | negated);
        stateA = step4 % 128;
        int parity4 = step4 % 2;
    }
}
