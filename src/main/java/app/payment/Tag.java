package app.payment;

import app.util.StringUtil;

import java.util.Arrays;

public class Tag {
    // State counters shuffled on each call; their parity guards the branches that throw.
    private static int scratch = 0;
    private static int scratchNext = 1;
    // Grid used by decodeString.
    private static char gridWidth = '\u0001';
    private static char[] gridChars = {'\''};
    protected int tagNumber;
    protected byte tagClass;
    protected boolean constructed;

    public Tag() {
        tagNumber = 0;
        tagClass = 0;
        this.constructed = false;
    }

    public Tag(int tagNumber, byte tagClass, boolean constructed) {
        this.tagNumber = tagNumber;
        this.tagClass = tagClass;
        this.constructed = constructed;
    }

    public Tag(byte[] bytes, int[] position) {
        decode(bytes, position);
    }

    public Tag(byte[] bytes) {
        decode(bytes, new int[]{0});
    }

    public Tag(Tag tag) {
        tagNumber = tag.tagNumber;
        tagClass = tag.tagClass;
        constructed = tag.constructed;
    }

    @Override
    public boolean equals(Object obj) {
        int state = scratch;
        int next = state + 123;
        scratchNext = next % 128;
        boolean equal = false;
        if (next % 2 != 0) {
            if (obj != null) {
                state += 21;
                scratchNext = state % 128;
                if (state % 2 == 0) {
                    obj.getClass();
                    throw null;
                }
                if (getClass() == obj.getClass()) {
                    Tag other = (Tag) obj;
                    if (tagNumber == other.tagNumber && tagClass == other.tagClass && constructed == other.constructed) {
                        equal = true;
                    }
                }
            }
            return equal;
        }
        throw null;
    }

    public int getTagNumber() {
        int counter = scratchNext + 119;
        scratch = counter % 128;
        if (counter % 2 == 0) {
            return tagNumber;
        }
        throw null;
    }

    @Override
    public int hashCode() {
        int counter = scratch + 97;
        scratchNext = counter % 128;
        int hash = Arrays.hashCode(toBytes());
        int after = scratch + 81;
        scratchNext = after % 128;
        if (after % 2 != 0) {
            return hash;
        }
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(decodeString((byte) 47, "V", 1).intern())
                .append(Integer.toHexString(tagNumber).toUpperCase());
        String text = StringUtil.append(decodeString((byte) 47, "V", 1), builder);
        int counter = scratch + 45;
        scratchNext = counter % 128;
        if (counter % 2 != 0) {
            return text;
        }
        throw null;
    }

    public boolean isConstructed() {
        int state = scratchNext;
        int counter = state + 117;
        scratch = counter % 128;
        boolean result = constructed;
        int after = state + 73;
        scratch = after % 128;
        return result;
    }

    public void set(int tagNumber, byte tagClass, boolean constructed) {
        int counter = scratchNext + 57;
        int bucket = scratch = counter % 128;
        this.tagNumber = tagNumber;
        this.tagClass = tagClass;
        this.constructed = constructed;
        int after = bucket + 39;
        scratchNext = after % 128;
    }

    public void setConstructed(boolean constructed) {
        int counter = scratch + 95;
        scratchNext = counter % 128;
        boolean odd = counter % 2 != 0;
        this.constructed = constructed;
        if (!odd) {
            int zero = 26 / 0;
        }
    }

    /** Number of bytes the encoded tag takes. */
    public int length() {
        int tn = tagNumber;
        if (tn >= 31) {
            if (tn < 128) {
                int counter = scratchNext + 65;
                scratch = counter % 128;
                return 2;
            } else if (tn < 16384) {
                int counter = scratchNext + 15;
                scratch = counter % 128;
                if (counter % 2 != 0) {
                    return 2;
                }
                return 3;
            } else if (tn < 2097152) {
                int counter = scratchNext + 119;
                scratch = counter % 128;
                if (counter % 2 == 0) {
                    return 4;
                }
                throw null;
            } else {
                return 5;
            }
        } else {
            return 1;
        }
    }

    public byte[] toBytes() {
        int counter = scratchNext + 29;
        scratch = counter % 128;
        int[] position = {0};
        byte[] bytes = new byte[length()];
        encodeTo(bytes, position);
        int after = scratchNext + 47;
        scratch = after % 128;
        if (after % 2 == 0) {
            return bytes;
        }
        throw null;
    }

