/*
 * Holds one string, mValue, and gives NamedValue2 value equality and a hash built on that string.
 * equals and hashCode read the value through getValue and reach the string's own comparison and
 * hash through reflective calls on Object methods whose names come from decode. Any exception
 * those calls raise is unwrapped to its cause and rethrown through sneakyThrow. Most methods also
 * rewrite the static counters flowCounter and flowState, so that state is shared by all instances.
 */
package app.payment;

import app.util.BitOps;
import app.util.BitOps2;

public class NamedValue2 extends BaseFlag {
  private static int flowState;
  private static int flowCounter = 1;
  /**
   * Read only by decode: the calls here take six chars from offset 0 and eight from offset 6,
   * which together cover all fourteen entries.
   */
  private static char[] encodedChars = {'e', '\u9782', '\u2f93', '\uc7b8', '\u5fa0', '\uf7cc', '\u702c', '\ue7d6', '\u5fd1',
      '\ub7f5', '\u2fcb', '\u8794', '\uff92', '\u5784'};
  private static long decodeKey = -8479290901292279821L;
  /**
   * Null when the no-argument constructor is used; equals and hashCode both handle that case.
   */
  private String mValue;

  public NamedValue2() {
  }

  // Decodes a string from the character table.
  private static String decode(int i, int i2, char keyByte) {
    int i3 = flowCounter + 125;
    flowState = i3 % 128;
    char[] cArr = new char[i];
    // Builds i chars from encodedChars starting at i2, so i2 + i must not exceed the table length
    // or the read throws ArrayIndexOutOfBoundsException. Each char is the table entry XORed with
    // keyByte and with the product of its index and decodeKey, then cut to its low 16 bits by the
    // casts.
    for (int i5 = 0; i5 < i; i5++) {
      cArr[i5] = (char) (int) (encodedChars[i2 + i5] ^ i5 * decodeKey ^ keyByte);
    }
    String str = new String(cArr);
    int i6 = flowCounter + 27;
    flowState = i6 % 128;
    if (i6 % 2 == 0) {
      return str;
    }
    throw null;
  }

