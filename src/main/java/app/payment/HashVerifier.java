/*
 * Computes a digest over each entry in a list of byte-producing entries, reached through
 * reflection from an Android Context, and compares it with an expected digest given as ints, longs
 * or a hex string. The outcome is reported as bits folded into a caller's flag word. Class,
 * method, field and algorithm names never appear literally; decode rebuilds each one at run time
 * from the encodedData delta table. The public entry points pack their arguments into an IntBuffer
 * or LongBuffer and hand it to checkIntDigest or checkLongDigest, which run the same reflective
 * chain. Nearly every method rewrites the static flowState and flowCounter, and the parity of
 * those values picks branches, so earlier calls affect which branch later calls take.
 */
package app.payment;

import android.content.Context;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

public class HashVerifier {
    /**
     * Delta table consumed by decode. The first character of a string comes from decode's start
     * argument, and each later character adds one byte from this table, minus 3, to the previous
     * value. Callers pass positions in this table as offsets, and some of its bytes also serve as
     * lengths and starts.
     */
    private static final byte[] encodedData = new byte[]{(byte) 107, (byte) 73, (byte) -42, (byte) -125, (byte) 16, (byte) -7, (byte) 17, (byte) 0, (byte) -3, (byte) -2, (byte) -51, (byte) 56, (byte) 15, (byte) 2, (byte) 9, (byte) -12, (byte) 12, (byte) 9, (byte) -67, (byte) 24, (byte) 47, (byte) 2, (byte) 9, (byte) -12, (byte) 22, (byte) -1, (byte) 16, (byte) -7, (byte) 17, (byte) 0, (byte) -3, (byte) -2, (byte) -51, (byte) 56, (byte) 15, (byte) 2, (byte) 9, (byte) -12, (byte) 12, (byte) 9, (byte) -67, (byte) 69, (byte) 0, (byte) -60, (byte) 37, (byte) 20, (byte) 5, (byte) 11, (byte) -7, (byte) 9, (byte) 1, (byte) -21, (byte) 23, (byte) 16, (byte) -10, (byte) 9, (byte) 1, (byte) 16, (byte) -6, (byte) 24, (byte) -18, (byte) -48, (byte) 72, (byte) -11, (byte) 1, (byte) 21, (byte) 0, (byte) -6, (byte) 14, (byte) 8, (byte) -72, (byte) 34, (byte) 27, (byte) 17, (byte) 3, (byte) -15, (byte) 9, (byte) 1, (byte) -30, (byte) 40, (byte) 1, (byte) 1, (byte) 17, (byte) 4, (byte) 16, (byte) -7, (byte) 17, (byte) 0, (byte) -3, (byte) -2, (byte) -51, (byte) 56, (byte) 15, (byte) 2, (byte) 9, (byte) -12, (byte) 12, (byte) 9, (byte) -67, (byte) 69, (byte) 0, (byte) -60, (byte) 37, (byte) 20, (byte) 5, (byte) 11, (byte) -7, (byte) 9, (byte) 1, (byte) -25, (byte) 40, (byte) -5, (byte) 12, (byte) -7, (byte) 1, (byte) 10, (byte) -10, (byte) 22, (byte) 4, (byte) 0, (byte) -10, (byte) 17, (byte) 8, (byte) 1, (byte) 1, (byte) 17, (byte) 4, (byte) 1, (byte) 18, (byte) -33, (byte) 20, (byte) 5, (byte) 11, (byte) -7, (byte) 9, (byte) 1, (byte) -25, (byte) 40, (byte) -5, (byte) 12, (byte) -2, (byte) -42, (byte) 58, (byte) -2, (byte) -12, (byte) -33, (byte) 52, (byte) 3, (byte) -14, (byte) 27, (byte) -8, (byte) -4, (byte) -17, (byte) 8, (byte) 6, (byte) 4, (byte) 1, (byte) 18, (byte) -33, (byte) 20, (byte) 5, (byte) 11, (byte) -7, (byte) 9, (byte) 1, (byte) -21, (byte) 23, (byte) 16, (byte) -10, (byte) 9, (byte) 1, (byte) 16, (byte) 1, (byte) 18, (byte) -33, (byte) 20, (byte) 5, (byte) 11, (byte) -7, (byte) 9, (byte) 1, (byte) -20, (byte) 22, (byte) 15, (byte) -5, (byte) 1, (byte) 18, (byte) -40, (byte) 40, (byte) 8, (byte) 4, (byte) -16, (byte) 16, (byte) -8, (byte) 5, (byte) -6, (byte) -12, (byte) 16, (byte) -7, (byte) 17, (byte) 0, (byte) -3, (byte) -2, (byte) -51, (byte) 56, (byte) 15, (byte) 2, (byte) 9, (byte) -12, (byte) 12, (byte) 9, (byte) -67, (byte) 69, (byte) 0, (byte) -60, (byte) 40, (byte) 25, (byte) 1, (byte) 10, (byte) -10, (byte) 22, (byte) 4, (byte) 0, (byte) -10};
    /**
     * Never reassigned. seed >>> 2 gives 41, which is used as a method offset. seed & 0x78 gives
     * 32, which is used as a length in the provider class lookup.
     */
    private static int seed = 166;
    // Opaque state, updated throughout to steer branches
    private static int flowState = 1;
    /**
     * Paired with flowState. Methods usually read one of the two, add a constant and store the
     * result modulo 128 into the other, so both stay in 0 to 127.
     */
    private static int flowCounter = 0;

