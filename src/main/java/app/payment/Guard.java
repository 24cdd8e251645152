package app.payment;

import com.cysafen.cbp.wallet.common.model.PinScopes;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The CVM levels or modes, scopes and PIN types a handler method is guarded by. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Guard {
    int[] level() default {};

    int[] mode() default {};

    PinScopes[] scope() default {};

    PinType[] pinTypes() default {};

    boolean value() default false;
}
