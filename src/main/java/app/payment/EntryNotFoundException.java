package app.payment;

/**
 * Thrown when a list holds no entry under the key asked for.
 */
public class EntryNotFoundException extends DecodedException {
}
