/*
 * Collects key and cipher inputs through chained setters and assembles them into a key-material
 * object. Callers get an instance from create, call any subset of the with methods in any order,
 * then call one of the three build methods. Each build method wraps keyAlgorithm, flagA, flags,
 * publicKey, data and salt into a new CryptoParams and passes it, with the remaining fields, to
 * the result's constructor. Array arguments are copied with ArrayUtils.clone, so later changes to
 * a caller's array do not reach the builder.
 */
package app.payment;

import org.apache.commons.lang3.ArrayUtils;

public final class CryptoParamsBuilder {

	private byte[] cipherText;
	private byte[] mac;
	private byte[] data;
	private byte[] iv;
	private byte[] salt;
	private byte[] publicKey;
	private byte[] identifier;
	private CryptoTypes.KeyAlgorithm keyAlgorithm;
	private CryptoTypes.CipherMode cipherMode;
	private byte flagA;
	private byte flags;
	/**
	 * Unset iterations stay 0 and unset verification stays false. Unset arrays and enums stay
	 * null, unset bytes stay 0, and they are passed on as they are.
	 */
	private int iterations = 0;
	private boolean verification = false;

	private CryptoParamsBuilder() {
		// empty
	}

	public static CryptoParamsBuilder create() {
		return new CryptoParamsBuilder();
	}

	public CryptoParamsBuilder withSalt(byte[] salt) {
		// ArrayUtils.clone returns null for a null argument, so passing null clears any value set
		// before; the other array setters behave the same way.
		this.salt = ArrayUtils.clone(salt);

		return this;
	}

	public CryptoParamsBuilder withIdentifier(byte[] identifier) {
		this.identifier = ArrayUtils.clone(identifier);

		return this;
	}

	public CryptoParamsBuilder withCipherMode(CryptoTypes.CipherMode cipherMode) {
		this.cipherMode = cipherMode;

		return this;
	}

	public CryptoParamsBuilder withKeyAlgorithm(CryptoTypes.KeyAlgorithm keyAlgorithm) {
		this.keyAlgorithm = keyAlgorithm;

		return this;
	}

	public CryptoParamsBuilder withIv(byte[] iv) {
		this.iv = ArrayUtils.clone(iv);

		return this;
	}

	public CryptoParamsBuilder withCipherText(byte[] cipherText) {
		this.cipherText = ArrayUtils.clone(cipherText);

		return this;
	}

	public CryptoParamsBuilder withMac(byte[] mac) {
		this.mac = ArrayUtils.clone(mac);

		return this;
	}

	public CryptoParamsBuilder withPublicKey(byte[] publicKey) {
		this.publicKey = ArrayUtils.clone(publicKey);

		return this;
	}

	public CryptoParamsBuilder withData(byte[] data) {
		this.data = ArrayUtils.clone(data);

		return this;
	}

	public CryptoParamsBuilder withFlagA(byte flagA) {
		this.flagA = flagA;

		return this;
	}

	public CryptoParamsBuilder withIterations(int iterations) {
		this.iterations = iterations;

		return this;
	}

	public CryptoParamsBuilder withFlags(byte flags) {
		this.flags = flags;

		return this;
	}

	public CryptoParamsBuilder withVerification(boolean verification) {
		this.verification = verification;

		return this;
	}

	public MacKeyCipher buildDefault() {
		CryptoParams cryptoParams = new CryptoParams(keyAlgorithm, flagA, flags, publicKey, data, salt);

		return new MacKeyCipher(identifier, cipherText, mac, cipherMode, cryptoParams, iterations, iv);
	}

	/**
	 * Unlike buildPrimary, this passes the verification flag to the ExtendedRsaKeyMaterial
	 * constructor; iv is passed only by buildDefault.
	 */
	public ExtendedRsaKeyMaterial buildSecondary() {
		CryptoParams cryptoParams = new CryptoParams(keyAlgorithm, flagA, flags, publicKey, data, salt);

		return new ExtendedRsaKeyMaterial(identifier, cipherText, mac, cipherMode, cryptoParams, iterations, verification);
	}

	public ExtendedRsaKeyMaterial buildPrimary() {
		CryptoParams cryptoParams = new CryptoParams(keyAlgorithm, flagA, flags, publicKey, data, salt);

		return new ExtendedRsaKeyMaterial(identifier, cipherText, mac, cipherMode, cryptoParams, iterations);
	}

}
