package app.payment;

/**
 * Reads a bit of a byte and writes a masked byte as hex text: what {@link BitUtil} asks of its
 * codec ({@link HexCodec3}).
 */
public interface BitCodec {
    boolean getBit(byte src, int pos);

    String toHex(byte src, byte mask);
}
