package com.cysafen.cbp.wallet.common.model;

/**
 * Whether the wallet PIN model is enabled in this SDK build.
 */
public final class ModelConfig {

    private ModelConfig() {}

    /** Whether the wallet PIN model is in use. */
    public static boolean isEnabled() {
        return WalletModel.isWalletScoped();
    }
}
