package app.payment;

/**
 * Raised where a stored entry is missing or cannot be read; the stores also take one as the error
 * to raise for a missing entry.
 */
public class StorageException extends RuntimeException {
}
