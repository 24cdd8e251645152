/*
 * Gives Tag2 an equality in which any two instances that accept each other through canEqual are
 * equal, and pairs it with a constant hash so that equal objects hash alike. Each method also
 * updates the static counters opState and hashState modulo 128 alongside its real check.
 */
package app.payment;

public class Tag2 extends BaseResponder {
   private static int opState;
   private static int hashState = 1;

   @Override
   public boolean equals(Object o) {
      int state = hashState;
      int next = ((state | 0x3f) << 1) - (state ^ 0x3f);
      int count = next % 128;
      opState = count;
      int parity = next % 2;
      // A reference to this same object is equal at once.
      if ((o == this ? 82 : 26) != 26) {
         int shared = state & 0x79;
         int after = (~shared & (state | 0x79)) + (shared << 1);
         opState = after % 128;
         int afterParity = after % 2;
         return true;
      }
      // A null argument or one of another type is never equal.
      if ((!(o instanceof Tag2) ? 77 : 34) != 34) {
         int first = count + 84 - 1;
         hashState = first % 128;
         int firstParity = first % 2;
         int left = (count ^ 0x53 | count & 0x53) << 1;
         int right = -(count & ~0x53 | ~count & 0x53);
         int after = (left & right) + (left | right);
         hashState = after % 128;
         int afterParity = after % 2;
         return false;
      }
      // The argument must also accept this object, which keeps equals symmetric when canEqual is
      // overridden.
      if ((!((Tag2) o).canEqual(this) ? 53 : 80) != 80) {
         int current = hashState;
         int first = ((current | 0x5b) << 1) - (current ^ 0x5b);
         opState = first % 128;
         int firstParity = first % 2;
         int after = (current ^ 7) + ((current & 7) << 1);
         opState = after % 128;
         int afterParity = after % 2;
         return false;
      }
      int current = opState;
      int flipped = current ^ 0x31;
      int after = ((current & 0x31 | flipped) << 1) - flipped;
      hashState = after % 128;
      if ((after % 2 == 0 ? 0 : 1) != 1) {
         try {
            int trap = 66 / 0;
            return true;
         } catch (Throwable e) {
            throw e;
         }
      }
      return true;
   }

   /**
    * Returns 1 for every instance, which agrees with equals because equal Tag2 objects then always
    * share a hash; the counter updates do not feed into the result.
    */
   @Override
   public int hashCode() {
      int state = opState;
      int flipped = state ^ 0x11;
      int next = ((state & 0x11 | flipped) << 1) - ~-flipped - 1;
      int count = next % 128;
      hashState = count;
      int parity = next % 2;
      int shared = count & 0x5f;
      int after = shared + (count ^ 0x5f | shared);
      opState = after % 128;
      int afterParity = after % 2;
      return 1;
   }

   /**
    * Reports whether other is a Tag2; equals calls it on its argument with this.
    */
   public boolean canEqual(Object other) {
      int state = hashState;
      int flipped = state ^ 0x3d;
      int doubled = (state & 0x3d | flipped) << 1;
      int negated = -flipped;
      int next = (doubled ^ negated) + ((doubled & negated) << 1);
      int count = next % 128;
      opState = count;
      if ((next % 2 != 0 ? 90 : 94) == 94) {
         boolean matches = other instanceof Tag2;
         int sum = (count & 0x68) + (count | 0x68);
         int after = (sum & ~0) + (sum | 0xffffffff);
         hashState = after % 128;
         int parity = after % 2;
         return matches;
      }
      boolean matches = other instanceof Tag2;
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }
}
