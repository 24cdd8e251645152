package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Base for callbacks that report failures and responses through a request builder.
 */
public abstract class ResultCallback3 extends ParameterHolder {

    private final RequestFactory.RequestBuilder reporter;

    public ResultCallback3() {
        super();
        this.reporter = RequestFactory.createRequest(EventCategory.PAYMENT, EventAction.VIEW)
                .getSession(ServiceLocator.getAch().getServiceContext())
                .prepareRequest();
    }

    public void reportFailure(final Failure failure) {
        reporter.withFailure(failure).send();
    }

    public void reportResponse(final JSONObject resp) {
        reporter.setField(AnalyticsKey.RESPONSE, resp).send();
    }
}
