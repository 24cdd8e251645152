package app.payment;

/** The key of the card the holder acted on, posted on the default bus (WalletEventHandler). */
public class KeyHolder extends AbstractValue {
    private final String key;

    public KeyHolder(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
