/*
 * Starts wallet transfer requests and card commands through TransferService and routes their
 * outcome back to a target object through Navigator.invokeAnnotated. Each execute overload reads
 * the current session id from ServiceLocator, passes it along with the request data, and supplies
 * a FailureReporter. Its reportFailure invokes the CallbackMarker method with the Failure, and its
 * complete invokes the CallbackMarker2 method with no arguments. Both callbacks also send a
 * TRANSFER/SUBMIT analytics event, tagged with the failure when there is one. A
 * ClassNameErrorMessage or ApiException thrown while starting the request is reported to the
 * CallbackMarker method as Failure.SERVICE_ERROR.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

@ClassMetadata
public class TransferRequester {
    private static int seedCounter = 1;
    private static int stateCounter;

    @Requires({8, 11})
    public void execute(TransferRequest request) {
        // The callback target is the request body, captured before the try so that both the
        // FailureReporter and the catch block can reach it.
        Object instance = request.getBody();
        try {
            // Lets the checked exception be caught below.
            if (false) {
                throw (ClassNameErrorMessage) null;
            }
            // Exceptions from getSessionManager, getSessionId or getInstance other than the two
            // caught types propagate to the caller of execute.
            String sessionId = ServiceLocator.getSessionManager().getSessionId();
            // sendWalletRequest receives the session id, the request's method and its headers; the
            // outcome comes back only through the FailureReporter.
            TransferService.getInstance().sendWalletRequest(sessionId, request.getMethod(), request.getHeaders(), new FailureReporter() {
                private static int seedCounter = 1;
                private static int stateCounter;

                @Override
                public void reportFailure(Failure failure) {
                    int i = seedCounter;
                    int i2 = (i ^ 31) - ~((i & 31) << 1) - 1;
                    stateCounter = i2 % 128;
                    int i3 = i2 % 2;
                    // The target is notified with the CallbackMarker class and the Failure as the
                    // only argument before the analytics event is built and sent.
                    Navigator.invokeAnnotated(instance, CallbackMarker.class, new Object[]{failure});
                    // The event carries the request id as its reference and the method name under
                    // AnalyticsKey.CONTEXT; the withFailure call is what sets it apart from the
                    // event sent by complete.
                    EventBuilder.createRequest(Channel.TRANSFER, AnalyticsAction.SUBMIT).setReference(request.getId()).withFailure(failure).setField(AnalyticsKey.CONTEXT, request.getMethod().getName()).send();
                    int i4 = stateCounter;
                    int i5 = i4 & 11;
                    int i6 = -(-(i4 ^ 11 | i5));
                    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                    seedCounter = i7 % 128;
                    if (i7 % 2 != 0) {
                        return;
                    }
                    throw null;
                }

                @Override
                public void complete() {
                    int i = stateCounter + 104;
                    int i2 = i - 1;
                    seedCounter = i2 % 128;
                    int i3 = i2 % 2;
                    // Success passes CallbackMarker2 and an empty argument array, so the marked
                    // method is invoked with no arguments.
                    Navigator.invokeAnnotated(instance, CallbackMarker2.class, new Object[0]);
                    EventBuilder.createRequest(Channel.TRANSFER, AnalyticsAction.SUBMIT).setReference(request.getId()).setField(AnalyticsKey.CONTEXT, request.getMethod().getName()).send();
                    int i4 = stateCounter;
                    int i5 = ((i4 | 11) << 1) - (i4 ^ 11);
                    seedCounter = i5 % 128;
                    int i6 = i5 % 2;
                }
            });
        } catch (ClassNameErrorMessage | ApiException e) {
            // Setup failures are reported as Failure.SERVICE_ERROR without an analytics event, and
            // the early return skips the counter updates after the try.
            Navigator.invokeAnnotated(instance, CallbackMarker.class, new Object[]{Failure.SERVICE_ERROR});
            int i = 47 + seedCounter;
            stateCounter = i % 128;
            int i3 = i % 2;
            return;
        }
        int i4 = seedCounter;
        int i5 = i4 ^ 61;
        int i6 = (i4 & 61 | i5) << 1;
        int i7 = -i5;
        int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
        stateCounter = i8 % 128;
        int i9 = i8 % 2;
        int i10 = 47 + seedCounter;
        stateCounter = i10 % 128;
        int i11 = i10 % 2;
    }

    @Requires({8, 11})
    public void execute(RepersoCommand command) {
        // For card commands the callback target is the command's target object rather than a
        // request body.
        Object instance = command.getTarget();
        try {
            // Lets the checked exception be caught below.
            if (false) {
                throw (ClassNameErrorMessage) null;
            }
            String sessionId = ServiceLocator.getSessionManager().getSessionId();
            // Here the card number comes first and the session id second, unlike
            // sendWalletRequest; the action and params take the place of the method and headers.
            TransferService.getInstance().sendCardRequest(command.getCardNumber(), sessionId, command.getAction(), command.getParams(), new FailureReporter() {
                private static int stateCounter;
                private static int seedCounter = 1;

                @Override
                public void reportFailure(Failure failure) {
                    int i = seedCounter;
                    int i2 = i & 99;
                    int i3 = ((i ^ 99 | i2) << 1) - ~-((i | 99) & ~i2) - 1;
                    stateCounter = i3 % 128;
                    int i4 = i3 % 2;
                    Navigator.invokeAnnotated(instance, CallbackMarker.class, new Object[]{failure});
                    // The card number fills both reference and source, the action name goes under
                    // AnalyticsKey.CONTEXT, and EventLabel.TERMINAL is attached as the payload;
                    // complete sends the same event without withFailure.
                    EventBuilder.createRequest(Channel.TRANSFER, AnalyticsAction.SUBMIT).withFailure(failure).setReference(command.getCardNumber()).withSource(command.getCardNumber()).setField(AnalyticsKey.CONTEXT, command.getAction().getName()).withPayload(EventLabel.TERMINAL).send();
                    int i5 = stateCounter;
                    int i6 = (i5 | 13) << 1;
                    int i7 = -(~i5 & 13 | i5 & ~13);
                    int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                    seedCounter = i8 % 128;
                    int i9 = i8 % 2;
                }

                @Override
                public void complete() {
                    int i = seedCounter;
                    int i2 = (i | 103) << 1;
                    int i3 = -(~i & 103 | i & ~103);
                    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
                    stateCounter = i4 % 128;
                    int i5 = i4 % 2;
                    Navigator.invokeAnnotated(instance, CallbackMarker2.class, new Object[0]);
                    EventBuilder.createRequest(Channel.TRANSFER, AnalyticsAction.SUBMIT).setReference(command.getCardNumber()).withSource(command.getCardNumber()).setField(AnalyticsKey.CONTEXT, command.getAction().getName()).withPayload(EventLabel.TERMINAL).send();
                    int i6 = seedCounter;
                    int i7 = i6 & 33;
                    int i8 = ((i6 ^ 33 | i7) << 1) - ((i6 | 33) & ~i7);
                    stateCounter = i8 % 128;
                    int i9 = i8 % 2;
                }
            });
            int i = stateCounter;
            int i2 = (i ^ 41) - ~((i & 41) << 1) - 1;
            seedCounter = i2 % 128;
            int i3 = i2 % 2;
        } catch (ClassNameErrorMessage | ApiException e) {
            // Unlike the wallet overload, this catch does not return, so the counter update below
            // runs on both paths.
            Navigator.invokeAnnotated(instance, CallbackMarker.class, new Object[]{Failure.SERVICE_ERROR});
        }
        int i = stateCounter;
        int i2 = i & 77;
        int i3 = -(-(i ^ 77 | i2));
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        seedCounter = i4 % 128;
        int i5 = i4 % 2;
    }
}
