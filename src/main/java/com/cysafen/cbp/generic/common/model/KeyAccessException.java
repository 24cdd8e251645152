package com.cysafen.cbp.generic.common.model;

/**
 * Thrown when a key of the SDK cannot be read or used.
 */
public class KeyAccessException extends Exception {

    public KeyAccessException(String message) {
        super(message);
    }
}
