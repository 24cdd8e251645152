/*
 * Gives CardIdentity equality and a hash that come from type checks and two shared static counters
 * rather than from field values. equals asks the other object's matches whether this is a
 * CardIdentity, and hashCode returns 0 or 1. Each call moves the counters, which stay in the range
 * 0 to 127.
 */
package app.payment;

public class CardIdentity extends BaseResponder {
   private static int equalsCounter = 1;

   private static int hashCounter;

   @Override
   public boolean equals(Object other) {
      int start = equalsCounter;
      int step = start + 0x73;
      hashCounter = step % 128;
      if (step % 2 != 0) {
         throw null;
      }
      // A same-reference call returns true before any type test.
      if (other == this) {
         equalsCounter = (hashCounter + 0x45) % 128;
         hashCounter = (equalsCounter + 0x59) % 128;
         return true;
      }
      if (other instanceof CardIdentity) {
         // The check runs on the other object with this as its argument, so a subclass that
         // overrides matches decides the result.
         if (!((CardIdentity)other).matches(this)) {
            equalsCounter = (hashCounter + 0x23) % 128;
            hashCounter = (equalsCounter + 0x4f) % 128;
            return false;
         }
         int next = hashCounter + 3;
         equalsCounter = next % 128;
         if (next % 2 == 0) {
            int trap = 65 / 0;
         }
         return true;
      }
      int next = start + 0x69;
      hashCounter = next % 128;
      return next % 2 != 0;
   }

   @Override
   public int hashCode() {
      int step = equalsCounter + 0x73;
      hashCounter = step % 128;
      // The result depends on counter parity. For example, equalsCounter 1 gives step 116, which
      // is even, so the hash is 1.
      int result = step % 2 != 0 ? 0 : 1;
      equalsCounter = (hashCounter + 0x2f) % 128;
      return result;
   }

   public boolean matches(Object other) {
      int counter = hashCounter;
      equalsCounter = (counter + 0x77) % 128;
      boolean sameType = other instanceof CardIdentity;
      int step = counter + 5;
      equalsCounter = step % 128;
      if (step % 2 != 0) {
         return sameType;
      }
      throw null;
   }
}
