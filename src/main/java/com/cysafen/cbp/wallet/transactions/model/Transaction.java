package com.cysafen.cbp.wallet.transactions.model;

import app.payment.PaymentKeysetIdentifier;

import com.cysafen.cbp.domain.transaction.ValidatedTechnicalTransactionStatus;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.io.Serializable;

/**
 * A payment made with a card of the wallet, as the transaction store keeps it until the server's
 * technical records validate it.
 */
public class Transaction implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dcId;
    private String scheme;
    private String atc;
    private String customer;
    private String amount;
    private String currencyCode;
    private String date;
    private long timestamp;
    private CvmType cvmType;
    private PaymentKeysetIdentifier paymentKeysetIdentifier;
    private TransactionData transactionData;
    private ValidatedTechnicalTransactionStatus transactionStatus;

    public String getDcId() {
        return dcId;
    }

    public String getScheme() {
        return scheme;
    }

    public String getAtc() {
        return atc;
    }

    public String getCustomer() {
        return customer;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDate() {
        return date;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CvmType getCvmType() {
        return cvmType;
    }

    public PaymentKeysetIdentifier getPaymentKeysetIdentifier() {
        return paymentKeysetIdentifier;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public ValidatedTechnicalTransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    /** Takes the status that the server's technical record of this transaction gives. */
    public void applyTechnicalRecord(TechnicalTransactionRecord record) {
        transactionStatus = record.getStatus();
    }
}
