/*
 * Defines a binder callback through which an eligibility check reports either an
 * EligibilityResponse with a string or a Failure, with Stub on the receiving side and Proxy on the
 * calling side. Proxy writes an interface token, the nullable argument through ParcelableUtil and,
 * for success, the string into a Parcel, then transacts with code 1 or 2. Stub.onTransact checks
 * that token, reads the same fields in the same order and calls the abstract onSuccess or
 * onFailure. asInterface chooses between an object in the same process and a new Proxy, and
 * EmptyCallback does nothing on either outcome. Each nested class keeps static int counters,
 * updated modulo 128, whose parity picks branches.
 */
package com.cysafen.cbp.usecase.enrollment.eligibility.check.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.payment.BitPermutation;
import app.util.BitOps2;
import app.util.StringUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.model.EligibilityResponse;

public interface DeviceEligibilityCallback extends IInterface {
    String EMPTY_STRING = "";

    void onFailure(Failure failure);

    /**
     * On the binder path the string is written after the response and read back after it, so both
     * sides must keep that order.
     */
    void onSuccess(EligibilityResponse eligibilityResponse, String value);

    /**
     * Encodes a possibly null Parcelable as an int marker followed by its own fields;
     * readParcelable undoes writeParcelable, so both ends must use these helpers for the same
     * argument.
     */
    class ParcelableUtil {
        // State counters drive opaque branches, some of which deliberately throw.
        private static int lastState;
        private static int nextState = 1;

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int parcelableFlags) {
            // Worked case: lastState 0 gives state 57, nextState 57 and odd true, so the method
            // returns after the write; an even sum reaches throw null only after the parcel is
            // already written.
            int state = lastState + 57;
            nextState = state % 128;
            boolean odd = state % 2 != 0;
            writeNullableParcelable(parcel, parcelable, parcelableFlags);
            if (odd) {
                return;
            }
            throw null;
        }

