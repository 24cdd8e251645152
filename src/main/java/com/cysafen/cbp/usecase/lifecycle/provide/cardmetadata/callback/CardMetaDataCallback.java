package com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.util.ArrayUtil;
import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;

/**
 * Binder callback notified with the result of a card meta data request.
 */
public interface CardMetaDataCallback extends IInterface {
    String DESCRIPTOR = "";

    /**
     * Called when the card meta data request succeeded.
     *
     * @param stringCardMetaData the card meta data
     */
    void onCardMetaDataDone(String stringCardMetaData) throws RemoteException;

    /**
     * Called when an error occurred while requesting the card meta data.
     *
     * @param failure the error which occurred
     */
    void onCardMetaDataError(Failure failure) throws RemoteException;

    abstract class Stub extends Binder implements CardMetaDataCallback {
        static final int TRANSACTION_onCardMetaDataDone = 1;
        static final int TRANSACTION_onCardMetaDataError = 2;

        // Tables and offsets from which decodeString builds the interface descriptor
        private static short[] shortTable;
        private static int shift = 42;
        private static byte[] byteTable = {};
        private static int offset = -879924587;
        private static int charOffset = -1993683721;

        // Counters stepped on every call; an unexpected parity makes the call fail
        private static int counter = 1;
        private static int state;

        public Stub() {
            this.attachInterface(this, decodeString((short) 124, (byte) -82, 879924587, -43, 1993683820).intern());
        }

        public static CardMetaDataCallback asInterface(IBinder obj) {
            int next = state + 15;
            int current = next % 128;
            counter = current;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
            if (obj != null) {
                IInterface queryLocalInterface = obj.queryLocalInterface(decodeString((short) 124, (byte) -82, 879924587, -43, 1993683820).intern());
                if (queryLocalInterface != null) {
                    int localNext = state + 35;
                    int localCounter = localNext % 128;
                    counter = localCounter;
                    if (queryLocalInterface instanceof CardMetaDataCallback) {
                        int castNext = localCounter + 47;
                        int castState = castNext % 128;
                        state = castState;
                        CardMetaDataCallback callback = (CardMetaDataCallback) queryLocalInterface;
                        if (castNext % 2 == 0) {
                            int combined = BitOps2.combine(castState & 0x10, castState | 0x10, 0, 1);
                            counter = combined % 128;
                            return callback;
                        }
                        throw new NullPointerException();
                    }
                }
                Proxy proxy = new Proxy(obj);
                int proxyNext = counter + 121;
                state = proxyNext % 128;
                if (proxyNext % 2 == 0) {
                    return proxy;
                }
                throw new NullPointerException();
            }
            int nullNext = current + 69;
            state = nullNext % 128;
            if (nullNext % 2 == 0) {
                return null;
            }
            throw new NullPointerException();
        }

