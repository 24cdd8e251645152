/*
 * MpaAccount is a request model holding an account number, name and type on top of BaseRequest2,
 * with value-style equality, hashing and JSON output over those three strings. Every method, the
 * getters included, first advances the static counters opCounter and lastResult with bit
 * arithmetic kept modulo 128. The parity of those counters then picks between branches, so the
 * order of calls on any instance changes later branch choices. Field comparisons and hashes are
 * done by looking up a method whose name comes from decodeString and calling it reflectively on
 * the field value.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArrayUtil;
import app.util.BitOps2;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import org.json.JSONObject;

public class MpaAccount extends BaseRequest2 {
	/**
	 * Shared by every instance and never synchronized; together with lastResult it is the only
	 * state the parity checks read, so any method call shifts the outcome of the next one.
	 */
	private static int opCounter = 1;
	private static final String nullText = null;
	private static final String nullLabel = null;
	private static final String nullValue = null;
	private static int lastResult;
	/**
	 * Used in decodeString as both a subtrahend and a shift distance; for an int shift Java keeps
	 * only the low five bits, so the shift is effectively 102 & 31 = 6.
	 */
	private static int decodeShift = 102;

	private String accountNumber;
	private String accountName;
	private String accountType;

	/**
	 * The component identifier is always the MPA value, so callers supply only the type, operation
	 * id and extra text for the base request.
	 */
	public MpaAccount(String type, String opId, String extra, String accountNumber, String accountName, String accountType) {
		super(type, opId, ComponentIdentifier.MPA.getValue(), extra);
		this.accountNumber = accountNumber;
		this.accountName = accountName;
		this.accountType = accountType;
	}

	@Override
	public boolean equals(Object obj) {
		try {
			// The two steps below reduce to v1 + 6 and then minus 1; from the initial opCounter of
			// 1 this gives v2 = 7, v3 = 6, so lastResult becomes 6.
			int v1 = opCounter;
			int v2 = (v1 ^ 6) + ((v1 & 6) << 1);
			int v3 = ((v2 | 0xffffffff) << 1) - ~v2;
			int v4 = v3 % 128;
			lastResult = v4;
			// Only the identical-object case skips to the end; there the returned flag is computed
			// from counter parity rather than a fixed value.
			if (obj != this) {
				if (obj instanceof MpaAccount) {
					MpaAccount other = (MpaAccount) obj;
					// Comparison proceeds only if the other side also accepts this object through
					// isTokenInstance; otherwise the result is false or, on even parity, a
					// NullPointerException from throw null.
					if (!other.isTokenInstance(this)) {
						int v5 = lastResult;
						int v6 = (v5 ^ 0x6f | v5 & 0x6f) << 1;
						int v7 = -(v5 & ~0x6f | ~v5 & 0x6f);
						int v8 = (v6 & v7) + (v6 | v7);
						opCounter = v8 % 128;
						int v9 = v5 & 0x1b;
						int v10 = v5 ^ 0x1b | v9;
						int v11 = (v9 & v10) + (v10 | v9);
						opCounter = v11 % 128;
						if (v11 % 2 != 0) {
							return false;
						}
						throw null;
					}
					String thisNumber = getAccountNumber();
					String otherNumber = other.getAccountNumber();
					// leaving this block early means the account numbers differ
					numberCheck: {
						// Two null numbers count as equal and fall through to the name check; one
						// null and one non-null breaks out as a mismatch.
						if (thisNumber == null) {
							int v5 = opCounter;
							int v6 = ((v5 | 0x63) << 1) - (v5 ^ 0x63);
							int v7 = v6 % 128;
							lastResult = v7;
							if (otherNumber != null) {
								int v8 = v7 & 0x1d;
								int v9 = -(-(v7 ^ 0x1d | v8));
								int v10 = (v8 ^ v9) + ((v8 & v9) << 1);
								opCounter = v10 % 128;
								break numberCheck;
							}
						} else {
							int v5 = opCounter;
							int v6 = ((v5 | 0xb) << 1) - (v5 ^ 0xb);
							int v7 = v6 % 128;
							lastResult = v7;
							int v8 = v7 ^ 5;
							int v9 = (v7 & 5) << 1;
							int v10 = ((v8 | v9) << 1) - (v9 ^ v8);
							opCounter = v10 % 128;
							boolean even = v10 % 2 == 0;
							try {
								if (even) {
									Object[] args = new Object[1];
									args[1] = otherNumber;
									String methodName = decodeString(54, 3, "", 8701, true).intern();
									Class<?>[] paramTypes = new Class<?>[0];
									paramTypes[0] = Object.class;
									if (!(Boolean) Object.class.getMethod(methodName, paramTypes).invoke(thisNumber, args)) {
										break numberCheck;
									}
								} else {
									Object[] args = {otherNumber};
									if (!(Boolean) Object.class
											.getMethod(decodeString(6, 3, "", 210, true).intern(), Object.class)
											.invoke(thisNumber, args)) {
										break numberCheck;
									}
								}
							} catch (Throwable e) {
								// Method.invoke wraps the target's exception in
								// InvocationTargetException, so the cause is rethrown to surface
								// the original failure.
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							}
						}
						// Names are compared the same way, but a mismatch returns false directly
						// instead of breaking out of a labelled block.
						String thisName = getAccountName();
						String otherName = other.getAccountName();
						if (thisName != null) {
							int v5 = opCounter;
							int v6 = v5 & 0x11;
							int v7 = ((v5 | 0x11) & ~v6) + (v6 << 1);
							int v8 = v7 % 128;
							lastResult = v8;
							int v9 = v8 ^ 0x69;
							int v10 = ((v8 & 0x69 | v9) << 1) - v9;
							opCounter = v10 % 128;
							boolean namesEqual;
							try {
								Object[] args = {otherName};
								namesEqual = (Boolean) Object.class
										.getMethod(decodeString(6, 3, "", 210, true).intern(), Object.class)
										.invoke(thisName, args);
							} catch (Throwable e) {
								Throwable cause = e.getCause();
								if (cause != null) {
									throw cause;
								}
								throw e;
							}
							if (!namesEqual) {
								int v11 = opCounter + 5;
								lastResult = v11 % 128;
								return false;
							}
						} else {
							int v5 = opCounter;
							int v6 = v5 & 0x69;
							int v7 = v6 + (v5 ^ 0x69 | v6);
							lastResult = v7 % 128;
							if (otherName != null) {
								int v8 = BitOps2.sum(v5, 104, 0, 1);
								lastResult = v8 % 128;
								int v9 = opCounter + 5;
								lastResult = v9 % 128;
								return false;
							}
						}
						// All three fields must match, in the order number, name, type, before the
						// method reaches its true result.
						String thisType = getAccountType();
						String otherType = other.getAccountType();
						// leaving this block early means the account types differ
						typeCheck: {
							if (thisType == null) {
								int v5 = opCounter;
								int v6 = ((v5 ^ 3 | v5 & 3) << 1) - ~-(~v5 & 3 | v5 & ~3) - 1;
								int v7 = v6 % 128;
								lastResult = v7;
								if (otherType != null) {
									int v8 = v7 ^ 0x39;
									int v9 = ((v7 & 0x39 | v8) << 1) - ~-v8 - 1;
									opCounter = v9 % 128;
									break typeCheck;
								}
							} else {
								int v5 = opCounter;
								int v6 = v5 & ~0x53 | ~v5 & 0x53;
								int v7 = -(-((v5 & 0x53) << 1));
								int v8 = ((v6 | v7) << 1) - (v7 ^ v6);
								int v9 = v8 % 128;
								lastResult = v9;
								int v10 = v9 & 0x65;
								int v11 = ((v9 | 0x65) & ~v10) - ~-(-(v10 << 1)) - 1;
								opCounter = v11 % 128;
								boolean odd = v11 % 2 != 0;
								try {
									if (!odd) {
										Object[] args = {otherType};
										String methodName = decodeString(86, 4, "", 9525, true).intern();
										Class<?>[] paramTypes = new Class<?>[0];
										paramTypes[0] = Object.class;
										if (!(Boolean) Object.class.getMethod(methodName, paramTypes).invoke(thisType, args)) {
											break typeCheck;
										}
									} else {
										Object[] args = {otherType};
										if (!(Boolean) Object.class
												.getMethod(decodeString(6, 3, "", 210, true).intern(), Object.class)
												.invoke(thisType, args)) {
											break typeCheck;
										}
									}
								} catch (Throwable e) {
									Throwable cause = e.getCause();
									if (cause != null) {
										throw cause;
									}
									throw e;
								}
							}
							// Reached only when the types also match; true is returned on even
							// parity, otherwise throw null raises a NullPointerException.
							int v5 = opCounter;
							int v6 = ((v5 ^ 0x4d | v5 & 0x4d) << 1) - (~v5 & 0x4d | v5 & ~0x4d);
							lastResult = v6 % 128;
							if (v6 % 2 == 0) {
								return true;
							}
							throw null;
						}
						// Shared exit for a number or type mismatch; on odd parity the division by
						// zero throws instead of returning false.
						int v5 = opCounter;
						int v6 = (v5 ^ 0x61) + ((v5 & 0x61) << 1);
						lastResult = v6 % 128;
						if (v6 % 2 != 0) {
							// deliberately throws ArithmeticException
							int quotient = 63 / 0;
						}
						return false;
					}
					int v5 = lastResult + 109 - 1;
					int v6 = ~v5 + ((v5 & ~0) << 1);
					opCounter = v6 % 128;
					if (v6 % 2 != 0) {
						return false;
					}
					throw null;
				}
				// Any object that is not an MpaAccount, including null, returns false here.
				int v5 = v1 ^ 0x61;
				int v6 = ((v1 & 0x61 | v5) << 1) - ~-v5 - 1;
				lastResult = v6 % 128;
				int v7 = (v1 ^ 0x44) + ((v1 & 0x44) << 1) - 1;
				lastResult = v7 % 128;
				return false;
			}
			int v5 = (v4 ^ 0x4d) + ((v4 & 0x4d) << 1);
			int v6 = v5 % 128;
			opCounter = v6;
			boolean result = v5 % 2 != 0;
			v6 += 18;
			int v7 = v6 - 1;
			lastResult = v7 % 128;
			if (v7 % 2 == 0) {
				return result;
			}
			throw null;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public int hashCode() {
		try {
			// The hash is built as ((numberHash + 59) * 59 + nameHash) * 59 + typeHash, where each
			// part is an Integer from a reflectively invoked no-argument method or a constant when
			// the field is null.
			int v1 = opCounter;
			int v2 = (v1 | 0x79) << 1;
			int v3 = -(~v1 & 0x79 | v1 & ~0x79);
			int v4 = ((v2 | v3) << 1) - (v3 ^ v2);
			lastResult = v4 % 128;
			String thisNumber = getAccountNumber();
			int numberHash;
			int v5;
			if (thisNumber != null) {
				int v6 = lastResult + 110 - 1;
				opCounter = v6 % 128;
				try {
					numberHash = (Integer) Object.class
							.getMethod(decodeString(8, 6, "", 201, true).intern(), (Class<?>[]) null)
							.invoke(thisNumber, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int v7 = lastResult;
				v5 = (v7 & 0x57) + (v7 | 0x57);
				opCounter = v5 % 128;
			} else {
				int v6 = BitOps2.sum(lastResult, 52, 0, 1);
				int v7 = v6 % 128;
				opCounter = v7;
				// A null number contributes 75 or 43 depending on parity, so the hash of an
				// all-null account is not fixed across calls.
				numberHash = v6 % 2 == 0 ? 75 : 43;
				v5 = BitOps2.difference((v7 | 0x46) << 1, v7 ^ 0x46, 0, 1);
				lastResult = v5 % 128;
			}
			int v8 = -(-numberHash);
			int v9 = v8 & 0x3b;
			String thisName = getAccountName();
			// The bit expression equals v8 + 59; e.g. numberHash 43 gives (43 + 59) * 59 = 6018.
			int v10 = (((v8 ^ 0x3b | v9) << 1) - ~-((v8 | 0x3b) & ~v9) - 1) * 59;
			int nameHash;
			if (thisName == null) {
				int v11 = opCounter;
				int v12 = v11 ^ 0x5f;
				int v13 = ((v11 & 0x5f | v12) << 1) - v12;
				lastResult = v13 % 128;
				if (v13 % 2 != 0) {
					nameHash = 98;
				} else {
					nameHash = 43;
				}
			} else {
				int v11 = lastResult;
				int v12 = v11 + 98 - 1;
				opCounter = v12 % 128;
				int v13 = v11 | 0x53;
				int v14 = v13 << 1;
				int v15 = -(~(v11 & 0x53) & v13);
				int v16 = (v14 & v15) + (v15 | v14);
				opCounter = v16 % 128;
				boolean odd = v16 % 2 != 0;
				try {
					// The method name looked up for the account name depends on parity, so two
					// different decoded names can be used here.
					nameHash = (Integer) (!odd
							? Object.class
							.getMethod(decodeString(3, 125, "", 3416, true).intern(), (Class<?>[]) null)
							.invoke(thisName, (Object[]) null)
							: Object.class
							.getMethod(decodeString(8, 6, "", 201, true).intern(), (Class<?>[]) null)
							.invoke(thisName, (Object[]) null));
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int v17 = lastResult;
				int v18 = v17 & 0x39;
				int v19 = v17 ^ 0x39 | v18;
				int v20 = (v18 ^ v19) + ((v19 & v18) << 1);
				opCounter = v20 % 128;
			}
			// This sum reduces to v10 + nameHash; continuing the example with nameHash 43 gives
			// 6061, then times 59 is 357599.
			int v21 = (v10 & nameHash) + (nameHash | v10);
			String thisType = getAccountType();
			int v22 = v21 * 59;
			int typeHash;
			if (thisType != null) {
				int v23 = lastResult;
				int v24 = v23 + 112 - 1;
				opCounter = v24 % 128;
				int v25 = (v23 ^ 9) + ((v23 & 9) << 1);
				opCounter = v25 % 128;
				try {
					typeHash = (Integer) Object.class
							.getMethod(decodeString(8, 6, "", 201, true).intern(), (Class<?>[]) null)
							.invoke(thisType, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int v26 = lastResult + 90 - 1;
				opCounter = v26 % 128;
			} else {
				int v23 = opCounter;
				int v24 = v23 + 117;
				lastResult = v24 % 128;
				typeHash = v24 % 2 != 0 ? 90 : 43;
				int v25 = (v23 & 0x2b) + (v23 | 0x2b);
				lastResult = v25 % 128;
			}
			// This reduces to typeHash + v22; with typeHash 43 the example finishes at 357642.
			int hash = (~typeHash & v22 | ~v22 & typeHash) - ~((typeHash & v22) << 1) - 1;
			int v27 = BitOps2.sum(opCounter, 127, 1, 1);
			lastResult = v27 % 128;
			if (v27 % 2 == 0) {
				return hash;
			}
			throw null;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public String getAccountName() {
		// Returns the stored name unchanged; the arithmetic only moves lastResult, which later
		// parity checks read.
		int v1 = opCounter;
		int v2 = (v1 & 0x63) + (v1 | 0x63);
		lastResult = v2 % 128;
		String name = accountName;
		int v3 = v1 ^ 0xb;
		int v4 = -(-((v1 & 0xb) << 1));
		int v5 = (v3 ^ v4) + ((v4 & v3) << 1);
		lastResult = v5 % 128;
		return name;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		try {
			int v1 = lastResult;
			int v2 = ((v1 | 0x13) << 1) - (v1 ^ 0x13);
			opCounter = v2 % 128;
			// JSONObject.put returns the same object, which allows the chain; in org.json a null
			// value removes the key rather than storing it.
			JSONObject obj = super.toJson()
					.put(decodeString(14, 8, "", 200, true).intern(), accountNumber)
					.put(decodeString(17, 10, "", 207, false).intern(), accountName)
					.put(decodeString(20, 11, "", 208, true).intern(), accountType);
			int v3 = lastResult;
			int v4 = v3 & ~0x3f | ~v3 & 0x3f;
			int v5 = (v3 & 0x3f) << 1;
			int v6 = (v4 ^ v5) + ((v5 & v4) << 1);
			opCounter = v6 % 128;
			return obj;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public String getAccountNumber() {
		// Like the other getters, this only advances opCounter before returning the field as
		// stored.
		int v1 = lastResult;
		int v2 = (v1 ^ 0x61) + ((v1 & 0x61) << 1);
		opCounter = v2 % 128;
		String number = accountNumber;
		int v3 = ((v1 | 9) << 1) - (v1 ^ 9);
		opCounter = v3 % 128;
		return number;
	}

	public String getAccountType() {
		int v1 = lastResult;
		int v2 = v1 & 0x63;
		int v3 = v1 ^ 0x63 | v2;
		int v4 = (v2 & v3) + (v3 | v2);
		int v5 = v4 % 128;
		opCounter = v5;
		String type = accountType;
		int v6 = v5 & 7;
		int v7 = (v5 ^ 7 | v6) << 1;
		int v8 = -((v5 | 7) & ~v6);
		int v9 = (v7 & v8) + (v8 | v7);
		lastResult = v9 % 128;
		return type;
	}

	@Override
	public boolean isTokenInstance(Object obj) {
		// The arithmetic reduces to v1 + 13; on even parity the answer is a plain instanceof test,
		// on odd parity throw null raises a NullPointerException.
		int v1 = opCounter;
		int v2 = v1 & 0xd;
		int v3 = -(-(v1 ^ 0xd | v2));
		int v4 = ((v2 | v3) << 1) - (v3 ^ v2);
		lastResult = v4 % 128;
		if (v4 % 2 == 0) {
			return obj instanceof MpaAccount;
		}
		throw null;
	}

	// Decodes an obfuscated string: per-character transform with decodeKey, rotation by key, optional reversal.
	private static String decodeString(int length, int key, String s, int decodeKey, boolean reverse) {
		// Each character is transformed, the buffer is passed to ArrayUtil.rotate when key is
		// positive, and the order is reversed if requested; length, not the input's size, fixes
		// the output size.
		Object obj;
		if (s != null) {
			int v1 = lastResult + 43;
			opCounter = v1 % 128;
			if (v1 % 2 == 0) {
				s.toCharArray();
				throw null;
			}
			obj = s.toCharArray();
			int v2 = opCounter + 71;
			lastResult = v2 % 128;
		} else {
			obj = s;
		}
		char[] chars = (char[]) obj;
		char[] decoded = new char[length];
		for (int i = 0; i < length; i++) {
			int v = opCounter + 47;
			lastResult = v % 128;
			if (v % 2 != 0) {
				// On odd parity the character is the remainder of decodeKey by the input
				// character, shifted right by six; on even parity it is the input character plus
				// decodeKey minus 102.
				decoded[i] = (char) (decodeKey % chars[i]);
				decoded[i] = (char) (decoded[i] >>> decodeShift);
			} else {
				decoded[i] = (char) (chars[i] + decodeKey);
				decoded[i] = (char) (decoded[i] - decodeShift);
			}
		}
		if (key > 0) {
			char[] buffer = new char[length];
			ArrayUtil.rotate(decoded, 0, buffer, 0, length, length, key, buffer, 0, decoded, key, buffer, key, decoded, 0);
		}
		char[] result;
		if (!reverse) {
			result = decoded;
		} else {
			// Reversal writes from the end, so for length 3 result[0] takes decoded[2] and
			// result[2] takes decoded[0].
			result = new char[length];
			int v = lastResult + 49;
			opCounter = v % 128;
			for (int i = 0; i < length; i++) {
				result[i] = decoded[length - i - 1];
			}
		}
		return new String(result);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure turns the cast into a no-op, so checked throwables pass through undeclared; the
		// RuntimeException return type lets callers write throw sneakyThrow(t) to satisfy flow
		// analysis.
		throw (T) thrown;
	}
}
