/*
 * Holds a label string and a value string that are read from and written to JSON, and compares and
 * hashes instances by both fields. readFields, which wrap also uses, lets the base class process a
 * JSONObject and then reads the two strings. toJson writes them back under the same two keys. Both
 * keys are built at run time by decodeString from the static key tables. Most methods also update
 * the shared static counters opCount and checkState, reducing each new value modulo 128. Checked
 * exceptions from reflection and JSON pass through unchanged by way of rethrow.
 */
package app.payment;

import org.json.JSONException;
import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

public class LabeledValue extends BaseModel implements Serializable {
	// Counters stirred on every call; their parity selects the live branches.
	private static int opCount = 1;
	/**
	 * A fixed serial version keeps serialized forms compatible as long as this number is
	 * unchanged.
	 */
	private static final long serialVersionUID = -8143986720362915018L;
	private static final String labelKey = null;
	private static final String valueKey = null;
	private static int checkState;
	/**
	 * decodeString adds this to lengthBias to get the decoded length; a sum of -1 makes it read
	 * the length from a key table instead.
	 */
	private static int keyStep = 5;
	/**
	 * decodeString reads this signed byte table backwards from a computed index; while it is
	 * non-null it is used in place of shortKeys.
	 */
	private static byte[] byteKeys = new byte[]{-2, -27, -24, -2, 43, 44, 1, -7, -19, 20, -4, -12, 3, -77, -89, -32, -119, -89, -62, -85};
	/**
	 * Base that decodeString adds to its offset argument to find where reading starts in the key
	 * tables.
	 */
	private static int keyOffset = -811438005;
	private static short[] shortKeys;
	/**
	 * decodeString adds this to charBase to form the first character of every decoded string.
	 */
	private static int keyXor = -13156566;
	/**
	 * Either field may be null; equals, hashCode and toJson each handle a null label or value.
	 */
	private String label;
	private String value;

