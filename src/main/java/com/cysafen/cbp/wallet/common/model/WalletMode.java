package com.cysafen.cbp.wallet.common.model;

/**
 * Whether the wallet keeps its card data under the wallet's own key (the wallet PIN model).
 */
public final class WalletMode {

    private WalletMode() {}

    /** Whether the wallet PIN model is in use. */
    public static boolean isActive() {
        return WalletModel.isWalletScoped();
    }
}
