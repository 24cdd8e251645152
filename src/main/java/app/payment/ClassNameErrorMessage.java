package app.payment;

/**
 * Raised by a remote call that cannot be made (its callers report INTERNAL_ERROR or SERVICE_ERROR).
 * Unchecked: the calls that raise it declare nothing, their callers catch it.
 */
public class ClassNameErrorMessage extends RuntimeException {
}
