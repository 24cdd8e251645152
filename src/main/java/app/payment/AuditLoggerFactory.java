package app.payment;

/** Makes the one AuditLogger of the SDK. */
public final class AuditLoggerFactory {

    private static AuditLogger instance;

    private AuditLoggerFactory() {
    }

    public static synchronized AuditLogger getInstance() {
        if (instance == null) {
            instance = new AuditLogger();
        }
        return instance;
    }
}
