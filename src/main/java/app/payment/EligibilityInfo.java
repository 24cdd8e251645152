package app.payment;

import org.json.JSONObject;

/**
 * Class used to store Eligibility informations.
 *
 */
public class EligibilityInfo extends BaseModel {

	private static final String classSignature = null;
	private static final String cacheKey = null;

	/**
	 * The label.
	 */
	private String label;

	// Decodes an obfuscated string pair by pair through a substitution grid
	private static String decodeString(byte seed, String input, int length) {
		char[] chars = input != null ? input.toCharArray() : null;
		char[] table = keyTable;
		char mask = keyMask;
		char[] coded = new char[length];
		if (length % 2 != 0) {
			length--;
			coded[length] = (char) (chars[length] - seed);
		}
		if (length > 1) {
			for (int pos = 0; pos < length; pos += 2) {
				char first = chars[pos];
				char second = chars[pos + 1];
				if (first == second) {
					coded[pos] = (char) (first - seed);
					coded[pos + 1] = (char) (second - seed);
					continue;
				}
				int firstRow = GridCipher.row(first, mask);
				int firstColumn = GridCipher.column(first, mask);
				int secondRow = GridCipher.row(second, mask);
				int secondColumn = GridCipher.column(second, mask);
				if (firstColumn != secondColumn) {
					if (firstRow == secondRow) {
						int shiftedFirstColumn = GridCipher.shift(firstColumn, mask);
						int shiftedSecondColumn = GridCipher.shift(secondColumn, mask);
						int firstIndex = GridCipher.cellIndex(firstRow, shiftedFirstColumn, mask);
						int secondIndex = GridCipher.cellIndex(secondRow, shiftedSecondColumn, mask);
						coded[pos] = table[firstIndex];
						coded[pos + 1] = table[secondIndex];
					} else {
						int firstIndex = GridCipher.cellIndex(firstRow, secondColumn, mask);
						int secondIndex = GridCipher.cellIndex(secondRow, firstColumn, mask);
						coded[pos] = table[firstIndex];
						coded[pos + 1] = table[secondIndex];
					}
				} else {
					int shiftedFirstRow = GridCipher.shift(firstRow, mask);
					int shiftedSecondRow = GridCipher.shift(secondRow, mask);
					int firstIndex = GridCipher.cellIndex(shiftedFirstRow, firstColumn, mask);
					int secondIndex = GridCipher.cellIndex(shiftedSecondRow, secondColumn, mask);
					coded[pos] = table[firstIndex];
					coded[pos + 1] = table[secondIndex];
				}
			}
		}
		return new String(coded);
	}

	@Override
	public BaseModel wrap(JSONObject json) {

		super.wrap(json);
		String key = decodeString((byte) 37, "", 9).intern();
		String fallbackKey = decodeString((byte) 119, "", 9);
		label = json.optString(key, json.optString(fallbackKey.intern(), null));
		return this;
	}

	/**
	 * Gets the label.
	 *
	 * @return The label.
	 */
	public String getLabel() {

		return label;
	}

	private static char[] keyTable = new char[] {};
	private static char keyMask = '\u0004';
}
