package app.payment;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Deciphers a stream block by block: each byte is XORed with the key byte at its position and
 * with the schedule row of its block, so blocks of blockSize bytes take the rows in turn.
 */
public class BlockInputStream extends FilterInputStream {

    private final int blockSize;
    private final byte[] key;
    private final byte[][] schedule;
    private long position;

    public BlockInputStream(InputStream in, int blockSize, byte[] key, byte[][] schedule) {
        super(in);
        this.blockSize = blockSize;
        this.key = key;
        this.schedule = schedule;
    }

    @Override
    public int read() throws IOException {
        int value = super.read();
        if (value < 0) {
            return value;
        }
        return decipher((byte) value) & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        for (int i = 0; i < count; i++) {
            buffer[offset + i] = decipher(buffer[offset + i]);
        }
        return count;
    }

    @Override
    public long skip(long count) throws IOException {
        long skipped = super.skip(count);
        position += skipped;
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    private byte decipher(byte value) {
        byte[] row = schedule[(int) ((position / blockSize) % schedule.length)];
        int offset = (int) (position % blockSize);
        int mixed = value ^ row[offset % row.length];
        if (key.length > 0) {
            mixed ^= key[offset % key.length];
        }
        position++;
        return (byte) mixed;
    }
}
