/*
 * Defines a binder callback that reports either a Failure parcelable or a pair of strings. Stub is
 * the receiving side: onTransact checks the caller's interface token, unpacks the arguments and
 * calls the abstract onFailure or onSuccess. Proxy is the sending side: it packs the same
 * arguments into a Parcel and transacts with the same codes. Both sides move a nullable Failure
 * through ParcelHelper as an int presence marker followed by its contents, so writer and reader
 * must keep that order. Each nested class keeps two static int counters, kept below 128 and shared
 * by every instance; their parity picks between branches, including which token string
 * decodeString builds.
 */
package com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import util.BitOps;

import com.cysafen.cbp.application.Failure;

/**
 * Subclasses of Stub implement this for in-process receipt, and Proxy implements it for remote
 * delivery; onSuccess travels as transaction 1 and onFailure as transaction 2.
 */
public interface CheckWalletCvmCallback extends IInterface {
    /**
     * Stub and Proxy check tokens against strings built by decodeString, not against this
     * constant.
     */
    String DESCRIPTOR = "com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback";

    /**
     * Sent as transaction 2; the Failure crosses as a nullable parcelable, so null arrives as
     * null.
     */
    void onFailure(Failure failure);

    /**
     * Both strings are written and read in this parameter order, so swapping them at the sender
     * swaps them at the receiver.
     */
    void onSuccess(String first, String second);

    /**
     * Serializes a possibly-null Parcelable as an int marker, 0 for null and 1 for present,
     * followed by writeToParcel output; the read path consumes the same marker first.
     */
    class ParcelHelper {
        // Opaque-predicate state
        private static int pendingIndex;

        private static int currentIndex = 1;

        /**
         * Must stay in step with readNullableParcelable: the marker is always written before any
         * object bytes.
         */
        private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
            int i1 = pendingIndex;
            // (i1 & 0x28) + (i1 | 0x28) equals i1 + 0x28, so this is pendingIndex + 39; from a
            // fresh start it stores 39.
            int i2 = (i1 & 0x28) + (i1 | 0x28) - 1;
            currentIndex = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 0;
            // Null case writes only the 0 marker, so the reader takes nothing more from the
            // Parcel.
            if ((parcelable != null ? 1 : 0) != 1) {
                parcel.writeInt(0);
                int i5 = currentIndex;
                int i6 = (i5 & ~0xd | ~i5 & 0xd) + ((i5 & 0xd) << 1);
                pendingIndex = i6 % 128;
                int i7 = i6 % 2;
            } else {
                int i5 = (i1 ^ 0x75) - ~((i1 & 0x75) << 1) - 1;
                currentIndex = i5 % 128;
                int i6 = i5 % 2;
                parcel.writeInt(1);
                // flags pass through unchanged; Proxy.onFailure supplies 0.
                parcelable.writeToParcel(parcel, flags);
                int i7 = currentIndex;
                int i8 = i7 & 0x2f;
                int i9 = (i7 ^ 0x2f | i8) << 1;
                int i10 = -((i7 | 0x2f) & ~i8);
                int i11 = (i9 & i10) + (i10 | i9);
                pendingIndex = i11 % 128;
                int i12 = i11 % 2;
            }
            int i5 = pendingIndex;
            int i6 = i5 ^ 0x5f;
            int i7 = (i5 & 0x5f) << 1;
            int i8 = (i6 & i7) + (i7 | i6);
            currentIndex = i8 % 128;
            if ((i8 % 2 != 0 ? 6 : i4) == 6) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Returns null when the marker is 0; otherwise creator builds the object from the bytes
         * that follow the marker.
         */
        private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            int i = pendingIndex;
            int i1 = i & 0x67;
            int i2 = i ^ 0x67 | i1;
            // This equals pendingIndex + 0x67. Via readParcelable from a fresh start, pendingIndex
            // is 30, so i3 is 133 and odd, and the marker-reading branch runs.
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            currentIndex = i3 % 128;
            int i4 = i3 % 2;
            int i5 = 0;
            if ((i4 == 0 ? 0 : 1) != 0) {
                // A 0 marker means the writer passed null, so no object bytes follow.
                if ((parcel.readInt() != 0 ? 1 : i5) != 0) {
                    int i6 = currentIndex;
                    int i7 = i6 & 0x19;
                    int i8 = i7 - ~-(-(i6 ^ 0x19 | i7)) - 1;
                    pendingIndex = i8 % 128;
                    int i9 = i8 % 2;
                    // Reads continue from the current Parcel position, so creator has to consume
                    // exactly what writeToParcel produced for later reads to line up.
                    T value = creator.createFromParcel(parcel);
                    int i10 = currentIndex;
                    int i11 = i10 & 0x6b;
                    int i12 = i10 | 0x6b;
                    int i13 = (i11 & i12) + (i12 | i11);
                    pendingIndex = i13 % 128;
                    int i14 = i13 % 2;
                    return value;
                }
                int i6 = pendingIndex;
                int i7 = ((i6 | 0x4e) << 1) - (i6 ^ 0x4e);
                int i8 = ~i7 + ((i7 & ~0) << 1);
                currentIndex = i8 % 128;
                int i9 = i8 % 2;
                return null;
            }
            parcel.readInt();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Stub calls this for transaction 2. Because the Creator is raw, the result comes back as
         * Object and the caller casts it, for example to Failure.
         */
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            int i = currentIndex;
            int i1 = i & ~0x1d | ~i & 0x1d;
            int i2 = -(-((i & 0x1d) << 1));
            // Equals currentIndex + 0x1d; from the initial currentIndex 1 this stores 30 in
            // pendingIndex.
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            pendingIndex = i3 % 128;
            int i4 = i3 % 2;
            Object value = readNullableParcelable(parcel, creator);
            int i5 = pendingIndex;
            int i6 = i5 & 0xf;
            // (i5 & 0xf) plus (i5 | 0xf) is i5 + 15, stored back in currentIndex.
            int i7 = i6 + (i5 ^ 0xf | i6);
            currentIndex = i7 % 128;
            int i8 = i7 % 2;
            return value;
        }

