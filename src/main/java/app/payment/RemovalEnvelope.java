/*
 * A value type with no fields of its own. Its equality is decided by type and canEqual checks
 * alone, and its hash is a small constant. Each method also steps the static counter and index
 * fields, and their parity selects the branch taken, so results can change between calls.
 */
package app.payment;

import app.util.BitOps2;

public class RemovalEnvelope extends AbstractValue {

  private static int counter = 0;
  private static int index = 1;

  public boolean canEqual(Object other) {
    // step is counter + 93. For example, counter 0 gives step 93, which is odd, and then next = 93
    // + 25 = 118, which is even, so the instanceof result is returned.
    int step = counter + 0x5D;
    int reduced = step % 128;
    index = reduced;
    // An odd step gives the type check. An even step, or an odd next, reaches throw null.
    if ((step % 2 == 0 ? 0x1D : 0x0F) == 0x0F) {
      boolean result = other instanceof RemovalEnvelope;
      int next = ((reduced | 0x19) << 1) - (reduced ^ 0x19);
      counter = next % 128;
      if ((next % 2 != 0 ? 1 : 0) != 1) {
        return result;
      }
      throw null;
    }
    boolean result = other instanceof RemovalEnvelope;
    throw null;
  }


  @Override
  public boolean equals(Object other) {
    int state = index;
    // Reduces to index + 41.
    int sum = (state ^ 0x29) + ((state & 0x29) << 1);
    int reduced = sum % 128;
    counter = reduced;

    if ((other == this ? 0x29 : 0x1F) != 0x29) {
      if ((!(other instanceof RemovalEnvelope) ? 1 : 0) != 1) {
        // If the other side's canEqual refuses, the result is whether counter + 113 is even. It is
        // returned only when counter + 125 is odd, because an even value divides by zero first.
        if ((!((RemovalEnvelope) other).canEqual(this) ? 1 : 0) != 0) {
          int current = counter;
          int next = ((current | 0x71) << 1) - (current ^ 0x71);
          index = next % 128;
          boolean result;
          if ((next % 2 == 0 ? 0x22 : 0x4) != 0x4) {
            result = true;
          } else {
            result = false;
          }
          int low = current & 0x7D;
          int high = current | 0x7D;
          int mixed = (low ^ high) + ((high & low) << 1);
          index = mixed % 128;
          if ((mixed % 2 == 0 ? 0x31 : 0x23) != 0x23) {
            int trap = 47 / 0;
            return result;
          }
          return result;
        }
        // If both sides accept, the objects are equal without any field comparison.
        int current = counter;
        int masked = current & 0x13;
        int mixed = masked + (current ^ 0x13 | masked);
        index = mixed % 128;
        return true;
      }
      int shifted = (reduced | 0x33) << 1;
      int negated = -(reduced & ~0x33 | ~reduced & 0x33);
      // Non-matching types: index becomes counter + 51, and false is returned only when index +
      // 109 is even.
      int next = ((shifted | negated) << 1) - (shifted ^ negated);
      int nextReduced = next % 128;
      index = nextReduced;
      int masked = nextReduced & 0x6D;
      int mixed = ((nextReduced | 0x6D) & ~masked) + (masked << 1);
      counter = mixed % 128;
      if ((mixed % 2 != 0 ? 0 : 1) != 0) {
        return false;
      }
      throw null;
    }

    // Same reference: index becomes counter + 51, counter becomes index + 73, and the method
    // returns true.
    int masked = reduced & 0x33;
    int cleared = ~masked & (reduced | 0x33);
    int doubled = masked << 1;
    int next = (cleared & doubled) + (doubled | cleared);
    int nextReduced = next % 128;
    index = nextReduced;
    int mixed = (nextReduced & ~0x49 | ~nextReduced & 0x49) - ~((nextReduced & 0x49) << 1) - 1;
    counter = mixed % 128;
    return true;
  }

  @Override
  public int hashCode() {
    int state = index;
    int masked = state & 0x23;
    // next reduces to index + 35, and the result is 1 when that value is even and 0 when it is
    // odd.
    int next = ((state ^ 0x23 | masked) << 1) - ((state | 0x23) & ~masked);
    int reduced = next % 128;
    counter = reduced;
    int result = (next % 2 != 0 ? 1 : 0) != 1 ? 1 : 0;
    int sum = BitOps2.sum(reduced & 0x20, reduced | 0x20, 0, 1);
    index = sum % 128;
    // The result is returned only when the BitOps2.sum value is odd.
    if ((sum % 2 == 0 ? 0x47 : 0x35) == 0x35) {
      return result;
    }
    throw null;
  }
}
