package app.payment;

import com.cysafen.cbp.wallet.common.model.PinType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a bus subscriber as a handler (see {@link MessageBus}) with the ids and PIN
 * types it requires.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Requirement {
    int[] ids() default {};

    PinType[] types() default {};
}
