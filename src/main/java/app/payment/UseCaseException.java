package app.payment;

/**
 * Raised where no use case serves the payment scheme a response names
 * ({@link UseCaseFactory#parseRequest}); AbstractRequestHandler answers it with NOT_FOUND.
 */
public class UseCaseException extends Exception {

    public UseCaseException(CardOperation scheme) {
        super(String.valueOf(scheme));
    }
}
