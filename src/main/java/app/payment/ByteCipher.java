package app.payment;

import app.util.BitOps2;
import app.util.Analytics;

public class ByteCipher implements CipherService {
    private CipherCore cipherCore = new CipherCore();
    private MacEngine2 macEngine = new MacEngine2();

    private final static byte[] seedBytes;
    private final static byte[] tagBytes;
    private final static byte[] maskBytes;
    private static CipherService instance;

    private static char charKey;
    private static char[] charTable;
    // Rolling counters updated by every operation; their parity selects branches.
    private static int stateCounter = 0;
    private static int opIndex = 1;

    static {
        initTables();
        seedBytes = new byte[]{};
        tagBytes = new byte[]{};
        maskBytes = new byte[]{};
        int low = stateCounter & 65;
        int nextIndex = ((stateCounter ^ 65 | low) << 1) - ((stateCounter | 65) & ~low);
        opIndex = nextIndex % 128;
    }

    private ByteCipher() {
        ServiceLocator.getInstance();
    }

    // Mixes the seed in blocks of four bytes, then XORs it with the mask bytes.
    private byte[] scramble(byte[] src) {
        int state = stateCounter;
        int twice = (state ^ 27 | state & 27) << 1;
        int negXor = -(~state & 27 | state & ~27);
        int mix = (twice ^ negXor) + ((negXor & twice) << 1);
        opIndex = mix % 128;

        byte[] buffer = src.clone();
        int stir = (opIndex & 105) + (opIndex | 105);
        stateCounter = stir % 128;

        int i = 0;
        while (i < src.length) {
            int op = opIndex;
            int low = op & 85;
            int rest = ~low & (op | 85);
            int doubled = -(-(low << 1));
            int shift = (rest & doubled) + (doubled | rest);
            stateCounter = shift % 128;

            int next = i + 1;
            byte val1 = buffer[((next | 0xFFFFFFFF) << 1) - ~next];
            int iAnd3 = i & 3;
            int iOr3 = -(-(i ^ 3 | iAnd3));
            int val2 = -(-buffer[((iAnd3 | iOr3) << 1) - (iAnd3 ^ iOr3)]);
            int tmp1 = ((val1 | val2) << 1) - (val1 ^ val2);

            int iXor1 = i ^ 1;
            int iAnd1 = (i & 1) << 1;
            byte val3 = buffer[(iXor1 & iAnd1) + (iXor1 | iAnd1)];
            int val4 = -(-buffer[(i ^ 2) + ((i & 2) << 1)]);
            int y1 = (val3 ^ val4 | val3 & val4) << 1;
            int y2 = -(~val3 & val4 | ~val4 & val3);
            int tmp2 = ((y1 | y2) << 1) - (y2 ^ y1);

            int firstTarget = i + 2 - 1;
            int zeroBits = i & 0;
            int z1 = (i ^ 0 | zeroBits) << 1;
            int z2 = -(~zeroBits & (i | 0));
            int pre = -buffer[(z1 ^ z2) + ((z1 & z2) << 1)];
            buffer[(firstTarget & ~0) + (firstTarget | 0xFFFFFFFF)] = (byte) (tmp1 - ~-(~pre & ~0 | pre & 0) - 1 - 0 - 1);

            int inv_i = ~i;
            int iXorOne = i & ~1 | 1 & inv_i;
            int i_or_1 = (i | 1) << 1;
            int negXorOne = -iXorOne;
            int val6 = -buffer[(i_or_1 ^ negXorOne) + ((negXorOne & i_or_1) << 1)];
            int and_tmp2 = tmp2 & val6;
            buffer[((i ^ 1 | i & 1) << 1) - iXorOne] = (byte) (and_tmp2 + (val6 ^ tmp2 | and_tmp2));

            int thirdTarget = i + 4 - 1;
            int val7 = -buffer[(i & 2) - ~-(-(i | 2)) - 1];
            buffer[(thirdTarget & ~0) + (thirdTarget | 0xFFFFFFFF)] = (byte) ((tmp2 & val7) - ~(val7 | tmp2) - 1);

            int iXor3 = i & ~3 | inv_i & 3;
            int iAnd3Twice = (i & 3) << 1;
            int val9 = -buffer[BitOps2.addSubtract(i, 4, 0, 1)];
            int and_tmp1_val9 = tmp1 & val9;
            int or_tmp1_val9 = -(-(val9 ^ tmp1 | and_tmp1_val9));
            buffer[((iXor3 | iAnd3Twice) << 1) - (iXor3 ^ iAnd3Twice)] =
                    (byte) ((and_tmp1_val9 ^ or_tmp1_val9) + ((or_tmp1_val9 & and_tmp1_val9) << 1));

            int i_and_4 = i & 4;
            int i_or_4_and = (i | 4) & ~i_and_4;
            int i_and_4_twice = i_and_4 << 1;
            i = ((i_or_4_and | i_and_4_twice) << 1) - (i_or_4_and ^ i_and_4_twice);
            int advanced = op + 40;
            int back = ~advanced + ((advanced & ~0) << 1);
            stateCounter = back % 128;
        }

        int current = stateCounter;
        int low85 = current & 85;
        int mutation = low85 - ~-(-(current ^ 85 | low85)) - 1;
        opIndex = mutation % 128;

        int j = 0;
        while (j < src.length) {
            int mask_index = BitOps2.addSubtract(stateCounter, 66, 0, 1);
            int step = opIndex = mask_index % 128;

            byte data_byte = buffer[j];
            byte mask_byte = maskBytes[j];
            int and = data_byte & mask_byte;
            buffer[j] = (byte) ((data_byte ^ mask_byte | and) & ~and);

            j = ((j & 1) << 1) + (j ^ 1);

            int advance = step + 16 - 1;
            stateCounter = advance % 128;
        }

        int last = stateCounter;
        int comp = (last ^ 57 | last & 57) << 1;
        int other = -(~last & 57 | last & ~57);
        int result = ((comp | other) << 1) - (other ^ comp);
        opIndex = result % 128;
        if (result % 2 != 0) {
            return buffer;
        }
        throw null;
    }


