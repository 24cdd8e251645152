package app.payment;

import java.util.Map;

/**
 * Decides whether a finished tracing event (its tags keyed by ordinal) is kept.
 */
public interface StatusRule {
    boolean isEligible(Map<String, String> data);
}
