/*
 * Models a card-authentication check that can run as one step of a result chain. isValid tries to
 * seal the card's body with the key manager's current salt and IV, and getResult yields
 * CARD_AUTH_FAILED. getInstance keeps one shared instance and overwrites its card and label on
 * every call.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class CardAuthTask extends FailureResult {

    private TokenPair card;
    private String label;

    private static CardAuthTask instance;

    private CardAuthTask() {
    }

    public static CardAuthTask getInstance(final TokenPair card, final String label) {
        if (instance == null) {
            instance = new CardAuthTask();
        }
        instance.setCard(card);
        instance.setLabel(label);
        return instance;
    }

    public Failure getFailure() {
        Failure result = Failure.CARD_AUTH_FAILED;
        return result;
    }

    @Override
    public Object getResult() {
        Failure result = getFailure();
        return result;
    }

    @Override
    public boolean isValid() {
        // Only ClassTaggedException counts as a failed check; any other exception thrown here
        // propagates out of isValid.
        try {
            KeyBundle nonces = ServiceLocator.getKeyManager().getKeyBundle();
            byte[] salt = nonces.getSalt();
            byte[] nonce = nonces.getIv();
            ServiceLocator.getTransportCipher().sealPayload(salt, nonce, card.getBody());
        } catch (final ClassTaggedException e) {
            return false;
        }
        return true;
    }

    public void setCard(final TokenPair card) {
        this.card = card;
    }

    public void setLabel(final String label) {
        this.label = label;
    }
}
