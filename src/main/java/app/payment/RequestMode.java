package app.payment;

/**
 * How a card's activation or credential replenishment is asked for ({@code ActivationTask},
 * {@code SpanContextHolder}); ReplenishmentHandler replenishes ALWAYS, WHEN_EMPTY (no pending
 * credentials left) or as the card's bus handlers answer (CHECK_HANDLER).
 */
public enum RequestMode {
    ACTIVATE,
    ALWAYS,
    AUTOMATIC,
    CHECK_HANDLER,
    DEFAULT,
    REPLENISHMENT,
    SILENT,
    STANDARD,
    WHEN_EMPTY
}
