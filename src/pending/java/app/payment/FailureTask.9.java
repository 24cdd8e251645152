package app.payment;

public final class FailureTask extends Task {

    final ExecuteCallback outer;
    final Throwable error;
    private static int stateIndex = 1;
    private static int stateSeed = 0;

    public FailureTask(ExecuteCallback o, Throwable t) {
        this.outer = o;
        this.error = t;
    }

    @Override
    public void commit() {

        int b1 = stateIndex;
        int c1 = ((b1 ^ 0x09) | (b1 & 0x09)) << 1;
        int c2 = -((~b1 & 0x09) | (b1 & (~0x09)));
        int d1 = (c1 ^ c2) + ((c2 & c1) << 1);
        stateSeed = d1 % 128;
        if (d1 % 2 == 0) {
            outer.listener.sendFailure(PaymentApi6.PaymentOperation.toFailure(outer.operation, error));
        } else {
            outer.listener.sendFailure(PaymentApi6.PaymentOperation.toFailure(outer.operation, error));
            try {
                int quotient = 56 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
