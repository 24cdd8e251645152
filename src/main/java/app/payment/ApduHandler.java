package app.payment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a contactless handler as the answer to the commands of a payment
 * {@code scheme} in the given {@code codes}; a {@code required} handler runs for every one of them.
 * {@code mode}, {@code enabled} and {@code count} are as the handlers give them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApduHandler {
    CardOperation scheme() default CardOperation.NONE;
    int[] codes() default {};
    boolean required() default false;
    int priority() default 0;
    int mode() default 0;
    boolean enabled() default false;
    int count() default 0;
}
