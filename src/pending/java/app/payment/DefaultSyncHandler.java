package app.payment;

/**
 * Declares no members of its own and behaves as ProcessingResult.
 */
public class DefaultSyncHandler extends ProcessingResult {
}
