package app.payment;

/**
 * The bus message of a card action with a key and a value (CardActionDispatcher): the values it
 * came with, the key and value read from them and the card they name.
 */
public class KeyedValue extends AbstractValue {

    private String key;
    private String value;
    private CardRecord6 target;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CardRecord6 getTarget() {
        return target;
    }

    public void setTarget(CardRecord6 target) {
        this.target = target;
    }
}
