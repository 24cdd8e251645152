/*
 * ProcessingResult subtype whose equality depends only on type. Two ValueObject instances are
 * equal whenever isSameKind holds, every instance hashes to 1, and any argument that is not a
 * ValueObject, null included, compares unequal. Each method also advances the static counters
 * pseudoFilter and subResultTriangle, which are shared across instances and do not feed into the
 * results.
 */
package app.payment;

import app.util.BitOps2;

public class ValueObject extends ProcessingResult {
   private static int pseudoFilter = 0;
   private static int subResultTriangle = 1;

   @Override
   public boolean equals(Object other) {
      int seed = pseudoFilter;
      int common = seed & 123;
      int merged = seed | 123;
      int sum = (common ^ merged) + ((common & merged) << 1);
      int reduced = sum % 128;
      subResultTriangle = reduced;
      int parity = sum % 2;
      // Identity is checked before any type test.
      if (other == this) {
         seed += 117;
         int next = seed % 128;
         subResultTriangle = next;
         int nextParity = seed % 2;
         int mixed = BitOps2.add(next & 38, next | 38, 0, 1);
         pseudoFilter = mixed % 128;
         if (mixed % 2 != 0) {
            int trap = 46 / 0;
            return true;
         }

         return true;
      }

      if (other instanceof ValueObject) {
         // The check is made on other, with this as the argument. The inherited isSameKind returns
         // true because this is a ValueObject, so two instances of this class compare equal
         // without looking at any fields.
         if (!((ValueObject)other).isSameKind(this)) {
            int current = pseudoFilter;
            int mixed = BitOps2.add(current ^ 28, (current & 28) << 1, 0, 1);
            int next = mixed % 128;
            subResultTriangle = next;
            int mixedParity = mixed % 2;
            int flipped = next ^ 113;
            int shifted = (next & 113 | flipped) << 1;
            int negative = -flipped;
            int total = ((shifted | negative) << 1) - (negative ^ shifted);
            pseudoFilter = total % 128;
            int totalParity = total % 2;
            return false;
         }

         int current = subResultTriangle;
         int shared = current & 47;
         int rest = (current | 47) & ~shared;
         int carry = shared << 1;
         int total = (rest & carry) + (rest | carry);
         pseudoFilter = total % 128;
         int totalParity = total % 2;
         return true;
      }

      // Arguments that are not ValueObject instances, null included, end here with false.
      int flipped = reduced ^ 111;
      int total = ((reduced & 111 | flipped) << 1) - flipped;
      pseudoFilter = total % 128;
      return false;
   }

   @Override
   public int hashCode() {
      int seed = pseudoFilter;
      // (s & 117) + (s | 117) equals s + 117; for example, s = 0 gives 117.
      int sum = (seed & 117) + (seed | 117);
      int next = sum % 128;
      subResultTriangle = next;
      int parity = sum % 2;
      int shifted = (next ^ 76) + ((next & 76) << 1);
      int total = (shifted & ~0) + (shifted | 0xffffffff);
      pseudoFilter = total % 128;
      int totalParity = total % 2;
      // The constant hash keeps equal objects hashing alike, because equals compares no fields.
      return 1;
   }

   /**
    * True for any ValueObject, subclasses included, and false for null or any other type.
    */
   public boolean isSameKind(Object other) {
      int seed = subResultTriangle;
      int common = seed & 101;
      int merged = seed ^ 101 | common;
      int sum = (common ^ merged) + ((merged & common) << 1);
      pseudoFilter = sum % 128;
      boolean same;
      if (sum % 2 == 0) {
         same = other instanceof ValueObject;
      } else {
         same = other instanceof ValueObject;

         try {
            int trap = 60 / 0;
         } catch (Throwable thrown) {
            throw thrown;
         }
      }

      return same;
   }
}