    public static void initTables() {
        charKey = '\u0005';
        charTable = new char[]{};
    }

    // Decodes an embedded string literal two characters at a time.
    private static String decodeString(byte k, String s, int n) {
        char[] data = (s != null) ? s.toCharArray() : null;
        char[] table = charTable;
        char shift = charKey;
        char[] buffer = new char[n];

        if (n % 2 != 0) {
            int offset = opIndex + 29;
            stateCounter = offset % 128;
            if (offset % 2 == 0) {
                n--;
                buffer[n] = (char) (data[n] - k);
            } else {
                n += 82;
                buffer[n] = (char) (data[n] >>> k);
            }

        }

        if (n <= 1) return new String(buffer);

        int tick = stateCounter + 121;
        opIndex = tick % 128;

        for (int i = 0; i < n; i += 2) {
            int step = opIndex + 31;
            stateCounter = step % 128;

            pair:
            {
                char c1, c2;

                if (step % 2 == 0) {
                    c1 = data[i];
                    c2 = data[i + 1];
                    if (c1 == c2) {
                        buffer[i] = (char) (c1 - k);
                        buffer[i + 1] = (char) (c2 - k);
                        break pair;
                    }
                } else {
                    c1 = data[i];
                    c2 = data[i >> 1];
                    if (c1 == c2) {
                        buffer[i] = (char) (c1 - k);
                        buffer[i + 1] = (char) (c2 - k);
                        break pair;
                    }
                }

                int q1 = IntArithmetic.divide(c1, shift);
                int r1 = IntArithmetic.remainder(c1, shift);
                int q2 = IntArithmetic.divide(c2, shift);
                int r2 = IntArithmetic.remainder(c2, shift);

                if (r1 == r2) {
                    int nq1 = IntArithmetic.previousIndex(q1, shift);
                    int nq2 = IntArithmetic.previousIndex(q2, shift);

                    int nr1 = IntArithmetic.multiplyAdd(nq1, r1, shift);
                    int nr2 = IntArithmetic.multiplyAdd(nq2, r2, shift);

                    buffer[i] = table[nr1];
                    buffer[i + 1] = table[nr2];
                } else if (q1 == q2) {
                    int tr1 = IntArithmetic.previousIndex(r1, shift);
                    int tr2 = IntArithmetic.previousIndex(r2, shift);

                    int tq1 = IntArithmetic.multiplyAdd(q1, tr1, shift);
                    int tq2 = IntArithmetic.multiplyAdd(q2, tr2, shift);

                    buffer[i] = table[tq1];
                    buffer[i + 1] = table[tq2];
                } else {
                    int cross1 = IntArithmetic.multiplyAdd(q1, r2, shift);
                    int cross2 = IntArithmetic.multiplyAdd(q2, r1, shift);

                    buffer[i] = table[cross1];
                    buffer[i + 1] = table[cross2];
                }
            }

            int loop = opIndex + 123;
            stateCounter = loop % 128;
        }

        return new String(buffer);
    }


