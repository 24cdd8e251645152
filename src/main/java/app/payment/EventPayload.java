package app.payment;

/**
 * The payload given with a reset request to StartupTask.onResetRequested (id 9); the handler reads
 * nothing from it.
 */
public class EventPayload extends BaseFlag {
}
