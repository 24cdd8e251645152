/*
 * Holds one analytics request per presenter, built once when the instance is created from the
 * default channel, the send action and the current value from ServiceLocator.getAch(). execute
 * sends that request as built, and reportFailure attaches a failure before sending, so every call
 * on one instance reuses the same request.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class BasePresenter extends ParameterHolder {

    private static int phase = 1;
    private static int step;
    private final EventBuilder.RequestBuilder requestClient = EventBuilder.createRequest(Channel.DEFAULT, AnalyticsAction.SEND)
            .setValue(ServiceLocator.getAch().getValue())
            .prepareRequest();

    public void execute() {
        int i = step;
        // (i ^ 123) + ((i & 123) << 1) equals i + 123, and step is never assigned in this class,
        // so it stays 0 and phase becomes 123.
        int i2 = ((i ^ 123) + ((i & 123) << 1));
        phase = i2 % 128;
        int i3 = i2 % 2;
        this.requestClient.send();
        if (i3 == 0) {
            throw null;
        }
        int i4 = step;
        int i5 = (i4 & 5) + (i4 | 5);
        phase = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
    }

    public void reportFailure(Failure failure) {
        int i = step;
        int i2 = (i & 73) + (i | 73);
        phase = i2 % 128;
        this.requestClient.withFailure(failure).send();
        if (i2 % 2 == 0) {
            int i3 = 4 / 0;
        }
    }
}
