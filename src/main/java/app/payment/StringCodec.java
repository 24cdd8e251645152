/*
 * Declares conversions between bytes, ints and strings, plus charset-based encode and decode;
 * encodeBytes and decodeBytes are deprecated, and toBytes and encodeCharset may throw
 * UnsupportedEncodingException.
 */
package app.payment;

import java.io.UnsupportedEncodingException;

public interface StringCodec {
   String encodeByte(byte b);

   String encodeInt(int i);

   String encodeRange(int n, int min);

   String encodeWith(String s, int i, boolean z);

   @Deprecated
   String encodeBytes(byte[] bytes);

   @Deprecated
   byte[] decodeBytes(String s);

   String toText(byte[] bytes);

   byte[] toBytes(String s) throws UnsupportedEncodingException;

   String normalize(String s);

   String format(byte[] bytes);

   String encodeCharset(byte[] bytes) throws UnsupportedEncodingException;

   byte[] decodeCharset(String s);
}
