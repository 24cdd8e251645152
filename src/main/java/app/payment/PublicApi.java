package app.payment;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the SDK classes and methods that its public layer calls (RemoteGateway).
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PublicApi {
}
