package app.payment;

/** A bus message with a server's information value for a transaction and the token it is about. */
public class InformationEnvelope extends AbstractValue {
    private final String kind;
    private final String payload;

    public InformationEnvelope(String kind, String payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public String getKind() {
        return kind;
    }

    public String getPayload() {
        return payload;
    }
}
