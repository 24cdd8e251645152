package com.cysafen.cbp.domain.transaction;

/**
 * The status of a transaction as the server's technical records validate it; its value and its
 * numeric value are the forms the records carry.
 */
public enum ValidatedTechnicalTransactionStatus {
    PENDING("PENDING", 0);

    private final String value;
    private final int numericValue;

    ValidatedTechnicalTransactionStatus(String value, int numericValue) {
        this.value = value;
        this.numericValue = numericValue;
    }

    public String getValue() {
        return value;
    }

    /** The status of the given value (case ignored); null for a value that is none of them. */
    public static ValidatedTechnicalTransactionStatus fromValue(String value) {
        for (ValidatedTechnicalTransactionStatus item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return null;
    }

    /** The status of the given numeric value, written as a decimal string; null for any other string. */
    public static ValidatedTechnicalTransactionStatus fromNumericValue(String value) {
        for (ValidatedTechnicalTransactionStatus item : values()) {
            if (String.valueOf(item.numericValue).equals(value)) {
                return item;
            }
        }
        return null;
    }
}
