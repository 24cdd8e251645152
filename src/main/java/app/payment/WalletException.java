package app.payment;

public class WalletException extends Exception {

	@Override
	public String getMessage() {
		return decode("").intern();
	}

	/**
	 * The first char of the encoded string is the key for the remaining chars.
	 */
	private static String decode(String string) {
        char[] temp = string.toCharArray();
        char temp_1 = temp[0];
        char[] decoded = new char[temp.length - 1];

        for (int i = 1; i < temp.length; i++) {
            int src_pos = i;
            char c = temp[i];
            decoded[i - 1] = (char) ((src_pos * temp_1) ^ c ^ cipher);
        }
        return new String(decoded);
    }

    private static long cipher = -802714935169164178L;
}
