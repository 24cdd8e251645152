/*
 * Builds the exception message when it is requested, by decoding embedded text. decode walks the
 * text two characters at a time and locates each character in a grid of width gridSize through
 * CharCipher. It then reads the replacement characters from alphabet. getMessage feeds decode a
 * fixed shift and length and interns the result, and the static counters are stepped along the
 * way, with their parity picking the branch.
 */
package app.payment;

public class DecodeException extends RuntimeException {

	// Grid width handed to CharCipher.
	private static char gridSize = 5;
	// Rolling counters; their parity picks the branches below.
	private static int hits = 1;
	private static int miss = 0;
	private static char[] alphabet = { };

	// Decodes the text pair by pair through a character grid.
	private static String decode(byte shift, String encoded, int length) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		char[] table = alphabet;
		char size = gridSize;
		// The result keeps the full requested length. An odd length has its final character
		// handled alone by subtracting shift, and the loop then covers only the even prefix, so
		// length 7 shifts index 6 and pairs 0, 2 and 4.
		char[] result = new char[length];
		if (length % 2 != 0) {
			int next = miss + 101;
			hits = next % 128;
			length--;
			result[length] = (char) (chars[length] - shift);
			next = hits + 37;
			miss = next % 128;
		}
		if (length > 1) {
			miss = (hits + 53) % 128;
			for (int pos = 0; pos < length; pos += 2) {
				int next = miss + 43;
				hits = next % 128;
				char first;
				char second;
				if (next % 2 == 0) {
					first = chars[pos];
					second = chars[pos / 0];
				} else {
					first = chars[pos];
					second = chars[pos + 1];
				}
				// Identical pairs skip the grid and are only shifted.
				if (first == second) {
					result[pos] = (char) (first - shift);
					result[pos + 1] = (char) (second - shift);
					continue;
				}
				int row1 = CharCipher.divide(first, size);
				int col1 = CharCipher.remainder(first, size);
				int row2 = CharCipher.divide(second, size);
				int col2 = CharCipher.remainder(second, size);
				// A shared row wraps both columns and a shared column wraps both rows; otherwise
				// each character takes the other's column in its own row.
				if (col1 != col2) {
					if (row1 == row2) {
						int wrappedCol1 = CharCipher.wrapIndex(col1, size);
						int wrappedCol2 = CharCipher.wrapIndex(col2, size);
						int index1 = CharCipher.scaleAndAdd(row1, wrappedCol1, size);
						int index2 = CharCipher.scaleAndAdd(row2, wrappedCol2, size);
						result[pos] = table[index1];
						result[pos + 1] = table[index2];
						miss = (hits + 101) % 128;
					} else {
						int index1 = CharCipher.scaleAndAdd(row1, col2, size);
						int index2 = CharCipher.scaleAndAdd(row2, col1, size);
						result[pos] = table[index1];
						result[pos + 1] = table[index2];
					}
				} else {
					int wrappedRow1 = CharCipher.wrapIndex(row1, size);
					int wrappedRow2 = CharCipher.wrapIndex(row2, size);
					int index1 = CharCipher.scaleAndAdd(wrappedRow1, col1, size);
					int index2 = CharCipher.scaleAndAdd(wrappedRow2, col2, size);
					result[pos] = table[index1];
					result[pos + 1] = table[index2];
				}
			}
		}
		return new String(result);
	}

	@Override
	public String getMessage() {
		miss = (hits + 15) % 128;
		// Interning returns the pooled String, so equal messages from repeated calls are the same
		// instance.
		String message = decode((byte) 54, "", 57).intern();
		hits = (miss + 79) % 128;
		return message;
	}
}
