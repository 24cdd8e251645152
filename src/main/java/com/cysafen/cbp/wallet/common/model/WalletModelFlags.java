package com.cysafen.cbp.wallet.common.model;

/**
 * The PIN models, as one of the wallet's CVM models (see {@link WalletModel}), under the name its callers use.
 */
public enum WalletModelFlags {
    CARD_PIN_EXTERNAL,
    CARD_PIN_INTERNAL,
    WALLET_PIN_INTERNAL;

    /** Whether the PIN is the wallet's (one PIN block for all cards). */
    public static boolean isSupported() {
        return WalletModel.isWalletScoped();
    }

    /** Whether each card holds its own PIN. */
    public static boolean isActive() {
        return WalletModel.isAvailable();
    }

    /** Whether the card issuer holds the PIN. */
    public static boolean isReady() {
        return WalletModel.isSupported();
    }
}
