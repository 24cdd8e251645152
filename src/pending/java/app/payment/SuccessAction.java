package app.payment;

import app.payment.RemoteApi2.ApiClient;
import retrofit2.Response;

public final class SuccessAction extends Task {
    private static int guardIndex = 1;
    private static int guardStep;
    final ResponseCallback parent;
    final Response response;

    public SuccessAction(ResponseCallback responseCallback,
                         Response response2) {
        this.parent = responseCallback;
        this.response = response2;
    }

    @Override
    public void commit() {
        int state = guardIndex;
        int low = state & 0x63;
        int success = 1;
        int doubled = (state ^ 0x63 | low) << 1;
        int negated = -((state | 0x63) & ~low);
        int next = (doubled & negated) + (negated | doubled);
        guardStep = next % 128;
        int marker = next % 2 != 0 ? 0 : 1;
        reported: {
            handled: {
                failed: {
                    succeeded: {
                        try {
                            // lets the catch clause compile; the exception is thrown undeclared
                            if (false) {
                                throw (ApiClient.ApiException) null;
                            }
                            if (marker != 0) {
                                if ((this.response.isSuccessful() ? 1 : 0) != 1) {
                                    FailureReporter5 failureReporter52 = this.parent.reporter;
                                    failureReporter52.reportFailure(
                                            PaymentService3.PaymentTask.mapFailure(this.parent.owner, this.response));
                                    break failed;
                                }
                                FailureReporter5 failureReporter5 = this.parent.reporter;
                                failureReporter5.reportResponse(PaymentService3.PaymentTask.executeRequest(this.parent.owner, this.response));
                                break succeeded;
                            }
                            this.response.isSuccessful();
                        } catch (ApiClient.ApiException e) {
                            this.parent.reporter.reportFailure(e.getConfig());
                            break reported;
                        }
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    int state2 = guardIndex;
                    int next2 = ((state2 | 0x7d) << 1) - (state2 ^ 0x7d);
                    guardStep = next2 % 128;
                    int parity2 = next2 % 2;
                    break handled;
                }
                int state3 = guardIndex;
                int low3 = state3 & 0x43;
                int doubled3 = (state3 ^ 0x43 | low3) << 1;
                int negated3 = -((state3 | 0x43) & ~low3);
                int next3 = (doubled3 & negated3) + (negated3 | doubled3);
                guardStep = next3 % 128;
                int parity3 = next3 % 2;
            }
            int state4 = guardIndex;
            int mixed4 = state4 ^ 0x19;
            int doubled4 = (state4 & 0x19 | mixed4) << 1;
            int negated4 = -mixed4;
            int next4 = ((doubled4 | negated4) << 1) - (doubled4 ^ negated4);
            guardStep = next4 % 128;
            int parity4 = next4 % 2;
        }
        int state5 = guardStep;
        int low5 = state5 & 0x2b;
        int next5 = low5 - ~(state5 ^ 0x2b | low5) - 1;
        guardIndex = next5 % 128;
        if ((next5 % 2 != 0 ? 0 : success) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

}
