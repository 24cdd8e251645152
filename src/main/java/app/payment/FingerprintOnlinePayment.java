/*
 * Builds a responder for an online pending transaction confirmed by fingerprint. Both constructors
 * register online-payment card data, set the payment channel, record the CVM type and transaction
 * id as analytics parameters, and then call start(). Each accessor, as well as canEqual, equals
 * and hashCode, updates the static index field, and most also update counter. Several branches
 * depend on the parity of these values, so a call's outcome can depend on earlier calls on any
 * instance. equals and hashCode call the member objects' methods reflectively, by names that
 * decodeString builds, and rethrow any failure unchanged through sneakyThrow.
 */
package app.payment;

import app.util.BitOps;
import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

public class FingerprintOnlinePayment extends BaseResponder {
  /**
   * Added to decryptOffset to form the starting length in decodeString, and added to a table entry
   * when the length is read from a table.
   */
  private static int keyOffset = 109;
  /**
   * Read by decodeString only when byteTable is null.
   */
  private static short[] shortTable = null;
  // Scrambled state, updated as a side effect by most methods.
  private static int counter = 0;
  private static int index = 1;
  /**
   * Per-character deltas consumed by decodeString, indexed from keyBase plus the caller's
   * encryptOffset.
   */
  private static byte[] byteTable = {-84, -80, -109, -85, -77, 123, 39, 94, 81, 39, -120, 51, 0, 0};
  /**
   * Cancels most of the large encryptOffset arguments that callers pass, so that the result is a
   * small table index.
   */
  private static int keyBase = -898177650;
  /**
   * Combined with the charOffset argument to give the first character of a decoded string.
   */
  private static int charKey = -178792524;
  ParsedResult session;
  OnlinePendingTransaction transaction;
  BiometricInfo biometricInfo;

  /**
   * Rebuilds an obfuscated string from {@code byteTable}, or from {@code shortTable} when no byte table is set.
   */
  private static String decodeString(short seed, byte mask, int encryptOffset, int decryptOffset, int charOffset) {
    StringBuilder builder = new StringBuilder();
    int offset = keyOffset;
    // A starting length of -1 means that the real length must be read from a table entry instead.
    int length = decryptOffset + offset;
    int lengthOffset = 0;
    int position = 1;
    int lengthFromTable;
    if (length == -1) {
      lengthFromTable = 1;
    } else {
      lengthFromTable = 0;
    }
    // Taken only when length was -1: the length becomes the table entry at keyBase + encryptOffset
    // plus keyOffset, read from byteTable unless it is null.
    if ((lengthFromTable != 0 ? 0 : 1) != 1) {
      int step = counter + 0x37;
      index = step % 128;
      byte[] bytes = byteTable;
      if ((bytes != null ? 0x3B : 0x4A) != 0x3B) {
        length = (short) (shortTable[keyBase + encryptOffset] + offset);
      } else {
        length = (byte) (bytes[keyBase + encryptOffset] + offset);
      }
    }
    // A zero or negative length yields an empty string.
    if (length > 0) {
      // The table is walked downward from this index, so entries are consumed in reverse order.
      // The extra 1 is added only when the length came from a table, which skips past the entry
      // that held it.
      int tableIndex = encryptOffset + length - 2 + keyBase + ((lengthFromTable != 0 ? 0 : 1) == 0 ? 1 : lengthOffset);
      // Each later character is the previous one plus (entry + seed) cast to the table's type,
      // then XORed with mask. The string is therefore a running sum that wraps at 16 bits.
      char current = (char) (charOffset + charKey);
      builder.append(current);
      // Appends length - 1 more characters, so the result has exactly length characters.
      for (; (position < length ? 0x63 : 0x61) == 0x63; position++) {
        byte[] bytes = byteTable;
        int nextIndex;
        if (bytes != null) {
          int step = counter + 0x05;
          index = step % 128;
          nextIndex = tableIndex - 1;
          current += (byte) (bytes[tableIndex] + seed) ^ mask;
        } else {
          short[] shorts = shortTable;
          nextIndex = tableIndex - 1;
          current += (short) (shorts[tableIndex] + seed) ^ mask;
          int step = counter + 0x6D;
          index = step % 128;
        }
        tableIndex = nextIndex;
        builder.append(current);
      }
    }
    return builder.toString();
  }

