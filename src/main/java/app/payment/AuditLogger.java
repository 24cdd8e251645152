package app.payment;

/** Logs the SDK's audit trail (ServiceLocator.getAuditLogger(), made by AuditLoggerFactory). */
public class AuditLogger {
}
