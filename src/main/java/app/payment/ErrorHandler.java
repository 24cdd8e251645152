/*
 * Builds a Failure from the context's code extra, reports it with the message extra, and forwards
 * it to the failure dispatcher only when the dispatcher's check passes.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

@Marker
public class ErrorHandler {

    private Failure buildFailure(ErrorContext context) {
        Failure failure;
        failure =
                Failure.fromString((String) context.getExtras().get(ErrorKey.CODE));
        return failure;
    }

    @Flag(value = Integer.MIN_VALUE)
    public void handleError(ErrorContext context) {
        Failure failure = buildFailure(context);

        // When the context has no message extra, an empty string is reported in its place.
        String msg = context.getExtras().containsKey(ErrorKey.MESSAGE)
                ? (String) context.getExtras().get(ErrorKey.MESSAGE)
                : "";

        ServiceLocator.getErrorReporter().report(failure, msg);

        if (ServiceLocator.getFailureDispatcher().check()) {
            ServiceLocator.getFailureDispatcher().dispatch(failure);
        }
    }
}
