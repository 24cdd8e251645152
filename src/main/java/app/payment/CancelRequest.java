package app.payment;

/** A bus message cancelling the online payment of the given id. */
public class CancelRequest extends AbstractValue {
    private final String id;

    public CancelRequest(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