	/**
	 * Compares in order: identity, type, the argument's canEqual, then the label, then the value;
	 * any differing step ends the comparison early.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			int state = checkState;
			// (state & 0x11) + (state | 0x11) equals state + 17; with checkState at its start
			// value 0 this gives 17, which is odd, so the comparison branch runs.
			int entry = (state & 0x11) + (state | 0x11);
			opCount = entry % 128;
			if ((entry % 2 == 0 ? 77 : 1) == 1) {
				boolean result = false;
				// An identical reference skips every field check and jumps to the tail at the end
				// of the method.
				if ((o == this ? 69 : 9) != 69) {
					// A null argument or one of another type ends the comparison in this block.
					if ((!(o instanceof LabeledValue) ? 1 : 0) != 0) {
						int left = (state ^ 0x13 | state & 0x13) << 1;
						int right = -(state & ~0x13 | ~state & 0x13);
						int next = (left ^ right) + ((left & right) << 1);
						int count = next % 128;
						opCount = count;
						boolean mismatch = (next % 2 == 0 ? 0 : 28) == 0 ? true : result;
						count += 112;
						int after = count - 1;
						checkState = after % 128;
						int parity = after % 2;
						return mismatch;
					}
					LabeledValue other = (LabeledValue) o;
					// Asking the argument as well lets a type that overrides canEqual refuse
					// equality, so the answer does not depend on which side equals is called on.
					if ((!other.canEqual(this) ? 13 : 53) != 53) {
						int current = checkState;
						int merged = current | 0x43;
						int shifted = merged << 1;
						int negated = -(merged & ~(current & 0x43));
						int next = ((shifted | negated) << 1) - (negated ^ shifted);
						opCount = next % 128;
						int parity = next % 2;
						int after = (current & ~0x11 | ~current & 0x11) + ((current & 0x11) << 1);
						opCount = after % 128;
						int afterParity = after % 2;
						return false;
					}
					String ownLabel = this.getLabel();
					String otherLabel = other.getLabel();
					// Leaving this block through break means the labels match, both null included;
					// falling out of its end reaches return false because they differ.
					labelCheck: {
						if ((ownLabel == null ? 1 : 0) != 1) {
							int current = checkState;
							int added = (current & 0x2e) + (current | 0x2e);
							int next = ((added | 0xffffffff) << 1) - ~added;
							int count = next % 128;
							opCount = count;
							int parity = next % 2;
							int shared = count & 0x1d;
							int merged = count ^ 0x1d | shared;
							int after = (shared ^ merged) + ((shared & merged) << 1);
							checkState = after % 128;
							int afterParity = after % 2;
							int matched;
							try {
								Object[] args = {otherLabel};
								// Finds a one-argument method taking Object by a name that
								// decodeString builds, invokes it on ownLabel with otherLabel, and
								// maps a false result to 0.
								matched = !((Boolean) Object.class
										.getMethod(decodeString((short) 3, (byte) -5, 811438011, -6, 13156667).intern(),
												Object.class).invoke(ownLabel, args)).booleanValue() ? 0 : 1;
							} catch (Throwable e) {
								// Reflection wraps an exception thrown by the invoked method;
								// rethrowing its cause, when present, shows callers the original
								// exception.
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							}
							if (matched != 0) {
								break labelCheck;
							}
						} else {
							int current = checkState;
							int added = (current ^ 0xc) + ((current & 0xc) << 1);
							int next = ((added | 0xffffffff) << 1) - ~added;
							opCount = next % 128;
							int parity = next % 2;
							if (otherLabel == null) {
								break labelCheck;
							}
							int after = (current & 0x5d) + (current | 0x5d);
							opCount = after % 128;
							int afterParity = after % 2;
						}
						int current = opCount;
						int shared = current & 0x63;
						int next = shared - ~-(-(current ^ 0x63 | shared)) - 1;
						checkState = next % 128;
						int parity = next % 2;
						return false;
					}
					String ownValue = this.getValue();
					String otherValue = other.getValue();
					// Here break means the values differ and leads to return false; falling out of
					// the block's end means they match and returns true.
					valueCheck: {
						// Taken when ownValue is null: a non-null otherValue is a mismatch.
						if ((ownValue == null ? 0 : 1) != 1) {
							int current = opCount;
							int next = (current ^ 0x71) + ((current & 0x71) << 1);
							checkState = next % 128;
							if ((next % 2 != 0 ? 1 : 0) == 1) {
								try {
									throw null;
								} catch (Throwable e) {
									throw e;
								}
							}
							if (otherValue != null) {
								int flipped = current & ~0x39 | ~current & 0x39;
								int carry = (current & 0x39) << 1;
								int after = ((flipped | carry) << 1) - (carry ^ flipped);
								checkState = after % 128;
								int parity = after % 2;
								break valueCheck;
							}
						} else {
							int current = opCount;
							int shared = current & 0x6d;
							int next = shared + (current ^ 0x6d | shared);
							checkState = next % 128;
							int parity = next % 2;
							int marker;
							try {
								Object[] args = {otherValue};
								// Runs the same reflective one-argument comparison on the values;
								// marker 16 records that they differ.
								marker = !((Boolean) Object.class
										.getMethod(decodeString((short) 3, (byte) -5, 811438011, -6, 13156667).intern(),
												Object.class).invoke(ownValue, args)).booleanValue() ? 16 : 78;
							} catch (Throwable e) {
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							}
							if (marker == 16) {
								break valueCheck;
							}
						}
						int current = opCount;
						int next = (current & ~0x79 | ~current & 0x79) + ((current & 0x79) << 1);
						checkState = next % 128;
						int parity = next % 2;
						return true;
					}
					// The arithmetic gives next = opCount + 3, and false is returned when that
					// number is even.
					int current = opCount;
					int sum = (current & 4) + (current | 4);
					int next = (sum & ~0) + (sum | 0xffffffff);
					checkState = next % 128;
					if ((next % 2 != 0 ? 1 : 0) != 1) {
						return false;
					}
					try {
						throw null;
					} catch (Throwable e) {
						throw e;
					}
				}
				// Identity tail: after is state + 69, and true is returned when it is odd; for
				// state 0 that is 69, so true.
				int next = state + 84 - 1;
				opCount = next % 128;
				int parity = next % 2;
				int after = state + 69;
				opCount = after % 128;
				if (after % 2 != 0 ? true : result) {
					return true;
				}
				try {
					throw null;
				} catch (Throwable e) {
					throw e;
				}
			}
			try {
				throw null;
			} catch (Throwable e) {
				throw e;
			}
		} catch (Throwable thrown) {
			// Passes whatever was thrown, checked or not, to the caller without wrapping.
			throw rethrow(thrown);
		}
	}

	/**
	 * The result is (labelHash + 59) * 59 + valueHash, computed in int arithmetic so that large
	 * values wrap around.
	 */
	@Override
	public int hashCode() {
		try {
			int count = opCount;
			int low = count & 0x7b;
			// (count | 0x7b) & ~low is count ^ 0x7b, so next is count + 0x7b.
			int next = ((count | 0x7b) & ~low) + (low << 1);
			checkState = next % 128;
			int parity = next % 2;
			String label = this.getLabel();
			int fallback = 43;
			int zero = 0;
			int labelHash;
			// For a null label the sum is checkState + 5, which gives 62 when even and 43 when
			// odd; checkState 0 gives 5, so 43.
			if ((label == null ? 24 : 87) != 87) {
				int current = checkState;
				int bits = current & 5;
				int merged = -(-(current ^ 5 | bits));
				int sum = (bits ^ merged) + ((merged & bits) << 1);
				int step = sum % 128;
				opCount = step;
				labelHash = (sum % 2 == 0 ? 0 : 1) != 1 ? 62 : 43;
				step += 65;
				checkState = step % 128;
				int stepParity = step % 2;
			} else {
				int current = opCount;
				int bits = current & 0x27;
				int merged = current | 0x27;
				int sum = ((bits | merged) << 1) - (merged ^ bits);
				int step = sum % 128;
				checkState = step;
				int sumParity = sum % 2;
				int stepBits = step & 0x47;
				int stepMerged = -(-(step ^ 0x47 | stepBits));
				int after = (stepBits & stepMerged) + (stepMerged | stepBits);
				opCount = after % 128;
				int marker = after % 2 == 0 ? 58 : 10;
				try {
					// The parity of after picks one of two no-argument methods, each found by a
					// decoded name and invoked on label; the Integer result becomes labelHash.
					labelHash = (Integer) (marker != 58
							? Object.class.getMethod(decodeString((short) 79, (byte) 3, 811438017, -6, 13156670).intern(), new Class[0])
							.invoke(label, new Object[0])
							: Object.class.getMethod(decodeString((short) 19, (byte) 5, 811438017, 102, 13156670).intern(), new Class[0])
							.invoke(label, new Object[0]));
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			int base = -(-labelHash);
			// ((base | 0x3b) << 1) - (base ^ 0x3b) equals base + 59; with labelHash 43 this gives
			// 102, and scaled becomes 6018.
			int seeded = ((base | 0x3b) << 1) - (base ^ 0x3b);
			String value = this.getValue();
			int scaled = seeded * 59;
			int valueHash;
			// A non-null value is hashed reflectively, as the label is; a null value gives 27 when
			// opCount + 99 is odd and 43 otherwise.
			if ((value == null ? 0 : 1) != 0) {
				int current = checkState;
				int mixed = BitOps2.mix(current, 116, 0, 1);
				opCount = mixed % 128;
				int mixedParity = mixed % 2;
				int sum = (current & ~0x27 | ~current & 0x27) + ((current & 0x27) << 1);
				opCount = sum % 128;
				int marker = sum % 2 == 0 ? 16 : 47;
				try {
					valueHash = (Integer) (marker != 47
							? Object.class.getMethod(decodeString((short) 5, (byte) 2, 811438017, 91, 13156670).intern(), new Class[0])
							.invoke(value, new Object[0])
							: Object.class.getMethod(decodeString((short) 79, (byte) 3, 811438017, -6, 13156670).intern(), new Class[0])
							.invoke(value, new Object[0]));
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			} else {
				int current = opCount;
				int sum = (current ^ 0x63) + ((current & 0x63) << 1);
				checkState = sum % 128;
				valueHash = (sum % 2 != 0 ? 1 : zero) == 1 ? 27 : fallback;
				int after = ((current | 0x6f) << 1) - (current ^ 0x6f);
				checkState = after % 128;
				int afterParity = after % 2;
			}
			int addend = -(-valueHash);
			int xored = scaled ^ addend;
			int carry = -(-((addend & scaled) << 1));
			// (xored & carry) + (carry | xored) equals xored + carry, which is scaled + addend;
			// with both fields null and both hashes at 43 the result is 6018 + 43 = 6061.
			int result = (xored & carry) + (carry | xored);
			int current = checkState;
			int sum = (current ^ 0x46) + ((current & 0x46) << 1);
			int after = (sum & ~0) + (sum | 0xffffffff);
			opCount = after % 128;
			int afterParity = after % 2;
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Stores label as given, null included; the counter arithmetic before and after it leaves the
	 * field untouched.
	 */
	public void setLabel(String label) {
		int count = opCount;
		int shared = count & 5;
		int next = ((count | 5) & ~shared) - ~(shared << 1) - 1;
		int state = next % 128;
		checkState = state;
		int parity = next % 2;
		this.label = label;
		int sharedBits = state & 0x31;
		int merged = -(-(state ^ 0x31 | sharedBits));
		int after = (sharedBits ^ merged) + ((sharedBits & merged) << 1);
		opCount = after % 128;
		int afterParity = after % 2;
	}

	/**
	 * Fills this instance from j through readFields and returns this same object, not a new one.
	 */
	@Override
	public BaseModel wrap(JSONObject j) {
		int count = opCount;
		int shared = count & 0x65;
		int merged = count | 0x65;
		int next = ((shared | merged) << 1) - (merged ^ shared);
		checkState = next % 128;
		int marker = next % 2 != 0 ? 43 : 56;
		LabeledValue v = this.readFields(j);
		if (marker == 43) {
			try {
				int trap = 69 / 0;
			} catch (Throwable e) {
				throw e;
			}
		}
		int state = checkState;
		int sharedBits = state & 0x13;
		int rest = (state | 0x13) & ~sharedBits;
		int carry = sharedBits << 1;
		int after = ((rest | carry) << 1) - (rest ^ carry);
		opCount = after % 128;
		if ((after % 2 == 0 ? 96 : 38) != 38) {
			try {
				int trap = 53 / 0;
				return v;
			} catch (Throwable e) {
				throw e;
			}
		}
		return v;
	}

	/**
	 * Writes label and value under the same two decoded keys that readFields reads, so this output
	 * can be read back in; a JSONException is passed on unwrapped through rethrow.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		try {
			JSONObject json = (new JSONObject()).put(decodeString((short) -21, (byte) -42, 811438005, -6, 13156663).intern(), this.label)
					.put(decodeString((short) 124, (byte) -96, 811438008, -6, 13156663).intern(), this.value);
			int state = checkState;
			int next = (state & 1) + (state | 1);
			opCount = next % 128;
			int parity = next % 2;
			return json;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Reports whether other is a LabeledValue; equals calls it on the argument with this, so both
	 * objects must accept each other.
	 */
	public boolean canEqual(Object other) {
		int count = opCount;
		int shared = count & 1;
		int rest = (count | 1) & ~shared;
		int carry = shared << 1;
		int next = ((rest | carry) << 1) - (rest ^ carry);
		int state = next % 128;
		checkState = state;
		if ((next % 2 != 0 ? 46 : 18) != 46) {
			boolean matches = other instanceof LabeledValue;
			int after = (state ^ 0x45) + ((state & 0x45) << 1);
			opCount = after % 128;
			int parity = after % 2;
			return matches;
		}
		boolean matches = other instanceof LabeledValue;
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public String getLabel() {
		int count = opCount + 17 - 1;
		// ((count | -1) << 1) - ~count reduces to count - 1, so next is opCount + 15.
		int next = ((count | 0xffffffff) << 1) - ~count;
		int state = next % 128;
		checkState = state;
		int parity = next % 2;
		String result = this.label;
		int shared = state & 0x37;
		int after = ((state ^ 0x37 | shared) << 1) - ((state | 0x37) & ~shared);
		opCount = after % 128;
		int afterParity = after % 2;
		return result;
	}

	/**
	 * Stores value as given, null included; only checkState is updated around it.
	 */
	public void setValue(String value) {
		int count = opCount;
		int left = (count ^ 0x33 | count & 0x33) << 1;
		int right = -(count & ~0x33 | ~count & 0x33);
		int next = (left ^ right) + ((left & right) << 1);
		checkState = next % 128;
		int parity = next % 2;
		this.value = value;
		int after = (count & 0x31) - ~(count | 0x31) - 1;
		checkState = after % 128;
		int afterParity = after % 2;
	}

	/**
	 * Runs the base class's wrap on j, then reads label and value through the inherited getString
	 * under the two decoded keys, and returns this.
	 */
	public LabeledValue readFields(JSONObject j) {
		int state = checkState;
		int shared = state & 0x29;
		int rest = (state | 0x29) & ~shared;
		int carry = -(-(shared << 1));
		int next = (rest ^ carry) + ((rest & carry) << 1);
		opCount = next % 128;
		int parity = next % 2;
		super.wrap(j);
		String key1 = decodeString((short) -21, (byte) -42, 811438005, -6, 13156663).intern();
		this.label = this.getString(key1);
		String key2 = decodeString((short) 124, (byte) -96, 811438008, -6, 13156663).intern();
		this.value = this.getString(key2);
		int count = opCount + 20;
		int after = ((count | 0xffffffff) << 1) - ~count;
		checkState = after % 128;
		int afterParity = after % 2;
		return this;
	}

	/**
	 * Returns the stored value; the parity of opCount, which is set to checkState + 19, is
	 * computed before the field is read.
	 */
	public String getValue() {
		int state = checkState;
		int next = (state ^ 0x13) + ((state & 0x13) << 1);
		opCount = next % 128;
		int marker = next % 2 == 0 ? 4 : 89;
		String result = this.value;
		if (marker != 89) {
			try {
				int trap = 9 / 0;
			} catch (Throwable e) {
				throw e;
			}
		}
		return result;
	}

	// Rebuilds a string from the key tables, one char at a time.
	private static String decodeString(short shift, byte mask, int offset, int lengthBias, int charBase) {
		StringBuilder builder = new StringBuilder();
		int step = LabeledValue.keyStep;
		// With a lengthBias of -6 and keyStep 5 the sum is -1, so the length is then read from a
		// key table.
		int length = lengthBias + step;
		int fromTable;
		if (length == -1) {
			int next = checkState + 1;
			opCount = next % 128;
			int parity = next % 2;
			fromTable = 1;
		} else {
			fromTable = 0;
		}
		if (fromTable != 0) {
			byte[] bytes = byteKeys;
			if ((bytes != null ? 1 : 0) != 1) {
				length = (short) (shortKeys[keyOffset + offset] + step);
			} else {
				int next = checkState + 115;
				opCount = next % 128;
				length = (byte) (next % 2 == 0 ? bytes[keyOffset * offset] * step : bytes[keyOffset + offset] + step);
			}
		}
		// A length of zero or less yields an empty string.
		if ((length > 0 ? 1 : 0) != 0) {
			// The start index is offset + length - 2 + keyOffset, plus 1 when the length came from
			// a table; it drops by one for each character, so the table is read from the end
			// toward the start.
			int index = offset + length - 2 + keyOffset + ((fromTable != 0 ? 1 : 0) != 1 ? 0 : 1);
			char c = (char) (charBase + keyXor);
			builder.append(c);
			for (int pos = 1; (pos < length ? 81 : 42) == 81; pos++) {
				int next = opCount + 103;
				int count = next % 128;
				checkState = count;
				chars: {
					if ((next % 2 != 0 ? 1 : 0) != 1) {
						if (byteKeys != null) {
							// Each character is the previous one plus ((table entry + shift) ^
							// mask), so every character depends on all the ones before it.
							c += (byte) (byteKeys[index] + shift) ^ mask;
							index--;
							break chars;
						}
					} else {
						byte[] bytes = byteKeys;
						try {
							int trap = 52 / 0;
						} catch (Throwable e) {
							throw e;
						}
						if (bytes != null) {
							c += (byte) (byteKeys[index] + shift) ^ mask;
							index--;
							break chars;
						}
					}
					c += (short) (shortKeys[index] + shift) ^ mask;
					count += 111;
					opCount = count % 128;
					int parity = count % 2;
					index--;
				}
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Throws any Throwable unwrapped: the cast to T is erased, so checked types need no throws
	 * clause. The RuntimeException return type lets callers write throw rethrow(t), which the
	 * compiler treats as ending the path.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
