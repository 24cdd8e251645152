package app.payment;

import com.cysafen.cbp.wallet.common.model.CardFlags;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a bus subscriber as a handler (see {@link MessageBus}) for the card PIN models
 * ({@code roles}) and the request codes ({@code value}) it names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Access {
    CardFlags[] roles() default {};

    int[] value() default {};
}