        /**
         * Returns Object, so callers cast the result, as onTransact does to EligibilityResponse or
         * Failure.
         */
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            nextState = (lastState + 43) % 128;
            Object readNullableParcelable = readNullableParcelable(parcel, creator);
            lastState = (nextState + 39) % 128;
            return readNullableParcelable;
        }

        private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
            lastState = (nextState + 81) % 128;
            // A present value is written as marker 1 followed by writeToParcel with the caller's
            // flags; null is written as marker 0 alone, so nothing else is consumed for it on
            // read.
            if (parcelable != null) {
                nextState = (lastState + 113) % 128;
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
                lastState = (nextState + 47) % 128;
            } else {
                parcel.writeInt(0);
                nextState = (lastState + 77) % 128;
            }
            nextState = (lastState + 75) % 128;
        }

        private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            nextState = (lastState + 121) % 128;
            // Any nonzero marker counts as present; 0 means the writer saw null.
            int present = parcel.readInt();
            if (present != 0) {
                // The parity of the BitOps2.mix result decides between the branch that returns the
                // created object and one that reads it and then throws.
                int state = BitOps2.mix(lastState, 74, 0, 1);
                nextState = state % 128;
                if (state % 2 != 0) {
                    T created = creator.createFromParcel(parcel);
                    int afterCreate = lastState + 77;
                    nextState = afterCreate % 128;
                    if (afterCreate % 2 != 0) {
                        return created;
                    }
                    throw null;
                }
                creator.createFromParcel(parcel);
                throw null;
            }
            // For an absent value null is returned when nextState plus 117 is even.
            int afterAbsent = nextState + 117;
            lastState = afterAbsent % 128;
            if (afterAbsent % 2 == 0) {
                return null;
            }
            throw null;
        }
    }

    /**
     * Subclasses supply onSuccess and onFailure; the binder runtime delivers incoming calls to
     * onTransact.
     */
    abstract class Stub extends Binder implements DeviceEligibilityCallback {
        /**
         * Key handed to BitPermutation.permute and multiplied into each character's XOR in
         * decodeString.
         */
        private static long DECODE_KEY = -5163775125488880839L;
        private static int stateCounter = 0;
        private static int stateIndex = 1;
        /**
         * These codes must equal the literals 2 and 1 that Proxy passes to transact and onTransact
         * compares against.
         */
        static final int TRANSACTION_onFailure = 2;
        static final int TRANSACTION_onSuccess = 1;

        public Stub() {
            // Registers this object under the decoded descriptor so that queryLocalInterface with
            // the same string in asInterface returns this object within the process.
            attachInterface(this, decodeString("").intern());
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int state = stateCounter + 21;
            stateIndex = state % 128;
            if (state % 2 == 0) {
                int trap = 3 / 0;
            }
            return this;
        }

        public static DeviceEligibilityCallback asInterface(IBinder iBinder) {
            int state = stateCounter + 61;
            stateIndex = state % 128;
            // A null binder skips lookup and ends in the null return below.
            if (iBinder != null) {
                IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString("").intern());
                if (queryLocalInterface != null) {
                    stateCounter = (stateIndex + 121) % 128;
                    // A same-process callback is used directly, so calls skip parceling entirely.
                    if (queryLocalInterface instanceof DeviceEligibilityCallback) {
                        stateIndex = (stateCounter + 51) % 128;
                        DeviceEligibilityCallback callback = (DeviceEligibilityCallback) queryLocalInterface;
                        int afterCast = stateIndex + 27;
                        stateCounter = afterCast % 128;
                        if (afterCast % 2 == 0) {
                            return callback;
                        }
                        throw null;
                    }
                }
                // Any other binder, including one whose local interface is not a
                // DeviceEligibilityCallback, is wrapped in a Proxy that forwards calls through
                // transact.
                Proxy proxy = new Proxy(iBinder);
                stateCounter = (stateIndex + 65) % 128;
                return proxy;
            }
            stateCounter = (stateIndex + 19) % 128;
            int afterNull = stateIndex + 119;
            stateCounter = afterNull % 128;
            if (afterNull % 2 != 0) {
                int trap = 74 / 0;
            }
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                stateIndex = (stateCounter + 97) % 128;
                String descriptor = decodeString("").intern();
                // Codes from 1 to LAST_CALL_TRANSACTION are ordinary calls, so the token Proxy
                // wrote first must be checked before any argument is read; enforceInterface throws
                // if it does not match.
                if (code >= 1) {
                    int checked = stateIndex + 29;
                    stateCounter = checked % 128;
                    if (checked % 2 != 0) {
                        throw null;
                    }
                    if (code <= IBinder.LAST_CALL_TRANSACTION) {
                        data.enforceInterface(descriptor);
                        stateCounter = (stateIndex + 29) % 128;
                    }
                }
                // INTERFACE_TRANSACTION lies above LAST_CALL_TRANSACTION, so it skips the token
                // check and only gets the descriptor written into the reply.
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    if (code == 1) {
                        // Reads the response before the string, mirroring Proxy.onSuccess, which
                        // writes them in that order.
                        onSuccess((EligibilityResponse) ParcelableUtil.readParcelable(data,
                                EligibilityResponse.CREATOR), data.readString());
                        // An empty exception header lets the proxy's readException return
                        // normally.
                        reply.writeNoException();
                        stateIndex = (stateCounter + 105) % 128;
                    } else if (code == 2) {
                        onFailure((Failure) ParcelableUtil.readParcelable(data, Failure.CREATOR));
                        reply.writeNoException();
                        stateCounter = (stateIndex + 19) % 128;
                    } else {
                        // Codes other than 1 and 2 are left to Binder.onTransact, whose result is
                        // returned as is.
                        boolean handled = super.onTransact(code, data, reply, flags);
                        stateIndex = (stateCounter + 83) % 128;
                        return handled;
                    }
                    stateIndex = (stateCounter + 7) % 128;
                    return true;
                }
                reply.writeString(descriptor);
                int afterDescriptor = stateIndex + 59;
                stateCounter = afterDescriptor % 128;
                if (afterDescriptor % 2 != 0) {
                    int trap = 59 / 0;
                }
                return true;
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            // T is inferred as RuntimeException at the call sites, so the cast has no runtime
            // effect and the original throwable propagates; the RuntimeException return type only
            // lets callers write throw rethrow(th).
            throw (T) th;
        }

        private static String decodeString(String str) {
            int state = stateIndex + 125;
            stateCounter = state % 128;
            if (state % 2 != 0) {
                int trap = 51 / 0;
            }
            // A null input becomes a null array passed to BitPermutation.permute.
            char[] cArr = str != null ? str.toCharArray() : null;
            char[] permute = BitPermutation.permute(DECODE_KEY, cArr);
            stateIndex = (stateCounter + 63) % 128;
            // From index 4 on, each character is XORed with one of the first four characters,
            // chosen by i % 4, and with (i - 4) times DECODE_KEY cut to 16 bits by the char cast;
            // at i = 5 that is permute[1] and one times the key.
            for (int i = 4; i < permute.length; i++) {
                permute[i] = (char) ((permute[i] ^ permute[i % 4]) ^ ((i - 4) * DECODE_KEY));
                stateCounter = (stateIndex + 93) % 128;
            }
            // The first four characters serve only as XOR material and are left out of the result.
            String str2 = new String(permute, 4, permute.length - 4);
            stateIndex = (stateCounter + 107) % 128;
            return str2;
        }

        /**
         * Wraps a remote IBinder and turns each callback into one synchronous transaction with
         * flags 0, so the caller waits for the reply.
         */
        public static class Proxy implements DeviceEligibilityCallback {
            private static int lastState;
            /**
             * Character table for decodeString; when mBytes is non-null it is used and mShorts is
             * ignored.
             */
            private static byte[] mBytes = {};
            private static int mFormatArg = 34;
            private static short[] mShorts;
            private static int nextState = 1;
            /**
             * indexOffset is added to the start argument to index the table, and charOffset to
             * firstChar to form the first character.
             */
            private static int indexOffset = -503808941;
            private static int charOffset = -1354596598;
            /**
             * Per instance, unlike the static counters, which all proxies share.
             */
            private IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                int state = nextState + 65;
                lastState = state % 128;
                IBinder iBinder = this.remote;
                if (state % 2 != 0) {
                    int trap = 72 / 0;
                }
                int afterRead = lastState + 17;
                nextState = afterRead % 128;
                if (afterRead % 2 != 0) {
                    return iBinder;
                }
                throw null;
            }

            public String getInterfaceDescriptor() {
                nextState = (lastState + 115) % 128;
                // Decodes with the same arguments onSuccess and onFailure use for their interface
                // token.
                String intern = decodeString((short) 55, (byte) 0, 503808941, -35, 1354596697).intern();
                int afterDecode = nextState + 99;
                lastState = afterDecode % 128;
                if (afterDecode % 2 == 0) {
                    return intern;
                }
                throw null;
            }

            @Override // com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback
            public void onSuccess(EligibilityResponse eligibilityResponse, String value) {
                try {
                    lastState = (nextState + 117) % 128;
                    // The first parcel carries the arguments and the second receives the reply;
                    // both are recycled in the finally block even when transact throws.
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // The token goes first because Stub checks it before reading any argument.
                        obtain.writeInterfaceToken(decodeString((short) 55, (byte) 0, 503808941, -35, 1354596697).intern());
                        ParcelableUtil.writeParcelable(obtain, eligibilityResponse, 0);
                        obtain.writeString(value);
                        // Code 1 matches TRANSACTION_onSuccess, which onTransact routes to
                        // onSuccess.
                        this.remote.transact(1, obtain, obtain2, 0);
                        // Rethrows an exception that the remote side wrote into the reply,
                        // otherwise returns.
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                    nextState = (lastState + 87) % 128;
                    nextState = (lastState + 117) % 128;
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            @Override // com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback
            public void onFailure(Failure failure) {
                try {
                    lastState = (nextState + 23) % 128;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        // Same token as onSuccess, so Stub accepts either call under one
                        // descriptor.
                        obtain.writeInterfaceToken(decodeString((short) 55, (byte) 0, 503808941, -35, 1354596697).intern());
                        ParcelableUtil.writeParcelable(obtain, failure, 0);
                        // Code 2 matches TRANSACTION_onFailure; the failure is the only argument.
                        this.remote.transact(2, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                    lastState = (nextState + 45) % 128;
                    int afterTransact = lastState + 33;
                    nextState = afterTransact % 128;
                    if (afterTransact % 2 == 0) {
                        int trap = 12 / 0;
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            }

            /**
             * Builds a string one character at a time: the first comes from firstChar plus
             * charOffset, and each later one adds (table entry plus delta) XOR mask to the
             * previous character while the table position walks backward.
             */
            private static String decodeString(short delta, byte mask, int start, int lengthOffset, int firstChar) {
                StringBuilder builder = new StringBuilder();
                int base = mFormatArg;
                // With the arguments used in this class, -35 plus mFormatArg 34 gives -1, so the
                // length is read from the table.
                int length = lengthOffset + base;
                int skip = 0;
                // A length of -1 means the real length is stored in the table.
                boolean lengthFromTable = length == -1;
                if (lengthFromTable) {
                    int state = nextState + 119;
                    int reduced = state % 128;
                    lastState = reduced;
                    byte[] bytes = mBytes;
                    if (bytes != null) {
                        reduced += 103;
                        nextState = reduced % 128;
                        // The cast narrows the table value plus base to a byte, or a short in the
                        // other branch, before it is used as the length.
                        length = (byte) (bytes[indexOffset + start] + base);
                    } else {
                        length = (short) (mShorts[indexOffset + start] + base);
                        reduced += 57;
                        nextState = reduced % 128;
                    }
                }
                // A length of 0 or less yields an empty string.
                if (length > 0) {
                    // Reading starts at the last entry of the span for this string and moves
                    // toward start.
                    int end = start + length - 2 + indexOffset;
                    if (lengthFromTable) {
                        int state = nextState + 125;
                        lastState = state % 128;
                        if (state % 2 == 0) {
                            // When the length came from the table, an even state moves the first
                            // read one position further.
                            skip = 1;
                        }
                    }
                    int position = end + skip;
                    char current = (char) (firstChar + charOffset);
                    builder.append(current);
                    for (int index = 1; index < length; index++) {
                        byte[] bytes = mBytes;
                        short step;
                        if (bytes != null) {
                            step = (byte) (bytes[position] + delta);
                        } else {
                            step = (short) (mShorts[position] + delta);
                        }
                        // Each step builds on the previous character, so every entry affects all
                        // characters after it.
                        current += step ^ mask;
                        position--;
                        builder.append(current);
                    }
                }
                return builder.toString();
            }

            // Rethrows checked exceptions without declaring them.
            private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
                throw (T) th;
            }
        }
    }

    /**
     * A do-nothing callback: both outcomes are accepted and dropped, and it has no binder of its
     * own.
     */
    class EmptyCallback implements DeviceEligibilityCallback {
        private static int lastState;
        private static int nextState = 1;

        @Override // com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback
        public void onSuccess(EligibilityResponse eligibilityResponse, String value) {
            int state = nextState;
            // Only the counter is updated from StringUtil.mix; neither argument is read.
            lastState = StringUtil.mix(state & 118, state | 118, 0, -1) % 128;
        }

        @Override // com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback
        public void onFailure(Failure failure) {
            int state = lastState + 51;
            nextState = state % 128;
            if (state % 2 == 0) {
                int trap = 32 / 0;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            int state = lastState;
            nextState = (state + 1) % 128;
            int mixed = state + 89;
            nextState = mixed % 128;
            if (mixed % 2 == 0) {
                int trap = 63 / 0;
            }
            return null;
        }
    }
}