    // Builds a string from the delta-encoded table
    private static String decode(short length, short offset, short start) {
        // Yields length + 1 characters, so a length of 0 still produces one character.
        int size = length + 1;
        // The first character is start + 58; only its low eight bits survive the byte cast at the
        // write.
        int value = start + 58;
        // The cursor is advanced before each read, so the first delta comes from position 197 -
        // offset. For example, offset 193 reads table[4] first, then table[5]. An offset above
        // 196, or a length that runs past the end, throws ArrayIndexOutOfBoundsException.
        int index = 196 - offset;
        byte[] table = encodedData;
        byte[] chars = new byte[size];
        int last = size - 1;
        int pos;
        if ((table == null ? 65 : 10) != 65) {
            pos = 0;
        } else {
            int next = flowCounter + 87;
            flowState = next % 128;
            if ((next % 2 == 0 ? 35 : 19) == 35) {
                int unused = 72 / 0;
            }
            pos = 0;
            int step = flowCounter + 61;
            flowState = step % 128;
            value = index + value - 3;
        }
        // Trace with length 1 and start 0: the byte 58 is written, pos 0 differs from last 1, so
        // one delta d is read. The second byte becomes 55 + d, pos then equals last, and the
        // string is returned.
        while (true) {
            index++;
            chars[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char with the same low eight bits, so a byte of -1 becomes U+00FF.
                return new String(chars, 0);
            }
            pos++;
            byte delta = table[index];
            int step = flowCounter + 61;
            flowState = step % 128;
            // Each stored delta carries a bias of 3, which is removed here. The running value is
            // never reduced; only its low eight bits reach the output.
            value = value + delta - 3;
        }
    }

