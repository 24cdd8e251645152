package app.payment;

/**
 * The store key of a card id (CommandHandler.matchesPage): the card store keeps a card's items
 * under the card's id, so the key is the id itself.
 */
public final class KeyMapper {

    private final String key;

    private KeyMapper(String key) {
        this.key = key;
    }

    public static KeyMapper map(String id) {
        return new KeyMapper(id);
    }

    public String getKey() {
        return key;
    }
}
