/*
 * Contract for reading strings and raw bytes from a buffer and computing checksums over them.
 */
package app.payment;

public interface BufferCodec {
    int checksumByte(byte value);
    int checksum(byte[] data);
    String readString(int offset, int length);
    byte[] readBytes(int length);
}
