/*
 * Holds the fields of one payment card request: card number, expiry date, holder name, token,
 * signature, endpoint and session id. The fields are package-private, so code in app.payment can
 * read them without the accessors. The constructors and setters assign the references as passed.
 * The accessors for the five card fields also move two static ints, flowState and flowCounter,
 * that all instances share. Each step adds a constant to one of them and keeps the remainder
 * modulo 128.
 */
package app.payment;

import app.util.StringUtil;

public class Request {

    // Scratch state mixed by every accessor.
    private static int flowState;
    String cardNumber;
    String expiryDate;
    String holderName;
    String token;
    String signature;
    // The API version and request uuid the server calls' bodies start with (CardSyncHandler).
    String endpoint;
    String sessionId;
    private static int flowCounter = 1;

    /** A request whose fields are set later (CardRequest, the request a call is configured with). */
    public Request() {
    }

    /**
     * Stores the references without copying or null checks. Endpoint and sessionId stay null until
     * their setters run.
     */
    public Request(String cardNumber, String expiryDate, String holderName, String token, String signature) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.holderName = holderName;
        this.token = token;
        this.signature = signature;
    }

    public void setToken(String token) {
        int initial = StringUtil.pack(flowState, 9, -1, -1);
        int counter = initial % 128;
        flowCounter = counter;
        int modCheck = initial % 2;

        this.token = token;

        // left plus right equals counter + 0x2d, so flowState becomes (counter + 45) % 128. With
        // counter 100 that is 145 % 128 = 17.
        int left = (counter ^ 0x2d | counter & 0x2d) << 1;
        int right = -(counter & ~0x2d | ~counter & 0x2d);
        int sum = (left & right) + (left | right);
        flowState = sum % 128;
        modCheck = sum % 2;
    }

    public void setHolderName(String holderName) {
        int temp = flowCounter;
        // This adds 0x69 as xor plus shifted carry. With flowCounter 1, state is 106, and the step
        // below adds 0x5b, giving flowCounter 197 % 128 = 69.
        int check = (temp ^ 0x69) + ((temp & 0x69) << 1);
        int state = check % 128;
        flowState = state;
        int modCheck = check % 2;

        this.holderName = holderName;

        int low = state & 0x5b;
        int high = -(-(state | 0x5b));
        int sum = ((low | high) << 1) - (low ^ high);
        flowCounter = sum % 128;
        modCheck = sum % 2;
    }

    public void setSignature(String signature) {
        int temp = flowCounter;
        // mixed plus carry is temp + 33. That flowState is replaced below by (temp + 61) % 128,
        // and both use the flowCounter read on entry.
        int mixed = temp & ~0x21 | ~temp & 0x21;
        int carry = (temp & 0x21) << 1;
        int val = ((mixed | carry) << 1) - (mixed ^ carry);
        flowState = val % 128;
        int modCheck = val % 2;

        this.signature = signature;

        int low = temp & 0x3d;
        int sum = low - ~(temp ^ 0x3d | low) - 1;
        flowState = sum % 128;
        modCheck = sum % 2;
    }


    public void setExpiryDate(String date) {
        int temp = flowCounter;
        // val works out to flowCounter + 33. The date is assigned before the parity test, so the
        // field holds the new value on either branch.
        int left = (temp ^ 0x21 | temp & 0x21) << 1;
        int right = -(~temp & 0x21 | temp & ~0x21);
        int val = ((left | right) << 1) - (right ^ left);
        flowState = val % 128;
        boolean flag = (val % 2) != 0;
        expiryDate = date;
        if (!flag) {
            return;
        } else {
            throw null;
        }
    }

    public void setCardNumber(String cardNumber) {
        int counter = flowCounter;
        // Both sums use the counter read on entry: the first is counter + 0x5b and the second
        // counter + 0x77, which overwrites flowState. With counter 10, flowState ends at 129 % 128
        // = 1.
        int low = counter & 0x5b;
        int left = (counter ^ 0x5b | low) << 1;
        int right = -(~low & (counter | 0x5b));
        int mod = ((left | right) << 1) - (left ^ right);
        flowState = mod % 128;
        int modCheck = mod % 2;

        this.cardNumber = cardNumber;

        int low2 = counter & 0x77;
        int left2 = (counter ^ 0x77 | low2) << 1;
        int right2 = -(~low2 & (counter | 0x77));
        int sum = (left2 & right2) + (left2 | right2);
        flowState = sum % 128;
        modCheck = sum % 2;
    }

    /**
     * Like the five-argument form, but signature also stays null.
     */
    public Request(String cardNumber, String expiryDate, String holderName, String token) {
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.holderName = holderName;
        this.token = token;
    }

    public String getSignature() {
        // flowState becomes (flowCounter + 87) % 128, for example 88 when flowCounter is 1.
        int val = flowCounter + 88 - 1;
        flowState = val % 128;
        int flag = ((val % 2) != 0) ? 69 : 12;
        String sig = signature;
        if (flag != 12) {
            try {
                int quotient = 53 / 0;
            } catch (Throwable ex) {
                throw ex;
            }
        }
        return sig;
    }

    public String getToken() {
        // flowCounter becomes (flowState + 37) % 128, and flowState then becomes that value plus
        // 0x31, modulo 128.
        int calc = flowState + 38 - 1;
        int counter = calc % 128;
        flowCounter = counter;
        int modCheck = calc % 2;
        String tkn = token;
        int low = counter & 0x31;
        int mixed = ((counter ^ 0x31 | low) << 1) - ((counter | 0x31) & ~low);
        flowState = mixed % 128;
        if (mixed % 2 == 0) {
            return tkn;
        } else {
            throw null;
        }
    }

    public String getCardNumber() {
        // cc is temp + 63 and dd is temp + 0x63, so flowCounter ends at (flowState + 99) % 128.
        // With flowState 29 that is 0.
        int temp = flowState;
        int low = temp & 0x3f;
        int high = -(-(temp ^ 0x3f | low));
        int cc = ((low | high) << 1) - (low ^ high);
        flowCounter = cc % 128;
        int modCheck = cc % 2;
        String cn = cardNumber;
        int either = temp | 0x63;
        int dd = (either << 1) - ~-(~(temp & 0x63) & either) - 1;
        flowCounter = dd % 128;
        if (dd % 2 != 0) {
            return cn;
        }
        throw null;
    }

    public String getExpiryDate() {
        int temp = flowCounter;
        // val is flowCounter + 43, then flowState is overwritten with (flowCounter + 29) % 128.
        // The field is returned on every path.
        int left = (temp | 0x2b) << 1;
        int right = -(temp & ~0x2b | ~temp & 0x2b);
        int val = ((left | right) << 1) - (left ^ right);
        flowState = val % 128;
        int canCheck = val % 2;
        String ep = expiryDate;
        int next = temp + 29;
        flowState = next % 128;
        int d = next % 2;
        return ep;
    }

    public String getHolderName() {
        int temp = flowState;
        // mixed plus carry is temp + 63, giving flowCounter = (flowState + 63) % 128.
        int mixed = temp & ~0x3f | ~temp & 0x3f;
        int carry = -(-((temp & 0x3f) << 1));
        int sum = (mixed ^ carry) + ((carry & mixed) << 1);
        flowCounter = sum % 128;
        if (sum % 2 != 0) {
            return holderName;
        }
        throw null;
    }

    /**
     * The endpoint and session id accessors only read or write their field and leave the static
     * ints alone.
     */
    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
