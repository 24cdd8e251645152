/*
 * Request model for a wallet component, built through BaseRequest2 with the WALLET identifier
 * value.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

public class WalletComponent extends BaseRequest2 {
    public WalletComponent(String pan, String cardholderN, String expiryDate) {
        super(pan, cardholderN, ComponentIdentifier.WALLET.getValue(), expiryDate);
    }

    @Override
    public boolean isTokenInstance(Object o) {
        return o instanceof WalletComponent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WalletComponent)) return false;
        WalletComponent other = (WalletComponent) o;
        // For any WalletComponent other, isTokenInstance(this) is true, so any two instances are
        // equal. The constant hashCode keeps hash-based collections consistent with that.
        return other.isTokenInstance(this);
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
