package com.cysafen.cbp.wallet.common.model;

/**
 * Whether the wallet PIN model is in use.
 */
public final class WalletState {

    private WalletState() {}

    /** Whether the wallet PIN model is in use. */
    public static boolean isActive() {
        return WalletModel.isWalletScoped();
    }
}
