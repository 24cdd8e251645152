package app.payment;

/** Maps errors to the SDK's failures (ServiceLocator.getErrorMapper()). */
public class ErrorMapper {

    private static ErrorMapper instance;

    public static synchronized ErrorMapper getInstance() {
        if (instance == null) {
            instance = new ErrorMapper();
        }
        return instance;
    }
}