    public void decode(byte[] bytes, int[] position) {
        byte first = bytes[position[0]];
        tagClass = (byte) ((first & 0xC0) >>> 6);
        if ((first & 0x20) == 32) {
            int counter = scratch + 63;
            scratchNext = counter % 128;
            if (counter % 2 != 0) {
                constructed = true;
            } else {
                constructed = false;
            }
        } else {
            constructed = false;
        }

        tagNumber = first & 0x1F;
        if ((first & 0x1F) == 31) {
            tagNumber = 0;
            byte next;
            do {
                int index = ++position[0];
                int shifted = tagNumber << 7;
                next = bytes[index];
                tagNumber = shifted + (next & 0x7F);
            } while ((next & 0x80) == 128);
        }
        position[0]++;
        int counter = scratchNext + 67;
        scratch = counter % 128;
    }

    public void encodeTo(byte[] bytes, int[] position) {
        int index = position[0];
        byte current = bytes[index];
        byte updated = bytes[index] = (byte) ((new byte[]{0, 64, -128, -64})[tagClass] | current);
        if (constructed) {
            bytes[index] = (byte) (updated | 0x20);
        }

        int number = tagNumber;
        if (number < 31) {
            int counter = scratchNext + 115;
            scratch = counter % 128;
            bytes[index] |= (byte) number;
        } else {
            bytes[index] |= 0x1F;
            int remaining = length() - 2;
            while (remaining > 0) {
                int counter = scratch + 39;
                scratchNext = counter % 128;
                if (counter % 2 == 0) {
                    bytes[position[0] >>>= 0] = (byte) (tagNumber % (remaining * 44) & 2 | 0x405C);
                    remaining += 121;
                    continue;
                }
                bytes[++position[0]] = (byte) (tagNumber >> remaining * 7 & 0x7F | 0x80);
                remaining--;
            }
            bytes[++position[0]] = (byte) (tagNumber & 0x7F);
            int counter = scratchNext + 73;
            scratch = counter % 128;
        }

        position[0]++;
        int counter = scratch + 91;
        scratchNext = counter % 128;
    }

    /** Decodes an obfuscated string literal in pairs of characters over the grid. */
    private static String decodeString(byte offset, String str, int length) {
        char[] chars = null;
        int state = scratchNext;
        int next = state + 23;
        scratch = next % 128;
        if (str != null) {
            state += 121;
            scratch = state % 128;
            chars = str.toCharArray();
        }
        char[] keys = gridChars;
        char width = gridWidth;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }

        if (length > 1) {
            int step = scratch + 107;
            scratchNext = step % 128;
            int index;
            if (step % 2 == 0) {
                index = 1;
            } else {
                index = 0;
            }
            for (; index < length; index += 2) {
                int pass = scratchNext + 111;
                scratch = pass % 128;
                char first;
                char second;
                if (pass % 2 != 0) {
                    first = chars[index];
                    second = chars[index >>> 1];
                    if (first == second) {
                        result[index] = (char) (first - offset);
                        result[index + 1] = (char) (second - offset);
                        continue;
                    }
                } else {
                    first = chars[index];
                    second = chars[index + 1];
                    if (first == second) {
                        result[index] = (char) (first - offset);
                        result[index + 1] = (char) (second - offset);
                        continue;
                    }
                }
                int firstRow = CipherGrid.rowOf(first, width);
                int firstColumn = CipherGrid.columnOf(first, width);
                int secondRow = CipherGrid.rowOf(second, width);
                int secondColumn = CipherGrid.columnOf(second, width);
                if (firstColumn == secondColumn) {
                    int shiftedFirstRow = CipherGrid.shift(firstRow, width);
                    int shiftedSecondRow = CipherGrid.shift(secondRow, width);
                    int firstIndex = CipherGrid.indexOf(shiftedFirstRow, firstColumn, width);
                    int secondIndex = CipherGrid.indexOf(shiftedSecondRow, secondColumn, width);
                    result[index] = keys[firstIndex];
                    result[index + 1] = keys[secondIndex];
                } else if (firstRow == secondRow) {
                    int counter = scratchNext + 75;
                    scratch = counter % 128;
                    int shiftedFirstColumn = CipherGrid.shift(firstColumn, width);
                    int shiftedSecondColumn = CipherGrid.shift(secondColumn, width);
                    int firstIndex = CipherGrid.indexOf(firstRow, shiftedFirstColumn, width);
                    int secondIndex = CipherGrid.indexOf(secondRow, shiftedSecondColumn, width);
                    result[index] = keys[firstIndex];
                    result[index + 1] = keys[secondIndex];
                } else {
                    int firstIndex = CipherGrid.indexOf(firstRow, secondColumn, width);
                    int secondIndex = CipherGrid.indexOf(secondRow, firstColumn, width);
                    result[index] = keys[firstIndex];
                    result[index + 1] = keys[secondIndex];
                }
            }
        }

        return new String(result);
    }
}