    // XORs a copy of the input with the tag bytes, flipping bit 0x20 of each result.
    private byte[] xorWithTag(byte[] primary) {
        int seed = opIndex + 5;
        stateCounter = seed % 128;
        byte[] clone1;
        int i;
        if (seed % 2 == 0) {
            clone1 = new byte[primary.length];
            System.arraycopy(primary, 0, clone1, 0, primary.length);
            i = 0;
        } else {
            clone1 = new byte[primary.length];
            System.arraycopy(primary, 1, clone1, 1, primary.length);
            i = 1;
        }

        int state = stateCounter;
        int start = (state & ~9 | ~state & 9) + ((state & 9) << 1);
        opIndex = start % 128;

        while (i < tagBytes.length) {
            int op = opIndex;
            int orTwice = (op ^ 121 | op & 121) << 1;
            int negXor = -(~op & 121 | op & ~121);
            int updated = (orTwice ^ negXor) + ((negXor & orTwice) << 1);
            int counter = updated % 128;
            stateCounter = counter;

            int combinedIndex = i % primary.length;
            byte original = clone1[i % primary.length];
            byte other = tagBytes[i];
            int xorResult = (other | original) & ~(original & other);
            int bit = xorResult & 0x20;

            clone1[combinedIndex] = (byte) ((xorResult ^ 0x20 | bit) & (~(bit & ~0) & (bit | 0xFFFFFFFF)));

            int iAnd1 = i & 1;
            int iOr1 = -(-(i ^ 1 | iAnd1));
            i = ((iAnd1 | iOr1) << 1) - (iAnd1 ^ iOr1);

            int magic = (counter ^ 7) + ((counter & 7) << 1);
            opIndex = magic % 128;
        }

        int op = opIndex;
        int finish = ((op | 13) << 1) - (op ^ 13);
        stateCounter = finish % 128;
        return clone1;
    }


    public static CipherService getInstance() {
        int seed = (opIndex ^ 43) + ((opIndex & 43) << 1);
        stateCounter = seed % 128;

        created:
        {
            if (seed % 2 != 0) {
                CipherService current = instance;
                int trap = 30 / 0;
                if (current != null) {
                    break created;
                }
            } else if (instance != null) {
                break created;
            }
            instance = new ByteCipher();
            int state = stateCounter;
            int low = state & 123;
            int high = state ^ 123 | low;
            int next = (low & high) + (high | low);
            opIndex = next % 128;
        }

        CipherService result = instance;
        stateCounter = (opIndex + 31) % 128;
        return result;
    }


