/*
 * Handler tied to the card status for the wallet CVM check and to the callback passed in; any two
 * instances of this class compare equal, and the constant hash code keeps hashing consistent with
 * that.
 */
package app.payment;

import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;

public class CheckWalletCvmHandler extends BaseResponder {

    public CheckWalletCvmHandler(final CheckWalletCvmCallback service) {
        setCards(com.cysafen.cbp.generic.common.model.CardData.statusOf(com.cysafen.cbp.generic.common.model.CardData.CHECK_WALLET_CVM));
        setService(service);
    }

    @Override
    public boolean equals(Object object) {
        if (object != this) {
            if (object instanceof CheckWalletCvmHandler) {
                // Asks the other object's isCompatible, which is true for any instance of this
                // class, so two distinct handlers are equal.
                return ((CheckWalletCvmHandler) object).isCompatible(this);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    public boolean isCompatible(final Object object) {
        return object instanceof CheckWalletCvmHandler;
    }

}
