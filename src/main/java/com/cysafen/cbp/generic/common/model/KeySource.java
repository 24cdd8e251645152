package com.cysafen.cbp.generic.common.model;

/**
 * Where a key sent by the server comes from: inline in the message or stored on the device;
 * its code is the key type the message names.
 */
public enum KeySource {
    INLINE("inline"),
    STORED("stored");

    private final String code;

    KeySource(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
