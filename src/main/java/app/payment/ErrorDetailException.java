package app.payment;

/**
 * The error details of a server answer could not be read; BaseApiCall then reports an invalid
 * response.
 */
public class ErrorDetailException extends RuntimeException {
}
