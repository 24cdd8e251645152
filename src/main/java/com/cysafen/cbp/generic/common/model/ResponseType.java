package com.cysafen.cbp.generic.common.model;

/**
 * The kinds of answer the server gives to a card status request.
 */
public enum ResponseType {
    VOID_REQUIRED;

    /** The type of the given name (case ignored); null for a name that is none of them. */
    public static ResponseType from(String name) {
        for (ResponseType item : values()) {
            if (item.name().equalsIgnoreCase(name)) {
                return item;
            }
        }
        return null;
    }
}
