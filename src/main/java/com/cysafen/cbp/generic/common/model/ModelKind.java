package com.cysafen.cbp.generic.common.model;

/**
 * The kinds of SDK model (device build) the SDK runs on.
 */
public enum ModelKind {
    STANDARD;

    /** The kind of the given name (case ignored); null for a name that is none of them. */
    public static ModelKind fromName(String name) {
        for (ModelKind item : values()) {
            if (item.name().equalsIgnoreCase(name)) {
                return item;
            }
        }
        return null;
    }
}
