package app.payment;

/**
 * A cipher or MAC algorithm: its name is the JCE transformation (or MAC) name the ciphers look
 * their cached instance up by.
 */
public interface AlgorithmSpec {
    String getName();
}
