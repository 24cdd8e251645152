/*
 * An Exception whose message is a fixed prefix, built at construction by this class's decode,
 * followed by the caller's text. decode handles the input two characters at a time. IntArithmetic
 * splits each character into a quotient and a remainder by gridSize, and the output characters are
 * looked up in charTable; a trailing odd character is only shifted. The static cycle and cycleSeed
 * counters are advanced along the way, and their parity also picks whether pairing starts at index
 * 0 or 1.
 */
package app.payment;

public class DecryptionException extends Exception {

    // Counters advanced by the control-flow checks
    private static int cycle = 1;
    private static int cycleSeed = 0;
    private static char gridSize = 5;
    private static char[] charTable = {};

    public DecryptionException(String message) {
        // The prefix is decoded and interned for every new instance, then joined to message.
        super(decode((byte) 18, "", 23).intern() + message);
    }

    // Decodes text pair by pair through a grid over charTable; equal pairs are only shifted by b
    private static String decode(byte b, String str, int length) {
        char[] source;
        int index;
        int step = cycleSeed + 95;
        cycle = step % 128;
        int parity = step % 2;
        if (str != null) {
            source = str.toCharArray();
        } else {
            source = null;
        }
        char[] table = charTable;
        char size = gridSize;
        char[] result = new char[length];
        // With an odd length, the last char is handled alone by shifting it down by b. length then
        // drops by one so the loop sees only whole pairs; for example, length 23 leaves 22 chars
        // for pairing.
        if ((length % 2 != 0 ? '[' : '-') != '-') {
            length--;
            result[length] = (char) (source[length] - b);
            int oddStep = cycleSeed + 59;
            cycle = oddStep % 128;
            int oddParity = oddStep % 2;
        }
        if (length > 1) {
            int loopStep = cycle + 89;
            int loopSeed = loopStep % 128;
            cycleSeed = loopSeed;
            // The parity of cycle + 89 picks the first index. On a first call, cycle becomes 95
            // and then 59 after the odd-length step, so loopStep is 148, which is even, and
            // pairing starts at 0.
            if ((loopStep % 2 != 0 ? 'W' : 'O') != 'W') {
                index = 0;
            } else {
                index = 1;
            }
            int nextStep = loopSeed + 35;
            cycle = nextStep % 128;
            int nextParity = nextStep % 2;
            while ((index < length ? '.' : '7') == '.') {
                char first = source[index];
                char second = source[index + 1];
                if ((first == second ? (char) 1 : 0) != 1) {
                    int quotient = IntArithmetic.divide(first, size);
                    int remainder = IntArithmetic.remainder(first, size);
                    int divide = IntArithmetic.divide(second, size);
                    int remainder2 = IntArithmetic.remainder(second, size);
                    // When the remainders match, both quotients pass through
                    // IntArithmetic.wrapIndex, and each character keeps its own remainder.
                    if ((remainder == remainder2 ? '%' : 21) != 21) {
                        int wrapIndex = IntArithmetic.wrapIndex(quotient, size);
                        int wrapIndex2 = IntArithmetic.wrapIndex(divide, size);
                        result[index] = table[IntArithmetic.scaleAndAdd(wrapIndex, remainder, size)];
                        result[index + 1] = table[IntArithmetic.scaleAndAdd(wrapIndex2, remainder2, size)];
                    } else if ((quotient == divide ? (char) 3 : '@') != '@') {
                        int wrapIndex3 = IntArithmetic.wrapIndex(remainder, size);
                        int wrapIndex4 = IntArithmetic.wrapIndex(remainder2, size);
                        result[index] = table[IntArithmetic.scaleAndAdd(quotient, wrapIndex3, size)];
                        result[index + 1] = table[IntArithmetic.scaleAndAdd(divide, wrapIndex4, size)];
                        int rowStep = cycleSeed + 43;
                        cycle = rowStep % 128;
                        int rowParity = rowStep % 2;
                    } else {
                        // Otherwise the remainders are swapped. The first output takes its own
                        // quotient with the second's remainder, and the second output takes the
                        // reverse.
                        result[index] = table[IntArithmetic.scaleAndAdd(quotient, remainder2, size)];
                        result[index + 1] = table[IntArithmetic.scaleAndAdd(divide, remainder, size)];
                    }
                } else {
                    result[index] = (char) (first - b);
                    result[index + 1] = (char) (second - b);
                }
                index += 2;
            }
        }
        return new String(result);
    }
}
