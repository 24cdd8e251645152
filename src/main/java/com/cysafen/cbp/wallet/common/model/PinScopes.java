package com.cysafen.cbp.wallet.common.model;

/**
 * The PIN models, as one of the wallet's CVM models (see {@link WalletModel}), under the name its callers use.
 */
public enum PinScopes {
    CARD_PIN_EXTERNAL,
    WALLET_PIN_INTERNAL;

    /** Whether the wallet's own mobile PIN is in use. */
    public static boolean isAvailable() {
        return WalletModel.isWalletScoped();
    }
}
