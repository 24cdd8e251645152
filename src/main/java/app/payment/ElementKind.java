package app.payment;

/**
 * How the value of a data element (see {@link JsonKeys}) is written: numeric digits, binary,
 * text, or a data object list.
 */
public enum ElementKind {
    NUMERIC,
    BINARY,
    TEXT,
    DOL
}
