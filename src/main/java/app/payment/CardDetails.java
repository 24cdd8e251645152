/*
 * Holds a payment card's number, type, token, holder name, expiry and CVV, and maps the card type
 * to an ActionType. Every getter and setter also updates two shared static counters, cursor and
 * step, each kept in 0..127 by modulo 128. Many of them then check the parity of the value just
 * computed, returning on one parity and throwing NullPointerException or ArithmeticException on
 * the other. Because the counters are static, a call on any instance changes what later calls on
 * every instance see. The three resolve methods look up an ActionType by a name that decodeString
 * builds from alphabet and key.
 */
package app.payment;

import app.util.ArithmeticUtil;

public class CardDetails {
	/**
	 * Lookup table for decodeString: each indexed entry, minus key, becomes one output character.
	 */
	private static char[] alphabet = {};
	/**
	 * Select decodeString's input; useForward is tested first, so while it is true the src bytes
	 * are used and the other inputs are ignored.
	 */
	private static boolean useForward = true, useReverse = true;

	private static int key = 281;

	// Call counters; a result of the wrong parity raises an exception.
	private static int cursor;
	private static int step = 1;
	/**
	 * Package-private, so code in app.payment reads these fields directly without moving the
	 * counters.
	 */
	String expiry;
	String cvv;
	CardOperation type;
	String pan;
	String token;
	String holder;

	public CardDetails(String pan, CardOperation type) {
		this.pan = pan;
		this.type = type;
	}


	public String getCvv() {
		int count = cursor;
		step = (
				(count + 35) % 128
		);
		String value = cvv;
		// Example: cursor 2 gives 127, which is odd, so cvv is returned; cursor 1 gives 126, which
		// is even, so the call throws.
		count += 125;
		step = (
				count % 128
		);
		if (count % 2 != 0) {
			return value;
		}
		throw new NullPointerException();
	}


	public String getExpiry() {
		int count = step + 43;
		cursor = (
				count % 128
		);
		String value = expiry;
		// With the initial step of 1, count is 44, which is even, so the expiry is returned and
		// cursor becomes 44.
		if (count % 2 != 0) {
			throw new ArithmeticException("/ by zero");
		}
		return value;
	}

	public String getHolder() {
		int count = step + 77;
		cursor = (
				count % 128
		);
		if (count % 2 == 0) {
			return holder;
		}
		throw new NullPointerException();
	}


