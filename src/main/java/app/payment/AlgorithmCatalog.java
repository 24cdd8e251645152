package app.payment;

/**
 * The algorithms the SDK's ciphers and MACs run: AES modes ({@link AlgorithmName}, with the IV
 * modes that {@link CipherProvider} gives a zero IV when none is passed), Triple DES modes
 * ({@link AlgorithmId}, for {@link DesEdeCipher}) and the MAC that {@link HmacEngine} truncates.
 */
public final class AlgorithmCatalog {

    private AlgorithmCatalog() {
    }

    public enum AlgorithmName implements AlgorithmSpec {
        DEFAULT_MODE("AES/ECB/NoPadding"),
        NO_IV_MODE("AES/ECB/PKCS7Padding"),
        IV_MODE("AES/CBC/NoPadding"),
        IV_PADDED_MODE("AES/CBC/PKCS7Padding"),
        IV_STREAM_MODE("AES/CTR/NoPadding"),
        OPTIONAL_IV_MODE("AES/CFB/NoPadding"),
        // The modes the authenticated cipher seals with: PRIMARY with the IV its caller gives,
        // SECONDARY with the zero IV, DEFAULT as the plain block mode.
        PRIMARY("AES/CBC/PKCS7Padding"),
        SECONDARY("AES/CBC/PKCS7Padding"),
        DEFAULT("AES/ECB/NoPadding");

        private final String transformation;

        AlgorithmName(String name) {
            this.transformation = name;
        }

        @Override
        public String getName() {
            return transformation;
        }
    }

    public enum AlgorithmId implements AlgorithmSpec {
        FIRST("DESede/ECB/NoPadding"),
        SECOND("DESede/CBC/NoPadding"),
        THIRD("DESede/CBC/PKCS5Padding"),
        FOURTH("DESede/ECB/PKCS5Padding");

        private final String transformation;

        AlgorithmId(String name) {
            this.transformation = name;
        }

        @Override
        public String getName() {
            return transformation;
        }
    }

    public enum MacId implements AlgorithmSpec {
        TRUNCATABLE("HmacSHA256");

        private final String transformation;

        MacId(String name) {
            this.transformation = name;
        }

        @Override
        public String getName() {
            return transformation;
        }
    }
}
