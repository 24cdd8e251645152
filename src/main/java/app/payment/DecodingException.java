/*
 * A model exception whose message joins text from decodeString with the runtime class name, which
 * it gets reflectively. decodeString reverses a pairwise substitution over the alphabet table. The
 * static counters stateA and stateB decide where its loop starts and whether it returns or throws.
 */
package app.payment;

import app.util.StringUtil;

import com.cysafen.cbp.generic.common.model.ModelException;

public class DecodingException extends ModelException {
	private static int stateA = 0;
	private static int stateB = 1;
	private static char padChar = 4;
	private static char[] alphabet = {};

	private static String decodeString(byte shift, String value, int len) {
		char[] raw = value != null ? value.toCharArray() : null;
		char[] table = alphabet;
		char pad = padChar;
		char[] result = new char[len];
		int i = len;
		// With an odd len the last character has no partner, so it is only shifted back.
		if (i % 2 != 0) {
			int idx = i - 1;
			result[idx] = (char) (raw[idx] - shift);
		}

		int boundary = len - (len & 1);
		boolean flag = boundary > 1;
		if (flag) {
			stateB = (stateA + 37) % 128;
			// Pairs start at index 1 when stateB is even, otherwise at 0.
			int j = (stateB % 2 == 0) ? 1 : 0;
			for (int k = j; k < boundary; k += 2) {
				char a = raw[k];
				char b = raw[k + 1];
				if (a == b) {
					stateA = (stateB + 11) % 128;
					result[k] = (char) (a - shift);
					result[k + 1] = (char) (b - shift);
					continue;
				}

				// The IntArithmetic quotient and remainder by padChar serve as each character's
				// row and column.
				int qa = IntArithmetic.divide(a, pad);
				int ra = IntArithmetic.remainder(a, pad);
				int qb = IntArithmetic.divide(b, pad);
				int rb = IntArithmetic.remainder(b, pad);

				int out1;
				int out2;
				if (ra == rb) {
					int qa2 = IntArithmetic.wrapIndex(qa, pad);
					int qb2 = IntArithmetic.wrapIndex(qb, pad);
					out1 = IntArithmetic.scaleAndAdd(qa2, ra, pad);
					out2 = IntArithmetic.scaleAndAdd(qb2, rb, pad);
					result[k] = table[out1];
					result[k + 1] = table[out2];
				} else if (qa == qb) {
					int ra2 = IntArithmetic.wrapIndex(ra, pad);
					int rb2 = IntArithmetic.wrapIndex(rb, pad);
					out1 = IntArithmetic.scaleAndAdd(qa, ra2, pad);
					out2 = IntArithmetic.scaleAndAdd(qb, rb2, pad);
					result[k] = table[out1];
					result[k + 1] = table[out2];
				} else {
					out1 = IntArithmetic.scaleAndAdd(qa, rb, pad);
					out2 = IntArithmetic.scaleAndAdd(qb, ra, pad);
					result[k] = table[out1];
					result[k + 1] = table[out2];
				}
			}
		}

		String decoded = new String(result);
		stateA = (stateB + 109) % 128;
		if (stateA % 2 == 0) {
			return decoded;
		}
		throw new NullPointerException();
	}

	@Override
	public String getMessage() {
		try {
			StringBuilder sb = new StringBuilder();
			String prefix = decodeString((byte) 38, "", 8).intern();
			sb.append(prefix);
			stateA = (stateB + 67) % 128;
			Class<?> clazz;
			try {
				// Calls a no-argument Object method, named by decodeString, on this instance and
				// casts its result to Class; a failure inside the call is unwrapped to its cause
				// before rethrowing.
				clazz = (Class<?>) Object.class
						.getMethod(decodeString((byte) 91, "", 8).intern(), (Class<?>[]) null)
						.invoke(this, (Object[]) null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			sb.append(clazz.getName());
			String suffix = decodeString((byte) 84, "", 9);
			String message = StringUtil.concat(suffix, sb);
			stateA = (stateB + 91) % 128;
			if (stateA % 2 != 0) {
				throw new ArithmeticException("/ by zero");
			}
			return message;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
