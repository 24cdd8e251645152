package app.payment;

/**
 * The flags an analytics request carries ({@code EventBuilder.RequestBuilder.withFlag}); like the
 * {@link EventLabel} labels they are added to the event's keys.
 */
public enum EventFlag {
    DEFAULT,
    SUCCESS,
    COMPLETED,
    FLAG_A,
    FLAG_B,
    DEVICE_ID,
    PIN
}
