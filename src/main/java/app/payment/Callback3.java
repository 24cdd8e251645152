package app.payment;

import com.cysafen.cbp.application.Failure;

public abstract class Callback3 extends ParameterHolder {
    public void onResponse(final byte[] response) {
        httpClient.send();
    }

    public void onError(final Failure error) {
        httpClient.withFailure(error).send();
    }

    private final EventBuilder.RequestBuilder httpClient = EventBuilder
            .createRequest(Channel.DEFAULT_CHANNEL, AnalyticsAction.SEND)
            .setValue(ServiceLocator.getIdProvider().getId())
            .prepareRequest();
}
