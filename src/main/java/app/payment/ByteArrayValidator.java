/*
 * Checks a byte array as a sequence of 4 to 8 digit values, and through getResult reports the
 * fixed INVALID_PIN failure from the application's Failure type.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class ByteArrayValidator extends FailureResult {

    public static final byte MAX_DIGIT = 9;

    public static final int MAX_LENGTH = 8;

    public static final int MIN_LENGTH = 4;

    private byte[] data;

    public ByteArrayValidator(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean isValid() {
        // A null array or a length outside MIN_LENGTH..MAX_LENGTH fails. Otherwise any byte above
        // 9 fails, so {1,2,3,4} passes and {1,2,3,10} does not.
        boolean valid = true;
        if (data == null || data.length < MIN_LENGTH || data.length > MAX_LENGTH) {
            valid = false;
        } else {
            for (int i = 0; i < data.length; i++) {
                if (data[i] > MAX_DIGIT) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    @Override
    public Object getResult() {
        return checkFailure();
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Failure checkFailure() {
        return Failure.INVALID_PIN;
    }
}
