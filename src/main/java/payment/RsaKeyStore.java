package payment;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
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
 * CredentialFactory ({@code a}) keeps its key pair here too: the public and private key apart and
 * the pair they make.
 */
public class RsaKeyStore {
    private static final String ALGORITHM = "RSA";

    private String transformation;
    private Key key;
    private PublicKey publicKey;
    private PrivateKey privateKey;
    private KeyPair keyPair;

    public static RsaKeyStore create(String transformation) {
        RsaKeyStore store = new RsaKeyStore();
        store.setTransformation(transformation);
        return store;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }

    public void setKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
        this.key = publicKey;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
        this.key = privateKey;
    }

    public void setPublicKey(BigInteger modulus, BigInteger exponent, Provider provider)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        setPublicKey(KeyFactory.getInstance(ALGORITHM, provider).generatePublic(new RSAPublicKeySpec(modulus, exponent)));
    }

    public void setPrivateKey(BigInteger modulus, BigInteger privateExponent)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        setPrivateKey(KeyFactory.getInstance(ALGORITHM).generatePrivate(new RSAPrivateKeySpec(modulus, privateExponent)));
    }

    public void setPrivateKey(BigInteger modulus, BigInteger privateExponent, Provider provider)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        setPrivateKey(KeyFactory.getInstance(ALGORITHM, provider).generatePrivate(new RSAPrivateKeySpec(modulus, privateExponent)));
    }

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
        setPublicKey(KeyFactory.getInstance(ALGORITHM).generatePublic(new RSAPublicKeySpec(modulus, exponent)));
    }

    public void setKeyParts(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        setPrivateKey(modulus, privateExponent);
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
