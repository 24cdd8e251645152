package com.cysafen.cbp.wallet.common.model;

/**
 * The PIN models, as one of the wallet's CVM models (see {@link WalletModel}), under the name its callers use.
 */
public enum PinMode {
    CARD_PIN_EXTERNAL,
    CARD_PIN_INTERNAL,
    WALLET_PIN_INTERNAL;

    /** The PIN model of this SDK build. */
    public static PinMode current() {
        return valueOf(WalletModel.CONFIGURED.name());
    }

    /** The PIN model of this SDK build. */
    public static PinMode getCurrent() {
        return current();
    }
}
