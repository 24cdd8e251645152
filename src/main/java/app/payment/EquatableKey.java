/*
 * Gives EquatableKey an equality where another EquatableKey is accepted when its canEqual accepts
 * this one, and a constant hash code, so equal objects always share a hash. All three methods also
 * read and rewrite two static counters, seed and lastResult, that every instance shares. The
 * parity of those counters picks which branch runs, so a result can depend on the order of earlier
 * calls.
 */
package app.payment;

public class EquatableKey extends AbstractValue {
   /**
    * Static, so one value serves all instances; equals, hashCode and canEqual each overwrite it.
    */
   private static int lastResult;
   /**
    * Starts at 1 and is read first by equals and canEqual; equals and hashCode reassign it, always
    * reduced modulo 128.
    */
   private static int seed = 1;

   @Override
   public  boolean equals(Object other) {
      int state = seed;
      int sum = state + 19;
      int mod = sum % 128;
      lastResult = mod;
      int parity = sum % 2;
      boolean result = false;
      // When other is this, control skips to the arithmetic at the end, whose answer comes from
      // seed and not from other.
      if ((other == this ? 12 : 41) != 12) {
         if ((!(other instanceof EquatableKey) ? 0 : 1) != 0) {
            if ((!((EquatableKey) other).canEqual(this) ? 1 : 0) != 1) {
               int current = seed;
               // 2*(c|0x77) - (c^0x77) equals c + 0x77, so lastResult becomes (seed + 119) % 128.
               int next = ((current | 0x77) << 1) - (current ^ 0x77);
               lastResult = next % 128;
               int nextParity = next % 2;
               return true;
            }
            int current = seed;
            int low = current & 0x5b;
            // (c & 0x5b) + (c ^ 0x5b | c & 0x5b) is c + 0x5b; with seed 1 this gives 92, the next
            // step adds 41, and seed ends at 133 % 128 = 5.
            int next = low + (current ^ 0x5b | low);
            int nextMod = next % 128;
            lastResult = nextMod;
            int nextParity = next % 2;
            int after = ((nextMod | 0x2a) << 1) - (nextMod ^ 0x2a) - 1;
            seed = after % 128;
            int afterParity = after % 2;
            return false;
         }
         // Here other is not an EquatableKey: mod + 0x4f becomes the new seed, then 0x47 more is
         // added and that sum's parity decides the exit.
         int low = mod & 0x4f;
         int next = low + (mod ^ 0x4f | low);
         int nextMod = next % 128;
         seed = nextMod;
         int nextParity = next % 2;
         int after = (nextMod & ~0x47 | ~nextMod & 0x47) + ((nextMod & 0x47) << 1);
         lastResult = after % 128;
         if ((after % 2 != 0 ? 49 : 17) != 49) {
            return false;
         }
         try {
            int trap = 69 / 0;
            return false;
         } catch (Throwable t) {
            throw t;
         }
      }
      // The bit steps reduce to total = seed + 59, and the answer is true only when that sum is
      // even; with seed 1 the sum is 60, so true, and seed becomes (60 + 9) % 128 = 69.
      int mixed = state ^ 0x3b;
      int doubled = (state & 0x3b | mixed) << 1;
      int negated = -mixed;
      int total = (doubled ^ negated) + ((negated & doubled) << 1);
      int totalMod = total % 128;
      lastResult = totalMod;
      boolean same = (total % 2 != 0 ? 1 : 0) != 1 ? true : result;
      int low = totalMod & 9;
      int high = (totalMod | 9) & ~low;
      int carry = -(-(low << 1));
      int after = ((high | carry) << 1) - (high ^ carry);
      seed = after % 128;
      int afterParity = after % 2;
      return same;
   }

   @Override
   public  int hashCode() {
      // Ignores every field and returns 1, which keeps it consistent with any outcome of equals.
      int sum = lastResult + 92 - 1;
      int mod = seed = sum % 128;
      int parity = sum % 2;
      int next = mod + 77;
      lastResult = next % 128;
      int nextParity = next % 2;
      return 1;
   }

   /**
    * The expression below reduces to seed + 79, because sum & ~0 is sum and sum | 0xffffffff is
    * -1; its parity selects the branch, e.g. seed 1 gives 80, the plain instanceof branch.
    */
   public  boolean canEqual(Object other) {
      int state = seed;
      int sum = ((state | 0x50) << 1) - (state ^ 0x50);
      int next = (sum & ~0) + (sum | 0xffffffff);
      lastResult = next % 128;
      boolean result;
      if ((next % 2 != 0 ? 0 : 1) != 1) {
         result = other instanceof EquatableKey;
         try {
            int trap = 89 / 0;
         } catch (Throwable t) {
            throw t;
         }
      } else {
         result = other instanceof EquatableKey;
      }
      return result;
   }
}
