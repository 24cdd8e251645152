package app.payment;

/**
 * No user session: the data store reports nobody logged in (StartupTask), or the account manager
 * has no session to give (PendingTransactionManager).
 */
public class SessionException extends RuntimeException {

    public SessionException() {
        super();
    }
}
