/*
 * Exception whose getMessage decodes a stored char string two chars at a time with CharCipher.mix
 * and the four static keys.
 */
package app.payment;

public class PaymentException2 extends Exception {

   private static char KEY_0 = '\ud4be', KEY_3 = '\u0707', KEY_2 = '\u4848', KEY_1 = '\u20d9';

    private static String decodeMessage(String data) {

      char[] sub = new char[2];
      char[] cipherText = null;
      char[] plainText;

      if(data != null)
         cipherText = data.toCharArray();

      plainText = new char[cipherText.length];

      // The input is read in pairs, so it needs an even length; both chars of a pair are mixed
      // together.
      for(int q = 0; q < cipherText.length; q+= 2) {

         sub[0] = cipherText[q];
         sub[1] = cipherText[q + 1];
         CharCipher.mix(sub, KEY_0, KEY_1, KEY_2, KEY_3);
         plainText[q] = sub[0];
         plainText[q+1] = sub[1];
      }

      // The first decoded char holds the message length.
      int length = plainText[0];
      // The text starts after the length char, so that length may be at most plainText.length - 1.
      return new String(plainText, 1, length);
   }

   @Override
    public String getMessage() {

      return decodeMessage("").intern();
    }
}
