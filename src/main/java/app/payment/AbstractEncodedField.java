package app.payment;

/**
 * A PIN field in the ISO 9564 block layout: the control nibble of the format, the PIN length,
 * the PIN digits, fill digits and pad bytes, combined with the PAN field ({@link #key}) by XOR.
 * Each subclass gives the block size, the fill digit and pad byte of its format, builds the PAN
 * field ({@link #toBytes}) and offers the operations its format supports; the others throw
 * {@link UnsupportedCipherException}.
 */
public abstract class AbstractEncodedField {

    /** The PIN field or block being worked on. */
    protected byte[] buffer;

    /** The PAN field the PIN field is combined with. */
    protected byte[] key;

    public abstract byte getPadByte();

    /** The fill digit written after an odd number of PIN digits. */
    public abstract int getLength();

    /** The block size in bytes. */
    public abstract int getSize();

    /** Builds the PAN field from the account number and returns it. */
    public abstract byte[] toBytes(String pan);

    /** Encodes the PIN and returns the block in hexadecimal. */
    public abstract String encryptString(String pin) throws UnsupportedCipherException;

    /** Reads the PIN back from a block in hexadecimal. */
    public abstract String decryptData(String block) throws UnsupportedCipherException;

    /** Deciphers a block in hexadecimal and returns it in hexadecimal. */
    public abstract String decryptString(String block) throws UnsupportedCipherException;

    /** Encodes the PIN under the PAN and returns the block in hexadecimal. */
    public abstract String encryptWithKey(String pan, String pin) throws UnsupportedCipherException;

    /** Reads the PIN back from a block in hexadecimal made under the PAN. */
    public abstract String decryptWithKey(String pan, String block) throws UnsupportedCipherException;

    /** Writes the PIN field of the format into the buffer. */
    public void encodeField(String pin, CipherMode mode) {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = getPadByte();
        }
        buffer[0] = (byte) ((mode.getCode() << 4) | pin.length());
        int nibble = 2;
        for (int i = 0; i < pin.length(); i++) {
            setNibble(buffer, nibble++, Character.digit(pin.charAt(i), 10));
        }
        if (nibble % 2 != 0) {
            setNibble(buffer, nibble, getLength());
        }
    }

    /** Reads the PIN digits from a PIN field. */
    public String decodeField(byte[] field) {
        int length = field[0] & 0x0F;
        StringBuilder pin = new StringBuilder(length);
        for (int nibble = 2; nibble < length + 2; nibble++) {
            pin.append(Character.forDigit(getNibble(field, nibble), 16));
        }
        return pin.toString();
    }

    /** Combines two fields byte by byte with XOR. */
    public byte[] transform(byte[] field, byte[] other) {
        byte[] result = new byte[field.length];
        for (int i = 0; i < field.length; i++) {
            result[i] = (byte) (field[i] ^ other[i]);
        }
        return result;
    }

    /** The buffer combined with the PAN field. */
    public byte[] getEncrypted() {
        return transform(buffer, key);
    }

    private static void setNibble(byte[] field, int nibble, int value) {
        int index = nibble / 2;
        if (nibble % 2 == 0) {
            field[index] = (byte) ((field[index] & 0x0F) | ((value & 0x0F) << 4));
        } else {
            field[index] = (byte) ((field[index] & 0xF0) | (value & 0x0F));
        }
    }

    private static int getNibble(byte[] field, int nibble) {
        int value = field[nibble / 2];
        return nibble % 2 == 0 ? (value >> 4) & 0x0F : value & 0x0F;
    }
}
