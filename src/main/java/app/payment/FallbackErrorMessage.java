package app.payment;

/**
 * A stored value could not be read, so its caller falls back (RemoteGateway, WalletStore2,
 * WalletCvmController, BiometricCvmHandler catch it). Unchecked: what raises it declares nothing.
 */
public class FallbackErrorMessage extends RuntimeException {
}
