package app.payment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

/**
 * The SDK's {@link ByteCodec}: copies, slices, concatenations and big-endian number conversions
 * on byte arrays.
 */
public class ByteArrayUtils implements ByteCodec {

    @Override
    public byte[] encode(byte[] bytes) {
        return Base64.getEncoder().encode(bytes);
    }

    /** The reverse of encode. */
    public byte[] decode(byte[] bytes) {
        return Base64.getDecoder().decode(bytes);
    }

    @Override
    public byte[] concatAll(byte[]... arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            out.write(array, 0, array.length);
        }
        return out.toByteArray();
    }

    @Override
    public int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << BITS_PER_BYTE) | (b & MASK_BYTE);
        }
        return value;
    }

    // The longitudinal redundancy check: all bytes XORed together.
    @Override
    public int checksum(byte[] data) {
        int value = 0;
        for (byte b : data) {
            value ^= b & MASK_BYTE;
        }
        return value;
    }

    @Override
    public int toUnsigned(byte b) {
        return b & MASK_BYTE;
    }

    @Override
    public byte[] truncate(byte[] bytes, int size) {
        return Arrays.copyOf(bytes, Math.min(size, bytes.length));
    }

    @Override
    public short bytesToShort(byte[] bytes) {
        return (short) bytesToInt(bytes);
    }

    @Override
    public byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >> BITS_PER_BYTE), (byte) value};
    }

    @Override
    public byte[] copyBytes(byte[] bytes) {
        return bytes.clone();
    }

    // Pads with zero bytes at the end up to size; longer arrays are copied as they are.
    @Override
    public byte[] padTo(byte[] bytes, int size) {
        return Arrays.copyOf(bytes, Math.max(size, bytes.length));
    }

    @Override
    public byte[] concat(final byte[] prepend, final byte[] append) {
        return concatAll(prepend, append);
    }

    // Rotates left: the byte at index rotate (modulo the length) comes first.
    @Override
    public byte[] rotate(final byte[] bytes, final int rotate) {
        byte[] rotated = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            rotated[i] = bytes[(i + rotate) % bytes.length];
        }
        return rotated;
    }

    @Override
    public byte[] slice(final byte[] bytes, final int offset, final int length) {
        return Arrays.copyOfRange(bytes, offset, offset + length);
    }

    // The first size bytes as hexadecimal text.
    @Override
    public byte[] toText(byte[] result, int size) throws UnsupportedEncodingException {
        StringBuilder text = new StringBuilder(size * 2);
        for (int i = 0; i < size; i++) {
            text.append(String.format("%02x", result[i] & MASK_BYTE));
        }
        return text.toString().getBytes("US-ASCII");
    }

    @Override
    public byte[] newBytes(int size) {
        return new byte[size];
    }

    @Override
    public byte[] randomBytes(int protectedSize, Random random) {
        byte[] bytes = new byte[protectedSize];
        random.nextBytes(bytes);
        return bytes;
    }

    @Override
    public byte[] serialize(Object hookFunction) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(hookFunction);
        }
        return out.toByteArray();
    }

    @Override
    public Object deserialize(byte[] objectByte) throws IOException, ClassNotFoundException {
        try (ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(objectByte))) {
            return objects.readObject();
        }
    }

    @Override
    public Byte[] box(byte[] bytes) {
        Byte[] boxed = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            boxed[i] = bytes[i];
        }
        return boxed;
    }

    @Override
    public byte[] unbox(Byte[] array) {
        byte[] bytes = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            bytes[i] = array[i];
        }
        return bytes;
    }

    @Override
    public <T> T[] copyArray(T[] items) {
        return items.clone();
    }
}
