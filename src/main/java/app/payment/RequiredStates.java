package app.payment;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The states a card service method may be called in (CardService4).
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RequiredStates {
    int[] value();
}
