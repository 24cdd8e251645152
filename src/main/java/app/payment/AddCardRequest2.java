/*
 * Holds the AddCardInfo of an add-card request and gives instances value equality based on that
 * info. The constructor passes two card kinds, the callback and the response fields to inherited
 * setters, then stores the info. equals and hashCode reach the info only through getCardInfo, and
 * they call methods on it by reflection, with names produced by unscrambleText. Most methods also
 * rewrite the static counters opCounter4 and opState, so every instance and thread shares those
 * two values.
 */
package app.payment;

import app.util.BitOps;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;

import java.util.Map;

public class AddCardRequest2 extends BaseResponder {

 /**
  * Four fixed chars that CharPairMixer.mix receives for each pair, in the order keyB, keyA, keyC,
  * keyD.
  */
 private static char keyA = (char)19605;
 private static char keyB = (char)7979;
 private static char keyC = (char)61035;
 private static char keyD = (char)13649;

 /**
  * Shared static counters. Most updates set one of them to the other plus a constant, modulo 128.
  */
 private static int opCounter4 = 1;
 private static int opState;

 private AddCardInfo cardInfo;

 // Constructors

 public AddCardRequest2(AddCardInfo info, Callback callback,
                        Map<String,String> params) {
  setCards(new CardData[]{CardData.PRIMARY, CardData.SECONDARY});
  setService(callback);
  cardInfo = info;
  setResponseFields(params);
 }

 // Helpers

 /** Decodes an obfuscated string pair by pair with CharPairMixer; the first decoded char holds the length. */
 private static String unscrambleText(String input) {
  Object source = input;
  if (input != null) {
   int step = opCounter4 + 89;
   opState = step % 128;
   source = input.toCharArray();
  }
  char[] chars = (char[]) source;
  char[] decoded = new char[chars.length];
  char[] pair = new char[2];
  // Each step reads chars[i] and chars[i + 1], so the input is read as whole pairs.
  for (int i = 0; i < chars.length; i += 2) {
   opCounter4 = (opState + 31) % 128;
   pair[0] = chars[i];
   pair[1] = chars[i + 1];
   CharPairMixer.mix(pair, keyB, keyA, keyC, keyD);
   decoded[i]     = pair[0];
   decoded[i + 1] = pair[1];
   opState = (opCounter4 + 39) % 128;
  }
  // For example, if decoded[0] is 3, the result is decoded[1] through decoded[3].
  int length = decoded[0];
  return new String(decoded, 1, length);
 }

