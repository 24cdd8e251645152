package com.cysafen.cbp.wallet.online.payment.model;

/**
 * How a transaction request was started: by a payment, or for a pending online transaction.
 */
public enum PaymentModel {
    DEFAULT,
    PENDING;
}