  @Override
  public boolean equals(Object obj) {
    try {
      int counter = flowCounter;
      int i = (counter ^ 9) + ((counter & 9) << 1);
      flowState = i % 128;
      if (i % 2 != 0) {
        throw null;
      }
      // Identity short-cut: an object equals itself whether or not its value is null.
      if (obj == this) {
        int i2 = (counter ^ 0x22) + ((counter & 0x22) << 1);
        int i3 = ((i2 | 0xffffffff) << 1) - ~i2;
        flowState = i3 % 128;
        counter += 92;
        int i4 = ~counter + ((counter & ~0) << 1);
        flowState = i4 % 128;
        return true;
      }
      // A null argument lands here too, since instanceof is false for null.
      if (!(obj instanceof NamedValue2)) {
        int i2 = (counter & 0x77) + (counter | 0x77);
        flowState = i2 % 128;
        int i3 = BitOps2.mix(i2, 2, counter, 76, 1);
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
          int i4 = 88 / 0;
        }
        return false;
      }
      NamedValue2 other = (NamedValue2) obj;
      // Asks the other object whether this one qualifies, so a subclass that overrides isInstance
      // can refuse equality in one direction.
      if (!other.isInstance(this)) {
        int current = flowCounter;
        int i2 = current & 0x1b;
        int i3 = ~i2 & (current | 0x1b);
        int i4 = i2 << 1;
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        flowState = i5 % 128;
        boolean z = i5 % 2 != 0;
        current += 33;
        flowState = current % 128;
        if (current % 2 == 0) {
          return z;
        }
        throw null;
      }
      String str = getValue();
      String str2 = other.getValue();
      if (str != null) {
        int i2 = flowState;
        int i3 = BitOps.mix(i2 & 0x46, i2 | 0x46, 0, 1);
        flowCounter = i3 % 128;
        int i5 = flowCounter + 50;
        int i6 = ~i5 + ((i5 & ~0) << 1);
        flowState = i6 % 128;
        boolean same;
        try {
          // Calls by reflection the one-argument Object method named by decode(6, 0, '\0') on str
          // with str2, and unboxes its Boolean as the match result. An InvocationTargetException
          // is replaced by its cause, so the string's own exception surfaces.
          same = ((Boolean) Object.class.getMethod(decode(6, 0, '\0').intern(), Object.class).invoke(str, new Object[]{str2})).booleanValue();
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        if (!same) {
          int i7 = flowCounter + 107;
          flowState = i7 % 128;
          return false;
        }
      } else {
        int i2 = flowState + 62;
        int i3 = ~i2 + ((i2 & ~0) << 1);
        int i4 = i3 % 128;
        flowCounter = i4;
        if (i3 % 2 == 0) {
          throw null;
        }
        // With this value null, the two match only if the other value is also null; a null and a
        // non-null value never match.
        if (str2 != null) {
          int i5 = i4 & ~0x63 | ~i4 & 0x63;
          int i6 = (i4 & 0x63) << 1;
          int i7 = (i5 & i6) + (i6 | i5);
          flowState = i7 % 128;
          int i8 = flowCounter + 107;
          flowState = i8 % 128;
          return false;
        }
      }
      // Reached when both values are null or when the reflective comparison matched.
      int i2 = flowState;
      int i3 = (i2 ^ 0x6b | i2 & 0x6b) << 1;
      int i4 = -(~i2 & 0x6b | i2 & ~0x6b);
      int i5 = (i3 & i4) + (i4 | i3);
      flowCounter = i5 % 128;
      return true;
    } catch (Throwable undeclared) {
      // Any checked throwable from the reflective calls leaves through sneakyThrow without being
      // wrapped.
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public int hashCode() {
    try {
      int counter = flowCounter;
      int i = counter & ~0x65 | ~counter & 0x65;
      int i2 = -(-((counter & 0x65) << 1));
      int i3 = (i & i2) + (i2 | i);
      flowState = i3 % 128;
      String str = getValue();
      int hash;
      if (str != null) {
        int i5 = flowState;
        int i6 = (i5 ^ 0x39 | i5 & 0x39) << 1;
        int i7 = -(~i5 & 0x39 | i5 & ~0x39);
        int i8 = (i6 & i7) + (i7 | i6);
        flowCounter = i8 % 128;
        try {
          hash = (Integer) Object.class.getMethod(decode(8, 6, '\u7044').intern(), (Class<?>[]) null).invoke(str, (Object[]) null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int i9 = flowState;
        int i10 = i9 & 7;
        int i11 = (i9 | 7) & ~i10;
        int i12 = -(-(i10 << 1));
        int i13 = (i11 ^ i12) + ((i11 & i12) << 1);
        flowCounter = i13 % 128;
      } else {
        int i5 = flowState;
        int i6 = (i5 & 0x44) + (i5 | 0x44);
        int i7 = ~i6 + ((i6 & ~0) << 1);
        int i8 = i7 % 128;
        flowCounter = i8;
        int i9 = i8 & ~0x59 | ~i8 & 0x59;
        int i10 = -(-((i8 & 0x59) << 1));
        int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
        flowState = i11 % 128;
        // Fixed base hash for a null value, so all NamedValue2 objects without a value hash alike,
        // as equals requires.
        hash = 43;
      }
      // Bit identities reduce these three lines to hash + 0x3b (59), wrapping on int overflow. A
      // null value therefore gives 43 + 59 = 102, and a base hash of 1 gives 60.
      int i5 = ~hash & 0x3b | hash & ~0x3b;
      int i6 = (hash & 0x3b) << 1;
      int result = ((i5 | i6) << 1) - (i6 ^ i5);
      int current = flowCounter;
      int i7 = (current & 0x57) + (current | 0x57);
      flowState = i7 % 128;
      return result;
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public boolean isInstance(Object obj) {
    int i = flowState;
    int i2 = (i ^ 0x47) + ((i & 0x47) << 1);
    flowCounter = i2 % 128;
    // Answers for the argument, not for this object: true for a NamedValue2 or subclass, false for
    // null.
    boolean z = obj instanceof NamedValue2;
    if (i2 % 2 != 0) {
      return z;
    }
    throw null;
  }

  public NamedValue2(String str) {
    this.mValue = str;
  }

  public String getValue() {
    int i = flowState;
    int i2 = (i ^ 0x38) + ((i & 0x38) << 1) - 1;
    int i3 = i2 % 128;
    flowCounter = i3;
    String value2 = this.mValue;
    int i4 = i3 ^ 9;
    int i5 = (i3 & 9 | i4) << 1;
    int i6 = -i4;
    int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
    flowState = i7 % 128;
    if (i7 % 2 != 0) {
      int i8 = 72 / 0;
    }
    return value2;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
