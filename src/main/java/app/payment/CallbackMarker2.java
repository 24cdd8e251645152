package app.payment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the method of a callback that reports success or the end of the work
 * ({@link CallbackMarker} marks the one that takes the failure).
 */
@Target(ElementType.METHOD)
public @interface CallbackMarker2 {
}
