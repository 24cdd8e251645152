package app.payment;

/**
 * Stand-in for the string-table helper the obfuscated string decoders call. It does not decode:
 * the grid steps leave each position where it stands (they return their first argument), so a
 * decoder reads the table's characters at the positions its input names. The hidden strings stay
 * hidden.
 */
public final class CharGrid {

    private CharGrid() {
    }

    /** Grid step: the position stands. */
    public static int row(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int rowOf(int position, int size) {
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
    public static int next(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int advance(int position, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int cell(int position, int other, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int indexAt(int position, int other, int size) {
        return position;
    }

    /** Grid step: the position stands. */
    public static int indexOf(int position, int other, int size) {
        return position;
    }
}
