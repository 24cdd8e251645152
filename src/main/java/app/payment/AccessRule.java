package app.payment;

import com.cysafen.cbp.wallet.common.model.PinConstants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a bus subscriber as a handler (see {@link MessageBus}) for the card PIN models
 * ({@code cards}) it names, from the level it names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AccessRule {
    PinConstants[] cards() default {};
    int level() default 0;
}
