package app.payment;

/**
 * Receives the values a producer hands on.
 */
public interface DataListener {

    void onData(double[] values);
}
