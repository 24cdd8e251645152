/*
 * Defines a Binder IPC callback that carries one transaction result, either a success string or a
 * Failure parcelable, between processes. GetTransactionCallbackStub is the receiving side: it
 * checks the interface token of each incoming Parcel and dispatches by transaction code to the
 * abstract onSuccess or onFailure. GetTransactionCallbackProxy is the sending side: it writes the
 * token and then the argument into a Parcel and sends it through the held remote binder, so its
 * write order must match the stub's read order. ParcelHelper encodes a possibly-null Parcelable as
 * a presence int followed by its content. Nearly every method also advances private static int
 * counters with bitwise arithmetic, and several branches depend on the parity of the result.
 */
package com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback;

import app.payment.CharCipher;

import util.ArrayCopier;
import util.BitOps;

import com.cysafen.cbp.application.Failure;

public interface GetTransactionCallback extends android.os.IInterface
{
  String DESCRIPTOR = "";
  /** Default implementation for GetTransactionCallback. */
  class NullCallback implements com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback {
    /**
     * Both counters are static, so all NullCallback instances share them; each call reads one
     * counter and writes the other.
     */
    private static int mStateF = 1;
    private static int mStateG;
    @Override
    public void onSuccess(String result) {
      int state = mStateG;
      // The expression reduces to state + 73, because ((a|b)<<1) - (a^b) equals a + b; for
      // example, state 0 gives 73, and mStateF becomes 73.
      int next = ((state | 73) << 1) - ~-(state ^ 73) - 1;
      mStateF = (next % 128);
      int parity = (next % 2);
    }
    @Override
    public void onFailure(Failure failure) {
      int state = mStateF;
      int shifted = ((state | 120) << 1) - (state ^ 120);
      // With shifted = state + 120, ~shifted + (shifted << 1) equals shifted - 1, so next is state
      // + 119; for example, state 1 gives 119.
      int next = ~shifted + ((shifted & ~0) << 1);
      mStateG = (next % 128);
      int parity = (next % 2);
    }
    @Override
    public android.os.IBinder asBinder() {
      int state = mStateF;
      int merged = state | 99;
      int doubled = (merged << 1);
      int negated = -(merged & ~(state & 99));
      // doubled + negated equals 2*(state|99) - (state^99), which is state + 99. The steps below
      // then compute state + 27 and overwrite mStateG; for example, state 1 yields 100 and then
      // 28.
      int next = ((doubled | negated) << 1) - (negated ^ doubled);
      mStateG = (next % 128);
      int parity = (next % 2);
      int masked = state & 27;
      int flipped = (state | 27) & ~masked;
      int carry = masked << 1;
      int sum = (flipped & carry) + (flipped | carry);
      mStateG = (sum % 128);
      int sumParity = (sum % 2);
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  abstract class GetTransactionCallbackStub extends android.os.Binder implements com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback {
    private static int mStateB;
    private static int mStateA = 1;
    private static int mStateC = 6;
    /**
     * Builds a char array of length resId from raw, shifting characters by offset and mStateC.
     * When size is positive, it passes the array to ArrayCopier, and when inverse is true, it
     * reverses the array. Both the constructor and asInterface call it with the same arguments, so
     * they get the same descriptor.
     */
    private static String decodeString(int resId, int size, String raw, int offset, boolean inverse) {
      char[] chars = raw != null ? raw.toCharArray() : null;
      char[] temp = new char[resId];
      // The loop below reads mStateA, so it is refreshed here from mStateB before any character is
      // built.
      int start = mStateB + 41;
      mStateA = (start % 128);
      int startParity = (start % 2);
      int i = 0;
      while (i < resId) {
        int step = mStateA + 77;
        mStateB = (step % 128);
        if (step % 2 != 0) {
          temp[i] = (char) ((temp[i] = (char) (offset << chars[i])) << mStateC);
          i += 6;
          continue;
        }
        // Adds offset and then subtracts mStateC; for example, a char value 10 with offset 104 and
        // mStateC 6 becomes 108.
        temp[i] = (char) ((temp[i] = (char) (chars[i] + offset)) - mStateC);
        i++;
      }
      if (size > 0) {
        char[] lastChars = new char[resId];
        ArrayCopier.copy(temp, 0, lastChars, 0, resId, resId, size, lastChars, 0, temp, size, lastChars, size, temp, 0);
      }
      char[] reverse;
      // When inverse is false, the shifted array is used unchanged and no second array is
      // allocated.
      if (!inverse) {
        reverse = temp;
      } else {
        reverse = new char[resId];
        int j = 0;
        while (j < resId) {
          int step = mStateB + 89;
          mStateA = (step % 128);
          if (step % 2 == 0) {
            reverse[j] = temp[(resId >>> j) % 0];
            j += 94;
            continue;
          }
          // Mirrors the index, so with resId 3, slot 0 takes temp[2], slot 1 takes temp[1] and
          // slot 2 takes temp[0].
          reverse[j] = temp[resId - j - 1];
          j++;
        }
      }
      return new String(reverse);
    }
    /** Construct the stub and attach it to the interface. */
    public GetTransactionCallbackStub() {
      // Registering this object under the descriptor lets queryLocalInterface in asInterface
      // return this same object when the caller is in the same process, avoiding marshalling.
      this.attachInterface(this, decodeString(83, 75, "", 104, true).intern());
    }
    /**
     * Cast an IBinder object into an com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback interface,
     * generating a proxy if needed.
     */
    public static com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback asInterface(android.os.IBinder obj) {
      int state = mStateB;
      int masked = state & 9;
      int merged = state ^ 9 | masked;
      // The terms reduce to (state&9) + (state|9), which is state + 9; for example, state 0 gives
      // 9, which is odd, so the non-null handling path is taken.
      int next = (masked ^ merged) + ((masked & merged) << 1);
      mStateA = (next % 128);
      int parity = (next % 2);
      if (parity != 0) {
        if (obj == null) {
          int nullMasked = state & 105;
          int nullShifted = (state ^ 105 | nullMasked) << 1;
          int nullNegated = -((state | 105) & ~nullMasked);
          int nullNext = (nullShifted ^ nullNegated) + ((nullShifted & nullNegated) << 1);
          mStateA = (nullNext % 128);
          if (nullNext % 2 == 0) {
            int trap = 55 / 0;
          }
          return null;
        }
        // queryLocalInterface yields an object only when the binder was attached in this process
        // under the same descriptor; for a remote binder, it yields null, so the code falls
        // through to the proxy.
        android.os.IInterface iin = obj.queryLocalInterface(decodeString(83, 75, "", 104, true).intern());
        if (iin != null) {
          int current = mStateA;
          int flipped = current & ~97 | ~current & 97;
          int carry = -(-((current & 97) << 1));
          int sum = (flipped & carry) + (flipped | carry);
          mStateB = (sum % 128);
          if (sum % 2 != 0) {
            boolean local = iin instanceof com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;
            throw null;
          }
          if ((iin instanceof com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback)) {
            int localMasked = current & 93;
            int localMerged = current ^ 93 | localMasked;
            int localNext = (localMasked & localMerged) + (localMasked | localMerged);
            mStateB = (localNext % 128);
            int localParity = (localNext % 2);
            com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback callback = ((com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback) iin);
            int castSum = (current ^ 30) + ((current & 30) << 1);
            int castNext = (castSum & ~0) + (castSum | 0xffffffff);
            mStateB = (castNext % 128);
            int castParity = (castNext % 2);
            return callback;
          }
        }
        // Reached for a remote binder, or for a local object that does not implement this
        // interface; the proxy keeps obj and forwards every call through it.
        com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback.GetTransactionCallbackStub.GetTransactionCallbackProxy proxy = new com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback.GetTransactionCallbackStub.GetTransactionCallbackProxy(obj);
        int proxyState = mStateB;
        int proxySum = (proxyState & 72) + (proxyState | 72);
        int proxyNext = ~proxySum + ((proxySum & ~0) << 1);
        mStateA = (proxyNext % 128);
        int proxyParity = (proxyNext % 2);
        return proxy;
      }
      throw null;
    }
    @Override
    public android.os.IBinder asBinder() {
      int state = mStateA;
      int masked = state & 115;
      // masked - ~x - 1 equals masked + x, so next is state + 115; for example, state 1 gives 116,
      // which is even, so this returns itself.
      int next = masked - ~(state ^ 115 | masked) - 1;
      mStateB = (next % 128);
      if (next % 2 == 0) {
        return this;
      }
      throw null;
    }
    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
      try {
        int state = mStateB;
        int masked = state & 101;
        int flipped = (state | 101) & ~masked;
        int carry = -(-(masked << 1));
        // Reduces to state + 101; for example, state 1 gives 102, whose parity 0 selects the first
        // descriptor computation.
        int next = ((flipped | carry) << 1) - (flipped ^ carry);
        mStateA = (next % 128);
        int parity = (next % 2);
        java.lang.String descriptor;
        check: {
          if (parity == 0) {
            descriptor = decodeString(87, 51, "", 54, false).intern();
            if (code < 0) {
              break check;
            }
          } else {
            descriptor = decodeString(83, 75, "", 104, true).intern();
            if (code < 1) {
              break check;
            }
          }
          int step = mStateA + 37;
          mStateB = (step % 128);
          if (step % 2 != 0) {
            throw null;
          }
          // Android's INTERFACE_TRANSACTION constant lies above 0xFFFFFF, so that query skips
          // enforceInterface and simply receives the descriptor string.
          if (code <= 0xFFFFFF) {
            data.enforceInterface(descriptor);
            int current = mStateA;
            int stepNext = (current & ~11 | ~current & 11) - ~((current & 11) << 1) - 1;
            mStateB = (stepNext % 128);
            int stepParity = (stepNext % 2);
          }
        }
        switch (code) {
          case INTERFACE_TRANSACTION: {
            reply.writeString(descriptor);
            int current = mStateA;
            int replyNext = (current & 90) + (current | 90) - 1;
            mStateB = (replyNext % 128);
            if (replyNext % 2 == 0) {
              return true;
            }
            throw null;
          }
          case TRANSACTION_onSuccess: {
            java.lang.String _arg0;
            // Reading the string right after the token mirrors the proxy's write order; reading
            // anything else first would misalign the Parcel.
            _arg0 = data.readString();
            this.onSuccess(_arg0);
            // Marks the reply as successful, so the proxy's readException returns normally instead
            // of throwing.
            reply.writeNoException();
            int current = mStateB;
            int low = current & 85;
            int high = current | 85;
            int sum = (low & high) + (high | low);
            mStateA = (sum % 128);
            int sumParity = (sum % 2);
            int after = mStateA;
            int done = ((after | 19) << 1) - (after ^ 19);
            mStateB = (done % 128);
            int doneParity = (done % 2);
            return true;
          }
          case TRANSACTION_onFailure: {
            com.cysafen.cbp.application.Failure _arg0;
            // ParcelHelper reads the presence int first; a 0 gives a null Failure without touching
            // further data.
            _arg0 = (com.cysafen.cbp.application.Failure) com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback.ParcelHelper.readParcelable(data, com.cysafen.cbp.application.Failure.CREATOR);
            this.onFailure(_arg0);
            reply.writeNoException();
            int current = mStateB;
            int sum = (current & 31) - ~(current | 31) - 1;
            mStateA = (sum % 128);
            int sumParity = (sum % 2);
            int after = mStateA;
            int done = ((after | 19) << 1) - (after ^ 19);
            mStateB = (done % 128);
            int doneParity = (done % 2);
            return true;
          }
          default: {
            // Binder's default handles the framework's built-in codes and returns false for codes
            // it does not know.
            boolean _result_ = super.onTransact(code, data, reply, flags);
            int current = mStateA;
            int sum = (current ^ 125) + ((current & 125) << 1);
            mStateB = (sum % 128);
            int sumParity = (sum % 2);
            return _result_;
          }
        }
      } catch (Throwable t) {
        throw rethrow(t);
      }
    }
    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
    /**
     * Client side of the callback. Each call obtains two Parcels, writes the token and argument,
     * performs a synchronous transact on mRemote, surfaces any exception from the reply, and
     * recycles both Parcels.
     */
    public static class GetTransactionCallbackProxy implements com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback {
      private static int mStateD = 1;
      private static int mStateE;
      private static char mKeyA = (char) 0x0F35;
      private static char mKeyB = (char) 0x1370;
      private static char mKeyC = (char) 0x8658;
      private static char mKeyD = (char) 0x1D1B;
      /**
       * Processes the input two chars at a time, handing each pair and the four static keys to
       * CharCipher.apply and reading the pair back from chunk. The input length must therefore be
       * even. The first output char is taken as a length, and the result is that many chars after
       * it.
       */
      private static String decode(String base64String) {
        char[] chars = null;
        if (base64String != null) {
          int step = mStateE + 35;
          mStateD = (step % 128);
          int stepParity = (step % 2);
          chars = base64String.toCharArray();
        }
        char[] output = new char[chars.length];
        char[] chunk = new char[2];
        int i = 0;
        while (i < chars.length) {
          int step = mStateE + 31;
          mStateD = (step % 128);
          int stepParity = (step % 2);
          chunk[0] = chars[i];
          chunk[1] = chars[i + 1];
          CharCipher.apply(chunk, mKeyC, mKeyB, mKeyA, mKeyD);
          output[i] = chunk[0];
          output[i + 1] = chunk[1];
          i += 2;
        }
        int dataLength = output[0];
        // For example, if output[0] holds 5, the string is built from output[1] through output[5].
        java.lang.String data = new String(output, 1, dataLength);
        int done = mStateD + 35;
        mStateE = (done % 128);
        if ((done % 2 == 0) == false) {
          throw null;
        }
        return data;
      }
      /**
       * Assigned once in the constructor; every transaction of this proxy goes through it.
       */
      private android.os.IBinder mRemote;
      public GetTransactionCallbackProxy(android.os.IBinder remote) {
        mRemote = remote;
      }
      @Override
      public android.os.IBinder asBinder() {
        int state = mStateD;
        int masked = state & 119;
        int flipped = (state | 119) & ~masked;
        int carry = -(-(masked << 1));
        int sum = (flipped ^ carry) + ((flipped & carry) << 1);
        int current = sum % 128;
        mStateE = current;
        int sumParity = (sum % 2);
        android.os.IBinder _result_ = mRemote;
        int low = current & 35;
        int merged = -(-(current ^ 35 | low));
        int next = ((low | merged) << 1) - (merged ^ low);
        mStateD = (next % 128);
        int nextParity = (next % 2);
        return _result_;
      }
      /**
       * Returns the same decoded token that onSuccess and onFailure write, so it matches what the
       * stub enforces.
       */
      public java.lang.String getInterfaceDescriptor() {
        int state = mStateD;
        int next = ((state | 111) << 1) - (state ^ 111);
        mStateE = (next % 128);
        int parity = (next % 2);
        java.lang.String _result_ = decode("").intern();
        int current = mStateD;
        int masked = current & 61;
        int done = ((current ^ 61 | masked) << 1) - ((current | 61) & ~masked);
        mStateE = (done % 128);
        int doneParity = (done % 2);
        return _result_;
      }
      @Override
      public void onSuccess(java.lang.String data) {
        try {
          int state = mStateD;
          int masked = state & 13;
          int next = masked - ~-(-(state ^ 13 | masked)) - 1;
          mStateE = (next % 128);
          int parity = (next % 2);
          // Parcels come from Android's pool; the finally block returns both even when transact or
          // readException throws.
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          try {
            // The token must come first because the stub calls enforceInterface before reading the
            // argument.
            _data.writeInterfaceToken(decode("").intern());
            _data.writeString(data);
            // Flags 0 makes the call synchronous, so it blocks until the stub's onTransact
            // finishes; readException then rethrows anything the remote side reported.
            mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
            _reply.readException();
          } finally {
            _reply.recycle();
            _data.recycle();
          }
          // Adds 113 to mStateE; for example, 0 gives 113.
          int after = mStateE + 114 - 1;
          int current = after % 128;
          mStateD = current;
          int afterParity = (after % 2);
          int flipped = current ^ 1;
          int doubled = (current & 1 | flipped) << 1;
          int negated = -flipped;
          int done = (doubled & negated) + (negated | doubled);
          mStateE = (done % 128);
          if (done % 2 == 0) {
            return;
          }
          throw null;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }
      @Override
      public void onFailure(com.cysafen.cbp.application.Failure failure) {
        try {
          int state = mStateE;
          // (state&17) + (state|17) equals state + 17; for example, state 3 gives 20.
          int next = (state & 17) + (state | 17);
          mStateD = (next % 128);
          int parity = (next % 2);
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          try {
            _data.writeInterfaceToken(decode("").intern());
            // Writes 0 for a null failure, or 1 followed by its content, which matches
            // readParcelable on the stub side.
            com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback.ParcelHelper.writeParcelable(_data, failure, 0);
            mRemote.transact(TRANSACTION_onFailure, _data, _reply, 0);
            _reply.readException();
          } finally {
            _reply.recycle();
            _data.recycle();
          }
          int current = mStateE;
          int masked = current & 75;
          int sum = masked - ~(current ^ 75 | masked) - 1;
          mStateD = (sum % 128);
          int sumParity = (sum % 2);
          int done = (current ^ 126) + ((current & 126) << 1) - 1;
          mStateD = (done % 128);
          int doneParity = (done % 2);
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }
      /** Rethrows any throwable without declaring it. */
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
    /**
     * These codes form the wire protocol shared by the proxy and the stub: FIRST_CALL_TRANSACTION
     * for onSuccess and the next value for onFailure. Changing either breaks calls between builds
     * that disagree.
     */
    static final int TRANSACTION_onSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onFailure = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
  }
  /**
   * Called with the transaction result.
   * @param result transaction result
   */
  public void onSuccess(java.lang.String result);
  /**
   * Called with the failure.
   * @param failure Failure details
   */
  public void onFailure(com.cysafen.cbp.application.Failure failure);
  /**
   * Parcelable class helper.
   */
  class ParcelHelper {
    /**
     * mState and mIndex are shared by every read and write; each method advances one counter from
     * the other.
     */
    private static int mState = 1;
    private static int mIndex;
    /**
     * A nonzero presence int means the content follows and is built by the creator; a 0 returns
     * null and consumes nothing more.
     */
    private static <T> T readParcelableOrNull(android.os.Parcel in, android.os.Parcelable.Creator<T> creator) {
      int start = mIndex + 30;
      // state | -1 is -1, so the expression equals start - 1, which makes next mIndex + 29; for
      // example, mIndex 0 gives 29.
      int next = ((start | 0xffffffff) << 1) - ~start;
      mState = (next % 128);
      int parity = (next % 2);
      if (in.readInt() != 0) {
        int current = mIndex;
        int masked = (current & 111);
        int flipped = (current | 111) & ~masked;
        int carry = masked << 1;
        int sum = (flipped & carry) + (flipped | carry);
        mState = (sum % 128);
        int sumParity = (sum % 2);
        T result = creator.createFromParcel(in);
        int after = mIndex;
        int merged = after | 125;
        int doubled = merged << 1;
        int negated = -(~(after & 125) & merged);
        int done = (doubled & negated) + (negated | doubled);
        mState = (done % 128);
        int doneParity = (done % 2);
        return result;
      } else {
        int current = mIndex;
        int flipped = current ^ 79;
        int carry = -(-((current & 79) << 1));
        int sum = ((flipped | carry) << 1) - (carry ^ flipped);
        mState = (sum % 128);
        int sumParity = (sum % 2);
        return null;
      }
    }
    /**
     * The result is untyped, so callers cast it, as onTransact does for Failure.
     */
    public static Object readParcelable(android.os.Parcel in, android.os.Parcelable.Creator<?> creator) {
      int state = mState;
      int masked = state & 37;
      int merged = -(-(state | 37));
      int next = ((masked | merged) << 1) - (merged ^ masked);
      mIndex = (next % 128);
      int parity = (next % 2);
      Object _result_ = readParcelableOrNull(in, creator);
      int after = mState;
      int afterMasked = after & 11;
      int done = afterMasked - ~(after ^ 11 | afterMasked) - 1;
      mIndex = (done % 128);
      int doneParity = (done % 2);
      return _result_;
    }
    /**
     * Writes the presence int that readParcelableOrNull expects, and then the value's own encoding
     * with the given flags only when the value is non-null.
     */
    private static <T extends android.os.Parcelable> void writeParcelableOrNull(android.os.Parcel out, T value, int parcelableFlags) {
      int state = mState;
      int next = (state ^ 7) + ((state & 7) << 1);
      mIndex = (next % 128);
      int parity = (next % 2);
      if (parity != 0) {
        throw null;
      }
      if (value == null) {
        out.writeInt(0);
        int combined = BitOps.combine(mState, 49, 1, 1);
        mIndex = (combined % 128);
        int combinedParity = (combined % 2);
      } else {
        int flipped = ((state | 29) << 1) - ~-(~state & 29 | state & ~29) - 1;
        mIndex = (flipped % 128);
        int flippedParity = (flipped % 2);
        out.writeInt(1);
        value.writeToParcel(out, parcelableFlags);
      }
      int done = mIndex + 122 - 1;
      mState = (done % 128);
      if (done % 2 != 0) {
        return;
      }
      throw null;
    }
    public static void writeParcelable(android.os.Parcel out, android.os.Parcelable value, int parcelableFlags) {
      int state = mIndex;
      // Reduces to state + 123; for example, state 1 gives 124, which is even.
      int next = ((state | 123) << 1) - (state ^ 123);
      mState = (next % 128);
      boolean even = (next % 2) == 0;
      writeParcelableOrNull(out, value, parcelableFlags);
      if (!even) {
        return;
      }
      throw null;
    }
  }
}
