package app.payment;

/**
 * Hexadecimal text of byte arrays, two digits a byte, lower case unless asked otherwise.
 */
public final class HexCodec {

    private HexCodec() {
    }

    public static byte[] decode(String hex) throws HexDecodeException {
        if (hex.length() % 2 != 0) {
            throw new HexDecodeException(hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new HexDecodeException(hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    public static String decode(byte[] bytes) {
        return encode(bytes);
    }

    public static String encode(byte[] bytes) {
        return toHexString(bytes, false);
    }

    public static String toHex(byte[] bytes) {
        return encode(bytes);
    }

    public static byte[] fromHex(String hex) throws HexDecodeException {
        return decode(hex);
    }

    public static String toHexString(byte[] bytes, boolean upperCase) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
        }
        return upperCase ? text.toString().toUpperCase() : text.toString();
    }
}