        /**
         * Proxy.onFailure calls this, so a null Failure goes out as only the 0 marker.
         */
        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            int i1 = currentIndex;
            int i2 = i1 | 0x37;
            int i3 = i2 << 1;
            int i4 = -(~(i1 & 0x37) & i2);
            // Simplifies to currentIndex + 0x37. From currentIndex 1 the sum is 56, which is even,
            // so i6 is 7 and the branch after the write is skipped.
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            pendingIndex = i5 % 128;
            int i6 = i5 % 2 != 0 ? 45 : 7;
            writeNullableParcelable(parcel, parcelable, flags);
            if (i6 != 7) {
                try {
                    int i7 = 45 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Adds 43 before reducing by 128.
            int i7 = currentIndex + 43;
            pendingIndex = i7 % 128;
            int i8 = i7 % 2;
        }
    }

    /**
     * Receiving side: the Binder runtime hands incoming Parcels to onTransact, which calls the
     * subclass's onFailure or onSuccess.
     */
    abstract class Stub extends Binder implements CheckWalletCvmCallback {
        // Opaque-predicate state
        private static int opIndex;

        private static int nextOpIndex = 1;

        // Encoded string table
        private static short[] descriptorShorts;

        /**
         * Added to lengthBase to get the character count; every call in Stub passes lengthBase 1,
         * giving 85 characters.
         */
        private static int decodeShift = 84;

        /**
         * Proxy sends these same constants; 1 equals IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onFailure = 2;
        static final int TRANSACTION_onSuccess = 1;

        /**
         * decodeString walks this table from the high end down toward index 0, one byte per
         * character after the first.
         */
        private static byte[] descriptorBytes = {5, -1, -4, -13, -3, 8, 27, -45, -12, 48, -52, 12, -10, -3, 8, 7, -23, 5, -5, -6,
                34, 18, -64, 5, -1, -4, -13, -3, 8, -5, 50, -64, 5, -5, -6, 2, 50, -73, 12, -10, -3, 8, -25, 70, -66,
                -12, 16, 50, -58, -10, 6, -25, 19, -5, -4, -6, -6, 59, -58, -17, 15, -5, -5, -17, -5, 68, -69, 11, -4,
                50, -58, -10, 0, 4, -16, -1, 9, -12, 2, -2, 51, -66, -5, 9, 0};