  /**
   * Leaves session null, unlike the CardRecord6 constructor. transaction must be non-null because
   * its id is read. start() runs last, so the fields and analytics parameters are set before it.
   */
  public FingerprintOnlinePayment(OnlinePendingTransaction transaction, Callback callback, BiometricInfo biometricInfo) {
    setCards(CardData.from(CardData.ONLINE_PAYMENT));
    setService(callback);
    this.transaction = transaction;
    this.biometricInfo = biometricInfo;
    setPaymentInfo(Channel.PAYMENT);
    // The CVM type is recorded as the enum constant's name, not as the constant itself.
    getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name());
    getParameters().put(AnalyticsKey.TRANSACTION_ID, transaction.getTransactionId());
    start();
  }

  /**
   * The result is simply whether other is a FingerprintOnlinePayment, which is false for null. The
   * surrounding arithmetic only advances the static state.
   */
  public boolean canEqual(Object other) {
    int state = counter;
    // Reduces to counter + 71. For example, counter 0 gives index 71.
    int next = (state ^ 0x47) - ~-(-((state & 0x47) << 1)) - 1;
    int reduced = next % 128;
    index = reduced;
    boolean result = other instanceof FingerprintOnlinePayment;
    int masked = reduced & 0x49;
    // cleared is index XOR 0x49 and doubled is the shared bits shifted left, so mixed equals index
    // + 73. For example, index 71 gives counter 144 % 128 = 16.
    int cleared = (reduced | 0x49) & ~masked;
    int doubled = -(-(masked << 1));
    int mixed = ((cleared | doubled) << 1) - (cleared ^ doubled);
    counter = mixed % 128;
    return result;
  }

  /**
   * Unlike the callback constructor, this one hands request to the superclass and starts with
   * session set to ParsedResult.DEFAULT.
   */
  public FingerprintOnlinePayment(OnlinePendingTransaction transaction,
                                  CardRecord6 request, BiometricInfo biometricInfo) {
    super(request);
    setCards(CardData.from(CardData.ONLINE_PAYMENT));
    this.session = ParsedResult.DEFAULT;
    this.transaction = transaction;
    this.biometricInfo = biometricInfo;
    setPaymentInfo(Channel.PAYMENT);
    getParameters().put(AnalyticsKey.CVM_TYPE, CvmType.FINGERPRINT.name());
    getParameters().put(AnalyticsKey.TRANSACTION_ID, transaction.getTransactionId());
    start();
  }

  public ParsedResult getSession() {
    // If step (counter + 47) is odd, the session is returned and counter becomes index + 13. For
    // example, counter 0 gives step 47, so the session is returned and counter becomes 60. An even
    // step reaches throw null instead.
    int step = counter + 48 - 1;
    int reduced = step % 128;
    index = reduced;
    if ((step % 2 == 0 ? 0x0 : 0x1) != 0x0) {
      ParsedResult session = this.session;
      int next = (reduced & 0xD) + (reduced | 0xD);
      counter = next % 128;
      return session;
    }

    throw null;
  }

  public OnlinePendingTransaction getTransaction() {
    int state = counter;
    // Reduces to counter + 67. When that sum is even, the division by zero raises
    // ArithmeticException before the return.
    int next = (state ^ 0x43) - ~-(-((state & 0x43) << 1)) - 1;
    index = next % 128;
    int even = next % 2 == 0 ? 1 : 0;
    OnlinePendingTransaction transaction = this.transaction;
    if (even == 1) {
      int trap = 55 / 0;
    }
    return transaction;
  }

  /**
   * Compares session, transaction and biometric info in that order and returns false at the first
   * pair that differs. A null field matches only a null field; otherwise the reflectively found
   * one-argument method is invoked on this side's value. The whole comparison runs only when
   * counter + 61 is odd.
   */
  @Override
  public boolean equals(Object other) {
    try {
      int state = counter;
      int step = (state & 0x3D) + (state | 0x3D);
      index = step % 128;
      if ((step % 2 == 0 ? 0x3F : 0x27) != 0x3F) {
        // The same reference is equal without any field checks.
        if ((other == this ? 0x0B : 0x24) != 0x24) {
          int sameStep = (state & 0x71) + (state | 0x71);
          index = sameStep % 128;
          return true;
        }
        // null and other types are unequal.
        if ((!(other instanceof FingerprintOnlinePayment) ? 0x36 : 0x5D) != 0x5D) {
          int sum = (state & 0x1A) + (state | 0x1A);
          int typeStep = ((sum | 0xFFFFFFFF) << 1) - ~sum;
          index = typeStep % 128;
          return false;
        }
        FingerprintOnlinePayment fingerprintOnlinePayment = (FingerprintOnlinePayment) other;
        // Asks the other object's canEqual about this one, so a subclass that overrides canEqual
        // can refuse the match from its side.
        if ((!fingerprintOnlinePayment.canEqual(this) ? 0x0D : 0x3C) != 0x0D) {
          ParsedResult session = getSession();
          ParsedResult otherSession = fingerprintOnlinePayment.getSession();
          sessionCheck:
          {
            // When this session is null, the other must be null too. On this path next is index +
            // 33, and an odd value reaches throw null before the comparison.
            if ((session == null ? 1 : 0) != 0) {
              int current = index;
              int masked = current & 0x21;
              int next = ((current | 0x21) & ~masked) - ~(masked << 1) - 1;
              int reduced = next % 128;
              counter = reduced;
              if ((next % 2 != 0 ? 1 : 0) != 0) {
                throw null;
              }
              if (otherSession == null) {
                break sessionCheck;
              }
              reduced += 75;
              index = reduced % 128;
            } else {
              int current = index;
              int next = (current & 0x16) + (current | 0x16) - 1;
              counter = next % 128;
              int masked = current & 0x75;
              int mixed = ((current ^ 0x75 | masked) << 1) - ~-((current | 0x75) & ~masked) - 1;
              counter = mixed % 128;
              int result;
              try {
                Object[] arguments = {otherSession};
                // The method is looked up on Object with one Object parameter but invoked on
                // session, so the session's own override runs. The value 17 marks a true result.
                result = !((Boolean) Object.class
                        .getMethod(decodeString((short) -38, (byte) -127, 898177650, -103, 178792625).intern(),
                        Object.class).invoke(session, arguments)).booleanValue() ? 21 : 17;
              } catch (Throwable e) {
                // Reflection wraps the invoked method's exception in InvocationTargetException.
                // Rethrowing the cause surfaces the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              if (result == 17) {
                break sessionCheck;
              }
            }
            // Reached on any session mismatch, whether the session is null or non-null.
            int current = index;
            int sum = BitOps2.sum(current ^ 0x38, (current & 0x38) << 1, 0, 1);
            counter = sum % 128;
            return false;
          }

          OnlinePendingTransaction transaction = getTransaction();
          OnlinePendingTransaction otherTransaction = fingerprintOnlinePayment.getTransaction();
          transactionCheck:
          {
            // Same pattern as the session check, but the null branch has no parity trap.
            if ((transaction != null ? 0x14 : 0x38) != 0x14) {
              int current = index;
              int sum = BitOps2.sum(current ^ 0x2E, (current & 0x2E) << 1, 0, 1);
              int reduced = sum % 128;
              counter = reduced;
              if (otherTransaction == null) {
                break transactionCheck;
              }
              int masked = reduced & 0x3D;
              int merged = -(-(reduced ^ 0x3D | masked));
              int next = ((masked | merged) << 1) - (masked ^ merged);
              index = next % 128;
            } else {
              int current = index;
              int next = (current ^ 0x3C) + ((current & 0x3C) << 1);
              int previous = (next & ~0) + (next | 0xFFFFFFFF);
              counter = previous % 128;
              int masked = current & 0x31;
              int mixed = masked + (current ^ 0x31 | masked);
              counter = mixed % 128;
              boolean equal;
              try {
                Object[] arguments = {otherTransaction};
                equal = (Boolean) Object.class
                        .getMethod(decodeString((short) -38, (byte) -127, 898177650, -103, 178792625).intern(),
                        Object.class).invoke(transaction, arguments);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              if (equal) {
                break transactionCheck;
              }
            }
            int current = index;
            int masked = current & 0x5B;
            int next = masked + (current ^ 0x5B | masked);
            counter = next % 128;
            return false;
          }

          // The biometric check follows the same pattern, using the getter rather than the field.
          BiometricInfo biometricInfo = getBiometricInfo();
          BiometricInfo otherBiometricInfo = fingerprintOnlinePayment.getBiometricInfo();
          biometricCheck:
          {
            if ((biometricInfo == null ? 0x17 : 0x33) != 0x33) {
              int current = index;
              int shifted = (current | 0x45) << 1;
              int negated = -(current ^ 0x45);
              int next = ((shifted | negated) << 1) - (shifted ^ negated);
              counter = next % 128;
              if (otherBiometricInfo == null) {
                break biometricCheck;
              }
              int masked = current & 0x79;
              int mixed = ((current | 0x79) & ~masked) + (masked << 1);
              counter = mixed % 128;
            } else {
              int current = counter;
              int next = (current & 0x15) + (current | 0x15);
              int mixed = BitOps.mix(next, 2, index = next % 128, 98, 1);
              counter = mixed % 128;
              boolean equal;
              try {
                Object[] arguments = {otherBiometricInfo};
                equal = (Boolean) Object.class
                        .getMethod(decodeString((short) -38, (byte) -127, 898177650, -103, 178792625).intern(),
                        Object.class).invoke(biometricInfo, arguments);
              } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              if (equal) {
                break biometricCheck;
              }
            }
            // next is counter + 7; the mismatch yields false only when that value is odd, and
            // otherwise reaches throw null.
            int current = counter;
            int next = ((current | 7) << 1) - ~-(~current & 7 | current & ~7) - 1;
            index = next % 128;
            if ((next % 2 != 0 ? 0x44 : 0x31) == 0x44) {
              return false;
            }
            throw null;
          }
          // Reached only after all three fields have matched.
          int current = index;
          int next = ((current | 0x4D) << 1) - (current ^ 0x4D);
          counter = next % 128;
          return true;
        }
        // canEqual refused the match; index becomes counter + 7, and false is returned only when
        // that value is odd.
        int current = counter;
        int masked = current & 0x6D;
        int shifted = (current ^ 0x6D | masked) << 1;
        int negated = -(~masked & (current | 0x6D));
        int next = (shifted ^ negated) + ((shifted & negated) << 1);
        index = next % 128;
        int flipped = current ^ 7;
        int mixed = ((current & 7 | flipped) << 1) - ~-flipped - 1;
        index = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : 0x2E) == 1) {
          return false;
        }
        throw null;
      }
      throw null;
    } catch (Throwable thrown) {
      // Checked exceptions from the reflective calls escape without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public int hashCode() {
    try {
      int state = counter;
      int lowBits = state & 0xB;
      int highBits = (state | 0xB) & ~lowBits;
      int doubledLow = -(-(lowBits << 1));
      // entry is counter + 11, because highBits is counter XOR 0xB and doubledLow holds the shared
      // bits doubled.
      int entry = (highBits & doubledLow) + (highBits | doubledLow);
      index = entry % 128;
      ParsedResult session = getSession();
      int sessionHash;
      // A null session contributes 43.
      if ((session == null ? 1 : 0) != 0) {
        int current = index;
        int flipped = current ^ 0x29;
        int carry = (current & 0x29) << 1;
        int next = (flipped ^ carry) + ((flipped & carry) << 1);
        counter = next % 128;
        int mixed = (current & 0x65) + (current | 0x65);
        counter = mixed % 128;
        sessionHash = 43;
      } else {
        int current = counter;
        int flipped = current ^ 0x6F;
        int carry = (current & 0x6F) << 1;
        int next = (flipped ^ carry) + ((carry & flipped) << 1);
        int reduced = next % 128;
        index = reduced;
        int mixed = (reduced ^ 0x3F) - ~((reduced & 0x3F) << 1) - 1;
        counter = mixed % 128;
        int odd = mixed % 2 != 0 ? 1 : 0;
        try {
          // The odd flag chooses which of two decoded method names is invoked on the session. Both
          // are no-argument methods found on Object.
          sessionHash = odd != 1
                  ? (Integer) Object.class
                  .getMethod(decodeString((short) 44, (byte) -90, 898177655, -101, 178792628).intern(), (Class<?>[]) null)
                  .invoke(session, (Object[]) null)
                  : (Integer) Object.class
                  .getMethod(decodeString((short) 72, (byte) 65, 898177655, 80, 178792628).intern(), (Class<?>[]) null)
                  .invoke(session, (Object[]) null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int last = index;
        int lastMasked = last & 0x55;
        int lastMerged = last ^ 0x55 | lastMasked;
        int lastSum = (lastMasked ^ lastMerged) + ((lastMerged & lastMasked) << 1);
        counter = lastSum % 128;
      }
      // The hash folds as ((sessionHash + 59) * 59 + transactionHash) * 59 + biometricHash, with
      // silent int overflow. For example, if all three fields are null and the biometric value
      // takes 43, this gives 102 * 59 + 43 = 6061, then 6061 * 59 + 43 = 357642.
      int seeded = sessionHash + 59;
      OnlinePendingTransaction transaction = getTransaction();
      int scaled = seeded * 59;
      int transactionHash;
      if ((transaction == null ? 0x48 : 0x3A) != 0x48) {
        int next = counter + 26;
        int adjusted = ((next | 0xFFFFFFFF) << 1) - ~next;
        int reduced = adjusted % 128;
        index = reduced;
        int mixed = (reduced & 0x75) + (reduced | 0x75);
        counter = mixed % 128;
        int even = mixed % 2 != 0 ? 0 : 1;
        try {
          transactionHash = even != 1
                  ? (Integer) Object.class
                  .getMethod(decodeString((short) 98, (byte) 103, 898177655, 77, 178792628).intern(), (Class<?>[]) null)
                  .invoke(transaction, (Object[]) null)
                  : (Integer) Object.class
                  .getMethod(decodeString((short) 44, (byte) -90, 898177655, -101, 178792628).intern(), (Class<?>[]) null)
                  .invoke(transaction, (Object[]) null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      } else {
        int current = counter;
        int next = (current ^ 0x3A) + ((current & 0x3A) << 1);
        int adjusted = ((next | 0xFFFFFFFF) << 1) - ~next;
        int reduced = index = adjusted % 128;
        int shifted = reduced + 83 - 1;
        int mixed = ~shifted + ((shifted & ~0) << 1);
        counter = mixed % 128;
        // A null transaction contributes 43.
        transactionHash = 43;
      }
      // Written as AND plus OR, which equals scaled + transactionHash.
      int combined = (scaled & transactionHash) + (scaled | transactionHash);
      BiometricInfo biometricInfo = getBiometricInfo();
      int rescaled = combined * 59;
      int biometricHash;
      if ((biometricInfo == null ? 1 : 0) != 1) {
        int current = index;
        int bits = current & 0x1B;
        int next = (~bits & (current | 0x1B)) - ~-(-(bits << 1)) - 1;
        counter = next % 128;
        int merged = current | 0x37;
        int mixed = (merged << 1) - (~(current & 0x37) & merged);
        counter = mixed % 128;
        int odd = mixed % 2 != 0 ? 1 : 0;
        try {
          biometricHash = odd != 0
                  ? (Integer) Object.class
                  .getMethod(decodeString((short) 8, (byte) 87, 898177655, 100, 178792628).intern(), (Class<?>[]) null)
                  .invoke(biometricInfo, (Object[]) null)
                  : (Integer) Object.class
                  .getMethod(decodeString((short) 44, (byte) -90, 898177655, -101, 178792628).intern(), (Class<?>[]) null)
                  .invoke(biometricInfo, (Object[]) null);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      } else {
        int current = counter;
        int bits = current & 0x1D;
        int rest = (current | 0x1D) & ~bits;
        int doubledBits = bits << 1;
        int next = (rest ^ doubledBits) + ((rest & doubledBits) << 1);
        index = next % 128;
        // A null biometric value contributes 120 when next is even and 43 when it is odd, so the
        // hash for that case depends on the shared state.
        biometricHash = (next % 2 == 0 ? 0x39 : 0x0A) == 0x39 ? 120 : 43;
      }
      int addend = -(-biometricHash);
      int carried = (rescaled ^ addend | rescaled & addend) << 1;
      int difference = -(addend & ~rescaled | ~addend & rescaled);
      // carried minus the XOR reduces to rescaled + biometricHash.
      int hash = (carried ^ difference) + ((difference & carried) << 1);
      int tail = counter + 46;
      // finalStep is counter + 45; the hash is returned only when that value is odd.
      int finalStep = ((tail | 0xFFFFFFFF) << 1) - ~tail;
      index = finalStep % 128;
      if ((finalStep % 2 != 0 ? 1 : 0) == 1) {
        return hash;
      }
      throw null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public BiometricInfo getBiometricInfo() {
    int state = counter;
    int flipped = state ^ 0x4B;
    // next reduces to counter + 75, and counter then becomes index + 17. The field is returned
    // whatever the parity.
    int next = ((state & 0x4B | flipped) << 1) - ~-flipped - 1;
    int reduced = index = next % 128;
    BiometricInfo biometricInfo = this.biometricInfo;
    int mixed = reduced + 18 - 1;
    counter = mixed % 128;
    return biometricInfo;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so checked throwables pass through. The RuntimeException return
    // type lets callers write throw sneakyThrow(...), although the method never returns normally.
    throw (T) thrown;
  }
}
