package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Runs a {@link ConnectivityAwareRequest} when the device is online; offline, the request's scope
 * gets the network failure on the default bus instead.
 */
public class TaskRunner2 {
    private final ConnectivityAwareRequest request;

    public TaskRunner2(ConnectivityAwareRequest request) {
        this.request = request;
    }

    public void execute() {
        ResultHolder<Failure> result = ServiceLocator.getFailureResult();
        result.add(NetworkChecker.getInstance(AppContext.requireContext()));
        if (result.isValid()) {
            request.execute();
        } else {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(request.getScope(), result.get()));
        }
    }
}
