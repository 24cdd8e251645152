package app.payment;

import lombok.SneakyThrows;
import org.json.JSONObject;

/**
 * Session data made of a session token and an account identifier.
 */
public class SessionInfo extends JsonModel {

    private static long decodeKey = 4424645976091436917L;

    private String sessionToken;
    private String accountId;

    public SessionInfo() {
    }

    public SessionInfo(String accountId, String sessionToken) {
        this.accountId = accountId;
        this.sessionToken = sessionToken;
    }

    private static String decode(String encoded) {
        char[] chars = (encoded != null) ? encoded.toCharArray() : null;
        char[] result = BitPermutation.permute(decodeKey, chars);
        // The first four chars are the key block for the remaining ones
        for (int i = 4; i < result.length; i++) {
            result[i] = (char) (int) (result[i] ^ result[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(result, 4, result.length - 4);
    }

    @Override
    @SneakyThrows
    public JSONObject toJson() {
        return new JSONObject().put(decode("").intern(), sessionToken).
                put(decode("").intern(), accountId);
    }

    /**
     * Gets the account identifier.
     *
     * @return the account identifier string.
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * Sets the account identifier.
     *
     * @param accountId the account ID to be set.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Gets the session token.
     *
     * @return the session token.
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Sets the session token.
     *
     * @param sessionToken the session token to be set.
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Checks if the provided object is the same kind as this class.
     *
     * @param obj the object to check.
     * @return true if the object is an instance of SessionInfo, false otherwise.
     */
    public boolean isSameKind(Object obj) {
        return obj instanceof SessionInfo;
    }

    @Override()
    @SneakyThrows
    public int hashCode() {
        String accountIdValue = getAccountId();
        int accountHash = 43;
        if (accountIdValue != null) {
            try {
                accountHash = (Integer) Object.class
                        .getMethod(decode("").intern())
                        .invoke(accountIdValue);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        }
        int hash = (accountHash + 59) * 59;
        String sessionTokenValue = getSessionToken();
        int tokenHash = 43;
        if (sessionTokenValue != null) {
            try {
                tokenHash = (Integer) Object.class
                        .getMethod(decode("").intern())
                        .invoke(sessionTokenValue);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        }
        return hash + tokenHash;
    }

    @Override()
    @SneakyThrows
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SessionInfo) || !((SessionInfo) obj).isSameKind(this)) {
            return false;
        }
        SessionInfo that = (SessionInfo) obj;

        String thisAccountId = getAccountId();
        String thatAccountId = that.getAccountId();
        if (thisAccountId != null) {
            boolean same;
            try {
                same = (Boolean) Object.class
                        .getMethod(decode("").intern(), Object.class)
                        .invoke(thisAccountId, new Object[]{thatAccountId});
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
        } else if (thatAccountId != null) {
            return false;
        }

        String thisSessionToken = getSessionToken();
        String thatSessionToken = that.getSessionToken();
        if (thisSessionToken == null) {
            return thatSessionToken == null;
        }
        try {
            return (Boolean) Object.class
                    .getMethod(decode("").intern(), Object.class)
                    .invoke(thisSessionToken, new Object[]{thatSessionToken});
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }
}
