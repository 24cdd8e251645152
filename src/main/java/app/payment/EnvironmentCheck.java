/*
 * Stores a decoded value in SharedValue, then reports whether HashVerifier's default check on the
 * required app context returns a nonzero result.
 */
package app.payment;

public abstract class EnvironmentCheck {

    private static final String classLoaderRef = null;
    private static long initTime = 8214590492954566137L;

    // Permutes the input with the key, then XORs every char after the 4-char header
    private static String decodeString(String encoded) {
        char[] array = encoded != null ? encoded.toCharArray() : null;
        char[] sharedData = BitPermutation.permute(initTime, array);
        for (int i = 4; i < sharedData.length; i++) {
            // The XOR uses the header char at i % 4 and initTime times the offset past the header.
            // The header itself is then dropped from the result.
            sharedData[i] = (char) (sharedData[i] ^ sharedData[i % 4] ^ initTime * (i - 4));
        }
        return new String(sharedData, 4, sharedData.length - 4);
    }

	public static boolean checkEnvironment() {
        SharedValue.setValue(decodeString("").intern());
        boolean first = HashVerifier.verifyDefault(AppContext.requireContext()) != 0;
        return first;
    }
}
