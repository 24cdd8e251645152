package com.cysafen.cbp.wallet.common.model;

/**
 * How the wallet signs: with the wallet's key or with each card scheme's.
 */
public final class WalletSettings {

    private WalletSettings() {}

    /** Whether the wallet PIN model is in use. */
    public static boolean usesAlternateSigning() {
        return WalletModel.isWalletScoped();
    }

    /** Whether a card PIN model is in use. */
    public static boolean supportsSchemeSigning() {
        return !WalletModel.isWalletScoped();
    }
}
