package app.payment;

/**
 * The use case that handles a scheme's card response (AbstractRequestHandler.handleResponse):
 * CardRequestHandler, the VTS card handler, for VTS (and VISA, its other name).
 */
public class UseCaseFactory {

    private static UseCaseFactory instance;

    public static synchronized UseCaseFactory getInstance() {
        if (instance == null) {
            instance = new UseCaseFactory();
        }
        return instance;
    }

    public CardRequestHandler parseRequest(CardOperation scheme) throws UseCaseException {
        if (scheme == CardOperation.VTS || scheme == CardOperation.VISA) {
            return CardRequestHandler.getInstance2();
        }
        throw new UseCaseException(scheme);
    }
}
