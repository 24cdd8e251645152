/*
 * Adds and removes padding in which each pad byte holds the number of pad bytes added. getPadSize
 * gives the count, pad appends that many copies of the count, getPadLength reads the last byte and
 * checks the trailing run, and unpad keeps only the bytes before that run. Error messages come
 * from decode, which shifts chars and may rotate or reverse them. The static counters state and
 * stateDummy are updated by every method and shared by all instances.
 */
package app.payment;

import app.util.ArrayUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;

/**
 * <code>BlockPadding</code> is a padding implementation. It is used to add and remove padding for data using
 * a known size of block.
 */
public class BlockPadding implements Padding
{
    private static int charShift = 10;
    private static int state = 1;
    private static int stateDummy;
    /**
     * Must not be zero: getPadSize takes byteCount % blockSize, which would throw
     * ArithmeticException.
     */
    private final int blockSize;

    public BlockPadding(final int blockSize)
    {
        this.blockSize = blockSize;
    }

    @Override
    public byte[] pad(final byte[] bytes) throws IOException
    {
        if (bytes == null)
        {
            throw new InvalidParameterException();
        }
        // Initialization
        ByteArrayOutputStream writer = new ByteArrayOutputStream();
        // The input is written first so the padding follows it.
        writer.write(bytes);

        // Check padding size
        final int paddingSize = getPadSize(bytes.length);
        // An empty array is rejected after the pad size is computed, so no padding is returned for
        // it.
        if (bytes.length == 0)
        {
            throw new IOException(decode(40, 21,
                    "",
                    102, false).intern());
        }

        // Pad
        final byte padding = (byte)(paddingSize & 0xff);
        int next = stateDummy + 95;
        state = next % 128;
        int i = 0;
        while (i < paddingSize)
        {
            int step = state + 43;
            stateDummy = step % 128;
            if (step % 2 == 0)
            {
                writer.write(padding);
                i++;
                continue;
            }
            writer.write(padding);
            i += 69;
        }
        return writer.toByteArray();
    }

    @Override
    public int getPadLength(final byte[] bytes) throws IOException
    {
        int next = stateDummy + 75;
        int counter = next % 128;
        state = counter;
        if (bytes == null)
        {
            throw new InvalidParameterException();
        }
        // The last byte is read as unsigned; an empty array has no last byte and fails with
        // ArrayIndexOutOfBoundsException here.
        int padLength = bytes[bytes.length - 1] & 0xff;
        // A length of zero or one longer than the array is invalid and falls through to the
        // IOException at the end.
        if (padLength <= bytes.length)
        {
            counter += 55;
            stateDummy = counter % 128;
            if (padLength != 0)
            {
                for (int i = 1; i <= padLength; i++)
                {
                    int step = stateDummy + 117;
                    int stepCounter = step % 128;
                    state = stepCounter;
                    // Every one of the last padLength bytes must equal padLength; for example, an
                    // array ending in five bytes of 5 yields 5.
                    if (bytes[bytes.length - i] != padLength)
                    {
                        throw new IOException(decode(19, 14,
                                "",
                                108, false).intern());
                    }
                    stepCounter += 103;
                    stateDummy = stepCounter % 128;
                }
                return padLength;
            }
        }
        throw new IOException(decode(19, 14,
                "", 108,
                false).intern());
    }

    @Override
    public byte[] unpad(final byte[] bytes) throws IOException
    {
        int next = stateDummy + 37;
        state = next % 128;
        if (bytes == null)
        {
            throw new InvalidParameterException();
        }
        // Read
        ByteArrayInputStream reader = new ByteArrayInputStream(bytes);
        // getPadLength validates the padding before any allocation, so malformed input throws and
        // nothing is returned.
        final int unpaddedBytesLength = bytes.length - getPadLength(bytes);
        byte[] unpaddedBytes = new byte[unpaddedBytesLength];
        reader.read(unpaddedBytes, 0, unpaddedBytesLength);
        int step = state + 123;
        stateDummy = step % 128;
        return unpaddedBytes;
    }

    // Decodes an obfuscated string: shifts, rotates and optionally reverses the chars
    private static String decode(int length, int rotation, String source, int shift, boolean reverse)
    {
        Object chars;
        if (source == null)
        {
            chars = source;
        } else {
            chars = source.toCharArray();
            int step = state + 53;
            stateDummy = step % 128;
        }
        char[] input = (char[]) chars;
        char[] decoded = new char[length];
        int i = 0;
        while (i < length)
        {
            int step = stateDummy + 79;
            state = step % 128;
            if (step % 2 != 0)
            {
                decoded[i] = (char) ((char) (input[i] + shift) - charShift);
                i++;
                continue;
            }
            decoded[i] = (char) ((char) (shift % input[i]) + charShift);
            i += 109;
        }
        if (rotation > 0)
        {
            char[] rotated = new char[length];
            ArrayUtil.rotate(decoded, 0, rotated, 0, length, length, rotation, rotated, 0, decoded, rotation, rotated, rotation, decoded, 0);
            int step = stateDummy + 55;
            state = step % 128;
        }
        char[] result;
        if (reverse)
        {
            result = new char[length];
            int step = state + 109;
            stateDummy = step % 128;
            for (int j = 0; j < length; j++)
            {
                result[j] = decoded[length - j - 1];
            }
        } else {
            result = decoded;
        }
        return new String(result);
    }

    @Override
    public int getPadSize(final int byteCount)
    {
        int next = state + 107;
        int counter = stateDummy = next % 128;
        int bb = this.blockSize;
        // The result is between 1 and blockSize: with blockSize 16, 20 bytes need 12, and 32 bytes
        // need a full block of 16.
        int res = bb - byteCount % bb;
        int step = counter + 65;
        state = step % 128;
        return res;
    }
}
