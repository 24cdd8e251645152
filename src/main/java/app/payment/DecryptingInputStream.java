/*
 * Decrypts the wrapped source in 8-byte blocks and serves the plaintext through the InputStream
 * read methods. fillBlock reads and decrypts a new block whenever the current one is used up,
 * keeping one byte of lookahead so the final block can be found and its padding dropped. In mode 3
 * each block is chained to the previous ciphertext, so blocks must be read in order.
 */
package app.payment;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {

    /**
     * Decryption chain.
     */
    private byte[] chain;

    /**
     * Saved decryption chain.
     */
    private byte[] chainSaved;

    /**
     * One lookahead byte from the source; Integer.MAX_VALUE means none has been read yet, and -1
     * means the current block is the last.
     */
    private int currentByte;

    /**
     * Delta.
     */
    static private final short delta;

    private byte[] block;

    private int blockPos;

    private int blockLen;

    /**
     * Key A calculated from key.
     */
    private int keyA;

    /**
     * Key B calculated from key.
     */
    private int keyB;

    /**
     * Key C calculated from key.
     */
    private int keyC;

    /**
     * Key D calculated from key.
     */
    private int keyD;

    private int rounds;

    /**
     * Cipher mode; mode 3 chains the blocks.
     */
    private int mode;

    static {
        double v = Math.sqrt(5.0) - 1.0;

        // sqrt(5) - 1 is about 1.23607; times 2^15 that gives 40503, which is above the short
        // range, so the cast wraps it to -25033.
        delta = (short) (Math.pow(2.0, 15.0) * v);
    }

    public DecryptingInputStream(InputStream source, int[] key,
            int signature, byte[] chain, int rounds, int mode) {

        super(source);

        currentByte = Integer.MAX_VALUE;

        this.block = new byte[8];
        this.chain = new byte[8];
        this.chainSaved = new byte[8];

        this.blockPos = 8;
        this.blockLen = 8;

        // Clamps to 5..16, so 3 becomes 5 and 20 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;

        // Outside mode 3 the chain argument is ignored and this.chain stays zero.
        if (mode == 3) {
            System.arraycopy(chain, 0, this.chain, 0, 8);
        }

        // key[0] forms the high 32 bits and key[1] the low 32; the mask stops a negative key[1]
        // from sign-extending into the high half.
        setKey((key[0] & 0xFFFFFFFFL) << 32 | key[1] & 0xFFFFFFFFL, signature);
    }

    /**
     * Derives the four round keys from the 64-bit key, mixing in the signature when it is
     * non-zero.
     *
     * @param key       key value.
     * @param signature signature value.
     */
    private void setKey(long key, final int signature) {
        if (signature == 0) {
            initKeyState(key);
        } else {
            int low = (int) key;

            keyA = low;
            keyB = low * signature;
            keyC = signature ^ low;
            keyD = (int) (key >> 32);
        }
    }

    /**
     * Reads a new block only when blockPos is 8. A final block shorter than 8 is never read past
     * blockLen, so later calls keep returning its length and callers see end of stream.
     */
    private int fillBlock() throws IOException {
        if (currentByte == Integer.MAX_VALUE) {
            currentByte = in.read();
        }
        if (blockPos == 8) {
            block[0] = (byte) currentByte;

            // End of stream where a new block must start throws IllegalStateException instead of
            // returning.
            if (currentByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int pos = 1;

            // in.read may return fewer bytes than asked, so reading repeats until 8 bytes arrive
            // or the input ends.
            while (true) {
                int i = in.read(block, pos, 8 - pos);

                if (i <= 0) break;

                pos += i;

                if (pos >= 8) break;
            }

            if (pos < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            decryptBlock();

            final int b = in.read();

            currentByte = b;
            blockPos = 0;

            if (b < 0) {
                // The final block's last byte counts its padding bytes, so block[7] of 3 leaves 5
                // usable bytes.
                blockLen = 8 - (block[7] & 0xff);
            } else {
                blockLen = 8;
            }
        }

        return blockLen;
    }

    private void xorChain() {
        for (int i = 0; i < 8; i++) block[i] ^= chain[i];
    }

    private void initKeyState(long key) {
        keyA = (int) key;

        long l = key >> 3;

        keyB = (int) ((delta * l) >> 32);
        keyC = (int) (key >> 32);
        keyD = (int) (l + delta);
    }

    @Override
    public int available() throws IOException {
        return fillBlock() - blockPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        fillBlock();

        if (blockPos >= blockLen) {
            return -1;
        }

        return block[blockPos++] & 0xff;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips by reading, so skipped bytes still pass through decryption and chaining; returns
        // fewer than n at end of stream.
        long i = 0;

        while (i < n) {
            if (read() == -1) break;

            ++i;
        }

        return i;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        for (int i = offset, e = offset + length; i < e; i++) {
            fillBlock();

            if (blockPos >= blockLen) {
                if (i == offset) {
                    return -1;
                }

                return length - (e - i);
            }

            bytes[i] = block[blockPos++];
        }

        return length;
    }

    /**
     * Decrypts the current block in place; in mode 3 the result is XORed with the previous
     * ciphertext block.
     */
    private void decryptBlock() {
        // The ciphertext is kept before decryption overwrites it, since it becomes the chain for
        // the next block.
        if (mode == 3) {
            System.arraycopy(block, 0, chainSaved, 0, block.length);
        }

        // Packs the bytes big-endian; the masks drop the sign extension of shifted bytes.
        int a = (block[0] << 24) & 0xff000000 | (block[1] << 16) & 0x00ff0000
                | (block[2] << 8) & 0x0000ff00 | (block[3] & 0x000000ff);
        int b = (block[4] << 24) & 0xff000000 | (block[5] << 16) & 0x00ff0000
                | (block[6] << 8) & 0x0000ff00 | (block[7] & 0x000000ff);

        // b is updated from a, then a from b; the round value (rounds - i) * delta falls from
        // rounds * delta down to delta.
        for (int i = 0; i < rounds; i++) {
            b -= ((a << 4) + keyC) ^ (a + ((rounds - i) * delta)) ^ ((a >>> 5) + keyD);
            a -= ((b << 4) + keyA) ^ (b + ((rounds - i) * delta)) ^ ((b >>> 5) + keyB);
        }

        block[0] = (byte) (a >> 24);
        block[1] = (byte) (a >> 16);
        block[2] = (byte) (a >> 8);
        block[3] = (byte) a;
        block[4] = (byte) (b >> 24);
        block[5] = (byte) (b >> 16);
        block[6] = (byte) (b >> 8);
        block[7] = (byte) b;

        if (mode == 3) {
            xorChain();
            System.arraycopy(chainSaved, 0, chain, 0, chainSaved.length);
        }
    }
}
