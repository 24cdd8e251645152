package app.payment;

/**
 * The values one risk-parameter rule ({@link LimitCheckBase}) checks a transaction against, kept
 * by the rule's class (RequestDispatcher).
 */
public interface LimitCheck {
}
