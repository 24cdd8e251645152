package com.cysafen.cbp.generic.common.model;

/**
 * Thrown when a stored value cannot be read back.
 */
public class ValueReadException extends ModelException {

    public ValueReadException() {}
}