        private static String decodeString(short delta, byte mask, int index, int lengthOffset, int firstChar) {
            StringBuilder stringBuilder = new StringBuilder();
            int base = shift;
            int length = lengthOffset + base;
            boolean fromTable;
            if (length == -1) {
                int current = counter;
                state = (current + 77) % 128;
                state = (current + 93) % 128;
                fromTable = true;
            } else {
                counter = (state + 39) % 128;
                fromTable = false;
            }
            if (fromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[offset + index] + base);
                } else {
                    length = (short) (shortTable[offset + index] + base);
                }
            }
            if (length > 0) {
                int position = index + length - 2 + offset;
                int extra;
                if (fromTable) {
                    extra = 1;
                } else {
                    counter = (state + 101) % 128;
                    extra = 0;
                }
                position = position + extra;
                char c = (char) (firstChar + charOffset);
                stringBuilder.append(c);
                for (int n = 1; n < length; n++) {
                    byte[] bytes = byteTable;
                    int nextPosition;
                    short value;
                    if (bytes != null) {
                        nextPosition = position - 1;
                        value = (byte) (bytes[position] + delta);
                    } else {
                        nextPosition = position - 1;
                        value = (short) (shortTable[position] + delta);
                    }
                    c += value ^ mask;
                    position = nextPosition;
                    stringBuilder.append(c);
                }
            }
            return stringBuilder.toString();
        }

        @Override
        public IBinder asBinder() {
            int next = counter + 125;
            int current = next % 128;
            state = current;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            counter = (current + 3) % 128;
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            state = (counter + 5) % 128;
            String descriptor = decodeString((short) 124, (byte) -82, 879924587, -43, 1993683820).intern();
            if (code >= FIRST_CALL_TRANSACTION) {
                int next = state + 61;
                counter = next % 128;
                if (next % 2 == 0) {
                    throw new NullPointerException();
                }
                if (code <= LAST_CALL_TRANSACTION) {
                    data.enforceInterface(descriptor);
                    counter = (state + 111) % 128;
                }
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                int next = state + 73;
                counter = next % 128;
                if (next % 2 == 0) {
                    int crash = 3 / 0;
                }
                return true;
            }
            switch (code) {
                case TRANSACTION_onCardMetaDataDone:
                    onCardMetaDataDone(data.readString());
                    reply.writeNoException();
                    state = (counter + 75) % 128;
                    break;
                case TRANSACTION_onCardMetaDataError:
                    onCardMetaDataError((Failure) ParcelHelper.readParcelable(data, Failure.CREATOR));
                    reply.writeNoException();
                    state = (counter + 125) % 128;
                    break;
                default:
                    boolean handled = super.onTransact(code, data, reply, flags);
                    state = (counter + 97) % 128;
                    return handled;
            }
            int next = counter + 49;
            state = next % 128;
            if (next % 2 != 0) {
                int crash = 65 / 0;
            }
            return true;
        }

        public static class Proxy implements CardMetaDataCallback {
            private static int state;
            private static int counter = 1;
            private static char[] charSequenceTable = new char[0];
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            private static String decryptString(boolean reverse, int[] params, String key) {
                try {
                    byte[] keyBytes = null;
                    if (key != null) {
                        state = (counter + 113) % 128;
                        keyBytes = key.getBytes("");
                        state = (counter + 55) % 128;
                    }
                    int start = params[0];
                    int length = params[1];
                    int subtrahend = params[2];
                    int rotation = params[3];
                    char[] source = charSequenceTable;
                    char[] chars = new char[length];
                    System.arraycopy(source, start, chars, 0, length);
                    char[] result;
                    if (keyBytes != null) {
                        int next = counter + 25;
                        state = next % 128;
                        char previous;
                        if (next % 2 != 0) {
                            result = new char[length];
                            previous = '\u0001';
                        } else {
                            result = new char[length];
                            previous = '\0';
                        }
                        for (int n = 0; n < length; n++) {
                            int step = counter + 85;
                            int current = step % 128;
                            state = current;
                            if (keyBytes[n] == 1) {
                                counter = (current + 21) % 128;
                                result[n] = (char) ((chars[n] << 1) + 1 - previous);
                            } else {
                                result[n] = (char) ((chars[n] << 1) - previous);
                            }
                            previous = result[n];
                        }
                    } else {
                        result = chars;
                    }
                    if (rotation > 0) {
                        int next = counter + 29;
                        state = next % 128;
                        if (next % 2 != 0) {
                            char[] rotated = new char[length];
                            System.arraycopy(result, 1, rotated, 1, length);
                            System.arraycopy(rotated, 1, result, length >> rotation, rotation);
                            System.arraycopy(rotated, rotation, result, 1, length / rotation);
                        } else {
                            char[] rotated = new char[length];
                            ArrayUtil.rotate(result, 0, rotated, 0, length, length, rotation, rotated, 0, result, rotation, rotated, rotation, result, 0);
                        }
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        for (int n = 0; n < length; n++) {
                            reversed[n] = result[length - n - 1];
                        }
                        result = reversed;
                    }
                    if (subtrahend > 0) {
                        counter = (state + 81) % 128;
                        int n = 0;
                        while (n < length) {
                            int step = state + 107;
                            counter = step % 128;
                            if (step % 2 == 0) {
                                result[n] -= params[2];
                                n += 22;
                                continue;
                            }
                            result[n] -= params[2];
                            n++;
                        }
                    }
                    String decoded = new String(result);
                    int next = state + 15;
                    counter = next % 128;
                    if (next % 2 != 0) {
                        return decoded;
                    }
                    throw new NullPointerException();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public IBinder asBinder() {
                int next = counter + 41;
                state = next % 128;
                if (next % 2 == 0) {
                    return mRemote;
                }
                throw new NullPointerException();
            }

            public String getDescriptor() {
                int next = state + 101;
                counter = next % 128;
                return (next % 2 != 0 ? decryptString(false, new int[]{}, "") : decryptString(false, new int[]{}, "")).intern();
            }

            @Override
            public void onCardMetaDataDone(String stringCardMetaData) throws RemoteException {
                try {
                    counter = (state + 27) % 128;
                    Parcel parcel = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    IBinder iBinder = this.mRemote;
                    try {
                        parcel.writeInterfaceToken(decryptString(false, new int[]{}, "").intern());
                        parcel.writeString(stringCardMetaData);
                        iBinder.transact(TRANSACTION_onCardMetaDataDone, parcel, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        parcel.recycle();
                    }
                    int current = (state + 93) % 128;
                    counter = current;
                    state = (current + 67) % 128;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void onCardMetaDataError(Failure failure) throws RemoteException {
                try {
                    counter = (state + 75) % 128;
                    Parcel parcel = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    IBinder iBinder = this.mRemote;
                    try {
                        parcel.writeInterfaceToken(decryptString(false, new int[]{}, "").intern());
                        ParcelHelper.writeParcelable(parcel, failure, 0);
                        iBinder.transact(TRANSACTION_onCardMetaDataError, parcel, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        parcel.recycle();
                    }
                    int current = (state + 79) % 128;
                    counter = current;
                    state = (current + 97) % 128;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    class NoOpCallback implements CardMetaDataCallback {
        private static int counter = 1;
        private static int phase;

        @Override
        public IBinder asBinder() {
            int next = phase + 73;
            counter = next % 128;
            if (next % 2 != 0) {
                return null;
            }
            throw new NullPointerException();
        }

        @Override
        public void onCardMetaDataDone(String cardMetaData) {
            int next = counter + 45;
            phase = next % 128;
            if (next % 2 == 0) {
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void onCardMetaDataError(Failure failure) {
            int next = phase + 71;
            counter = next % 128;
            if (next % 2 != 0) {
                return;
            }
            throw new NullPointerException();
        }
    }

    /**
     * Reads and writes nullable parcelables, prefixed by a presence flag.
     */
    class ParcelHelper {
        private static int cursor;
        private static int phase = 1;

        public static Object readParcelable(Parcel parcel, Parcelable.Creator clz) {
            phase = (cursor + 11) % 128;
            Object nullable = readNullable(parcel, clz);
            phase = (cursor + 107) % 128;
            return nullable;
        }

        private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
            int next = phase + 41;
            int current = next % 128;
            cursor = current;
            if (parcelable == null) {
                parcel.writeInt(0);
                cursor = (phase + 23) % 128;
            } else {
                phase = (current + 77) % 128;
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
                phase = (cursor + 91) % 128;
            }
            int end = cursor + 111;
            phase = end % 128;
            if (end % 2 == 0) {
                int crash = 30 / 0;
            }
        }

        private static <T> T readNullable(Parcel parcel, Parcelable.Creator<T> clz) {
            int next = phase + 63;
            cursor = next % 128;
            if (next % 2 != 0) {
                parcel.readInt();
                int crash = 20 / 0;
            }
            if (parcel.readInt() != 0) {
                T t = clz.createFromParcel(parcel);
                int created = cursor + 65;
                phase = created % 128;
                if (created % 2 != 0) {
                    return t;
                }
                throw new NullPointerException();
            }
            int empty = phase + 19;
            cursor = empty % 128;
            if (empty % 2 == 0) {
                return null;
            }
            throw new NullPointerException();
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            int next = phase + 77;
            cursor = next % 128;
            writeNullableParcelable(parcel, parcelable, flags);
            if (next % 2 == 0) {
                return;
            }
            throw new NullPointerException();
        }
    }

}
