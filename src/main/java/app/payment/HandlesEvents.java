package app.payment;

import com.cysafen.cbp.wallet.common.model.Stage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a bus subscriber (see {@link MessageBus}) as the handler of the given event
 * codes, for the CVM stages it names (all of them when it names none).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HandlesEvents {
    int[] events() default {};
    Stage[] stages() default {};
    int priority() default 0;
}
