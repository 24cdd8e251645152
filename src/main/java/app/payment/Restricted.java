package app.payment;

import com.cysafen.cbp.wallet.common.model.WalletErrorCode;
import com.cysafen.cbp.wallet.common.model.WalletErrors;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a bus subscriber as a handler (see {@link MessageBus}) allowed for the request
 * codes or ids it names, for a card scheme and a wallet CVM model.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Restricted {
    int[] codes() default {};

    int[] ids() default {};

    CardOperation scheme() default CardOperation.NONE;

    WalletErrorCode issuer() default WalletErrorCode.WALLET_PIN_INTERNAL;

    WalletErrors error() default WalletErrors.WALLET_PIN_INTERNAL;
}