    // Returns flags when the digest of one entry matches, flags ^ 1 when none does and flags ^ 2 on failure
    private static int checkIntDigest(Context context, IntBuffer expected, int flags) {
        // Any exception thrown inside the reflective chain is caught below and turned into bit 1.
        // This covers a class or member that cannot be found, a failed cast, or an exception from
        // an invoked method.
        try {
            byte[] data = encodedData;
            String hashName;
            // The algorithm name depends on the expected width. A buffer of 8 ints (32 bytes)
            // takes the else branch. Any other capacity uses data[13] as both length and offset,
            // with start data[13] | 0x11, since the xor-or form reduces to a plain or.
            if (expected.capacity() != 8) {
                byte first = (byte) data[13];
                short firstShort = (short) first;
                hashName = decode(first, firstShort, (byte) (firstShort ^ 0x11 | firstShort & 0x11));
            } else {
                int state = flowCounter;
                // (x ^ k) + ((x & k) << 1) equals x + k; most flow updates use this identity. With
                // x = 3 and k = 0x71, it gives 114 + 2 = 116.
                int mixed = (state ^ 0x71) + ((state & 0x71) << 1);
                flowState = mixed % 128;
                if ((mixed % 2 == 0 ? 7 : 78) != 7) {
                    hashName = decode((byte) data[154], (short) data[20], (byte) data[216]);
                } else {
                    hashName = decode((byte) data[14506], (short) data[18], (byte) data[9201]);
                }
            }
            int next = flowState + 35;
            flowCounter = next % 128;
            // This lookup and the one for nameOwnerClass pass identical arguments: data[79] - 0 -
            // 1 and ~b + (b << 1) both equal data[79] - 1. Both therefore resolve the same class,
            // whose no-arg method, invoked on the context, yields infoProvider.
            Class<?> ownerClass = Class.forName(decode((byte) data[24], (short) 193, (byte) (data[79] - 0 - 1)));
            byte methodStart = (byte) data[4];
            // seed >>> 2 is 41, and (41 & 4) + (41 | 4) is 0 + 45. The method name is therefore
            // decoded with length data[4], offset 41 and start 45.
            short methodOffset = (short) (seed >>> 2);
            Object infoProvider = ownerClass.getMethod(decode(methodStart, methodOffset, (byte) ((methodOffset & 4) + (methodOffset | 4))), null).invoke(context, null);
            int afterProvider = flowCounter + 124 - 1;
            flowState = afterProvider % 128;
            byte nameByte = data[79];
            Class<?> nameOwnerClass = Class.forName(decode((byte) data[24], (short) 193, (byte) (~nameByte + ((nameByte & ~0) << 1))));
            byte nameMethodByte = data[68];
            // A second no-arg call on the context yields the value passed as the first argument of
            // the lookup below. This method name and the provider method name both use start 45
            // and length data[68] - 1, because ((x | -1) << 1) - ~x reduces to x - 1.
            Object ownName = nameOwnerClass.getMethod(decode((byte) (~nameMethodByte + ((nameMethodByte & ~0) << 1)), (short) data[216], (short) 45), null).invoke(context, null);
            int beforeInfo = flowState;
            int mixedInfo = ((beforeInfo | 0x67) << 1) - (beforeInfo ^ 0x67);
            flowCounter = mixedInfo % 128;
            Object[] infoArgs = new Object[2];
            // Reflection unboxes the Integer 64 to fit the (String, int) parameter types requested
            // from getMethod below.
            infoArgs[1] = 64;
            infoArgs[0] = ownName;
            byte infoStart = (byte) (seed & 0x78);
            byte infoByte = data[79];
            // seed & 0x78 is 32, and 32 ^ 0x8b | 32 & 0x8b is 171. The provider class name thus
            // has length 32, offset 171 and start data[79] - 1. The offset below is data[41] + 1,
            // since ((x | 1) << 1) - (x ^ 1) is x + 1.
            Class<?> providerClass = Class.forName(decode(infoStart, (short) (infoStart ^ 0x8b | infoStart & 0x8b), (byte) (((infoByte | 0xffffffff) << 1) - ~infoByte)));
            byte infoMethodByte = data[68];
            byte infoOffsetByte = data[41];
            Object info = providerClass.getMethod(decode((byte) (((infoMethodByte | 0xffffffff) << 1) - ~infoMethodByte), (short) (((infoOffsetByte | 1) << 1) - (infoOffsetByte ^ 1)), (short) 45), String.class, int.class).invoke(infoProvider, infoArgs);
            byte fieldClassByte = data[79];
            // The result's class is decoded with length 29, offset 113 and start data[79] - 1. A
            // public field of it, read reflectively, must hold an Object array; otherwise the cast
            // throws and bit 1 is flipped.
            Class<?> infoClass = Class.forName(decode((short) 29, (short) 113, (byte) ((fieldClassByte & ~0) + (fieldClassByte | 0xffffffff))));
            byte fieldStart = (byte) data[14];
            byte fieldByte = data[142];
            Object[] entries = (Object[]) infoClass.getField(decode(fieldStart, (short) 84, (byte) (~fieldByte + ((fieldByte & ~0) << 1)))).get(info);
            int length = entries.length;
            int index = 0;
            while (true) {
                if ((index < length ? 1 : 0) != 1) {
                    // Reached when the array is empty or no entry matched. Flags are returned with
                    // bit 0 flipped, so 0 gives 1 and 1 gives 0.
                    return ~(flags & 1) & (flags | 1);
                }
                int loopNext = flowState + 77;
                int loopState = loopNext % 128;
                flowCounter = loopState;
                if ((loopNext % 2 != 0 ? 1 : 0) != 0) {
                    Object skipped = entries[index];
                    throw null;
                }
                Object entry = entries[index];
                int hashNext = (loopState & 0x29) + (loopState | 0x29);
                flowState = hashNext % 128;
                Object[] hashArgs = {hashName};
                // A hasher is made for each entry from a static factory that takes the algorithm
                // name. The digest call below looks up the same class again, because data[72] + 0
                // - 1 and ~b + (b << 1) both reduce to data[72] - 1. Its method takes a byte array
                // and returns the digest.
                Class<?> hasherClass = Class.forName(decode((byte) (data[72] + 0 - 1), (short) 139, (byte) -data[61]));
                byte factoryStart = (byte) data[115];
                short factoryOffset = (short) data[16];
                // factoryOffset ^ 0x21 | factoryOffset & 0x21 is simply factoryOffset | 0x21.
                Object hasher = hasherClass.getMethod(decode(factoryStart, factoryOffset, (byte) (factoryOffset ^ 0x21 | factoryOffset & 0x21)), String.class).invoke(null, hashArgs);
                byte entryStart = (byte) data[72];
                short entryOffset = (short) data[7];
                Class<?> entryClass = Class.forName(decode(entryStart, entryOffset, (byte) (entryOffset ^ 0x27 | entryOffset & 0x27)));
                byte bytesStart = (byte) data[115];
                byte bytesByte = data[142];
                // Each entry is turned into bytes by a no-arg method on the entry class. Its name
                // uses length data[115], offset data[142] - 1 and start data[142].
                Object entryBytes = entryClass.getMethod(decode(bytesStart, (short) ((bytesByte & ~0) + (bytesByte | 0xffffffff)), (byte) bytesByte), null).invoke(entry, null);
                int digestState = flowCounter;
                flowState = (digestState + 115) % 128;
                flowState = (((digestState | 0x59) << 1) - (digestState ^ 0x59)) % 128;
                Object[] digestArgs = {entryBytes};
                byte digestByte = data[72];
                byte[] hash = (byte[]) Class.forName(decode((byte) (~digestByte + ((digestByte & ~0) << 1)), (short) 139, (byte) -data[61])).getMethod(decode((byte) data[46], (short) 75, (byte) -data[2]), byte[].class).invoke(hasher, digestArgs);
                // IntBuffer.equals compares only the remaining elements, so rewinding the filled
                // expected buffer makes all of its ints count. The digest is read big-endian: a
                // 32-byte digest becomes 8 ints and a 16-byte digest 4 ints, and a length mismatch
                // is never equal. A match returns flags unchanged.
                if ((ByteBuffer.wrap(hash).asIntBuffer().equals(expected.rewind()) ? 84 : 39) != 39) {
                    int matchState = flowCounter;
                    flowState = ((matchState & 0x71) + (matchState | 0x71)) % 128;
                    return flags;
                }
                // ((i | 1) << 1) - (i ^ 1) equals i + 1, since a + b = 2(a | b) - (a ^ b). For i =
                // 2 it is 6 - 3 = 3.
                index = ((index | 1) << 1) - (index ^ 1);
                int skipState = flowCounter;
                flowState = ((skipState ^ 0x17) + ((skipState & 0x17) << 1)) % 128;
            }
        } catch (Throwable e) {
            // ~(flags & 2) & (flags | 2) flips bit 1, so flags 0 becomes 2 and flags 3 becomes 1.
            return ~(flags & 2) & (flags | 2);
        }
    }