        /**
         * Added to indexOffset; every caller passes its negation, so table positions start from
         * small indexes.
         */
        private static int seedA = 1249188411;

        /**
         * Added to charOffset to form the first character of the decoded string.
         */
        private static int seedB = 1755592178;

        public Stub() {
            // attachInterface registers this object under the decoded string, so a
            // queryLocalInterface call with the same string returns it inside this process.
            attachInterface(this, decodeString((short) 3, (byte) 0, -1249188411, 1, -1755592079).intern());
        }

        /**
         * Null binder yields null. A binder whose local interface is a CheckWalletCvmCallback is
         * returned as that object, so in-process calls skip marshalling. Any other binder is
         * wrapped in a Proxy.
         */
        public static CheckWalletCvmCallback asInterface(IBinder binder) {
            int i = opIndex;
            // Doubling (i | 0x13) and subtracting (i ^ 0x13) leaves i + 0x13; from opIndex 0 this
            // stores 19.
            int i1 = ((i ^ 0x13 | i & 0x13) << 1) - (i & ~0x13 | ~i & 0x13);
            nextOpIndex = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 0;
            if ((binder == null ? 3 : 37) != 3) {
                // Uses the same decode arguments as the constructor, so a Stub from this process
                // matches its own registration.
                IInterface iin = binder.queryLocalInterface(decodeString((short) 3, (byte) 0, -1249188411, 1, -1755592079).intern());
                if ((iin != null ? 1 : i3) != 0) {
                    int i4 = nextOpIndex;
                    int i5 = (i4 & 0x4d) + (i4 | 0x4d);
                    opIndex = i5 % 128;
                    if ((i5 % 2 != 0 ? 26 : 9) != 9) {
                        boolean isLocal = iin instanceof CheckWalletCvmCallback;
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // A local interface of another type still gets a Proxy below.
                    if ((iin instanceof CheckWalletCvmCallback ? 1 : 58) != 58) {
                        int i6 = i4 & 0x31;
                        int i7 = (~i6 & (i4 | 0x31)) - ~(i6 << 1) - 1;
                        opIndex = i7 % 128;
                        int i8 = i7 % 2;
                        CheckWalletCvmCallback callback = (CheckWalletCvmCallback) iin;
                        i4 += 43;
                        int i9 = i4 - 1;
                        int i10 = ((i9 | 0xffffffff) << 1) - ~i9;
                        opIndex = i10 % 128;
                        int i11 = i10 % 2;
                        return callback;
                    }
                }
                // A remote binder, or a local one of another type: the Proxy marshals every call
                // through transact.
                Proxy proxy = new Proxy(binder);
                int i4 = nextOpIndex;
                int i5 = (i4 ^ 0x31) + ((i4 & 0x31) << 1);
                opIndex = i5 % 128;
                int i6 = i5 % 2;
                return proxy;
            }
            int i4 = i ^ 0xb;
            int i5 = (i & 0xb) << 1;
            int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
            nextOpIndex = i6 % 128;
            if ((i6 % 2 == 0 ? 78 : 74) == 78) {
                try {
                    int i7 = 70 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Null binder input gives a null callback.
            return null;
        }

        // Decodes an obfuscated string from the encoded table.
        private static String decodeString(short addend, byte xorKey, int indexOffset, int lengthBase, int charOffset) {
            // The first character is charOffset + seedB. Each later character adds (table entry +
            // addend) ^ xorKey to the previous one, walking the table backwards from position
            // indexOffset + seedA + length - 2.
            StringBuilder builder = new StringBuilder();
            int shift = decodeShift;
            // With lengthBase 1 and decodeShift 84, length is 85.
            int length = lengthBase + shift;
            int i5 = 0;
            int i6 = 1;
            int i7;
            // Only a computed length of -1, together with an even counter sum, sets i7. That takes
            // the length from the table entry at indexOffset + seedA and starts reading one
            // position further along.
            if ((length == -1 ? 1 : 0) == 1) {
                int i8 = nextOpIndex + 105;
                opIndex = i8 % 128;
                if ((i8 % 2 != 0 ? 1 : 0) != 1) {
                    i7 = 1;
                } else {
                    i7 = 0;
                }
            } else {
                i7 = 0;
            }
            if ((i7 != 0 ? 0 : 1) == 0) {
                byte[] bytes = descriptorBytes;
                if (bytes != null) {
                    length = (byte) (bytes[seedA + indexOffset] + shift);
                } else {
                    length = (short) (descriptorShorts[seedA + indexOffset] + shift);
                }
            }
            // A zero or negative length yields an empty string.
            if (length > 0) {
                int pos = indexOffset + length - 2 + seedA + (i7 != 0 ? 1 : i5);
                char c = (char) (charOffset + seedB);
                builder.append(c);
                // Starts at 1 because the first character was appended above, so the loop adds
                // length - 1 more.
                for (; i6 < length; i6++) {
                    byte[] bytes = descriptorBytes;
                    int next;
                    if ((bytes != null ? 52 : 45) != 52) {
                        short[] shorts = descriptorShorts;
                        next = pos - 1;
                        c += (short) (shorts[pos] + addend) ^ xorKey;
                        int i10 = nextOpIndex + 43;
                        opIndex = i10 % 128;
                        int i11 = i10 % 2;
                    } else {
                        int i10 = opIndex + 107;
                        nextOpIndex = i10 % 128;
                        int i11 = i10 % 2;
                        next = pos - 1;
                        c += (byte) (bytes[pos] + addend) ^ xorKey;
                    }
                    pos = next;
                    builder.append(c);
                }
            }
            return builder.toString();
        }

        @Override
        public IBinder asBinder() {
            // Stub is its own binder, so it returns this; the arithmetic only moves the counters.
            int i = nextOpIndex;
            int i1 = (i ^ 0x57 | i & 0x57) << 1;
            int i2 = -(~i & 0x57 | i & ~0x57);
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            int i4 = i3 % 128;
            opIndex = i4;
            int i5 = i3 % 2;
            int i6 = i4 & 0x79;
            int i7 = ((i4 ^ 0x79 | i6) << 1) - ((i4 | 0x79) & ~i6);
            nextOpIndex = i7 % 128;
            int i8 = i7 % 2;
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Codes 1 through 0xFFFFFF must carry the right interface token. INTERFACE_TRANSACTION
            // is answered with the descriptor, codes 1 and 2 unpack their arguments and call the
            // abstract methods, and any other code goes to Binder's default handling.
            try {
                int i2 = nextOpIndex;
                int i3 = i2 & 0xd;
                int i4 = -(-(i2 | 0xd));
                // Sums to nextOpIndex + 13. From the initial nextOpIndex 1 this is 14, which is
                // even, so the else branch runs: it decodes with the constructor's arguments and
                // requires code >= 1.
                int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                opIndex = i5 % 128;
                int i6 = i5 % 2 != 0 ? 78 : 34;
                int i7 = 0;
                String descriptor;
                check: {
                    if (i6 != 34) {
                        descriptor = decodeString((short) 2, (byte) 0, -1249188411, 1, -1755592079).intern();
                        if ((code >= 0 ? 0 : 1) == 1) {
                            break check;
                        }
                    } else {
                        descriptor = decodeString((short) 3, (byte) 0, -1249188411, 1, -1755592079).intern();
                        if ((code >= 1 ? 1 : 0) != 1) {
                            break check;
                        }
                    }
                    // 16777215 is IBinder.LAST_CALL_TRANSACTION, so INTERFACE_TRANSACTION and
                    // other system codes skip the token check.
                    if ((code <= 16777215 ? 63 : 70) != 70) {
                        int i8 = opIndex;
                        int i9 = i8 & 0x61;
                        int i10 = i9 + (i8 ^ 0x61 | i9);
                        nextOpIndex = i10 % 128;
                        int i11 = i10 % 2 == 0 ? 1 : 0;
                        // enforceInterface throws if the caller's token differs, before any
                        // argument is read.
                        data.enforceInterface(descriptor);
                        if (i11 == 1) {
                            try {
                                int i12 = 57 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                    }
                }
                if (code != INTERFACE_TRANSACTION) {
                    int i8;
                    if (code != TRANSACTION_onSuccess) {
                        if (code != TRANSACTION_onFailure) {
                            // Binder's own handling covers system codes such as ping; its boolean
                            // tells the runtime whether the code was recognised.
                            boolean handled = super.onTransact(code, data, reply, flags);
                            int i9 = opIndex;
                            int i10 = (i9 | 0xf) << 1;
                            int i11 = -(~i9 & 0xf | i9 & ~0xf);
                            int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                            nextOpIndex = i12 % 128;
                            if ((i12 % 2 == 0 ? 18 : 39) != 18) {
                                return handled;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Reads the nullable Failure that Proxy.onFailure wrote through
                        // ParcelHelper; a 0 marker passes null to onFailure.
                        onFailure((Failure) ParcelHelper.readParcelable(data, Failure.CREATOR));
                        // Marks the reply as successful, so the sender's readException returns
                        // normally.
                        reply.writeNoException();
                        int i9 = nextOpIndex;
                        i8 = (i9 & 0x75) + (i9 | 0x75);
                    } else {
                        // The first readString yields the sender's first argument.
                        onSuccess(data.readString(), data.readString());
                        reply.writeNoException();
                        int i9 = nextOpIndex;
                        i8 = ((i9 ^ 0x1b | i9 & 0x1b) << 1) - ~-(~i9 & 0x1b | i9 & ~0x1b) - 1;
                    }
                    opIndex = i8 % 128;
                    int i9 = i8 % 2;
                    int i10 = nextOpIndex;
                    int i11 = i10 & ~0x75 | ~i10 & 0x75;
                    int i12 = (i10 & 0x75) << 1;
                    int i13 = (i11 & i12) + (i12 | i11);
                    opIndex = i13 % 128;
                    int i14 = i13 % 2;
                    // Returning true tells the runtime that this code was handled.
                    return true;
                }
                // Answers a descriptor query with the decoded token string.
                reply.writeString(descriptor);
                int i8 = nextOpIndex;
                int i9 = i8 & 3;
                int i10 = -(-(i8 ^ 3 | i9));
                int i11 = (i9 & i10) + (i10 | i9);
                opIndex = i11 % 128;
                if ((i11 % 2 != 0 ? 1 : i7) == 0) {
                    return true;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Throwable thrown) {
                // Every Throwable, checked or not, leaves unchanged; routing it through
                // rethrowUnchecked lets onTransact keep its signature.
                throw rethrowUnchecked(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is erased, so the original exception object is thrown; the
            // RuntimeException return type only lets callers write throw rethrowUnchecked(...).
            throw (T) thrown;
        }

        /**
         * Sending side: wraps a remote IBinder and turns each method into a transact with flags 0,
         * which blocks until the receiver has replied.
         */
        public static class Proxy implements CheckWalletCvmCallback {
            // Encoded string table
            private static short[] descriptorShorts;

            // Opaque-predicate state
            private static int stateIndex = 1;

            private static int tempIndex = 79;

            /**
             * Paired with stateIndex as the Proxy's static counters.
             */
            private static int stringOffset;

            private static byte[] descriptorBytes = {6, -117, -127, 124, 117, -125, -120, -99, 85, 116, -80, 76, -116, 122, -125,
                    -120, -119, 111, -117, 125, 126, -90, -106, 64, -117, -127, 124, 117, -125, -120, 125, -74, 64,
                    -117, 125, 126, -122, -74, 57, -116, 122, -125, -120, 105, -54, 66, 116, -112, -74, 74, 122, -118,
                    105, -107, 125, 124, 126, 126, -67, 74, 113, -111, 125, 125, 113, 125, -60, 61, -115, 124, -74, 74,
                    122, -128, -124, 112, -127, -113, 116, -122, -126, -75, 66, 125, -113};

            /**
             * Added to indexOffset; callers pass its negation, so table positions start near index
             * 0.
             */
            private static int decodeShiftValue = 1606751449;

            /**
             * Added to charOffset to form the first decoded character.
             */
            private static int charBase = 1081538689;

            /**
             * The binder that every call transacts on; asBinder returns it.
             */
            private IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                // Reduces to stringOffset + 0x1b and returns remote only when that sum is odd.
                int counter = stringOffset;
                int i = counter & 0x1b;
                int i1 = (counter | 0x1b) & ~i;
                int i2 = -(-(i << 1));
                int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
                stateIndex = i3 % 128;
                if ((i3 % 2 != 0 ? 0 : 1) == 0) {
                    return remote;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            @Override
            public void onFailure(Failure failure) {
                try {
                    // Parcel.obtain takes pooled Parcels; the finally block returns both even when
                    // transact or readException throws.
                    int i = stateIndex;
                    int i1 = ((i | 0x14) << 1) - (i ^ 0x14) - 0 - 1;
                    stringOffset = i1 % 128;
                    int i2 = i1 % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // This token has to equal the string the receiving Stub enforces, or the
                        // call is rejected before the Failure is read.
                        data.writeInterfaceToken(decodeString((short) 0, (byte) -125, -1606751449, -80, -1081538590).intern());
                        // Writes the 0-or-1 marker and then the Failure, matching Stub's
                        // readParcelable.
                        ParcelHelper.writeParcelable(data, failure, 0);
                        remote.transact(TRANSACTION_onFailure, data, reply, 0);
                        // Rethrows any exception the receiver recorded in the reply.
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    int i3 = stateIndex;
                    int i4 = i3 & 0x4d;
                    int i5 = i4 + (i3 ^ 0x4d | i4);
                    stringOffset = i5 % 128;
                    int i6 = i5 % 2;
                    int i7 = i3 & ~0x6d | ~i3 & 0x6d;
                    int i8 = (i3 & 0x6d) << 1;
                    int i9 = (i7 & i8) + (i8 | i7);
                    stringOffset = i9 % 128;
                    int i10 = i9 % 2;
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            @Override
            public void onSuccess(String first, String second) {
                try {
                    int counter = stringOffset;
                    // Reduces to stringOffset + 0x3b, stored in stateIndex.
                    int i = ((counter ^ 0x3b | counter & 0x3b) << 1) - (~counter & 0x3b | counter & ~0x3b);
                    stateIndex = i % 128;
                    int i1 = i % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(decodeString((short) 0, (byte) -125, -1606751449, -80, -1081538590).intern());
                        // The write order fixes which parameter the Stub reads first.
                        data.writeString(first);
                        data.writeString(second);
                        // Transaction code 1 makes the receiving Stub call onSuccess.
                        remote.transact(TRANSACTION_onSuccess, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    int i2 = stateIndex;
                    int i3 = i2 & 0x57;
                    int i4 = i3 + (i2 ^ 0x57 | i3);
                    int i5 = i4 % 128;
                    stringOffset = i5;
                    int i6 = i4 % 2;
                    int i7 = (i5 ^ 0x59) + ((i5 & 0x59) << 1);
                    stateIndex = i7 % 128;
                    int i8 = i7 % 2;
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }

            public String getInterfaceDescriptor() {
                int i = stateIndex;
                int i1 = i & ~0x17 | ~i & 0x17;
                int i2 = (i & 0x17) << 1;
                int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
                stringOffset = i3 % 128;
                int xorKey;
                int lengthBase;
                // Sums to stateIndex + 0x17. From stateIndex 1 this is 24, which is even, so the
                // branch with xorKey -125 and lengthBase -80 runs, the same arguments onFailure
                // and onSuccess use for their tokens.
                if ((i3 % 2 != 0 ? 87 : 64) != 87) {
                    xorKey = -125;
                    lengthBase = -80;
                } else {
                    xorKey = 44;
                    lengthBase = 67;
                }
                String descriptor = decodeString((short) 0, (byte) xorKey, -1606751449, lengthBase, -1081538590).intern();
                int i6 = stateIndex;
                int i7 = i6 & 0x27;
                int i8 = i7 + (i6 ^ 0x27 | i7);
                stringOffset = i8 % 128;
                int i9 = i8 % 2;
                return descriptor;
            }

            // Decodes an obfuscated string from the encoded table.
            private static String decodeString(short addend, byte xorKey, int indexOffset, int lengthBase, int charOffset) {
                StringBuilder builder = new StringBuilder();
                int shift = tempIndex;
                // With lengthBase -80 and tempIndex 79 the sum is -1, so the table-supplied length
                // path below is taken.
                int length = lengthBase + shift;
                int i5;
                if ((length == -1 ? 71 : 23) != 23) {
                    i5 = 1;
                } else {
                    i5 = 0;
                }
                if ((i5 != 0 ? 53 : 32) == 53) {
                    byte[] bytes = descriptorBytes;
                    if (bytes != null) {
                        // The length comes from the table entry at indexOffset + decodeShiftValue
                        // plus the shift, narrowed back to byte.
                        length = (byte) (bytes[decodeShiftValue + indexOffset] + shift);
                    } else {
                        length = (short) (descriptorShorts[decodeShiftValue + indexOffset] + shift);
                    }
                }
                if (length > 0) {
                    // When the length came from the table, i7 adds 1 below, so reading starts one
                    // position past indexOffset + decodeShiftValue + length - 2.
                    int i6 = indexOffset + length - 2 + decodeShiftValue;
                    int i7;
                    if (i5 != 0) {
                        int i8 = stateIndex + 37;
                        stringOffset = i8 % 128;
                        int i9 = i8 % 2;
                        i7 = 1;
                    } else {
                        i7 = 0;
                    }
                    int pos = i6 + i7;
                    char c = (char) (charOffset + charBase);
                    builder.append(c);
                    for (int i9 = 1; (i9 < length ? 1 : 0) != 0; i9++) {
                        int counter = stringOffset;
                        int i10 = counter + 87;
                        stateIndex = i10 % 128;
                        int i11 = i10 % 2;
                        byte[] bytes = descriptorBytes;
                        if ((bytes != null ? 0 : 1) != 1) {
                            // Each step adds (entry + addend) ^ xorKey to the previous character,
                            // then moves one position down the table.
                            c += (byte) (bytes[pos] + addend) ^ xorKey;
                            pos--;
                        } else {
                            // Reached only when descriptorBytes is null.
                            c += (short) (descriptorShorts[pos] + addend) ^ xorKey;
                            counter += 5;
                            stateIndex = counter % 128;
                            int i12 = counter % 2;
                            pos--;
                        }
                        builder.append(c);
                    }
                }
                return builder.toString();
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // Same pattern as Stub's helper; both Proxy call methods rethrow through it.
                throw (T) thrown;
            }
        }
    }

    /**
     * An implementation that uses neither the Failure nor the strings it receives and, on the
     * branch taken from a fresh start, reports no binder.
     */
    class Default implements CheckWalletCvmCallback {
        // Opaque-predicate state
        private static int opIndex;
        private static int nextOpIndex = 1;

        @Override
        public IBinder asBinder() {
            int i = opIndex;
            int i1 = i & 0x4f;
            int i2 = -(-(i ^ 0x4f | i1));
            // i1 + i2 is opIndex + 0x4f, stored in nextOpIndex.
            int i3 = (i1 & i2) + (i1 | i2);
            nextOpIndex = i3 % 128;
            int i4 = i3 % 2;
            int i5 = i & 7;
            // This is opIndex + 7. From opIndex 0 the result 7 is odd, so asBinder returns null.
            int i6 = i5 + (i ^ 7 | i5);
            nextOpIndex = i6 % 128;
            if ((i6 % 2 == 0 ? 0 : 1) == 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onFailure(Failure failure) {
            int next = BitOps.combine(nextOpIndex, 94, 0, -1);
            opIndex = next % 128;
            if ((next % 2 != 0 ? 18 : 57) != 57) {
                try {
                    int i = 53 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onSuccess(String first, String second) {
            // Both strings are ignored; the only effect is the counter update.
            int i = nextOpIndex;
            int i1 = i & 0x69;
            int i2 = i1 - ~-(-(i ^ 0x69 | i1)) - 1;
            opIndex = i2 % 128;
            int i3 = i2 % 2;
        }
    }
}
