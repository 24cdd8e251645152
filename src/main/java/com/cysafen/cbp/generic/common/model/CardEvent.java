package com.cysafen.cbp.generic.common.model;

/** What changed on a card after a synchronisation (CardSyncHandler publishes them). */
public enum CardEvent {
    CARD_SYNCED,
    TOKENS_CHANGED,
    DETAILS_CHANGED
}
