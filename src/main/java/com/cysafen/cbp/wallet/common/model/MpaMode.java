package com.cysafen.cbp.wallet.common.model;

/**
 * The two ways the MPA confirms a CVM change: for the wallet as a whole, or per card.
 */
public final class MpaMode {

    private MpaMode() {}

    /** Whether the wallet PIN model is in use. */
    public static boolean isModeOne() {
        return WalletModel.isWalletScoped();
    }

    /** Whether a card PIN model is in use. */
    public static boolean isModeTwo() {
        return !WalletModel.isWalletScoped();
    }
}
