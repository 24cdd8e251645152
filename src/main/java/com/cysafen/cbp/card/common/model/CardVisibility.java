package com.cysafen.cbp.card.common.model;

/**
 * Whether a card shows in the wallet; its value is the form the card record keeps.
 */
public enum CardVisibility {
    DEFAULT("default"),
    HIDDEN("hidden");

    private final String value;

    CardVisibility(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The visibility of the given value; DEFAULT for a value that is none of them. */
    public static CardVisibility fromValue(String value) {
        for (CardVisibility item : values()) {
            if (item.value.equalsIgnoreCase(value)) {
                return item;
            }
        }
        return DEFAULT;
    }
}
