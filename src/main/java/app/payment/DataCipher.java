package app.payment;

/**
 * Combines two blocks byte by byte with XOR; a shorter second block is repeated along the first.
 */
public class DataCipher {

    public byte[] xorBlocks(byte[] block, byte[] key) {
        byte[] result = new byte[block.length];
        for (int i = 0; i < block.length; i++) {
            result[i] = (byte) (block[i] ^ key[i % key.length]);
        }
        return result;
    }
}
