package app.payment;

import java.util.HashMap;

/**
 * The digest a key record is hashed with, by the hash algorithm indicator it carries
 * ({@link CryptoTypes.CipherMode}): SHA-1 for ISO/IEC 9796-2 records.
 */
final class TransformTable extends HashMap<Byte, ByteTransform.TransformSource> {

    TransformTable() {
        put(CryptoTypes.CipherMode.SHA_1.getCode(), ByteTransform.TransformSource.PRIMARY);
    }
}
