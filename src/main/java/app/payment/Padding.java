package app.payment;

import java.io.IOException;

/**
 * Adds padding to data and removes it again.
 */
public interface Padding {

    byte[] pad(byte[] bytes) throws IOException;

    int getPadLength(byte[] bytes) throws IOException;

    byte[] unpad(byte[] bytes) throws IOException;

    int getPadSize(int byteCount);
}
