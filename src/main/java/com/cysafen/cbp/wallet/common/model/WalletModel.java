package com.cysafen.cbp.wallet.common.model;

/**
 * The CVM model of the wallet: where the PIN that verifies the cardholder lives (with the card
 * issuer, in each card, or one mobile PIN for the whole wallet), or the device unlock.
 * The SDK is built for one model, {@link #CONFIGURED}: the app verifies with the wallet's mobile PIN
 * (CvmType.MOBILE_PIN) and the fingerprint. The other model types of this package and their
 * queries answer for that model.
 */
public enum WalletModel {
    CARD_PIN_EXTERNAL,
    CARD_PIN_INTERNAL,
    WALLET_PIN_INTERNAL,
    UNLOCK_DEVICE;

    /** The model this SDK build uses. */
    public static final WalletModel CONFIGURED = WALLET_PIN_INTERNAL;

    /** Whether the PIN and its keys belong to the wallet rather than to each card. */
    public static boolean isWalletScoped() {
        return CONFIGURED == WALLET_PIN_INTERNAL;
    }

    /** Whether each card holds its own PIN. */
    public static boolean isAvailable() {
        return CONFIGURED == CARD_PIN_INTERNAL;
    }

    /** Whether the card issuer holds the PIN. */
    public static boolean isSupported() {
        return CONFIGURED == CARD_PIN_EXTERNAL;
    }
}
