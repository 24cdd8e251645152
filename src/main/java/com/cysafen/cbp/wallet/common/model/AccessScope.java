package com.cysafen.cbp.wallet.common.model;

/**
 * The CVM models, as one of the wallet's CVM models (see {@link WalletModel}), under the name its callers use.
 */
public enum AccessScope {
    WALLET_PIN_INTERNAL;
}
