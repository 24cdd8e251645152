package app.payment;

import retrofit2.Response;

import android.util.Base64;

import com.cysafen.cbp.application.Failure;

import java.io.IOException;

public final class DecodeTask extends Task {
    private static int stateA = 1;
    private static int stateB;
    final ResponseCallback responseCallback;
    final Response response;

    public DecodeTask(ResponseCallback responseCallback, Response response2) {
        this.responseCallback = responseCallback;
        response = response2;
    }

    @Override
    public void commit() {
        int next = stateB + 77;
        stateA = next % 128;
        try {
            boolean successful = this.response.isSuccessful();
            if (next % 2 == 0) {
                throw new ArithmeticException("/ by zero");
            }
            if (successful) {
                EventReporter reporter = this.responseCallback.reporter;
                reporter.sendEvent(new IncomingResponse(PaymentService4.TransactionRequest.buildJson(this.responseCallback.transaction, this.response, reporter.getDefaultHeaders()), this.response.getBody(), this.responseCallback.transaction.getSessionToken()), this.responseCallback.transaction.getSessionToken());
                stateB = (stateA + 53) % 128;
            } else {
                Failure checkFailure = PaymentService4.TransactionRequest.checkFailure(this.responseCallback.transaction, this.response);
                if (checkFailure.type != Failure.Type.INVALID_SEQUENCE_COUNTER_SUSPECTED) {
                    this.responseCallback.reporter.sendFailure(checkFailure, this.responseCallback.transaction.getSessionToken());
                    stateB = (stateA + 51) % 128;
                } else {
                    try {
                        String sequenceCounter = new String(this.responseCallback.transaction.decryptResponse(Base64.decode(this.response.getErrorBody().readString(), 0)));
                        this.responseCallback.reporter.sendFailure(checkFailure, this.responseCallback.transaction.getSessionToken(), sequenceCounter);
                        stateA = (stateB + 97) % 128;
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.responseCallback.reporter.sendFailure(checkFailure, this.responseCallback.transaction.getSessionToken());
                    }
                }
            }
            stateB = (stateA + 29) % 128;
        } catch (BaseApiCall.ApiException e2) {
            this.responseCallback.reporter.sendFailure(e2.getFailure(), this.responseCallback.transaction.getSessionToken());
        }
        int last = stateA + 95;
        stateB = last % 128;
        if (last % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }
}
