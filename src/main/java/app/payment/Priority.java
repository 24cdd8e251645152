package app.payment;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The priority of a handler method (MetadataService, RequestSubmitter).
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Priority {
    int value();
}
