package app.payment;

/**
 * What a check of a card, its state or a command response came to (CardValidator, CardState,
 * ConfigHolder, ResponseHolder); NONE while nothing was found.
 */
public enum Command {
    NONE,
    DEFAULT,
    ERROR,
    FAILURE,
    ACCEPT,
    REJECT
}
