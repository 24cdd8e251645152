package app.payment;

import com.cysafen.cbp.wallet.common.model.AccessScope;
import com.cysafen.cbp.wallet.common.model.CvmRestriction;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.cysafen.cbp.wallet.common.model.WalletModel;
import com.cysafen.cbp.wallet.common.model.WalletOperation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a bus subscriber as the handler of the message type of its one parameter (see
 * {@link MessageBus}). The elements are those the handlers give: the order among handlers
 * ({@code priority}, higher first), whether a kept (sticky) message is taken, and the flags, mode,
 * id, code, group, level, card states, operation and scheme the handler is meant for, the thread it
 * runs on, the message codes, wallet operations and channel it takes, the PIN types it verifies, and
 * whether it is on, how many it takes, how often it is retried and the restrictions it verifies, the
 * levels, CVM models, scope, cards and versions it is meant for, and whether it needs a confirmation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    int priority() default 0;

    boolean sticky() default false;

    int[] flags() default {};

    int mode() default 0;

    int id() default 0;

    int[] states() default {};

    CardOperation operation() default CardOperation.NONE;

    int code() default 0;

    int group() default 0;

    int level() default 0;

    CardOperation scheme() default CardOperation.NONE;

    int thread() default 0;

    int[] value() default {};

    WalletOperation[] operations() default {};

    Channel channel() default Channel.DEFAULT;

    PinType[] pinTypes() default {};

    int[] codes() default {};

    boolean enabled() default false;

    int count() default 0;

    int retries() default 0;

    CvmRestriction[] restrictions() default {};

    int[] levels() default {};

    WalletModel[] modes() default {};

    boolean confirmed() default false;

    AccessScope scope() default AccessScope.WALLET_PIN_INTERNAL;

    PinType[] cards() default {};

    int[] versions() default {};
}
