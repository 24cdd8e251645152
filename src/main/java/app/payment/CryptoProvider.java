/*
 * Declares byte-array transforms of data, selected by which of a key, an AlgorithmSpec and an IV
 * are passed, plus a one-argument hash. Each transform shape also has a variant that takes a
 * generic exception value T as its last argument.
 */
package app.payment;

/**
 *
 * This encapsulates the crypto operations
 *
 */
public interface CryptoProvider {

    byte[] transform(final byte[] data, final byte[] key, final AlgorithmSpec spec);

    byte[] transform(final byte[] data, final byte[] key);

    <T extends java.lang.Exception> byte[] transform(final byte[] data, final byte[] key, final T e);

    <T extends java.lang.Exception> byte[] transform(final byte[] data, final byte[] key, final AlgorithmSpec spec, final T e);

    byte[] transform(final byte[] data, final AlgorithmSpec spec);

    byte[] hash(final byte[] data);

    <T extends java.lang.Exception> byte[] transform(final byte[] data, final T e);

    <T extends java.lang.Exception> byte[] transform(final byte[] data, final AlgorithmSpec spec, final T e);

    byte[] transform(final byte[] data, final byte[] key, final AlgorithmSpec spec, final byte[] iv) throws TextException;

    /**
     * Takes the same types as the (data, key, spec) overload but in a different order, so the
     * argument order alone selects the method. Like the IV overload above, it declares the checked
     * TextException, so callers must catch or rethrow it.
     */
    byte[] transform(final byte[] data, final AlgorithmSpec spec, final byte[] key) throws TextException;

    <T extends java.lang.Exception> byte[] transform(final byte[] data, final byte[] key, final AlgorithmSpec spec, final byte[] iv, final T e);

    <T extends java.lang.Exception> byte[] transform(final byte[] data, final AlgorithmSpec spec, final byte[] key, final T e);

}
