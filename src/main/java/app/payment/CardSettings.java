/*
 * Holds base card settings for subclasses to override; each default is a negative or empty answer:
 * code NONE, not ready, inactive, mode NONE, status STOPPED, and no status allowed.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

/**
 * Parametres d'une carte.
 */
public abstract class CardSettings {

    public static final int NONE = 0;

    public int getCode() {
        return NONE;
    }

    /** Indique si la carte est prete */
    public boolean isReady() {
        return false;
    }

    /** Délai d'attente */
    public long getTimeout() {
        return TIMEOUT;
    }

    public CardOperation getMode() {
        return CardOperation.NONE;
    }

    public CardStatus getCardStatus(){
        return CardStatus.STOPPED;
    }

    public boolean isActive() {
        return false;
    }

    /**
     * Rejects every status by default, whatever the argument, null included.
     */
    public boolean isStatusAllowed( final CardStatus status ) {
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected static final int TIMEOUT = 30000;

    ////////////////////////////////////////////////////////////////////////////////////////////////
}
