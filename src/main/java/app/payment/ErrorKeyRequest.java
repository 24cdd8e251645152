package app.payment;

/** A bus message deleting the payment token it names. */
public class ErrorKeyRequest extends AbstractValue {
    private final String token;

    public ErrorKeyRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
