package app.payment;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the SDK's handler and network classes (and some of their methods).
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ClassMetadata {
}
