package app.payment;

import app.util.BitOps;
import app.util.BitOps2;

import java.io.Serializable;

import org.json.JSONObject;

public class CredentialPair
  extends BaseModel
  implements Serializable
{
  private static final long serialVersionUID = -4915301885375053349L;
  // Counters that only steer the inserted branch noise.
  private static int tempCounter;
  private static char charKey = '\u0004';
  private static final String defaultFirst = null;
  private static final String defaultSecond = null;
  private static int stateCounter = 1;
  private static char[] charTable = {};
  private String firstValue;
  private String secondValue;

  @Override
  public boolean equals(Object o)
  {
    try {
      int counter = stateCounter;
      boolean result = true;
      int next = (counter ^ 0x75) + ((counter & 0x75) << 1);
      int state = next % 128;
      tempCounter = state;
      int branch = next % 2 != 0 ? 89 : 31;
      boolean falseValue = false;
      if (branch != 31) {
        int sameMarker;
        try {
          int trap = 77 / 0;
          sameMarker = o == this ? 13 : 68;
        } catch (Throwable e) {
          throw e;
        }
        if (sameMarker != 68) {
          state += 105;
          stateCounter = state % 128;
          return state % 2 == 0 ? false : result;
        }
      } else if ((o == this ? 41 : 79) == 41) {
        state += 105;
        stateCounter = state % 128;
        return state % 2 == 0 ? false : result;
      }
      if ((!(o instanceof CredentialPair) ? 0 : 1) != 1) {
        int sum = ((state | 0x66) << 1) - (state ^ 0x66);
        int decremented = (sum & ~0) + (sum | 0xffffffff);
        int newState = decremented % 128;
        stateCounter = newState;
        int parity = decremented % 2;
        int high = newState | 0x49;
        int doubled = high << 1;
        int negated = -(~(newState & 0x49) & high);
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        tempCounter = mixed % 128;
        if ((mixed % 2 != 0 ? 49 : 47) == 47) {
          return false;
        }
        try {
          throw null;
        } catch (Throwable e) {
          throw e;
        }
      }
      CredentialPair other = (CredentialPair) o;
      int canEqualMarker = !other.canEqual((Object) this) ? 0 : 1;
      int nine = 9;
      if (canEqualMarker != 1) {
        int current = stateCounter;
        int sum = (current & ~0x51 | ~current & 0x51) + ((current & 0x51) << 1);
        int newState = sum % 128;
        tempCounter = newState;
        boolean unequal = (sum % 2 == 0 ? 71 : nine) != 71 ? true : falseValue;
        int advanced = ((newState | 0xd) << 1) - (newState ^ 0xd);
        stateCounter = advanced % 128;
        int parity = advanced % 2;
        return unequal;
      }
      String first = getFirstValue();
      String otherFirst = other.getFirstValue();
      int seventyFive = 75;
      firstCheck: {
        if ((first == null ? 75 : 96) != 75) {
          int current = stateCounter;
          int low = current & 9;
          int high = (9 | current) & ~low;
          int carry = -(-(low << 1));
          int sum = (high & carry) + (high | carry);
          int newState = tempCounter = sum % 128;
          int parity = sum % 2;
          int raised = newState + 96;
          int lowered = (raised & ~0) + (raised | 0xffffffff);
          stateCounter = lowered % 128;
          int loweredParity = lowered % 2;
          int marker;
          try {
            Object[] args = {otherFirst};
            marker = !((Boolean) Object.class
                .getMethod(unpackText((byte) 56, "", 6).intern(), Object.class)
                .invoke(first, args)).booleanValue() ? 85 : 3;
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          if (marker != 85) {
            break firstCheck;
          }
        } else {
          int current = stateCounter;
          int low = current & 0x4d;
          int high = -(-(current ^ 0x4d | low));
          int sum = ((low | high) << 1) - (high ^ low);
          int newState = sum % 128;
          tempCounter = newState;
          int parity = sum % 2;
          if (otherFirst == null) {
            break firstCheck;
          }
          newState += 126;
          int lowered = newState - 1;
          stateCounter = lowered % 128;
          int loweredParity = lowered % 2;
        }
        int current = stateCounter;
        int flipped = current ^ 0x4b;
        int sum = ((current & 0x4b | flipped) << 1) - ~-flipped - 1;
        tempCounter = sum % 128;
        if ((sum % 2 != 0 ? 1 : 0) != 1) {
          return false;
        }
        try {
          int trap = 1 / 0;
          return false;
        } catch (Throwable e) {
          throw e;
        }
      }
      String second = getSecondValue();
      String otherSecond = other.getSecondValue();
      secondCheck: {
        if ((second != null ? 61 : seventyFive) != 61) {
          int current = stateCounter;
          int low = current & 0x1d;
          int sum = low - ~-(-(current ^ 0x1d | low)) - 1;
          int newState = sum % 128;
          tempCounter = newState;
          if ((sum % 2 != 0 ? 1 : 0) == 1) {
            try {
              throw null;
            } catch (Throwable e) {
              throw e;
            }
          }
          if (otherSecond != null) {
            int masked = newState & 0x63;
            int high = -(-(newState ^ 0x63 | masked));
            int mixed = ((masked | high) << 1) - (high ^ masked);
            stateCounter = mixed % 128;
            int parity = mixed % 2;
            break secondCheck;
          }
        } else {
          int current = stateCounter;
          int low = current & 0x5d;
          int high = -(-(current ^ 0x5d | low));
          int sum = (low & high) + (low | high);
          tempCounter = sum % 128;
          int parity = sum % 2;
          int flipped = current ^ 0x53;
          int doubled = (current & 0x53 | flipped) << 1;
          int negated = -flipped;
          int mixed = (doubled & negated) + (doubled | negated);
          tempCounter = mixed % 128;
          int mixedParity = mixed % 2;
          int marker;
          try {
            Object[] args = {otherSecond};
            marker = !((Boolean) Object.class
                .getMethod(unpackText((byte) 56, "", 6).intern(), Object.class)
                .invoke(second, args)).booleanValue() ? 61 : 78;
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          if (marker == 61) {
            break secondCheck;
          }
        }
        int current = tempCounter;
        int sum = (current ^ 2) + ((current & 2) << 1);
        int lowered = ((sum | 0xffffffff) << 1) - ~sum;
        stateCounter = lowered % 128;
        if ((lowered % 2 == 0 ? 0 : 1) != 1) {
          try {
            int trap = 28 / 0;
            return true;
          } catch (Throwable e) {
            throw e;
          }
        }
        return true;
      }
      int current = stateCounter;
      int sum = (current ^ 0x15) + ((current & 0x15) << 1);
      tempCounter = sum % 128;
      int parity = sum % 2;
      return false;
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  @Override
  public int hashCode()
  {
    try {
      int counter = tempCounter;
      int flipped = counter & ~0xd | ~counter & 0xd;
      int carry = -(-((counter & 0xd) << 1));
      int sum = ((flipped | carry) << 1) - (carry ^ flipped);
      stateCounter = sum % 128;
      int branch = sum % 2 == 0 ? 0 : 1;
      int secondHash = 43;
      int seed;
      int firstHash;
      firstHashed: {
        firstMissing: {
          String first;
          if (branch != 0) {
            first = getFirstValue();
            if ((first == null ? 49 : 6) == 49) {
              seed = 59;
              break firstMissing;
            }
            seed = 59;
          } else {
            first = getFirstValue();
            if ((first == null ? 11 : 85) == 11) {
              seed = 0;
              break firstMissing;
            }
            seed = 0;
          }
          int raised = tempCounter + 111;
          stateCounter = raised % 128;
          int parity = raised % 2;
          try {
            firstHash = (Integer) Object.class
                .getMethod(unpackText((byte) 112, "", 8).intern(), null)
                .invoke(first, null);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int current = stateCounter;
          int low = current & 0x5d;
          int high = current ^ 0x5d | low;
          int blended = (low & high) + (high | low);
          tempCounter = blended % 128;
          int blendedParity = blended % 2;
          break firstHashed;
        }
        int current = stateCounter;
        int raised = (current & 6) + (6 | current);
        int lowered = (raised & ~0) + (raised | 0xffffffff);
        tempCounter = lowered % 128;
        int parity = lowered % 2;
        firstHash = 43;
      }
      int overlap = seed & firstHash;
      int result = ((firstHash | seed) & ~overlap) + (overlap << 1);
      String second = getSecondValue();
      int scaled = result * 59;
      int mixed;
      if ((second == null ? 1 : 0) != 1) {
        int current = stateCounter;
        int low = current & 0x4d;
        int total = low - ~-(-(current ^ 0x4d | low)) - 1;
        int newState = total % 128;
        tempCounter = newState;
        int parity = total % 2;
        int masked = newState & 0x31;
        int high = -(-(newState ^ 0x31 | masked));
        int combined = (masked ^ high) + ((high & masked) << 1);
        stateCounter = combined % 128;
        int selector = combined % 2 == 0 ? 23 : 2;
        try {
          secondHash = (Integer) (selector != 2
              ? Object.class.getMethod(unpackText((byte) 50, "", 94).intern(), null)
              .invoke(second, null)
              : Object.class.getMethod(unpackText((byte) 112, "", 8).intern(), null)
              .invoke(second, null));
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int latest = stateCounter;
        int lowBits = latest & 0x39;
        mixed = lowBits - ~-(-(latest ^ 0x39 | lowBits)) - 1;
      } else {
        int current = tempCounter;
        int added = BitOps2.add(current ^ 0x22, (current & 0x22) << 1, 0, 1);
        int stepped = BitOps.step(added, 2, stateCounter = added % 128, 75, 1);
        mixed = (stepped & ~0) + (stepped | 0xffffffff);
      }
      tempCounter = mixed % 128;
      int mixedParity = mixed % 2;
      int xored = ~secondHash & scaled | ~scaled & secondHash;
      int carried = (scaled & secondHash) << 1;
      int hash = ((xored | carried) << 1) - (xored ^ carried);
      int current = stateCounter;
      int next = ((current | 0x6f) << 1) - (current ^ 0x6f);
      tempCounter = next % 128;
      if ((next % 2 != 0 ? 57 : 99) != 57) {
        return hash;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  public void setFirstValue(String paramString)
  {
    int counter = stateCounter;
    int low = counter & 7;
    int next = ((counter | 7) & ~low) - ~-(-(low << 1)) - 1;
    tempCounter = next % 128;
    int parity = next % 2 != 0 ? 1 : 0;
    firstValue = paramString;
    if (parity != 1) {
      return;
    }
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  public void setSecondValue(String paramString)
  {
    int counter = tempCounter;
    int low = counter & 0xb;
    int doubled = (counter ^ 0xb | low) << 1;
    int negated = -(~low & (counter | 0xb));
    int next = ((doubled | negated) << 1) - (doubled ^ negated);
    stateCounter = next % 128;
    int parity = next % 2 == 0 ? 0 : 1;
    secondValue = paramString;
    if (parity == 0) {
      try {
        int trap = 56 / 0;
      } catch (Throwable e) {
        throw e;
      }
    }
    int flipped = counter ^ 0x51;
    int shifted = (counter & 0x51 | flipped) << 1;
    int negatedFlip = -flipped;
    int last = ((shifted | negatedFlip) << 1) - (negatedFlip ^ shifted);
    stateCounter = last % 128;
    int lastParity = last % 2;
  }

  @Override
  public JSONObject toJson()
  {
    try {
      JSONObject object = new JSONObject().put(unpackText((byte) 33, "", 3).intern(), firstValue)
          .put(unpackText((byte) 14, "", 3).intern(), secondValue);
      int counter = stateCounter;
      int low = counter & 0x41;
      int next = ((counter | 0x41) & ~low) - ~(low << 1) - 1;
      tempCounter = next % 128;
      if ((next % 2 != 0 ? 57 : 44) != 57) {
        return object;
      }
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  public boolean canEqual(Object paramObject)
  {
    int counter = stateCounter;
    int low = counter & 0x5f;
    int high = counter ^ 0x5f | low;
    int sum = (low & high) + (high | low);
    int state = sum % 128;
    tempCounter = state;
    int parity = sum % 2;
    boolean matches = paramObject instanceof CredentialPair;
    int masked = state & 0x39;
    int next = masked - ~-(-(state ^ 0x39 | masked)) - 1;
    stateCounter = next % 128;
    if ((next % 2 != 0 ? 0 : 1) == 0) {
      return matches;
    }
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  public String getSecondValue()
  {
    int counter = stateCounter;
    int low = counter & 0x4d;
    int high = counter | 0x4d;
    int sum = ((low | high) << 1) - (low ^ high);
    tempCounter = sum % 128;
    int parity = sum % 2;
    String value = secondValue;
    int raised = counter + 10;
    int lowered = (raised & ~0) + (raised | 0xffffffff);
    tempCounter = lowered % 128;
    if ((lowered % 2 != 0 ? 0 : 1) == 1) {
      return value;
    }
    try {
      throw null;
    } catch (Throwable e) {
      throw e;
    }
  }

  public String getFirstValue()
  {
    int counter = stateCounter;
    int sum = ((counter | 0x7d) << 1) - (counter ^ 0x7d);
    tempCounter = sum % 128;
    int parity = sum % 2;
    String value = firstValue;
    int low = counter & 0x51;
    int high = (counter | 0x51) & ~low;
    int carry = low << 1;
    int next = (high ^ carry) + ((high & carry) << 1);
    tempCounter = next % 128;
    if ((next % 2 != 0 ? 97 : 39) != 97) {
      return value;
    }
    try {
      int trap = 43 / 0;
      return value;
    } catch (Throwable e) {
      throw e;
    }
  }

  @Override
  public BaseModel wrap(JSONObject paramJSONObject)
  {
    int counter = tempCounter;
    int doubled = (counter | 0x6f) << 1;
    int negated = -(~counter & 0x6f | counter & ~0x6f);
    int sum = (doubled ^ negated) + ((negated & doubled) << 1);
    stateCounter = sum % 128;
    String key;
    if ((sum % 2 == 0 ? 33 : 55) != 33) {
      super.wrap(paramJSONObject);
      firstValue = getString(unpackText((byte) 33, "", 3).intern());
      key = unpackText((byte) 14, "", 3);
    } else {
      super.wrap(paramJSONObject);
      firstValue = getString(unpackText((byte) 31, "", 2).intern());
      key = unpackText((byte) 102, "", 5);
    }
    secondValue = getString(key.intern());
    int current = tempCounter;
    int next = (current ^ 5) + ((current & 5) << 1);
    stateCounter = next % 128;
    int parity = next % 2;
    return this;
  }

  // Decodes a hidden string pair by pair through a substitution grid over charTable.
  private static String unpackText(byte offset, String paramString, int paramInt)
  {
    Object source = paramString;
    if (paramString != null) {
      int next = tempCounter + 45;
      stateCounter = next % 128;
      int parity = next % 2;
      source = paramString.toCharArray();
    }
    char[] chars = (char[]) source;
    char[] table = charTable;
    char key = charKey;
    char[] output = new char[paramInt];
    if (paramInt % 2 != 0) {
      int next = tempCounter + 25;
      stateCounter = next % 128;
      if ((next % 2 == 0 ? 34 : 90) != 34) {
        paramInt--;
        output[paramInt] = (char) (chars[paramInt] - offset);
      } else {
        paramInt += 66;
        output[paramInt] = (char) (chars[paramInt] * offset);
      }
    }
    if ((paramInt > 1 ? 45 : 65) == 45) {
      for (int index = 0; index < paramInt; index += 2) {
        char left = chars[index];
        int pairIndex = index + 1;
        char right = chars[pairIndex];
        if (left == right) {
          output[index] = (char) (left - offset);
          output[pairIndex] = (char) (right - offset);
        } else {
          int leftColumn = IntArithmetic.divide(left, key);
          int leftRow = IntArithmetic.remainder(left, key);
          int rightColumn = IntArithmetic.divide(right, key);
          int rightRow = IntArithmetic.remainder(right, key);
          if (leftRow == rightRow) {
            int leftShifted = IntArithmetic.previousIndex(leftColumn, key);
            int rightShifted = IntArithmetic.previousIndex(rightColumn, key);
            int leftIndex = IntArithmetic.multiplyAdd(leftShifted, leftRow, key);
            int rightIndex = IntArithmetic.multiplyAdd(rightShifted, rightRow, key);
            output[index] = table[leftIndex];
            output[pairIndex] = table[rightIndex];
          } else if (leftColumn == rightColumn) {
            int next = stateCounter + 69;
            tempCounter = next % 128;
            int parity = next % 2;
            int leftShifted = IntArithmetic.previousIndex(leftRow, key);
            int rightShifted = IntArithmetic.previousIndex(rightRow, key);
            int leftIndex = IntArithmetic.multiplyAdd(leftColumn, leftShifted, key);
            int rightIndex = IntArithmetic.multiplyAdd(rightColumn, rightShifted, key);
            output[index] = table[leftIndex];
            output[pairIndex] = table[rightIndex];
          } else {
            int leftIndex = IntArithmetic.multiplyAdd(leftColumn, rightRow, key);
            int rightIndex = IntArithmetic.multiplyAdd(rightColumn, leftRow, key);
            output[index] = table[leftIndex];
            output[pairIndex] = table[rightIndex];
          }
        }
      }
    }
    String result = new String(output);
    int next = tempCounter + 95;
    stateCounter = next % 128;
    int parity = next % 2;
    return result;
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
