/*
 * Fluent interface for building, loading and querying a key store, where the mutating methods
 * return the manager so calls can be chained. The three *_KEY constants are placeholder tokens
 * that appear verbatim inside KEYTOOL_COMMAND, so replacing them in the command text fills in the
 * store type, file location and password.
 */
package app.payment;

import java.security.Key;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;

public interface KeyStoreManager {
    String KEY_ALGORITHM = "RSA";
    String KEYSTORE_FILE_KEY = "KEYSTOREFILELOCATION";
    String KEYSTORE_PASSWORD_KEY = "KEYSTOREPASSWORD";
    String KEYSTORE_TYPE_KEY = "KEYSTORETYPE";
    String KEY_ALIAS = "keystore_key";
    /**
     * This literal repeats the alias, algorithm and key size instead of referring to KEY_ALIAS,
     * KEY_ALGORITHM and KEY_SIZE, so any change to those constants must also be made here.
     */
    String KEYTOOL_COMMAND = "keytool -noprompt -genkey -alias keystore_key -keyalg RSA -storetype KEYSTORETYPE -keystore KEYSTOREFILELOCATION -keysize 2048 -storepass KEYSTOREPASSWORD -keypass KEYSTOREPASSWORD -dname CN=CA";
    String KEY_SIZE = "2048";

    KeyStoreManager addEntry(SecretKeyData entry);

    KeyStoreManager build();

    KeyStoreManager clear();

    Certificate getCertificate(String alias);

    Key getKey(String alias);

    PrivateKey getPrivateKey(String alias);

    String getStorePath();

    List<SecretKeyData> listAliases() throws VerificationException;

    KeyStoreManager load(String location) throws VerificationException;

    KeyStoreManager reset();

    KeyStoreManager setProtection(Credentials credentials);
}
