/*
 * Processes byte data with a key and an AlgorithmSpec, optionally with an int key type.
 */
package app.payment;

public interface CryptoProcessor {
    byte[] process(byte[] data, byte[] key, AlgorithmSpec algorithm);
    byte[] process(byte[] data, byte[] key, AlgorithmSpec algorithm, int keyType) throws TextException;
}
