package app.payment;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.macs.ISO9797Alg3Mac;

/**
 * The {@link MacSigner} the authenticated cipher computes its MACs with: an AES CMAC for
 * {@link MacSigner#MODE_PRIMARY} and the ISO 9797-1 algorithm 3 (retail) MAC otherwise, both
 * {@link MacSigner#MAC_SIZE} bytes long.
 */
public class KeyMaterialFactory extends MacSigner {

    public static KeyMaterialFactory create() {
        return new KeyMaterialFactory();
    }

    @Override
    public Mac createPrimaryMac() {
        return new CMac(new AESEngine(), MAC_SIZE * 8);
    }

    @Override
    public Mac createSecondaryMac() {
        return new ISO9797Alg3Mac(new DESEngine());
    }
}
