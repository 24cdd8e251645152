/*
 * Contract for an RSA credential: generate a key pair of a given size, then read it back whole or
 * as typed keys.
 */
package a;

import java.security.KeyPair;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public interface SignedCredential {

	public RSAPublicKey getPublicKey();
	
	public RSAPrivateKey getPrivateKey();
	
	public RSAPrivateCrtKey getPrivateCrtKey();

	public KeyPair getKeyPair();

	public void generate(int keySize);
}
