package payment;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * An RSA key and the cipher transformation KeyProvider uses it with: a public key set from its
 * modulus and exponent, or a private key set from its parts (modulus, public exponent, private
 * exponent); encrypt and decrypt run the transformation under the key set last (or given to init).
 */
public class RsaKeyStore {
    private static final String ALGORITHM = "RSA";

    private String transformation;
    private Key key;

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public Key getKey() {
        return key;
    }

    public void init(Key key) {
        this.key = key;
    }

    public void setPublicKey(BigInteger modulus, BigInteger exponent)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        key = KeyFactory.getInstance(ALGORITHM).generatePublic(new RSAPublicKeySpec(modulus, exponent));
    }

    public void setKeyParts(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        key = KeyFactory.getInstance(ALGORITHM).generatePrivate(new RSAPrivateKeySpec(modulus, privateExponent));
    }

    public byte[] encrypt(byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }
}
