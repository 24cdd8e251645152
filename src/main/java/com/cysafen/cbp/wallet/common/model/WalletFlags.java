package com.cysafen.cbp.wallet.common.model;

/**
 * Which PIN model this SDK build uses.
 */
public final class WalletFlags {

    private WalletFlags() {}

    /** Whether the wallet PIN model is in use. */
    public static boolean isEnabled() {
        return WalletModel.isWalletScoped();
    }

    /** Whether each card holds its own PIN. */
    public static boolean isDefaultForced() {
        return WalletModel.isAvailable();
    }

    /** Whether the card issuer holds the PIN. */
    public static boolean isDefaultRequired() {
        return WalletModel.isSupported();
    }
}
