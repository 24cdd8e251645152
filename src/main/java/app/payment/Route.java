package app.payment;

import com.cysafen.cbp.wallet.common.model.PinMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a bus subscriber as a handler (see {@link MessageBus}) with the request codes
 * it answers ({@code value}), its priorities, its group and the card PIN models it is meant for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    int[] value() default {};

    int[] priority() default {};

    int group() default 0;

    PinMode[] cardModes() default {};
    int order() default 0;
}
