/*
 * Holds one RSA key pair in an RsaKeyStore and exposes it through SignedCredential. The
 * no-argument constructor creates the store, and both other constructors call it first, then fill
 * the store from hex-encoded modulus and exponents. generate instead fills the store with a
 * freshly generated pair. Getters read the store and cast its keys to the RSA key interfaces, and
 * most methods also advance the static counters state and stateAlt, which all instances share.
 * Checked cryptographic exceptions become CredentialException, and rethrow lets any other
 * Throwable leave undeclared.
 */
package a;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.NoSuchPaddingException;

import app.payment.CredentialException;
import app.payment.HexCodec;
import payment.RsaKeyStore;

public class CredentialFactory implements SignedCredential, Serializable {
	private static final long serialVersionUID = -2217682760701655027L;
	/**
	 * Static, so every instance and both factory methods read and write the same value, with plain
	 * read-modify-write updates and no locking.
	 */
	private static int state = 0;
	private static int stateAlt = 1;
	public static final String NULL_VALUE = null;
	private static int keyOffset = 201;
	private static boolean flagA = true;
	private static boolean flagB = true;
	private static char[] charTable = {};
	/**
	 * Set once per instance in the no-argument constructor; every key read and write goes through
	 * it.
	 */
	private final RsaKeyStore store;


	/**
	 * Both other constructors run this first, so store exists before they fill it.
	 */
	public CredentialFactory() {
		this.store = RsaKeyStore.create(decodeString(null, 127,
				"",
				null).intern());
	}

