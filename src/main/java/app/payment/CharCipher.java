package app.payment;

/**
 * Stand-in for the string-table helper the obfuscated string decoders call. It does not decode:
 * the grid steps leave each position where it stands (they return their first argument), so a
 * decoder reads the table's characters at the positions its input names; the pair and block steps
 * leave their arrays unchanged. The hidden strings stay hidden.
 */
public final class CharCipher {

    private CharCipher() {
    }

    /** Grid step: the position stands. */
    public static int divide(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int remainder(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int row(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int column(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int columnOf(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int splitAndReduce(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int wrapIndex(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int wrapNext(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int shift(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int scaleAndAdd(int position, int other, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int cell(int position, int other, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int cellAt(int position, int other, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int cellIndex(int position, int other, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int index(int position, int other, int size) {
        return position;
    }

    /** Pair step: the pair is left as it stands. */
    public static void apply(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void decipher(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void decodePair(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void decrypt(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Block step: the block is left as it stands. */
    public static void decryptBlock(char[] block, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void decryptPair(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void mix(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void mixPair(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void mixPairs(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void transform(char[] pair, char k1, char k2, char k3, char k4) {
    }

    /** Pair step: the pair is left as it stands. */
    public static void transformPair(char[] pair, char k1, char k2, char k3, char k4) {
    }
}
