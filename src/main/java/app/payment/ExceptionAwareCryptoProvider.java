package app.payment;

/**
 * The encrypting side of {@link CryptoProvider}: the same overloads (default key, default spec,
 * IV, caller's exception), each encrypting where CryptoProvider's transform decrypts.
 */
public interface ExceptionAwareCryptoProvider {

    byte[] encrypt(byte[] data, AlgorithmSpec spec);

    byte[] encryptDefault(byte[] data);

    byte[] encryptWithKey(byte[] key, byte[] data);

    byte[] encryptData(byte[] key, byte[] data, AlgorithmSpec spec);

    byte[] encryptWithKeyAndParams(byte[] key, byte[] data, AlgorithmSpec spec, byte[] params) throws TextException;

    byte[] encryptWithParams(byte[] data, AlgorithmSpec spec, byte[] params) throws TextException;

    <T extends Exception> byte[] encryptDefaultOrThrow(byte[] data, T exception);

    <T extends Exception> byte[] encryptOrThrow(byte[] data, AlgorithmSpec spec, T exception);

    <T extends Exception> byte[] encryptWithKeyOrThrow(byte[] key, byte[] data, T exception);

    <T extends Exception> byte[] encryptDataOrThrow(byte[] key, byte[] data, AlgorithmSpec spec, T exception);

    <T extends Exception> byte[] encryptWithKeyAndParamsOrThrow(byte[] key, byte[] data, AlgorithmSpec spec, byte[] params, T exception);

    <T extends Exception> byte[] encryptWithParamsOrThrow(byte[] data, AlgorithmSpec spec, byte[] params, T exception);
}
