package app.payment;

import java.security.GeneralSecurityException;

/**
 * A one-way transform of bytes (a message digest) by the algorithm a {@link TransformSource}
 * names.
 */
public interface ByteTransform {

    byte[] transform(byte[] data, TransformSource source) throws GeneralSecurityException;

    enum TransformSource {
        DEFAULT("SHA-256"),
        // The hash of ISO/IEC 9796-2 key records (header 0x6A, trailer 0xBC).
        PRIMARY("SHA-1"),
        KEY_DERIVATION("SHA-256");

        private final String algorithm;

        TransformSource(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getAlgorithm() {
            return algorithm;
        }
    }
}
