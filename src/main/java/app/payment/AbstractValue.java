package app.payment;

/**
 * Base of the SDK's small value classes (keys, envelopes, holders); each subclass decides its own
 * equality through {@code equals}, {@code hashCode} and {@code canEqual}.
 */
public abstract class AbstractValue {
}