 /** Rethrows any throwable without declaring it. */
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  // The unchecked cast to T lets the original throwable pass through unchanged, while the declared
  // return type lets callers write throw sneakyThrow(...).
  throw (T) thrown;
 }

 // Equality

 @Override
 public boolean equals(Object obj) {
  try {
   int start = opState;
   int counter = (start + 51) % 128;
   opCounter4 = counter;
   // A reference to the same object returns true before any type check or info check.
   if (obj == this) {
    opState = (counter + 103) % 128;
    return true;
   }
   if (!(obj instanceof AddCardRequest2)) {
    int next = (start + 79) % 128;
    opCounter4 = next;
    opState = (next + 55) % 128;
    return false;
   }
   AddCardRequest2 other = (AddCardRequest2) obj;

   // Compatibility is asked of the other object, with this object as the argument.
   if (!other.isCompatible(this)) {
    int next = (opCounter4 + 19) % 128;
    opState = next;
    opCounter4 = (next + 21) % 128;
    return false;
   }

   AddCardInfo mine = getCardInfo();
   AddCardInfo theirs = other.getCardInfo();
   // Breaking out of this labelled block reaches return false, and falling through reaches return
   // true.
   compare: {
    // Two null infos count as equal. A null info against a non-null one does not.
    if (mine == null) {
     int state = opState;
     int next = state + 9;
     opCounter4 = next % 128;
     if (next % 2 == 0) {
      throw null;
     }
     if (theirs != null) {
      opCounter4 = (state + 15) % 128;
      break compare;
     }
    } else {
     int state = opState;
     opCounter4 = (state + 57) % 128;
     int next = state + 87;
     opCounter4 = next % 128;
     try {
      if (next % 2 != 0) {
       Object[] args = {theirs};
       // A one-argument method looked up on Object is invoked on mine with theirs, and its Boolean
       // result decides equality.
       if (!(Boolean) Object.class.getMethod(
         unscrambleText("\udde9\u533b\u98eb\u9b39\u2021\u62cd\ufe21\u8b5f").intern(), Object.class)
        .invoke(mine, args)) {
        break compare;
       }
      } else {
       Object[] args = new Object[1];
       args[1] = theirs;
       Class<Object> objectClass = Object.class;
       String name = unscrambleText("\udde9\u533b\u98eb\u9b39\u2021\u62cd\ufe21\u8b5f").intern();
       Class<?>[] types = new Class<?>[0];
       types[0] = Object.class;
       if (!(Boolean) objectClass.getMethod(name, types).invoke(mine, args)) {
        break compare;
       }
      }
     } catch (Throwable e) {
      // Reflection wraps an exception thrown by the invoked method, so the cause is rethrown when
      // one exists and callers see the original exception.
      Throwable cause = e.getCause();
      if (cause != null) throw cause;
      throw e;
     }
    }
    opCounter4 = (opState + 81) % 128;
    return true;
   }
   opCounter4 = (opState + 121) % 128;
   return false;
  } catch (Throwable undeclared) {
   // Checked throwables leave equals without a throws clause.
   throw sneakyThrow(undeclared);
  }
 }

 @Override
 public int hashCode() {
  try {
   int mixed = BitOps.combine(opCounter4, 63, 1, 1);
   opState = mixed % 128;

   AddCardInfo info = getCardInfo();
   int result;
   // A null info starts at 43, and adding 59 below gives a hash of 102.
   if (info == null) {
    int counter = opCounter4;
    opState = (counter + 1) % 128;
    opState = (counter + 23) % 128;
    result = 43;
   } else {
    int counter = (opState + 29) % 128;
    opCounter4 = counter;
    int next = counter + 59;
    opState = next % 128;
    try {
     if (next % 2 != 0) {
      ((Integer) Object.class.getMethod(
        unscrambleText("\u9416\u30d8\uebfb\ub232\u8d1e\u364a\u5671\u725c\uc52f\u1245").intern(),
        (Class<?>[]) null)
       .invoke(info, (Object[]) null)).intValue();
      throw null;
     }
     // A no-argument method looked up on Object is invoked on the info, and it supplies the base
     // value before 59 is added.
     result = (Integer) Object.class.getMethod(
       unscrambleText("\u9416\u30d8\uebfb\ub232\u8d1e\u364a\u5671\u725c\uc52f\u1245").intern(),
       (Class<?>[]) null)
      .invoke(info, (Object[]) null);
    } catch (Throwable e) {
     Throwable cause = e.getCause();
     if (cause != null) throw cause;
     throw e;
    }
    opCounter4 = (opState + 115) % 128;
   }
   result = result + 59;
   int next = opCounter4 + 9;
   opState = next % 128;
   if (next % 2 != 0) throw null;
   return result;
  } catch (Throwable undeclared) {
   throw sneakyThrow(undeclared);
  }
 }

 public boolean isCompatible(Object obj) {
  int next = opState + 29;
  int counter = next % 128;
  opCounter4 = counter;
  if (next % 2 != 0) {
   // The instanceof test accepts any AddCardRequest2, subclasses included.
   boolean result = obj instanceof AddCardRequest2;
   int after = counter + 23;
   opState = after % 128;
   if (after % 2 == 0) {
    return result;
   }
   int fault = 78 / 0;
   return result;
  }
  boolean result = obj instanceof AddCardRequest2;
  throw null;
 }

 // Accessors

 public AddCardInfo getCardInfo() {
  int counter = (opState + 11) % 128;
  opCounter4 = counter;
  // The field is read once. Only the shared counters change around the read.
  AddCardInfo info = cardInfo;
  int next = counter + 27;
  opState = next % 128;
  if (next % 2 != 0) {
   throw null;
  }
  return info;
 }
}
