package app.payment;

/**
 * A string is not hexadecimal: an odd number of digits or a char that is no hexadecimal digit.
 */
public class HexDecodeException extends Exception {

    public HexDecodeException(String message) {
        super(message);
    }
}
