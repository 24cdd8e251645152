package app.payment;

/**
 * The labels an analytics request carries ({@code EventBuilder.RequestBuilder.withPayload}); the
 * tracing mapper adds the MPA status or the card's CVMs to the data of an event that carries
 * MPA_LOOKUP or CVM_LOOKUP (with CARD_DETAILS).
 */
public enum EventLabel {
    NONE,
    RESPONSE,
    TERMINAL,
    MPA_LOOKUP,
    CVM_LOOKUP,
    CARD_DETAILS
}
