/*
 * Wraps a raw byte payload with a wallet CVM check callback, on top of the card status and service
 * held by BaseResponder. Equality and hashing depend only on the payload's contents.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;

import java.util.Arrays;

public class CvmPayload extends BaseResponder {

    private byte[] payload;

    public CvmPayload(
            byte[] payload,
            CheckWalletCvmCallback callback) {
        this.setCards(CardData.statusFor(CardData.DEFAULT_CODE));
        this.payload = payload;
        this.setService(callback);
    }

    @Override
    public boolean equals(Object paramObject) {
        if (paramObject == this) {
            return true;
        }
        if (paramObject instanceof CvmPayload) {
            CvmPayload otherCvmPayload = (CvmPayload) paramObject;
            // Asking the other object whether it accepts this one lets a subclass that overrides
            // sameType refuse equality with a plain CvmPayload.
            if (otherCvmPayload.sameType(this)) {
                if (!Arrays.equals(getPayload(), otherCvmPayload.getPayload())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode follows content, matching equals; a null payload hashes to 59.
        return 59 + Arrays.hashCode(getPayload());
    }

    public boolean sameType(Object paramObject) {
        return paramObject instanceof CvmPayload;
    }

    public byte[] getPayload() {
        return this.payload;
    }
}