    // Returns flags when the digest of one entry matches, flags ^ 1 when none does and flags ^ 2 on failure
    private static int checkLongDigest(Context context, LongBuffer expected, int flags) {
        int entryNext = flowState + 75;
        flowCounter = entryNext % 128;
        byte[] data = encodedData;
        try {
            String hashName;
            // Runs the same reflective chain as checkIntDigest but compares long views. An
            // expected capacity of 4 longs takes the else branch for the algorithm name; any other
            // capacity uses the data[13] name.
            if ((expected.capacity() == 4 ? 0 : 1) != 0) {
                byte first = (byte) data[13];
                short firstShort = (short) first;
                hashName = decode(first, firstShort, (byte) (firstShort | 0x11));
            } else {
                int state = flowCounter;
                int mixed = (state ^ 0xf) + ((state & 0xf) << 1);
                flowState = mixed % 128;
                if ((mixed % 2 == 0 ? 42 : 82) != 82) {
                    hashName = decode((byte) data[19053], (short) data[122], (byte) data[3363]);
                } else {
                    hashName = decode((byte) data[154], (short) data[20], (byte) data[216]);
                }
            }
            // The start data[79] - 1 here, and the bitwise forms of it below, match the starts
            // used in checkIntDigest. methodOffset + 4 is 45, so the names resolved are the same.
            Class<?> ownerClass = Class.forName(decode((byte) data[24], (short) 193, (byte) (data[79] - 1)));
            byte methodStart = (byte) data[4];
            short methodOffset = (short) (seed >>> 2);
            Object infoProvider = ownerClass.getMethod(decode(methodStart, methodOffset, (byte) (methodOffset + 4)), null).invoke(context, null);
            byte nameByte = data[79];
            Object ownName = Class.forName(decode((byte) data[24], (short) 193, (byte) (((nameByte | 0xffffffff) << 1) - ~nameByte)))
                    .getMethod(decode((byte) (data[68] - 0 - 1), (short) data[216], (short) 45), null)
                    .invoke(context, null);
            int beforeInfo = flowCounter;
            int mixedInfo = (beforeInfo ^ 7) + ((beforeInfo & 7) << 1);
            int infoState = mixedInfo % 128;
            flowState = infoState;
            int mixedNext = (infoState & 0x1f) + (infoState | 0x1f);
            flowCounter = mixedNext % 128;
            Object[] infoArgs = new Object[2];
            infoArgs[1] = 64;
            infoArgs[0] = ownName;
            byte infoStart = (byte) (seed & 0x78);
            byte infoByte = data[79];
            Class<?> providerClass = Class.forName(decode(infoStart, (short) (infoStart ^ 0x8b | infoStart & 0x8b), (byte) ((infoByte & ~0) + (infoByte | 0xffffffff))));
            byte infoMethodStart = (byte) (data[68] - 0 - 1);
            byte infoOffsetByte = data[41];
            Object info = providerClass.getMethod(decode(infoMethodStart, (short) ((infoOffsetByte ^ 1) + ((infoOffsetByte & 1) << 1)), (short) 45), String.class, int.class).invoke(infoProvider, infoArgs);
            byte fieldClassByte = data[79];
            Class<?> infoClass = Class.forName(decode((short) 29, (short) 113, (byte) (((fieldClassByte | 0xffffffff) << 1) - ~fieldClassByte)));
            byte fieldStart = (byte) data[14];
            byte fieldByte = data[142];
            Object[] entries = (Object[]) infoClass.getField(decode(fieldStart, (short) 84, (byte) ((fieldByte & ~0) + (fieldByte | 0xffffffff)))).get(info);
            int length = entries.length;
            int loopStart = flowState + 114 - 1;
            flowCounter = loopStart % 128;
            int index = 0;
            // Unlike checkIntDigest, running out of entries leaves the try block and continues
            // past the catch, where bit 0 is flipped.
            while ((index < length ? 42 : 37) != 37) {
                int loopState = flowState;
                int loopMixed = ((loopState | 0x1b) << 1) - (loopState ^ 0x1b);
                int loopCounter = flowCounter = loopMixed % 128;
                Object entry = entries[index];
                flowState = (loopCounter + 117) % 128;
                Object[] hashArgs = {hashName};
                Class<?> hasherClass = Class.forName(decode((byte) (data[72] + 0 - 1), (short) 139, (byte) -data[61]));
                byte factoryStart = (byte) data[115];
                short factoryOffset = (short) data[16];
                Object hasher = hasherClass.getMethod(decode(factoryStart, factoryOffset, (byte) (factoryOffset ^ 0x21 | factoryOffset & 0x21)), String.class).invoke(null, hashArgs);
                int hashState = flowCounter;
                flowState = (hashState + 21) % 128;
                flowState = ((hashState ^ 0x4d) + ((hashState & 0x4d) << 1)) % 128;
                byte entryStart = (byte) data[72];
                short entryOffset = (short) data[7];
                Class<?> entryClass = Class.forName(decode(entryStart, entryOffset, (byte) (entryOffset ^ 0x27 | entryOffset & 0x27)));
                byte bytesStart = (byte) data[115];
                byte bytesByte = data[142];
                Object entryBytes = entryClass.getMethod(decode(bytesStart, (short) ((bytesByte & ~0) + (bytesByte | 0xffffffff)), (byte) bytesByte), null).invoke(entry, null);
                int digestState = flowCounter;
                flowState = ((digestState & 0x2d) + (digestState | 0x2d)) % 128;
                Object[] digestArgs = {entryBytes};
                byte digestByte = data[72];
                byte[] hash = (byte[]) Class.forName(decode((byte) ((digestByte & ~0) + (digestByte | 0xffffffff)), (short) 139, (byte) -data[61])).getMethod(decode((byte) data[46], (short) 75, (byte) -data[2]), byte[].class).invoke(hasher, digestArgs);
                // Viewed as big-endian longs, a 16-byte digest gives two values and a 32-byte
                // digest four. The rewound expected buffer must match in count and in every value
                // for flags to be returned unchanged.
                if ((ByteBuffer.wrap(hash).asLongBuffer().equals(expected.rewind()) ? 0 : 1) != 0) {
                    index++;
                    continue;
                }
                return flags;
            }
        } catch (Throwable e) {
            // Another form of flags ^ 2. Only exceptions inside the try reach it; the loop's
            // no-match exit does not.
            return flags & ~2 | ~flags & 2;
        }
        // Reached after every entry was compared without a match, which includes an empty array.
        int result = flags ^ 1;
        int endState = flowCounter;
        int endMixed = ((endState | 9) << 1) - (endState ^ 9);
        flowState = endMixed % 128;
        if ((endMixed % 2 == 0 ? 7 : 66) != 7) {
            return result;
        }
        throw null;
    }

