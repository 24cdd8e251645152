package app.payment;

/**
 * The keys under which a bus message carries its values (a card's id or list, a token, an error's
 * type and message, ...). {@link #getName()} is the key as text, for a map keyed by text.
 */
public enum ParamKey {
    CARD_ID,
    CARD_IDS,
    CARD_LIST,
    CARD_STATUSES,
    CAUSE,
    DETAIL,
    ERROR_MESSAGE,
    ERROR_TYPE,
    MESSAGE,
    MPA_STATUS,
    REFERENCE,
    SIGNATURE,
    STATUS,
    STOP_FLAG,
    TOKEN,
    first,
    second,
    REQUEST_ID,
    ITEM_ID,
    ACCOUNT_EXTERNAL_ID;

    public String getName() {
        return name();
    }
}
