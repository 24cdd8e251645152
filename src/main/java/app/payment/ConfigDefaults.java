/*
 * Holds static settings (three flags, a prefix, a suffix and a compiled regex) that the static
 * initializer sets once when the class loads. The regex text comes from decodeText, which reads
 * secretKey, so initKey has to run before it.
 */
package app.payment;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ConfigDefaults {
	private static long secretKey = 0L;

	private static int state2 = 0;
	private static int state1 = 1;

	protected static String basePath = null;
	protected static ArrayList<FileListConfig> handlers = null;
	protected static FileListConfig defaultHandler = null;
	protected static final String nullValue = null;
	protected static String[] tokens = null;
	protected static String defaultValue = null;
	protected static ArrayList<FileEntry> rules = null;

	protected static boolean enabledA = false;
	protected static boolean enabledB = false;
	protected static boolean enabledC = false;

	protected static String prefix = "";
	protected static String suffix = "";
	protected static Pattern pattern = null;

	static {
		state1 = 1;
		initKey();

		enabledA = false;
		enabledB = false;
		enabledC = false;
		prefix = "";
		suffix = "";

		String regex = decodeText("").intern();
		pattern = Pattern.compile(regex);

		state1 = (state2 + 27) % 128;
	}

	public static void initKey() {
		secretKey = 4723815554029074898L;
	}

	/**
	 * Drops the first character and XORs each later one with its index times that first character
	 * and with secretKey, keeping the low 16 bits; index 2 with first char c is masked by 2*c.
	 * Throws NullPointerException when state2 + 89 is even.
	 */
	private static String decodeText(String input) {
		int counter = state2 + 89;
		state1 = counter % 128;
		if (counter % 2 == 0) {
			throw new NullPointerException();
		}
		char[] inputChars = input != null ? input.toCharArray() : null;
		char firstChar = inputChars[0];
		char[] outputChars = new char[inputChars.length - 1];

		for (int idx = 1; idx < inputChars.length; idx++) {
			state1 = (state2 + 79) % 128;
			char decoded = (char) ((int) inputChars[idx] ^ (idx * firstChar) ^ secretKey);
			outputChars[idx - 1] = decoded;
		}

		return new String(outputChars);
	}
}