    /**
     * Forwards with flags 0, so a returned 0 means a match, 1 means no entry matched and 2 means
     * an exception occurred.
     */
    public static int verifyDefault(Context context) {
        int state = flowState;
        flowCounter = (((state | 0x5f) << 1) - (state ^ 0x5f)) % 128;
        int c2 = verifyWithFlag(context, 0);
        int counter = flowCounter;
        flowState = ((counter & 0x3f) + (counter | 0x3f)) % 128;
        return c2;
    }

    public static int verifyWithFlag(Context context, int i) {
        int state = flowState;
        int mixed = (state & 0x3f) + (state | 0x3f);
        flowCounter = mixed % 128;
        if ((mixed % 2 != 0 ? 95 : 24) == 24) {
            // The eight constants form the expected 32-byte digest as big-endian ints, which
            // checkIntDigest compares against each entry.
            int result = verifyIntBlock(context, -340721953, 423796889, -1299725349, 16741153, 1645552769, -1414351161, -875711814, 1486137192, i);
            int after = flowState;
            int afterMixed = (after ^ 0x37) + ((after & 0x37) << 1);
            flowCounter = afterMixed % 128;
            if ((afterMixed % 2 != 0 ? 57 : 6) == 6) {
                return result;
            }
            throw null;
        }
        verifyIntBlock(context, -340721953, 423796889, -1299725349, 16741153, 1645552769, -1414351161, -875711814, 1486137192, i);
        throw null;
    }

