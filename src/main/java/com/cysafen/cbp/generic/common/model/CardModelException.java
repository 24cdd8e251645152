package com.cysafen.cbp.generic.common.model;

/**
 * Thrown when a card's data does not form a valid card model.
 */
public class CardModelException extends ModelException {

    public CardModelException(String message) {
        super(message);
    }

    public CardModelException() {}
}