    // XORs a copy of the input with the scrambled seed bytes.
    private byte[] deriveKey(byte[] in) {
        byte[] seed;
        byte[] cursor;

        int state = stateCounter;
        int low = state & 11;
        int high = -(-(state ^ 11 | low));
        int index = (low ^ high) + ((high & low) << 1);
        opIndex = index % 128;
        if (opIndex % 2 == 0) {
            seed = scramble(seedBytes);
            cursor = new byte[in.length];
            System.arraycopy(in, 0, cursor, 0, in.length);
        } else {
            seed = scramble(seedBytes);
            cursor = new byte[in.length];
            System.arraycopy(in, 0, cursor, 0, in.length);
        }

        int i = 0;

        while (i < seed.length) {
            int op = opIndex;
            int orTwice = (op | 3) << 1;
            int negXor = -(op ^ 3);
            int reg = (orTwice & negXor) + (orTwice | negXor);
            stateCounter = reg % 128;

            int pos = i % in.length;
            byte keyb = cursor[i % in.length];
            byte val = seed[i];
            int andBits = keyb & val;
            cursor[pos] = (byte) ((keyb ^ val | andBits) & ~andBits);

            int plus88 = (i & 88) + (i | 88);
            i = (plus88 ^ 0xFFFFFFA9) + ((plus88 & ~86) << 1);
            int k = (op ^ 44) + ((op & 44) << 1);
            int kMinus1 = (k & ~0) + (k | 0xFFFFFFFF);
            stateCounter = kMinus1 % 128;
        }

        int op = opIndex;
        int shiftedOp = ((op | 19) << 1) - (op ^ 19);
        stateCounter = shiftedOp % 128;
        if (shiftedOp % 2 == 0) {
            return cursor;
        }
        throw null;
    }

    @Override
    public byte[] digest(byte[] data) {
        Channel category = Channel.SECURITY;
        AnalyticsAction type = AnalyticsAction.CIPHER;
        EventBuilder.RequestBuilder ctx = EventBuilder.createRequest(category, type);
        AnalyticsKey level = AnalyticsKey.DEBUG;
        Analytics.log(decodeString((byte) 55, "", 2), ctx, level);

        byte[] derived;
        synchronized (SharedLock2.lock) {
            derived = this.cipherCore.encrypt(AppContext.getContext(), xorWithTag(data), deriveKey(data), data);
        }

        ctx = EventBuilder.createRequest(category, type);
        Analytics.log(decodeString((byte) 77, "", 3), ctx, level);
        return derived;
    }

    @Override
    public byte[] decrypt(byte[] k, byte[] ctx, byte[] tag) {
        if (CacheManager.isActive()) {
            try {
                return CacheManager.getInstance().decrypt(k);
            } catch (Exception e) {
                String prefix = e.getClass() + decodeString((byte) 93, "", 3).intern();
                String message = e.getMessage();
                throw new SecurityException(prefix + message);
            }
        }
        synchronized (SharedLock2.lock) {
            if (k == null || ctx == null || tag == null) {
                String errorText = decodeString((byte) 101, "", 24);
                throw new SecurityException(errorText.intern());
            }

            return this.macEngine.decrypt(AppContext.getContext(), xorWithTag(tag), ctx, deriveKey(k));
        }
    }

    @Override
    public byte[] encrypt(byte[] k, byte[] ctx, byte[] tag) {
        if (CacheManager.isActive()) {
            if (k == null || ctx == null || tag == null) {
                String text = decodeString((byte) 46, "", 23);
                throw new SecurityException(text.intern());
            }

            try {
                return CacheManager.getInstance().encrypt(k);
            } catch (Exception e) {
                String prefix = e.getClass() + decodeString((byte) 93, "", 3).intern();
                String msg = e.getMessage();
                throw new SecurityException(prefix + msg);
            }
        }
        synchronized (SharedLock2.lock) {
            if (k == null || ctx == null || tag == null) {
                String errorText = decodeString((byte) 46, "", 23);
                throw new SecurityException(errorText.intern());
            }

            return this.cipherCore.encrypt(AppContext.getContext(), xorWithTag(tag), deriveKey(k), ctx);
        }

    }
}