    @Deprecated
    public static int verifyIntQuadFlags(Context context, int a1, int a2, int a3, int a4, int flags) {
        int state = flowState;
        flowCounter = (((state | 0x43) << 1) - (state ^ 0x43)) % 128;
        // Four ints make a 16-byte expected value, so any 32-byte digest can never equal it.
        int c2 = checkIntDigest(context, IntBuffer.allocate(4).put(a1).put(a2).put(a3).put(a4), flags);
        int next = flowState + 45;
        flowCounter = next % 128;
        return c2;
    }

    @Deprecated
    public static int verifyIntQuadDefault(Context context, int a1, int a2, int a3, int a4) {
        int next = flowState + 114 - 1;
        flowCounter = next % 128;
        // Passes flags 1 when next is odd and 0 when it is even, so identical inputs can return
        // with bit 0 preset, depending on the shared state.
        int c2 = verifyIntQuadFlags(context, a1, a2, a3, a4, (next % 2 != 0 ? 0 : 1) != 1 ? 1 : 0);
        int after = flowState + 94 - 1;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 1) {
            int i = 79 / 0;
            return c2;
        }
        return c2;
    }

    public static int verifyLongQuadFlag(Context context, long l1, long l2, long l3, long l4, int flags) {
        int state = flowState;
        int mixed = (state ^ 0x25) + ((state & 0x25) << 1);
        flowCounter = mixed % 128;
        LongBuffer tempBuff = LongBuffer.allocate((mixed % 2 != 0 ? 5 : 97) != 5 ? 4 : 5).put(l1).put(l2).put(l3).put(l4);
        return checkLongDigest(context, tempBuff, flags);
    }

    public static int verifyIntBlock(Context context, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int flags) {
        int next = flowState + 110 - 1;
        flowCounter = next % 128;
        // Capacity 8 is the width checkIntDigest tests when choosing the algorithm name.
        int c2 = checkIntDigest(context, IntBuffer.allocate(8).put(a1).put(a2).put(a3).put(a4).put(a5).put(a6).put(a7).put(a8), flags);
        int state = flowState;
        flowCounter = ((state ^ 0x13) + ((state & 0x13) << 1)) % 128;
        return c2;
    }

    public static int verifyIntOctet(Context context, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
        int state = flowCounter;
        flowState = ((state ^ 0x2b) + ((state & 0x2b) << 1)) % 128;
        // Forwards with flags 0, giving the same result codes as verifyDefault.
        int c2 = verifyIntBlock(context, a1, a2, a3, a4, a5, a6, a7, a8, 0);
        int after = flowState;
        int afterMixed = (after ^ 0x5f) + ((after & 0x5f) << 1);
        flowCounter = afterMixed % 128;
        if ((afterMixed % 2 == 0 ? 0 : 1) == 0) {
            return c2;
        }
        throw null;
    }

    public static int verifyLongQuad(Context context, long l1, long l2, long l3, long l4) {
        int next = flowState + 92 - 1;
        flowCounter = next % 128;
        // Passes flags 1 when next is odd and 0 when it is even.
        int quadFlag = (next % 2 == 0 ? 0 : 1) != 0 ? verifyLongQuadFlag(context, l1, l2, l3, l4, 1) : verifyLongQuadFlag(context, l1, l2, l3, l4, 0);
        int after = flowState + 69;
        flowCounter = after % 128;
        return quadFlag;
    }

    @Deprecated
    public static int verifyLongPair(Context context, long l1, long l2) {
        int state = flowCounter;
        int mixed = ((state | 0x4b) << 1) - (state ^ 0x4b);
        flowState = mixed % 128;
        // Both arms pass flags 0; the parity test only feeds flowState.
        return (mixed % 2 == 0 ? 52 : 79) != 52 ? verifyLongPairFlag(context, l1, l2, 0) : verifyLongPairFlag(context, l1, l2, 0);
    }

    @Deprecated
    public static int verifyLongPairFlag(Context context, long l1, long l2, int flags) {
        int next = flowState + 39;
        flowCounter = next % 128;
        return checkLongDigest(context, ((next % 2 != 0 ? 1 : 0) != 1 ? LongBuffer.allocate(2) : LongBuffer.allocate(5)).put(l1).put(l2), flags);
    }

    public static int verifyHexString(Context context, String str) {
        int next = flowState + 44 - 1;
        flowCounter = next % 128;
        // Forwards with flags 0, so an input whose cleaned length is neither 32 nor 64 returns 3.
        int result = verifyHexStringFlags(context, str, 0);
        int after = flowState + 60 - 1;
        flowCounter = after % 128;
        if ((after % 2 != 0 ? 27 : 33) != 27) {
            return result;
        }
        throw null;
    }

    public static int verifyHexStringFlags(Context context, String str, int i) {
        int next = flowState + 89;
        flowCounter = next % 128;
        byte[] data = encodedData;
        String a3;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            a3 = str.toLowerCase().replaceAll(decode((byte) data[88], (short) data[6778], (byte) data[62]), "");
        } else {
            byte b = data[7];
            // The input is lowercased, and every match of the decoded pattern is removed before
            // the length is checked. The pattern uses data[7] as length and start and data[216] as
            // offset. A null str throws NullPointerException.
            a3 = str.toLowerCase().replaceAll(decode((byte) b, (short) data[216], (byte) b), "");
        }
        // Only 32 or 64 remaining characters are accepted. 32 characters split into two 16-digit
        // chunks and 64 into four.
        int length = a3.length();
        if (length == 32) {
            // BigInteger parses each 16-digit chunk as a non-negative value, and longValue keeps
            // its low 64 bits. So "ffffffffffffffff" gives -1 and "0000000000000001" gives 1. A
            // non-hex character throws NumberFormatException, which this method does not catch.
            return verifyLongPairFlag(context, new BigInteger(a3.substring(0, 16), 16).longValue(), new BigInteger(a3.substring(16, 32), 16).longValue(), i);
        }
        if (length == 64) {
            return verifyLongQuadFlag(context, new BigInteger(a3.substring(0, 16), 16).longValue(), new BigInteger(a3.substring(16, 32), 16).longValue(), new BigInteger(a3.substring(32, 48), 16).longValue(), new BigInteger(a3.substring(48), 16).longValue(), i);
        }
        // ~(i & 3) & (i | 3) flips the two low bits, so i 0 gives 3 and i 1 gives 2. When i is 0,
        // both the no-match bit and the failure bit are set.
        int c2 = ~(i & 3) & (i | 3);
        int state = flowCounter;
        flowState = ((state ^ 1) + ((state & 1) << 1)) % 128;
        return c2;
    }
}
