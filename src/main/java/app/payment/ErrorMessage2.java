/*
 * Builds an error message whose third superclass argument is a string rebuilt at construction time
 * from the static table encodedBytes. decodeString takes the length from the table, seeds the
 * first character from two int constants, then adds table entries one at a time while walking the
 * table backward. The static counters position and step are read and rewritten on each decode, and
 * their parity picks branches.
 */
package app.payment;

/**
 * Error message whose third BaseRequest2 argument is decoded from this class's tables.
 */
public class ErrorMessage2  extends BaseRequest2{

    private static short[] shortBytes;
    private static byte[] encodedBytes = new byte[]{-36,27,-24,-15,3,-6,6,10};

    private static int offset = 44;
    private static int keyOffset = -263380948;
    private static int keyBase = -1276715058;
    private static int position;
    private static int step = 1;

     public ErrorMessage2(String first, String second, String last) {
            // The sizeOffset of -45 plus offset 44 gives -1, which is the value that makes
            // decodeString read the length from the table. intern() returns the pooled instance of
            // the decoded text.
            super(first, second, decodeString((short)(0), (byte)(0), 263380948, -45, 1276715157).intern(), last);
        }

        private static String decodeString(short byteOffset, byte fallBack, int sizeBase, int sizeOffset, int charBase)
        {
            StringBuilder result = new StringBuilder();

            int subBase = offset;

            int sizeByte = sizeOffset + subBase;
            boolean canOp;
            if (sizeByte == -1) {
                step = (position + 1) % 128;
                canOp = true;
            } else {
                canOp = false;
            }

            // When flagged, the length is read from the encoded data itself.
            if (canOp) {
                if (encodedBytes != null) {
                    int next = step + 95;
                    position = next % 128;
                    // With the constructor's arguments, keyOffset plus sizeBase sums to 0, so the
                    // even branch takes the first table entry plus offset as the length.
                    sizeByte = (byte) (next % 2 != 0 ? encodedBytes[sizeBase >> keyOffset] << subBase : encodedBytes[keyOffset + sizeBase] + subBase);
                } else {
                    sizeByte = (short) (shortBytes[keyOffset + sizeBase] + subBase);
                }
            }

            if(sizeByte > 0)
            {
                int next = position + 23;
                step = next % 128;

                // In the odd branch keyOffset cancels sizeBase, so reading starts at sizeByte - 2,
                // plus 1 when the length came from the table. The loop then reads indices sizeByte
                // - 1 down to 1 and never reuses the length entry at index 0.
                int pos = (next % 2 == 0 ? (sizeBase - sizeByte)/4 - keyOffset : sizeBase + sizeByte - 2 + keyOffset) + (canOp ? 1 : 0);
                char key = (char) (charBase + keyBase);
                result.append(key);
                for(int i = 1;i < sizeByte;i++){
                    next = position + 31;
                    step = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }

                    // Each character is the previous one plus the next table entry, shifted by
                    // byteOffset and XORed with fallBack. Both are 0 from the constructor, so the
                    // entries act as plain differences between characters.
                    key += ((short)(encodedBytes != null ? (byte) (encodedBytes[pos--] + byteOffset) : (shortBytes[pos--] + byteOffset))) ^ fallBack;
                    result.append(key);
                }
            }
            return result.toString();
        }


}
