/*
 * Wraps a PaymentMode in a responder whose constructor registers a callback as the service and
 * marks the payment-mode card. Equality and hashing defer to the wrapped mode through methods
 * looked up by reflection under decoded names, and a null mode is handled separately. Most methods
 * also step the static values state17 and counter, which all instances share, by additions reduced
 * modulo 128. The parity of those values chooses among branches, so results depend on the order of
 * earlier calls from any instance.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class PaymentModeHolder extends BaseResponder {
   /**
    * Mixed into every decoded character; only its low 16 bits survive the cast to char.
    */
   private static long xorKey = 8901174941350001128L;
   /**
    * The wrapped mode, which may be null; equals and hashCode read it through getMode.
    */
   PaymentMode mode;
   /**
    * Starts at 0 and is read and written by every stepping method, alongside counter.
    */
   private static int state17;
   private static int counter = 1;

   @Override
   public boolean equals(Object other) {
      // The whole body sits in one try, so any Throwable, including checked ones raised through
      // reflection, reaches rethrow unchanged.
      try {
         int current = state17;
         int next = current + 97;
         int reduced = next % 128;
         counter = reduced;
         if (next % 2 == 0) {
            throw null;
         }

         if (other == this) {
            counter = (current + 101) % 128;
            return true;
         }

         // A null argument fails this test too and skips the whole comparison.
         if (other instanceof PaymentModeHolder) {
            PaymentModeHolder that = (PaymentModeHolder) other;
            if (that.canEqual(this)) {
               PaymentMode mine = this.getMode();
               PaymentMode theirs = that.getMode();
               // Leaving this block by break means the modes matched, either equal or both null;
               // falling off its end returns false.
               matched: {
                  if (mine != null) {
                     int before = state17;
                     counter = (before + 121) % 128;
                     // The parity of sum chooses how the reflective call that takes theirs as its
                     // single argument is built.
                     int sum = BitOps2.add(before & 70, before | 70, 0, 1);
                     counter = sum % 128;
                     try {
                        if (sum % 2 == 0) {
                           Object[] args = new Object[0];
                           args[0] = theirs;
                           Class<?>[] types = new Class<?>[1];
                           types[1] = Object.class;
                           if ((Boolean) Object.class.getMethod(decrypt("").intern(), types).invoke(mine, args)) {
                              break matched;
                           }
                        } else if ((Boolean) Object.class.getMethod(decrypt("").intern(), Object.class)
                              .invoke(mine, new Object[]{theirs})) {
                           break matched;
                        }
                     } catch (Throwable e) {
                        // Reflection wraps failures of the invoked method, so unwrapping the cause
                        // rethrows that method's own exception; the wrapper is rethrown only when
                        // it has no cause.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                           throw cause;
                        }

                        throw e;
                     }
                  } else {
                     int before = state17;
                     counter = (before + 65) % 128;
                     // Two null modes count as a match.
                     if (theirs == null) {
                        break matched;
                     }

                     counter = (before + 9) % 128;
                  }

                  int before = state17;
                  int sum = BitOps2.add(before & 126, before | 126, 0, 1);
                  counter = sum % 128;
                  if (sum % 2 == 0) {
                     int trap = 39 / 0;
                     return false;
                  }

                  return false;
               }

               // Reached only through break matched; true is returned when state17 + 89 is odd.
               int before = state17;
               int check = before + 89;
               counter = check % 128;
               if (check % 2 != 0) {
                  return true;
               }

               throw null;
            }

            int before = state17;
            int check = (before + 9) % 128;
            counter = check;
            int last = check + 121;
            state17 = last % 128;
            if (last % 2 == 0) {
               return false;
            }

            throw null;
         }

         int check = reduced + 7;
         state17 = check % 128;
         boolean result = check % 2 != 0;
         state17 = (reduced + 19) % 128;
         return result;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public int hashCode() {
      try {
         // The hash is the wrapped mode's own hash from a reflective no-argument call, or 70 or 43
         // for a null mode, plus 59.
         state17 = (counter + 45) % 128;
         PaymentMode mine = this.getMode();
         int value;
         if (mine == null) {
            int current = counter;
            int next = current + 75;
            state17 = next % 128;
            // If counter is 61 here, next is 136, which is even, so value is 43 and the hash
            // becomes 102.
            value = next % 2 != 0 ? 70 : 43;
            state17 = (current + 107) % 128;
         } else {
            int current = counter;
            int reduced = (current + 95) % 128;
            state17 = reduced;
            counter = (reduced + 9) % 128;
            try {
               // The Integer result is unboxed into value; a failing lookup or call goes to the
               // unwrapping catch below.
               value = (Integer) Object.class.getMethod(decrypt("").intern()).invoke(mine);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw e;
            }

            state17 = (counter + 117) % 128;
         }

         int result = value + 59;
         counter = (state17 + 29) % 128;
         return result;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public PaymentMode getMode() {
      // Reads the field, and returns it when state17 + 15 is odd; counter is updated before that
      // check.
      int current = state17;
      counter = (current + 7) % 128;
      PaymentMode value = this.mode;
      int next = current + 15;
      counter = next % 128;
      if (next % 2 != 0) {
         return value;
      }

      throw null;
   }

   public boolean canEqual(Object other) {
      int current = state17;
      int next = current + 31;
      counter = next % 128;
      // True for any PaymentModeHolder, subclasses included, and false for null; equals asks the
      // other object, so both sides must accept.
      boolean result = other instanceof PaymentModeHolder;
      if (next % 2 == 0) {
         int trap = 66 / 0;
      }

      counter = (current + 113) % 128;
      return result;
   }

   // Decodes an encoded string constant; the first char is the per-string seed.
   private static String decrypt(String encoded) {
      char[] chars = null;
      int next = state17 + 43;
      int reduced = next % 128;
      counter = reduced;
      if (encoded != null) {
         reduced += 41;
         state17 = reduced % 128;
         chars = encoded.toCharArray();
      }

      char seed = chars[0];
      char[] out = new char[chars.length - 1];
      // Output char i - 1 is input char i XORed with i times the seed and with xorKey, so the
      // output is one char shorter than the input.
      for (int index = 1; index < chars.length; index++) {
         out[index - 1] = (char) (int) (chars[index] ^ index * seed ^ xorKey);
      }

      return new String(out);
   }

   public PaymentModeHolder() {
   }

   public PaymentModeHolder(PaymentMode mode, Callback callback) {
      // Registers the callback as the service and declares PAYMENT_MODE as the only card before
      // storing the mode.
      this.setService(callback);
      this.setCards(new CardData[]{CardData.PAYMENT_MODE});
      this.mode = mode;
   }

   /**
    * Throws its argument through an unchecked generic cast; the RuntimeException return type only
    * lets callers write throw rethrow(e), so the compiler sees the path end.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
