package app.payment;

/**
 * Raised where the wallet's configuration cannot be read for a check (its callers report
 * SERVICE_ERROR).
 */
public class ServiceException extends Exception {
}
