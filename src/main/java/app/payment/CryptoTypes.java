package app.payment;

import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;

/**
 * An RSA key record in the ISO/IEC 9796-2 layout the SDK exchanges keys in, with the algorithm
 * indicators it carries.
 */
public interface CryptoTypes {

    /**
     * The hash algorithm indicator of a key record.
     */
    enum CipherMode {
        SHA_1((byte) 0x01);

        private final byte code;

        CipherMode(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }

    /**
     * The public key algorithm indicator of a key record.
     */
    enum KeyAlgorithm {
        RSA((byte) 0x01);

        private final byte code;

        KeyAlgorithm(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }

    boolean isKeyPairMissing();

    KeyPair getKeyPairValue();

    byte[] getSaltValue();

    byte[] getPrimeExponentQValue();

    byte[] getCrtCoefficientValue();

    byte[] getTrailerValue();

    byte[] getPrimeExponentQCopy();

    byte[] getPublicExponentValue();

    byte[] getKeyBytes();

    void setPublicKey(RSAPublicKey key);

    byte getKeyType();

    byte[] getIdentifier();

    byte[] getKeyData();
}
