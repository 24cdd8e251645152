package app.payment;

/**
 * The session the pending transactions are asked for under; without one there is no session
 * (SessionException).
 */
public class UserSession {

    private final String id;

    public UserSession(String id) {
        this.id = id;
    }

    public String getId() {
        if (id == null) {
            throw new SessionException();
        }
        return id;
    }
}
