package app.payment;

/** An event of the wallet, as ServiceLocator.getWalletEventChannel() carries it. */
public class WalletEvent {
}