	/**
	 * Generates a pair of keysize bits with public exponent F0 (the value 3), stores the pair,
	 * then copies its private and public halves into the store's single-key slots so the getters
	 * see the new keys. Afterwards state becomes (stateAlt + 13) % 128, so stateAlt 1 gives 14.
	 */
	@Override
	public void generate(int keysize) {
		try {
			try {
				// Declares the checked exception so the catch below can handle it.
				if (false) {
					throw (NoSuchPaddingException) null;
				}
				KeyPairGenerator paramName;
				paramName = KeyPairGenerator.getInstance(decodeString(null, 127,
						"",
						null).intern());
				paramName.initialize(
						new RSAKeyGenParameterSpec(keysize, RSAKeyGenParameterSpec.F0));
				KeyPair varname = paramName.generateKeyPair();
				this.store.setKeyPair(varname);
				this.store.setPrivateKey(this.store.getKeyPair().getPrivate());
				this.store.setPublicKey(this.store.getKeyPair().getPublic());
			} catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException
					| NoSuchPaddingException e) {
				throw new CredentialException(e);
			}
			int counter = stateAlt + 13;
			state = counter % 128;
			int parity = counter % 2;
		} catch (Throwable thrown) {
			// The CredentialException thrown above also lands here and passes through rethrow
			// unchanged, not wrapped again.
			throw rethrow(thrown);
		}
	}

	/**
	 * A ClassCastException follows if the stored key is not an RSAPrivateKey. With state 0 the
	 * counters end as stateAlt 115 and state (115 + 31) % 128 = 18.
	 */
	@Override
	public RSAPrivateKey getPrivateKey() {
		int counter = state + 115;
		stateAlt = counter % 128;
		int parity = counter % 2;
		RSAPrivateKey privateKey = (RSAPrivateKey) this.store.getPrivateKey();
		int next = stateAlt + 31;
		state = next % 128;
		int nextParity = next % 2;
		return privateKey;
	}

	@Override
	public KeyPair getKeyPair() {
		int counter = state + 41;
		stateAlt = counter % 128;
		int marker = counter % 2 == 0 ? 58 : 21;
		KeyPair keyPair = this.store.getKeyPair();
		if (marker != 21) {
			int fault = 37 / 0;
		}
		return keyPair;
	}

	/**
	 * The cast throws ClassCastException when the stored private key does not implement
	 * RSAPrivateCrtKey.
	 */
	@Override
	public RSAPrivateCrtKey getPrivateCrtKey() {
		int counter = stateAlt + 51;
		state = counter % 128;
		int parity = counter % 2;
		RSAPrivateCrtKey rsaPrivateKey = ((RSAPrivateCrtKey) this.store.getPrivateKey());
		int next = state + 61;
		stateAlt = next % 128;
		if ((next % 2 == 0 ? 1 : 0) != 1) {
			return rsaPrivateKey;
		}
		throw null;
	}

	/**
	 * Passes bc through to every key construction; CredentialException from the constructor
	 * reaches the caller unchanged.
	 */
	public static SignedCredential createWithProvider(byte[] publicKeySignificant, byte[] publicKeyExponent,
			byte[] privateKeyExponent, Provider bc) throws CredentialException {

		SignedCredential signedCredential = new CredentialFactory(publicKeySignificant, publicKeyExponent,
				privateKeyExponent, bc);
		int counter = stateAlt + 117;
		state = counter % 128;
		int parity = counter % 2;
		return signedCredential;
	}

	/**
	 * Each input goes through HexCodec.decode and is parsed in radix 16, so the text 10001 becomes
	 * 65537. The modulus is shared by both keys: it is paired with the public exponent for the
	 * public key and with the private exponent for the private key. Both keys are then bundled
	 * into the stored KeyPair.
	 */
	public CredentialFactory(byte[] publicKeySignificant, byte[] publicKeyExponent, byte[] privateKeyExponent) {
		this();
		try {
			try {
				// Declares the checked exceptions so the catch below can handle them.
				if (false) {
					throw (NoSuchAlgorithmException) null;
				}
				if (false) {
					throw (InvalidKeySpecException) null;
				}
				if (false) {
					throw (NoSuchPaddingException) null;
				}
				this.store.setPublicKey(new BigInteger(HexCodec.decode(publicKeySignificant), 16),
						new BigInteger(HexCodec.decode(publicKeyExponent), 16));
				this.store.setPrivateKey(new BigInteger(HexCodec.decode(publicKeySignificant), 16),
						new BigInteger(HexCodec.decode(privateKeyExponent), 16));
				KeyPair ks = new KeyPair(this.store.getPublicKey(), this.store.getPrivateKey());
				this.store.setKeyPair(ks);
			} catch (NoSuchAlgorithmException | InvalidKeySpecException   | NoSuchPaddingException e) {
				throw new CredentialException(e);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Works like the three-argument constructor, but passes bc to each store call. Failures
	 * surface as declared CredentialException without the outer rethrow wrapper.
	 */
	public CredentialFactory(byte[] publicKeySignificant, byte[] publicKeyExponent, byte[] privateKeyExponent,
			Provider bc) throws CredentialException {
		this();
		try {
			// Declares the checked exception so the catch below can handle it.
			if (false) {
				throw (NoSuchPaddingException) null;
			}
			this.store.setPublicKey(new BigInteger(HexCodec.decode(publicKeySignificant), 16),
					new BigInteger(HexCodec.decode(publicKeyExponent), 16), bc);
			this.store.setPrivateKey(new BigInteger(HexCodec.decode(publicKeySignificant), 16),
					new BigInteger(HexCodec.decode(privateKeyExponent), 16), bc);
			KeyPair ks = new KeyPair(this.store.getPublicKey(), this.store.getPrivateKey());
			this.store.setKeyPair(ks);
		} catch (NoSuchAlgorithmException | InvalidKeySpecException  | NoSuchPaddingException e) {
			throw new CredentialException(e);
		}
	}

	/**
	 * stateAlt is written twice from state, so only (state + 99) % 128 remains; state 0 leaves
	 * stateAlt at 99.
	 */
	@Override
	public RSAPublicKey getPublicKey() {
		int counter = state + 93;
		stateAlt = counter % 128;
		int parity = counter % 2;
		RSAPublicKey publicKey = (RSAPublicKey) this.store.getPublicKey();
		int next = state + 99;
		stateAlt = next % 128;
		int nextParity = next % 2;
		return publicKey;
	}

	/**
	 * Uses no Provider. Constructor failures reach the caller unchecked through rethrow, and state
	 * is set to (stateAlt + 3) % 128.
	 */
	public static SignedCredential create(byte[] publicKeySignificant, byte[] poublicKeyExponent,
			byte[] privateKeyExponent) {
		SignedCredential instance = new CredentialFactory(publicKeySignificant, poublicKeyExponent,
				privateKeyExponent);
		int counter = stateAlt + 3;
		state = counter % 128;
		if ((counter % 2 != 0 ? 1 : 0) != 1) {
			return instance;
		}
		int fault = 37 / 0;
		return instance;
	}

	// Decodes an obfuscated string constant through the character table.
	private static String decodeString(final int[] hex, final int i, final String encoding, final String str) {
		// With flagA and flagB both true as initialised, the last path runs. It reads the
		// ISO-8859-1 bytes of encoding from last to first and maps each byte b to table[b + i] -
		// keyOffset. The other paths read str characters or hex values in the same reversed order,
		// but index table at value - i.
		try {
			char[] strChars = null;
			int index = 0;
			if ((str != null ? 1 : 0) == 1) {
				int counter = stateAlt + 83;
				state = counter % 128;
				if (counter % 2 != 0) {
					str.toCharArray();
					throw null;
				}
				strChars = str.toCharArray();
			}
			byte[] bytes = encoding != null ? encoding.getBytes("ISO-8859-1") : null;
			final char[] table = charTable;
			final int n100 = keyOffset;
			if ((flagB ? 8 : 72) != 8) {
				if ((flagA ? 94 : 93) != 93) {
					final int len = strChars.length;
					final char[] result = new char[len];
					while (index < len) {
						result[index] = (char) (table[strChars[len - 1 - index] - i] - n100);
						index++;
						int counter = stateAlt + 9;
						state = counter % 128;
						int parity = counter % 2;
					}
					String decoded = new String(result);
					int next = stateAlt + 49;
					state = next % 128;
					if (next % 2 == 0) {
						return decoded;
					}
					throw null;
				}
				final int len = hex.length;
				final char[] result = new char[len];
				for (; index < len; index++) {
					result[index] = (char) (table[hex[len - 1 - index] - i] - n100);
				}
				return new String(result);
			}
			final int len = bytes.length;
			final char[] result = new char[len];
			for (; index < len; index++) {
				result[index] = (char) (table[bytes[len - 1 - index] + i] - n100);
			}
			return new String(result);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * The cast to T is erased at runtime, so a checked Throwable leaves without a throws clause.
	 * The RuntimeException return type lets callers write throw rethrow(x), which the compiler
	 * treats as ending the path.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
