/*
 * Sends a listener a two-element array of zeros through onData. The static lastGuard is read and
 * state is written with % 128, and neither changes the values sent.
 */
package app.payment;

public final class ZeroFill {
    public static void fill(final DataListener valueListener) {
        int next = lastGuard + 125;
        state = next % 128;
        if (next % 2 != 0)
        {
            valueListener.onData(new double[]{0.0D, 0.0D});
        }
        else
        {
            valueListener.onData(new double[]{0.0D, 0.0D});
            int quotient = 64 / 0;
        }
    }

    private static int lastGuard = 0;
    private static int state = 1;

    private ZeroFill() {}
}
