package app.payment;

import com.snappydb.SnappydbException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keys of the SDK's flag and API stores: the names of the databases the flag store has
 * opened, the secret those stores seal their values with, and the cipher and MAC keys of each
 * holder, derived from that secret. It lives in a database of its own (getKeyPrefix).
 */
public class SecretKeyStore extends EncryptedDbStore {

    private static final String NAMES = "names";
    private static final String SECRET = "secret";
    private static final int SECRET_LENGTH = 32;
    private static final String MAC = "HmacSHA256";

    private static SecretKeyStore instance;

    /** True while the store reads or writes its own secret, which it keeps unsealed. */
    private boolean ownSecret;

    public static synchronized SecretKeyStore getInstance() {
        if (instance == null) {
            instance = new SecretKeyStore();
        }
        return instance;
    }

    /** The names of the databases opened so far (none before the first). */
    public synchronized List<String> getKeys() throws StoreException {
        if (!existsPrefixed(NAMES)) {
            return new ArrayList<>();
        }
        try {
            return getListFrom(getKeyPrefix(), NAMES, new StoreException(), String.class);
        } catch (SnappydbException e) {
            throw new StoreException();
        }
    }

    public synchronized void setKeys(List<String> names) throws StoreException {
        if (!putWithPrefix(NAMES, new ArrayList<>(names))) {
            throw new StoreException();
        }
    }

    /** Makes the secret where there is none yet. */
    public void init() {
        getSecret();
    }

    /** The secret the stores seal with; made at random the first time it is asked for. */
    @Override
    public synchronized byte[] getSecret() {
        if (ownSecret) {
            return new byte[0];
        }
        ownSecret = true;
        try {
            return (byte[]) getPrefixedStrict(SECRET, new SnappydbException(), false);
        } catch (SnappydbException | ClassCastException e) {
            if (existsPrefixed(SECRET)) {
                throw new IllegalStateException(e);
            }
            byte[] secret = new byte[SECRET_LENGTH];
            new SecureRandom().nextBytes(secret);
            if (!putWithPrefix(SECRET, secret)) {
                throw new IllegalStateException("secret could not be stored");
            }
            return secret;
        } finally {
            ownSecret = false;
        }
    }

    /** Wipes the names and the secret. */
    @Override
    public synchronized void release() {
        openKeyPrefixDb();
        try {
            if (secondaryDb() != null) {
                secondaryDb().destroy();
            }
        } catch (SnappydbException e) {
            // nothing left to wipe
        } finally {
            closeDb();
        }
    }

    /** The cipher key (Triple DES, 24 bytes) and MAC key (16 bytes) of a holder. */
    public CipherKeys getKey(String holderName) throws SnappydbException, ClassTaggedException {
        if (holderName == null) {
            throw new ClassTaggedException();
        }
        byte[] secret = getSecret();
        return new CipherKeys(Arrays.copyOf(derive(secret, holderName + "/cipher"), 24),
                Arrays.copyOf(derive(secret, holderName + "/mac"), 16));
    }

    private static byte[] derive(byte[] secret, String label) throws SnappydbException {
        try {
            Mac mac = Mac.getInstance(MAC);
            mac.init(new SecretKeySpec(secret, MAC));
            return mac.doFinal(label.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new SnappydbException(e.getMessage());
        }
    }
}
