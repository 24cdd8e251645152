/*
 * Declares byte-array helpers for a codec: encoding, joining, slicing, padding, rotating,
 * checksums, conversion between bytes and short or int, text conversion, random filling, Java
 * serialization and boxing. Only the contract is given here, so implementations decide byte order
 * and behaviour.
 */
package app.payment;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;

public interface ByteCodec
{
    /**
     * Masks a byte to its unsigned value, so (byte) -1 & 0xFF gives 255.
     */
    int MASK_BYTE = 0xFF;

    int BITS_PER_BYTE = 8;

    byte[] encode(byte[] bytes);

    byte[] concatAll(byte[]... arrays);

    int bytesToInt(byte[] bytes);

    int checksum(byte[] data);

    int toUnsigned(byte b);

    byte[] truncate(byte[] bytes, int size);

    short bytesToShort(byte[] bytes);

    byte[] shortToBytes(short value);

    byte[] copyBytes(byte[] bytes);

    byte[] padTo(byte[] bytes, int size);

    byte[] concat(final byte[] prepend, final byte[] append);

    byte[] rotate(final byte[] bytes, final int rotate);

    byte[] slice(final byte[] bytes, final int offset, final int length);

    byte[] toText(byte[] result, int size) throws UnsupportedEncodingException;

    byte[] newBytes(int size);

    byte[] randomBytes(int protectedSize, Random random);

    byte[] serialize(Object hookFunction) throws IOException;

    Object deserialize(byte[] objectByte) throws IOException, ClassNotFoundException;

    Byte[] box(byte[] bytes);

    byte[] unbox(Byte[] array);

    <T> T[] copyArray(T[] items);
}
