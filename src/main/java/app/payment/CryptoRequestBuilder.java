/*
 * Collects the byte arrays, algorithm choices and counters for a cryptographic request through
 * chained setters, then turns them into an RsaKeyMaterial2 in build. Get an instance from
 * newBuilder, call setters in any order, then call build. The key, mode, padding, key algorithm,
 * header and IV are bundled into a CryptoParams, and the other values are passed beside it.
 */
package app.payment;

import java.security.KeyPair;

import org.apache.commons.lang3.ArrayUtils;

public final class CryptoRequestBuilder {

    private byte[] key;

    private CryptoTypes.CipherMode params;

    private byte[] header;
    private byte[] iv;
    private byte[] tag;
    private byte[] aad;
    private byte[] ciphertext;
    private byte[] nonce;
    private byte[] salt;

    /**
     * Null until setKeyPair is called; when non-null it decides which constructor build uses,
     * ahead of useKeyPair and tagLength.
     */
    private KeyPair keyPair = null;

    private CryptoTypes.KeyAlgorithm keySpec;
    private byte mode;
    private byte padding;
    /**
     * Used only in build's last branch, when no key pair is set and useKeyPair is false; stays 0
     * if never set.
     */
    private int tagLength = 0;
    private int iterations = 0;
    private boolean useKeyPair = false;

    /**
     * Private, so instances come only from newBuilder.
     */
    private  CryptoRequestBuilder() {

    }

    public CryptoRequestBuilder setKey(byte[] key) {
        // ArrayUtils.clone copies the array and keeps null as null, so later changes to the
        // caller's array do not reach the request; every byte[] setter does the same.
        this.key = ArrayUtils.clone(key);
        return this;
    }

    public CryptoRequestBuilder setHeader(byte[] header) {
        this.header = ArrayUtils.clone(header);
        return this;
    }

    public CryptoRequestBuilder setIv(byte[] iv) {
        this.iv = ArrayUtils.clone(iv);
        return this;
    }

    public CryptoRequestBuilder setTag(byte[] tag) {
        this.tag = ArrayUtils.clone(tag);
        return this;
    }

    public CryptoRequestBuilder setAad(byte[] aad) {
        this.aad = ArrayUtils.clone(aad);
        return this;
    }

    public CryptoRequestBuilder setCiphertext(byte[] ciphertext) {
        this.ciphertext = ArrayUtils.clone(ciphertext);
        return this;
    }

    public CryptoRequestBuilder setNonce(byte[] nonce) {
        this.nonce = ArrayUtils.clone(nonce);
        return this;
    }

    public CryptoRequestBuilder setSalt(byte[] salt) {
        this.salt = ArrayUtils.clone(salt);
        return this;
    }

    public CryptoRequestBuilder setKeyPair(KeyPair keyPair) {
        // Stored by reference, unlike the byte arrays.
        this.keyPair = keyPair;
        return this;
    }

    public CryptoRequestBuilder setPadding(byte padding) {
        this.padding = padding;
        return this;
    }

    public CryptoRequestBuilder setUseKeyPair(boolean useKeyPair) {
        this.useKeyPair = useKeyPair;
        return this;
    }

    public CryptoRequestBuilder setIterations(int iterations) {
        this.iterations = iterations;
        return this;
    }

    public CryptoRequestBuilder setTagLength(int tagLength) {
        this.tagLength = tagLength;
        return this;
    }

    public RsaKeyMaterial2 build() {
        // Picks one of three constructors: a set key pair wins, then the useKeyPair flag, and
        // otherwise the tag length. Example: setUseKeyPair(true) with setTagLength(16) and no key
        // pair takes the second branch, so the 16 is never passed on.
        if (this.keyPair != null)
            return new RsaKeyMaterial2(ciphertext, nonce, salt, params, new CryptoParams(keySpec, mode, padding, key, header, iv), aad, tag, this.keyPair, this.iterations);
        else if (this.useKeyPair)
            return new RsaKeyMaterial2(ciphertext, nonce, salt, params, new CryptoParams(keySpec, mode, padding, key, header, iv), aad, tag, this.iterations);
        else
            return new RsaKeyMaterial2(ciphertext, nonce, salt, params, new CryptoParams(keySpec, mode, padding, key, header, iv), aad, tag, this.tagLength, this.iterations);
    }

    public static CryptoRequestBuilder newBuilder() {
        return new CryptoRequestBuilder();
    }

    public CryptoRequestBuilder setParams(CryptoTypes.CipherMode params) {
        this.params = params;
        return this;
    }

    public CryptoRequestBuilder setKeySpec(CryptoTypes.KeyAlgorithm keySpec) {
        this.keySpec = keySpec;
        return this;
    }

    public CryptoRequestBuilder setMode(byte mode) {
        this.mode = mode;
        return this;
    }
}
