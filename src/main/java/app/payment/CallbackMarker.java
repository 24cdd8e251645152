package app.payment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the method of a callback that takes its failure ({@link CallbackMarker2} marks the one
 * that reports success).
 */
@Target(ElementType.METHOD)
public @interface CallbackMarker {
}
