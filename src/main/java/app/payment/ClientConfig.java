package app.payment;

import org.json.JSONException;
import app.util.BitOps;
import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

public class ClientConfig extends BaseModel implements Serializable  {
	
	@Override
	public boolean equals(Object obj) {
		try {
			int next = stateIndex + 0x6b;
			stateCounter = next % 128;
			String methodName = decodeString(6, 125, '\ua0f1').intern();
			if (this == obj) {
				next = stateCounter + 0x71;
				stateIndex = next % 128;
				return next % 2 != 0;
			} else if (obj instanceof ClientConfig) {
				ClientConfig other = (ClientConfig) obj;
				if (!other.isSameType(this)) {
					next = stateCounter + 0x0b;
					stateIndex = next % 128;
					return next % 2 == 0;
				}

				String ownClientId = getClientId();
				String otherClientId = other.getClientId();
				if (ownClientId != null) {
					next = stateCounter + 0x67;
					stateIndex = next % 128;
					boolean same;
					try {
						Object[] args = {otherClientId};
						same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownClientId, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					if (!same) {
						return false;
					}
				} else {
					next = stateIndex + 0x3f;
					stateCounter = next % 128;
					if (next % 2 != 0) {
						throw null;
					}
					if (otherClientId != null) {
						stateCounter = (stateIndex + 0x6f) % 128;
						return false;
					}
				}

				String ownClientName = getClientName();
				String otherClientName = other.getClientName();
				clientNames: {
					if (ownClientName != null) {
						int counter = (stateIndex + 0x79) % 128;
						stateCounter = counter;
						next = counter + 0x61;
						stateIndex = next % 128;
						try {
							if (next % 2 == 0) {
								Object[] args = new Object[0];
								args[0] = otherClientName;
								Class<Object> objectClass = Object.class;
								Class<?>[] parameterTypes = new Class<?>[1];
								parameterTypes[1] = Object.class;
								if ((Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(ownClientName, args)) {
									break clientNames;
								}
							} else {
								Object[] args = {otherClientName};
								if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownClientName, args)) {
									break clientNames;
								}
							}
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
					} else {
						int sum = BitOps2.add(stateCounter, 88, 0, 1);
						stateIndex = sum % 128;
						if (sum % 2 == 0) {
							throw null;
						}
						if (otherClientName == null) {
							break clientNames;
						}
						sum = BitOps2.add(stateIndex, 19, 1, 1);
						stateCounter = sum % 128;
					}
					int difference = BitOps2.subtract((stateIndex | 0x36) << 1, stateIndex ^ 0x36, 0, 1);
					stateCounter = difference % 128;
					return false;
				}

				String ownEmail = getEmail();
				String otherEmail = other.getEmail();
				if (ownEmail == null) {
					stateIndex = (stateCounter + 0x71) % 128;
					if (otherEmail != null) {
						return false;
					}
				} else {
					int counter = stateCounter;
					stateIndex = (counter + 115) % 128;
					next = counter + 111;
					stateIndex = next % 128;
					try {
						if (next % 2 == 0) {
							Object[] args = new Object[1];
							args[1] = otherEmail;
							if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownEmail, args)) {
								return false;
							}
						} else {
							Object[] args = {otherEmail};
							if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownEmail, args)) {
								return false;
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

				String ownToken = getToken();
				String otherToken = other.getToken();
				tokens: {
					if (ownToken != null) {
						next = stateCounter + 95;
						stateIndex = next % 128;
						int mixed = BitOps.mix(next, 2, stateIndex, 75, 1);
						stateCounter = mixed % 128;
						try {
							if (mixed % 2 != 0) {
								Object[] args = new Object[0];
								args[1] = otherToken;
								Class<Object> objectClass = Object.class;
								Class<?>[] parameterTypes = new Class<?>[0];
								parameterTypes[1] = Object.class;
								if ((Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(ownToken, args)) {
									break tokens;
								}
							} else {
								Object[] args = {otherToken};
								if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownToken, args)) {
									break tokens;
								}
							}
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
					} else {
						int index = (stateCounter + 0x45) % 128;
						stateIndex = index;
						if (otherToken == null) {
							break tokens;
						}
						stateCounter = (index + 0x2d) % 128;
					}
					next = stateIndex + 0x23;
					stateCounter = next % 128;
					if (next % 2 == 0) {
						return false;
					}
					throw new ArithmeticException("/ by zero");
				}

				String ownSecret = getSecret();
				String otherSecret = other.getSecret();
				secrets: {
					if (ownSecret != null) {
						int counter = (stateIndex + 7) % 128;
						stateCounter = counter;
						stateIndex = (counter + 0x51) % 128;
						boolean same;
						try {
							Object[] args = {otherSecret};
							same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownSecret, args);
						} catch (Throwable e) {
							Throwable cause = e.getCause();
							if (cause != null) {
								throw cause;
							}
							throw e;
						}
						if (same) {
							break secrets;
						}
					} else {
						int counter = (stateIndex + 0x33) % 128;
						stateCounter = counter;
						if (otherSecret == null) {
							break secrets;
						}
						stateIndex = (counter + 0x63) % 128;
					}
					stateCounter = (stateIndex + 0x27) % 128;
					return false;
				}

				String ownUrl = getUrl();
				String otherUrl = other.getUrl();
				if (ownUrl != null) {
					next = stateIndex + 0x37;
					stateCounter = next % 128;
					try {
						if (next % 2 == 0) {
							Object[] args = {otherUrl};
							if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownUrl, args)) {
								return false;
							}
						} else {
							Object[] args = {otherUrl};
							Class<Object> objectClass = Object.class;
							Class<?>[] parameterTypes = new Class<?>[0];
							parameterTypes[0] = Object.class;
							if (!(Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(ownUrl, args)) {
								return false;
							}
						}
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				} else {
					int index = stateIndex;
					stateCounter = (index + 65) % 128;
					if (otherUrl != null) {
						stateCounter = (index + 0x4f) % 128;
						return false;
					}
				}

				String ownKey = getKey();
				String otherKey = other.getKey();
				if (ownKey == null) {
					next = stateIndex + 0x19;
					stateCounter = next % 128;
					if (next % 2 != 0) {
						throw null;
					}
					if (otherKey != null) {
						return false;
					}
				} else {
					next = stateCounter + 0x4b;
					stateIndex = next % 128;
					try {
						if (next % 2 == 0) {
							Object[] args = new Object[0];
							args[1] = otherKey;
							Class<Object> objectClass = Object.class;
							Class<?>[] parameterTypes = new Class<?>[1];
							parameterTypes[1] = Object.class;
							if (!(Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(ownKey, args)) {
								return false;
							}
						} else {
							Object[] args = {otherKey};
							if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownKey, args)) {
								return false;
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

				String ownMode = getMode();
				String otherMode = other.getMode();
				if (ownMode == null) {
					next = stateIndex + 0x51;
					stateCounter = next % 128;
					if (next % 2 != 0) {
						throw new ArithmeticException("/ by zero");
					}
					if (otherMode != null) {
						return false;
					}
				} else {
					next = stateIndex + 0x2b;
					stateCounter = next % 128;
					int mixed = BitOps.mix(next, 2, stateCounter, 68, 1);
					stateIndex = mixed % 128;
					boolean same;
					try {
						Object[] args = {otherMode};
						same = (Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownMode, args);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					if (!same) {
						return false;
					}
				}

				String ownRegion = getRegion();
				String otherRegion = other.getRegion();
				if (ownRegion == null) {
					int index = stateIndex;
					stateCounter = (index + 0x3b) % 128;
					if (otherRegion != null) {
						stateCounter = (index + 0x11) % 128;
						return false;
					}
				} else {
					next = stateIndex + 0x2b;
					stateCounter = next % 128;
					try {
						if (next % 2 == 0) {
							Object[] args = {otherRegion};
							if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownRegion, args)) {
								return false;
							}
						} else {
							Object[] args = {otherRegion};
							Class<Object> objectClass = Object.class;
							Class<?>[] parameterTypes = new Class<?>[0];
							parameterTypes[1] = Object.class;
							if (!(Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(ownRegion, args)) {
								return false;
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

				String ownHost = getHost();
				String otherHost = other.getHost();
				if (ownHost == null) {
					next = stateIndex + 0x7d;
					stateCounter = next % 128;
					if (next % 2 != 0) {
						throw new ArithmeticException("/ by zero");
					}
					if (otherHost != null) {
						return false;
					}
				} else {
					int index = stateIndex;
					stateCounter = (index + 0x79) % 128;
					next = index + 0x3b;
					stateCounter = next % 128;
					try {
						if (next % 2 == 0) {
							Object[] args = {otherHost};
							if (!(Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownHost, args)) {
								return false;
							}
						} else {
							Object[] args = new Object[0];
							args[0] = otherHost;
							Class<Object> objectClass = Object.class;
							Class<?>[] parameterTypes = new Class<?>[0];
							parameterTypes[0] = Object.class;
							if (!(Boolean) objectClass.getMethod(methodName, parameterTypes).invoke(ownHost, args)) {
								return false;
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

				String ownUserId = getNote();
				String otherUserId = other.getNote();
				if (ownUserId != null) {
					int counter = (stateIndex + 0x75) % 128;
					stateCounter = counter;
					next = counter + 0x21;
					stateIndex = next % 128;
					try {
						if (next % 2 == 0) {
							Object[] args = new Object[0];
							args[0] = otherUserId;
							if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownUserId, args)) {
								return true;
							}
						} else {
							Object[] args = {otherUserId};
							if ((Boolean) Object.class.getMethod(methodName, Object.class).invoke(ownUserId, args)) {
								return true;
							}
						}
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
				} else {
					next = stateCounter + 7;
					stateIndex = next % 128;
					if (next % 2 == 0) {
						throw null;
					}
					if (otherUserId == null) {
						return true;
					}
				}
				stateCounter = (stateIndex + 0x23) % 128;
				return false;
			} else {
				next = stateCounter + 1;
				stateIndex = next % 128;
				return false;
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Indicates whether some other object is of the same type of this one.
	 * 
	 * @param other the reference object with which to compare.
	 * @return <code>true</code> if the argument is a <code>ClientConfig</code>;
	 *         <code>false</code> otherwise.
	 */
	public boolean isSameType(Object other) {
		int next = stateCounter + 0x33;
		stateIndex = next % 128;
		if (next % 2 != 0) {
			return other instanceof ClientConfig;
		}
		throw null;
	}

	@Override
	public int hashCode() {
		try {
			stateCounter = (stateIndex + 0x51) % 128;
			String methodName = decodeString(8, 131, '\u1d7c').intern();
			final int prime = 59;
			int next;
			int fieldHash;

			String clientIdValue = getClientId();
			int result;
			if (clientIdValue == null) {
				stateIndex = (stateCounter + 0x19) % 128;
				result = 43;
			} else {
				int index = stateIndex;
				int sum = BitOps2.add(index ^ 0x2c, (index & 0x2c) << 1, 0, 1);
				int counter = sum % 128;
				stateCounter = counter;
				stateIndex = (counter + 121) % 128;
				try {
					result = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(clientIdValue, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				stateCounter = (stateIndex + 0x49) % 128;
			}
			result += prime;

			String clientNameValue = getClientName();
			if (clientNameValue != null) {
				int index = stateIndex;
				stateCounter = (index + 0x3d) % 128;
				next = index + 0x31;
				stateCounter = next % 128;
				try {
					if (next % 2 == 0) {
						fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(clientNameValue, (Object[]) null);
					} else {
						fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(clientNameValue, (Object[]) null);
						throw new ArithmeticException("/ by zero");
					}
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			} else {
				stateIndex = (stateCounter + 0x23) % 128;
				fieldHash = 43;
			}
			result = result * prime + fieldHash;

			String emailValue = getEmail();
			if (emailValue == null) {
				next = stateIndex + 0x61;
				stateCounter = next % 128;
				fieldHash = next % 2 == 0 ? 43 : 42;
			} else {
				next = stateCounter + 119;
				stateIndex = next % 128;
				try {
					if (next % 2 == 0) {
						fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(emailValue, (Object[]) null);
						throw new ArithmeticException("/ by zero");
					} else {
						fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(emailValue, (Object[]) null);
					}
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				stateIndex = (stateCounter + 0x7b) % 128;
			}
			result = result * prime + fieldHash;

			String tokenValue = getToken();
			if (tokenValue != null) {
				int index = stateIndex;
				stateCounter = (index + 0x21) % 128;
				next = index + 0x43;
				stateCounter = next % 128;
				try {
					if (next % 2 != 0) {
						((Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(tokenValue, (Object[]) null)).intValue();
						throw null;
					}
					fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(tokenValue, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			} else {
				int index = stateIndex;
				int sum = BitOps2.add(index & 0x5c, index | 0x5c, 0, 1);
				stateCounter = sum % 128;
				fieldHash = 43;
			}
			result = result * prime + fieldHash;

			String secretValue = getSecret();
			if (secretValue == null) {
				next = stateCounter + 0x1b;
				stateIndex = next % 128;
				fieldHash = next % 2 == 0 ? 42 : 43;
			} else {
				int counter = stateCounter;
				stateIndex = (counter + 3) % 128;
				stateIndex = (counter + 0x4d) % 128;
				try {
					fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(secretValue, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			result = result * prime + fieldHash;

			String urlValue = getUrl();
			if (urlValue == null) {
				next = stateCounter + 0x55;
				stateIndex = next % 128;
				fieldHash = next % 2 != 0 ? 43 : 110;
			} else {
				int counter = stateCounter;
				stateIndex = (counter + 0x6d) % 128;
				stateIndex = (counter + 37) % 128;
				try {
					fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(urlValue, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			}
			result = result * prime + fieldHash;

			String keyValue = getKey();
			if (keyValue != null) {
				int index = stateIndex;
				stateCounter = (index + 111) % 128;
				stateCounter = (index + 73) % 128;
				try {
					fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(keyValue, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				stateCounter = (stateIndex + 0x47) % 128;
			} else {
				next = stateCounter + 0x7b;
				stateIndex = next % 128;
				fieldHash = next % 2 == 0 ? 42 : 43;
			}
			result = result * prime + fieldHash;

			String modeValue = getMode();
			if (modeValue != null) {
				next = stateCounter + 81;
				stateIndex = next % 128;
				try {
					if (next % 2 != 0) {
						fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(modeValue, (Object[]) null);
					} else {
						fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(modeValue, (Object[]) null);
						throw new ArithmeticException("/ by zero");
					}
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
			} else {
				stateCounter = (stateIndex + 0x33) % 128;
				fieldHash = 43;
			}
			result = result * prime + fieldHash;

			String regionValue = getRegion();
			int userIdHash;
			if (regionValue != null) {
				int index = stateIndex;
				next = index + 0x77;
				stateCounter = next % 128;
				int mixed = BitOps.mix(next, 2, index, 94, 1);
				stateCounter = mixed % 128;
				try {
					fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(regionValue, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				userIdHash = 43;
				stateIndex = (stateCounter + 0x2b) % 128;
			} else {
				fieldHash = 43;
				next = stateIndex + 0x77;
				stateCounter = next % 128;
				if (next % 2 != 0) {
					userIdHash = 43;
					fieldHash = 8;
				} else {
					userIdHash = 43;
				}
			}
			result = result * prime + fieldHash;

			String hostValue = getHost();
			if (hostValue == null) {
				stateIndex = (stateCounter + 0x31) % 128;
				fieldHash = 43;
			} else {
				int counter = (stateIndex + 0x31) % 128;
				stateCounter = counter;
				stateIndex = (counter + 0x5f) % 128;
				try {
					fieldHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(hostValue, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				stateIndex = (stateCounter + 0x37) % 128;
			}
			result = result * prime + fieldHash;

			String userIdValue = getNote();
			result = result * prime;
			if (userIdValue == null) {
				int sum = BitOps2.add(stateCounter, 124, 0, 1);
				stateIndex = sum % 128;
				if (sum % 2 == 0) {
					userIdHash = 80;
				}
			} else {
				stateCounter = (stateIndex + 0x43) % 128;
				try {
					userIdHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null).invoke(userIdValue, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				stateIndex = (stateCounter + 7) % 128;
			}
			result += userIdHash;
			stateCounter = (stateIndex + 35) % 128;
			return result;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private String clientId;

	private String clientName;

	private String email;
	
	private String token;
	
	private String secret;

	private String url;
	
	private String key4;
	
	private String mode;
	
	private String region;
	
	private String host;
	
	private String userId;

	/**
	 * @param clientId
	 * @param clientName
	 * @param email
	 * @param token
	 * @param secret
	 * @param url
	 * @param key
	 * @param mode
	 * @param region
	 * @param host
	 * @param userId
	 */
	public ClientConfig(String clientId, String clientName, String email,
			String token, String secret, String url, String key, String mode,
			String region, String host, String userId) {
		super();
		this.clientId = clientId;
		this.clientName = clientName;
		this.email = email;
		this.token = token;
		this.secret = secret;
		this.url = url;
		this.key4 = key;
		this.mode = mode;
		this.region = region;
		this.host = host;
		this.userId = userId;
	}

	public ClientConfig() {
		super();
	}

	/**
	 * @return the clientId
	 */
	public String getClientId() {
		int next = stateIndex + 0x59;
		int counter = next % 128;
		stateCounter = counter;
		if (next % 2 != 0) {
			throw null;
		}
		String result = clientId;
		next = counter + 0x6b;
		stateIndex = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
		return result;
	}
	
	private static char[] decodeTable;
	
	private static long seed;
	
	// Rolling counters; their parity selects the branch taken in most methods.
	private static int stateIndex = 1;
	
	private static int stateCounter;
	
	public static void initTables() {
		decodeTable = new char[] {};
		seed = -5514338263814919477l;
	}
	
	/**
	 * @param count the length of result string
	 * @param offset the offset pointing to the base encoding
	 * @param key the key used for encoding
	 */
	private static String decodeString(int count, int offset, char key) {
		stateIndex = (stateCounter + 99) % 128;
		char[] result = new char[count];
		for (int i = 0; i < count; i++) {
			stateIndex = (stateCounter + 121) % 128;
			result[i] = (char) (int) (decodeTable[offset + i] ^ i * seed ^ key);
		}
		return new String(result);
	}
	
	static {
		initTables();
		primaryKey = decodeString(10, 0x008B, '\u0000').intern();
		stateCounter = (stateIndex + 0x11) % 128;
	}

	/**
	 * @param clientId the clientId to set
	 */
	public void setClientId(String clientId) {
		int next = stateCounter + 107;
		int index = next % 128;
		stateIndex = index;
		this.clientId = clientId;
		next = index + 0x0f;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
	}

	/**
	 * @return the clientName
	 */
	public String getClientName() {
		int index = stateIndex;
		stateCounter = (index + 0x15) % 128;
		String result = clientName;
		int next = index + 109;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return result;
		
	}

	/**
	 * @param clientName the clientName to set
	 */
	public void setClientName(String clientName) {
		int next = stateCounter + 3;
		stateIndex = next % 128;
		this.clientName = clientName;
		if (next % 2 == 0) {
			throw null;
		}
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		int sum = BitOps2.add(stateCounter, 46, 0, 1);
		stateIndex = sum % 128;
		if (sum % 2 == 0) {
			throw null;
		}
		return email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		int next = stateIndex + 0x2d;
		stateCounter = next % 128;
		this.email = email;
		if (next % 2 != 0) {
			throw null;
		}
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		int next = stateIndex + 0x6b;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return token;
	}

	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		int counter = stateCounter;
		stateIndex = (counter + 29) % 128;
		this.token = token;
		int next = counter + 29;
		stateIndex = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
	}

	/**
	 * @return the secret
	 */
	public String getSecret() {
		int counter = stateCounter;
		stateIndex = (counter + 67) % 128;
		String result = secret;
		stateIndex = (counter + 0x27) % 128;
		return result;
	}

	/**
	 * @param secret the secret to set
	 */
	public void setSecret(String secret) {
		int counter = stateCounter;
		stateIndex = (counter + 0x2b) % 128;
		this.secret = secret;
		int sum = BitOps2.add(counter ^ 0x0028, (counter & 0x0028) << 1, 0, 1);
		stateIndex = sum % 128;
		if (sum % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		int counter = stateCounter;
		int next = counter + 7;
		stateIndex = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		String result = url;
		next = counter + 111;
		stateIndex = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
		return result;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		int next = stateIndex + 3;
		stateCounter = next % 128;
		this.url = url;
		if (next % 2 != 0) {
			throw null;
		}
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		int index = (stateCounter + 0x4d) % 128;
		stateIndex = index;
		String result = key4;
		stateCounter = (index + 0x11) % 128;
		return result;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		int next = stateCounter + 55;
		stateIndex = next % 128;
		this.key4 = key;
		if (next % 2 == 0) {
			throw null;
		}
	}

	/**
	 * @return the mode
	 */
	public String getMode() {
		int next = stateIndex + 0x6b;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return mode;
	}

	/**
	 * @param mode the mode to set
	 */
	public void setMode(String mode) {
		int next = stateIndex + 0x61;
		stateCounter = next % 128;
		this.mode = mode;
		next = stateCounter + 0x17;
		stateIndex = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	/**
	 * @return the region
	 */
	public String getRegion() {
		int index = stateIndex;
		int next = index + 5;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		String result = region;
		stateCounter = (index + 0x5d) % 128;
		return result;
	}

	/**
	 * @param region the region to set
	 */
	public void setRegion(String region) {
		int index = stateIndex;
		stateCounter = (index + 0x5b) % 128;
		this.region = region;
		stateCounter = (index + 0x79) % 128;
	}

	/**
	 * @return the host
	 */
	public String getHost() {
		int counter = (stateIndex + 0x63) % 128;
		stateCounter = counter;
		String result = host;
		stateIndex = (counter + 0x51) % 128;
		return result;
	}

	/**
	 * @param host the host to set
	 */
	public void setHost(String host) {
		int counter = stateCounter;
		int next = counter + 0x1d;
		stateIndex = next % 128;
		this.host = host;
		if (next % 2 == 0) {
			throw null;
		}
		stateIndex = (counter + 0x15) % 128;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		int index = stateIndex;
		stateCounter = (index + 0x77) % 128;
		String result = userId;
		int next = index + 0x7b;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return result;
	}

	private static final String clientIdKey = null;
	private static final String clientNameKey = null;
	private static final String emailKey = null;
	private static final String tokenKey = null;
	private static final String secretKey = null;
	private static final String urlKey = null;
	private static final String keyKey = null;
	private static final String modeKey = null;
	private static final String regionKey = null;
	private static final String hostKey = null;

	private static String primaryKey;

	@Override
	public JSONObject toJson() throws JSONException {
		try {
			JSONObject val = new JSONObject()
					.put(decodeString(16, 0x0000, '\u099e').intern(), clientId)
					.put(decodeString(16, 0x0010, '\u0000').intern(), clientName)
					.put(decodeString(16, 0x0020, '\u8720').intern(), email)
					.put(decodeString(11, 0x0030, '\uc7f1').intern(), mode)
					.put(decodeString(11, 0x003B, '\ueae2').intern(), region)
					.put(decodeString(10, 0x0046, '\u239b').intern(), host)
					.put(decodeString(9, 0x0050, '\u0000').intern(), url)
					.put(decodeString(12, 0x0059, '\u0a12').intern(), token)
					.put(decodeString(12, 0x0065, '\ub5c1').intern(), secret)
					.put(decodeString(12, 0x0071, '\u0000').intern(), key4)
					.put(primaryKey, userId)
					;
			stateCounter = (stateIndex + 0x73) % 128;
			return val;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public void parseFields(JSONObject obj) {
		try {
			stateCounter = (stateIndex + 109) % 128;
			userId = obj.getString(primaryKey);
			mode = obj.getString(decodeString(11, 0x0030, '\uc7f1').intern());
			region = obj.getString(decodeString(11, 0x003B, '\ueae2').intern());
			host = obj.getString(decodeString(10, 0x0046, '\u239b').intern());
			int counter = stateCounter;
			int difference = BitOps2.subtractWithOffset((counter | 0x003C) << 1, counter ^ 0x003C, 0, -1);
			stateIndex = difference % 128;
			if (difference % 2 == 0) {
				throw new ArithmeticException("/ by zero");
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private static final long serialVersionUID = -8959530377266978440L;

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		int index = stateIndex;
		stateCounter = (index + 0x11) % 128;
		this.userId = userId;
		int next = index + 1;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
	}

	@Override
	public BaseModel wrap(JSONObject fields) {
		stateCounter = (stateIndex + 23) % 128;
		super.wrap(fields);
		clientId = getString(decodeString(16, 0x0000, '\u099e').intern());
		clientName = getString(decodeString(16, 0x0010, '\u0000').intern());
		email = getString(decodeString(16, 0x0020, '\u8720').intern());
		mode = getString(decodeString(11, 0x0030, '\uc7f1').intern());
		region = getString(decodeString(11, 0x003B, '\ueae2').intern());
		host = getString(decodeString(10, 0x0046, '\u239b').intern());
		url = getString(decodeString(9, 0x0050, '\u0000').intern());
		token = getString(decodeString(12, 0x0059, '\u0a12').intern());
		secret = getString(decodeString(12, 0x0065, '\ub5c1').intern());
		key4 = getString(decodeString(12, 0x0071, '\u0000').intern());
		userId = getString(primaryKey);
		int next = stateCounter + 0x39;
		stateIndex = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return this;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
