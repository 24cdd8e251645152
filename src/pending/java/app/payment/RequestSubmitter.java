package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import org.json.JSONObject;

@ClassMetadata
public class RequestSubmitter {
    // Counters mixed on each call; their parity selects the path taken.
    private static int tweak = 1, tweakCopy;

    /**
     * Builds an eligibility request and executes it at once.
     */
    @Priority(value = Integer.MIN_VALUE)
    public void submit(EligibilityDevice device) {
        // The request carries CardData.ELIGIBILITY, the same tag the failure event posts on the
        // bus.
        new TaskRunner2(new ConnectivityAwareRequest(CardData.ELIGIBILITY) {
            private static int guard = 1;
            private static int guardCopy;

            @Override
            public void execute() {
                // The base execute runs before the response callback below is subscribed.
                super.execute();

                // Each execution subscribes a new callback with its own counters.
                ServiceLocator.getService().subscribeToMessages(new ResultCallback5() {
                    private static int marker = 1;
                    private static int markerCopy;

                    @Override
                    public void onSuccess(JSONObject result) {
                        int accum = markerCopy;
                        int flipped = accum & ~11 | ~accum & 11;
                        // true only while the event bus reports state 9
                        boolean stateMatches = true;
                        int carry = (accum & 11) << 1;
                        int sum = (flipped & carry) + (carry | flipped);
                        marker = sum % 128;
                        int sumParity = sum % 2;
                        CvmApprovalHandler service = ServiceLocator.getService();
                        // Only bus state 9 keeps the flag true. Any other state still forwards the
                        // result, with false.
                        if (EventBus2.getOrCreateDefaultBus().getChannelId() != 9) {
                            int m = markerCopy;
                            int m1 = (m ^ 0x5b | m & 0x5b) << 1;
                            int m2 = -(~m & 0x5b | m & ~0x5b);
                            int m3 = ((m1 | m2) << 1) - (m2 ^ m1);
                            marker = m3 % 128;
                            int m3Parity = m3 % 2;
                            stateMatches = false;
                        } else {
                            int m = marker;
                            int m1 = m + 93;
                            markerCopy = m1 % 128;
                            int m1Parity = m1 % 2;
                            int m2 = m & 0x4b;
                            int m3 = (m ^ 0x4b | m2) << 1;
                            int m4 = -((m | 0x4b) & ~m2);
                            int m5 = (m3 ^ m4) + ((m4 & m3) << 1);
                            markerCopy = m5 % 128;
                            int m5Parity = m5 % 2;
                        }
                        // Reached on both branches; only the flag differs.
                        service.handleApprovalResult(this, result, stateMatches);
                        int n = marker;
                        int n1 = n & 0x5d;
                        int n2 = n1 + (n ^ 0x5d | n1);
                        markerCopy = n2 % 128;
                        int n2Parity = n2 % 2;
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        // A failure is reported twice: first posted on the default bus, then sent
                        // as a REQUEST_FAILED error event.
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ELIGIBILITY, failure));
                        EventBuilder.createRequest(Channel.REQUEST_FAILED, AnalyticsAction.ERROR).withFailure(failure).send();
                        int m = marker;
                        int m1 = (m ^ 3) - ~-(-((m & 3) << 1)) - 1;
                        markerCopy = m1 % 128;
                        int m1Parity = m1 % 2;
                    }
                });
                // The next line reduces to g - 1, so g1 is guard + 85. Guard 1 gives 86, which is
                // even.
                int g = guard + 87 - 1;
                int g1 = ((g | 0xffffffff) << 1) - ~g;
                guardCopy = g1 % 128;
                if (g1 % 2 == 0) {
                    return;
                }
                throw null;
            }
        }).execute();
        // tweakCopy + 31, so a counter of 0 gives tweak 31.
        int t = tweakCopy + 32 - 1;
        tweak = t % 128;
        int parity = t % 2;
    }
}
