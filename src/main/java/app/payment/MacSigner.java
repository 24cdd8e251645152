/*
 * Computes an 8-byte MAC with a Bouncy Castle Mac chosen by mode. Subclasses supply the two Mac
 * implementations through factory methods, and each computeMac call creates and keys a fresh one.
 */
package app.payment;

import java.security.Security;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class MacSigner {

    public static final int MAC_SIZE = 8;

    public MacSigner() {
        // Security.addProvider ignores a provider that is already installed, so constructing
        // several signers registers it only once.
        Security.addProvider(new BouncyCastleProvider());
    }

    public abstract Mac createPrimaryMac();

    public abstract Mac createSecondaryMac();

    public synchronized byte[] computeMac(int mode, byte[] key, byte[] dataBytes) {
        // doFinal writes the Mac's full output into this array, so the created Mac must produce at
        // most MAC_SIZE bytes.
        byte[] checksum = new byte[MAC_SIZE];

        Mac m;
        switch (mode) {
            // Only MODE_PRIMARY selects the primary Mac. MODE_SECONDARY and every other value fall
            // through to the secondary one.
            case MODE_PRIMARY:
                m = createPrimaryMac();
                break;

            default:
                m = createSecondaryMac();
        }

        m.init(new KeyParameter(key, 0, key.length));

        m.update(dataBytes, 0, dataBytes.length);
        m.doFinal(checksum, 0);
        return checksum;
    }

    public static final int MODE_PRIMARY = 1;

    public static final int MODE_SECONDARY = 2;
}
