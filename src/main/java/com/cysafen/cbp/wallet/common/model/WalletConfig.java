package com.cysafen.cbp.wallet.common.model;

/**
 * Which card PIN model this SDK build uses.
 */
public final class WalletConfig {

    private WalletConfig() {}

    /** Whether each card holds its own PIN. */
    public static boolean isFlagOne() {
        return WalletModel.isAvailable();
    }

    /** Whether the card issuer holds the PIN. */
    public static boolean isFlagTwo() {
        return WalletModel.isSupported();
    }
}