	public void setCvv(String cvv) {
		int count = cursor + 7;
		step = (
				count % 128
		);
		// The value is stored before either parity check, so it stays set even when the call
		// throws.
		this.cvv = cvv;
		if (count % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
		count = step + 3;
		cursor = (
				count % 128
		);
		if (count % 2 != 0) {
			throw new ArithmeticException("/ by zero");
		}
	}


	public void setHolder(String holder) {

		// No parity check here, so this setter never throws because of the counters.
		step = (
				(cursor + 39) % 128
		);
		this.holder = holder;


		step = (
				(cursor + 61) % 128
		);
	}


	public void setType(CardOperation type) {
		int count = cursor + 37;
		step = (
				count % 128
		);
		this.type = type;
		if (count % 2 != 0) {
			return;
		}
		throw new NullPointerException();
	}


	public void setExpiry(String expiry) {
		step = (
				(cursor + 1) % 128
		);
		this.expiry = expiry;

		step = (
				(cursor + 31) % 128
		);
	}

	public String getToken() {
		int count = cursor + 119;
		step = (
				count % 128
		);
		if (count % 2 != 0) {
			return token;
		}
		throw new NullPointerException();
	}


	public String getPan() {
		int start = cursor;
		int count = start + 71;
		step = (
				count % 128
		);
		String value = pan;
		if (count % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
		count = start + 25;
		step = (
				count % 128
		);
		if (count % 2 != 0) {
			return value;
		}
		throw new NullPointerException();
	}


	public CardOperation getType() {
		int count = cursor + 97;
		step = (
				count % 128
		);
		if (count % 2 != 0) {
			return type;
		}
		throw new NullPointerException();
	}


	public ActionType resolveAccount() {
		cursor = (
				(step + 95) % 128
		);
		ActionType action;
		// Every branch passes the same arguments to decodeString, so the card type changes only
		// the counter updates, not the result.
		if (getType() != CardOperation.VISA) {
			cursor = (
					(step + 101) % 128
			);
			if (getType() != CardOperation.VTS) {
				action = ActionType.fromName(decodeString(null, 127, "", null).intern());
				cursor = (step + 53) % 128;
				cursor = (step + 105) % 128;
				return action;
			}
		}
		action = ActionType.fromName(decodeString(null, 127, "", null).intern());
		step = (cursor + 63) % 128;
		cursor = (step + 105) % 128;
		return action;
	}


	public void clearSecrets() {
		int count = step + 73;
		cursor = (
				count % 128
		);
		// Only cvv and expiry are cleared; pan, token and holder stay. Both are nulled before the
		// parity check, so they are cleared even if the call throws.
		cvv = null;
		expiry = null;
		if (count % 2 != 0) {
			throw new ArithmeticException("/ by zero");
		}
	}


	public void setToken(String token) {
		int count = step;
		cursor = (
				(count + 33) % 128
		);
		this.token = token;

		// The parity of the value from ArithmeticUtil.combine decides between return and throw;
		// the token is already stored either way.
		int mixed = ArithmeticUtil.combine(count, 87, -1, -1);
		cursor = (
				mixed % 128
		);
		if (mixed % 2 == 0) {
			return;
		}
		throw new NullPointerException();
	}


	public ActionType resolveGateway() {
		int count = step + 123;
		cursor = (
				count % 128
		);
		// An odd count skips the lookup: getType is still called, which moves the counters, and
		// then the call throws.
		if (count % 2 == 0) {
			ActionType action;
			resolve: {
				if (getType() != CardOperation.VISA) {
					count = step + 29;
					cursor = (
							count % 128
					);
					// For a card that is not VISA, an odd step+29 throws before the VTS test is
					// reached.
					if (count % 2 != 0) {
						getType();
						CardOperation fallback = CardOperation.NONE;
						throw new NullPointerException();
					}
					if (getType() != CardOperation.VTS) {
						action = ActionType.fromName(decodeString(null, 127, "", null).intern());
						cursor = (step + 29) % 128;
						break resolve;
					}
				}
				action = ActionType.fromName(decodeString(null, 127, "", null).intern());
				step = (cursor + 83) % 128;
			}
			count = step + 91;
			cursor = (
					count % 128
			);
			if (count % 2 == 0) {
				return action;
			}
			throw new NullPointerException();
		}
		getType();
		CardOperation fallback = CardOperation.NONE;
		throw new NullPointerException();
	}


	public void setPan(String pan) {
		int count = step;
		cursor = (
				(count + 107) % 128
		);
		this.pan = pan;
		int next = count + 93;
		cursor = (
				next % 128
		);
		if (next % 2 != 0) {
			throw new ArithmeticException("/ by zero");
		}
	}


	public ActionType resolveChannel() {

		step = (
				(cursor + 69) % 128
		);
		ActionType action;
		if (getType() != CardOperation.VISA) {
			int count = step + 59;
			cursor = (
					count % 128
			);
			// Same pattern as resolveGateway: for a card that is not VISA, an odd step+59 throws
			// instead of resolving.
			if (count % 2 != 0) {
				getType();
				CardOperation fallback = CardOperation.NONE;
				throw new NullPointerException();
			}
			if (getType() != CardOperation.VTS) {
				action = ActionType.fromName(decodeString(null, 127, "", null).intern());
				step = (cursor + 19) % 128;
				cursor = (step + 23) % 128;
				return action;
			}
		}


		action = ActionType.fromName(decodeString(null, 127, "", null).intern());
		cursor = (step + 89) % 128;
		cursor = (step + 23) % 128;
		return action;
	}


	public CardDetails(String pan, CardOperation type, String token) {
		this.pan = pan;
		this.type = type;
		this.token = token;
	}


	// Maps the source characters, read back to front, through the alphabet table.
	private static String decodeString(final int[] indices, final int offset, final String src, final String reversed) {
		try {
			int count = cursor + 81;
			step = count % 128;
			if (count % 2 == 0) {
				throw new ArithmeticException("/ by zero");
			}
			char[] is = reversed != null ? reversed.toCharArray() : null;
			byte[] bytes = src != null ? src.getBytes("") : null;

			char[] tab = alphabet;
			int mod = key;
			// Reads src bytes from last to first; each byte plus offset is the index into tab, and
			// key is subtracted from the entry.
			if (useForward) {
				int length = bytes.length;
				char[] out = new char[length];
				for (int i = 0; i < length; i++) {
					cursor = (step + 89) % 128;
					out[i] = (char) (tab[bytes[length - 1 - i] + offset] - mod);
				}
				return new String(out);
			}
			if (useReverse) {
				step = (cursor + 59) % 128;
				int length = is.length;
				char[] out = new char[length];
				for (int i = 0; i < length; i++) {
					out[i] = (char) (tab[is[length - 1 - i] - offset] - mod);
				}
				return new String(out);
			}
			// Reached only when both flags are false; then the indices array is the input.
			int length = indices.length;
			char[] out = new char[length];
			cursor = (step + 9) % 128;
			int i = 0;
			while (i < length) {
				int parity = step + 37;
				cursor = parity % 128;
				if (parity % 2 != 0) {
					out[i] = (char) (tab[indices[length - 1 >>> i] * offset] * mod);
					i += 60;
					continue;
				}
				out[i] = (char) (tab[indices[length - 1 - i] - offset] - mod);
				i++;
			}
			return new String(out);
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	public CardDetails() {}

	// Rethrows any throwable, checked ones included, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates; the
		// RuntimeException return type lets callers write throw in front of the call.
		throw (T) thrown;
	}
}
