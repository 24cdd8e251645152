package app.payment;

/**
 * Bit tests on single bytes, with bits numbered from 1 (the lowest) to 8 (the highest), as the
 * card's data element tags number them.
 */
public final class Bits {
    private Bits() {
    }

    public static boolean isSet(byte value, int bit) {
        return (value & (1 << (bit - 1))) != 0;
    }
}
