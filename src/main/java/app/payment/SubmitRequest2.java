/*
 * Builds a component request responder. The constructor stores the ComponentIdentifier, the
 * reference, the callback, two cards and the COMPONENT_REQUEST channel, then calls start once all
 * of these are set. Equality and hashing compare identifiers through reflectively invoked methods
 * whose names are decoded from int arrays with XteaCipher. Most methods step the static state16
 * and counter modulo 128, and all instances share them, so branch choices rest on the parity left
 * by earlier calls.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

public class SubmitRequest2 extends BaseResponder {
   private static int counter = 1;
   private static int state16;
   /**
    * Copied by decrypt on each call; the shared array itself is never handed to the cipher.
    */
   private static int[] cipherKey = {};
   /**
    * Compared in equals and hashed in hashCode through getIdentifier; it may be null.
    */
   ComponentIdentifier identifier;

   public SubmitRequest2(ComponentIdentifier identifier, String reference, Callback callback) {
      this.identifier = identifier;
      this.setReference(reference);
      this.setCards(new CardData[]{CardData.COMPONENT, CardData.IDENTIFIER});
      this.setService(callback);
      this.setPaymentInfo(Channel.COMPONENT_REQUEST);
      // Runs last, so start sees the fully configured request.
      this.start();
   }

   @Override
   public boolean equals(Object other) {
      try {
         int start = state16;
         int entry = (start + 43) % 128;
         counter = entry;
         if (other != this) {
            // Null and objects of other types are never equal.
            if (!(other instanceof SubmitRequest2)) {
               counter = (start + 51) % 128;
               counter = (start + 19) % 128;
               return false;
            }

            SubmitRequest2 that = (SubmitRequest2) other;
            // canEqual is asked of the other object, so a subclass can refuse the comparison.
            if (!that.canEqual(this)) {
               int next = state16 + 15;
               counter = next % 128;
               return next % 2 == 0;
            }

            ComponentIdentifier mine = this.getIdentifier();
            ComponentIdentifier theirs = that.getIdentifier();
            if (mine == null) {
               int next = state16 + 5;
               int reduced = next % 128;
               counter = reduced;
               if (next % 2 == 0) {
                  throw null;
               }

               // Two null identifiers are equal.
               if (theirs == null) {
                  state16 = (counter + 75) % 128;
                  return true;
               }

               state16 = (reduced + 95) % 128;
            } else {
               int current = state16;
               counter = (current + 31) % 128;
               counter = (current + 77) % 128;
               boolean same;
               try {
                  // the compared method is looked up by its encoded name
                  same = (Boolean) Object.class.getMethod(decrypt(6, new int[]{}).intern(), Object.class)
                        .invoke(mine, new Object[]{theirs});
               } catch (Throwable e) {
                  // Unwraps the invoked method's own exception from the reflection wrapper; a
                  // wrapper with no cause is rethrown as is.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }

                  throw e;
               }

               if (same) {
                  state16 = (counter + 75) % 128;
                  return true;
               }
            }

            // The identifiers differ, or only one is null, so the result is false.
            int next = state16 + 91;
            counter = next % 128;
            if (next % 2 != 0) {
               return false;
            }

            throw null;
         }

         // Same reference, so the objects are equal.
         int reduced = (entry + 99) % 128;
         state16 = reduced;
         int next = reduced + 33;
         counter = next % 128;
         if (next % 2 != 0) {
            return true;
         }

         throw null;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public int hashCode() {
      try {
         // If state16 is 0, next is 69, which is odd, so seed becomes 59.
         int next = state16 + 69;
         counter = next % 128;
         boolean odd = next % 2 != 0;
         ComponentIdentifier mine = this.getIdentifier();
         int seed = odd ? 59 : 0;
         int value;
         if (mine != null) {
            state16 = (counter + 111) % 128;
            try {
               value = (Integer) Object.class.getMethod(decrypt(8, new int[]{}).intern()).invoke(mine);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw e;
            }

            counter = (state16 + 69) % 128;
         } else {
            // A null identifier hashes as 43 before mixing.
            counter = (state16 + 117) % 128;
            value = 43;
         }

         // Mixes the seed with the bitwise complement of the identifier's hash.
         int result = BitOps2.combine(seed, ~value, 0, 1);
         counter = (state16 + 33) % 128;
         return result;
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   public boolean canEqual(Object other) {
      // True for any SubmitRequest2 and false for null; it returns only when counter + 11 is even,
      // writing state16 twice on the way.
      int current = counter;
      state16 = (current + 37) % 128;
      boolean result = other instanceof SubmitRequest2;
      int next = current + 11;
      state16 = next % 128;
      if (next % 2 == 0) {
         return result;
      }

      throw null;
   }

   public ComponentIdentifier getIdentifier() {
      // Reads the field, and the step from counter decides whether it is returned; state16 is
      // written twice with the same value.
      int current = counter;
      int next = current + 111;
      state16 = next % 128;
      ComponentIdentifier value = this.identifier;
      if (next % 2 != 0) {
         int trap = 44 / 0;
      }

      int again = current + 111;
      state16 = again % 128;
      if (again % 2 == 0) {
         return value;
      }

      throw null;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // Decodes an encoded string constant block by block.
   private static String decrypt(int length, int[] data) {
      // Each pair of ints is split into four 16-bit chars, high half first, and run through
      // XteaCipher.cryptBlock with the flag false, so data must hold an even number of ints.
      counter = (state16 + 65) % 128;
      char[] block = new char[4];
      // Two chars per int, so four ints give eight chars; length then trims the tail and must not
      // exceed this size.
      char[] out = new char[data.length << 1];
      // A fresh copy on each call, so any change cryptBlock makes to its key never reaches
      // cipherKey or the next decode.
      int[] key = cipherKey.clone();
      for (int index = 0; index < data.length; index += 2) {
         counter = (state16 + 117) % 128;
         int first = data[index];
         block[0] = (char) (first >> 16);
         block[1] = (char) first;
         int second = data[index + 1];
         block[2] = (char) (second >> 16);
         block[3] = (char) second;
         XteaCipher.cryptBlock(block, key, false);
         // The pair starting at int index fills chars index * 2 to index * 2 + 3; for example,
         // ints 2 and 3 fill chars 4 to 7.
         int offset = index << 1;
         out[offset] = block[0];
         out[offset + 1] = block[1];
         out[offset + 2] = block[2];
         out[offset + 3] = block[3];
      }

      return new String(out, 0, length);
   }
}
