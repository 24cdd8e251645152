package app.payment;

/**
 * The fields of a remote action's payload and of its details ({@code RemoteActionHandler}), also
 * the keys under which the action's extras are kept. {@link #getKey()} is the field's JSON key:
 * the constant's name in lower camel case (KEY_ID is {@code keyId}).
 */
public enum ErrorKey {
    CODE,
    COUNTERS,
    DETAILS,
    ERROR,
    FIELD_C,
    KEY,
    KEY_ID,
    KEY_TYPE,
    MESSAGE,
    NAME,
    PARAMS,
    PAYLOAD,
    REFERENCE,
    TOKEN;

    private final String key;

    ErrorKey() {
        StringBuilder camel = new StringBuilder();
        for (String word : name().toLowerCase(java.util.Locale.ROOT).split("_")) {
            camel.append(camel.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        this.key = camel.toString();
    }

    public String getKey() {
        return key;
    }
}
