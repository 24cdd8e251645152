package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Arrays;

/**
 * The type Byte key pair.
 */
public class ByteKeyPair extends BaseResponder {

    public ByteKeyPair() {
    }


    byte[] publicKey;
    byte[] secretKey;

    /**
     * Instantiates a new Byte key pair.
     * @param publicKey the public key
     * @param secretKey the secret key
     * @param callback  callback
     */
    public ByteKeyPair(byte[] publicKey, byte[] secretKey, Callback callback) {
        setService(callback);
        setCards(CardData.lookup(CardData.DEFAULT_TYPE));
        this.publicKey = publicKey;
        this.secretKey = secretKey;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ByteKeyPair)) return false;
        final ByteKeyPair other = (ByteKeyPair) o;
        if (!other.canEqual((Object) this)) return false;
        if (!Arrays.equals(this.getPublicKey(), other.getPublicKey())) return false;
        return Arrays.equals(this.getSecretKey(), other.getSecretKey());
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + Arrays.hashCode(this.getPublicKey());
        result = result * PRIME + Arrays.hashCode(this.getSecretKey());
        return result;
    }
    /**
     * Gets secret key.
     * @return the secret key
     */
    public byte[] getSecretKey() {
        return this.secretKey;
    }

    /**
     * Gets public key.
     * @return the public key
     */
    public byte[] getPublicKey() {
        return this.publicKey;
    }

    /**
     * Checks whether the other object may be equal to this one.
     * @param other the other
     * @return true if other is a ByteKeyPair
     */
    public boolean canEqual(Object other) {
        return other instanceof ByteKeyPair;
    }
}
