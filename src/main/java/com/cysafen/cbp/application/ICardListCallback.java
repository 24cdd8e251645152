/*
 * Defines a Binder callback that delivers either a card list or a failure across processes, and a
 * proxy that turns each call into a Parcel sent to a remote IBinder. onSuccess writes the
 * interface token and the typed card list under transaction code 1. onFailure writes the token, a
 * presence flag and the parceled failure under code 2. Both methods obtain two parcels, recycle
 * them in finally blocks, read any remote exception from the reply and rethrow every caught
 * Throwable unchecked, while the calls rewrite static counters shared by all proxy instances.
 */
package com.cysafen.cbp.application;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.cysafen.cbp.wallet.common.model.CardInfo;

import java.util.List;

/**
 * Receivers get exactly one of the two methods per outcome; the nested proxy is the sending side
 * that forwards them to another process.
 */
public interface ICardListCallback extends IInterface {

    /**
     * Counters mixed into the control flow of the proxy.
     */
    final class CardCallbackState {
        /**
         * Static, so one pair of values is shared by every proxy instance and every thread that
         * calls onFailure.
         */
        public static int flowValue;
        public static int flowIndex = 1;
    }
    /**
     * Called to pass in card list result
     *
     * @param p List<CardInfo>
     */
    void onSuccess(List<CardInfo> p);

    /**
     * Called to notify an error
     *
     * @param failure Failure
     */
    void onFailure(Failure failure);


    abstract class CardCallbackStub extends Binder implements ICardListCallback {
        public static int flowIndex = 1;

        /**
         * Client-side proxy: holds the remote binder and marshals each interface call into a
         * synchronous transaction on it.
         */
        public static final class CardCallbackProxy implements ICardListCallback {
            public static int cursor = 1;
            public static int offset;
            /**
             * The binder every transaction goes to; asBinder hands back this same object.
             */
            public final IBinder remote;

            public CardCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public final void onFailure(Failure failure) {
                try {
                    offset = (cursor + 29) % 128;
                    // Both parcels come from the platform pool and must be returned with recycle,
                    // which the finally block does even when transact or readException throws.
                    Parcel dataParcel = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        // The interface token is written first so the receiving stub can check it
                        // before reading the rest of the parcel.
                        dataParcel.writeInterfaceToken(decodeString().intern());
                        int entry = CardCallbackState.flowValue + 117;
                        CardCallbackState.flowIndex = entry % 128;
                        boolean k = entry % 2 == 0;
                        int step = CardCallbackState.flowIndex + 67;
                        CardCallbackState.flowValue = step % 128;
                        if (step % 2 != 0) {
                            int fault = 32 / 0;
                        }
                        // A null failure is sent as a single 0 int with no payload, a non-null one
                        // as 1 followed by its own parcel form, so the receiver reads the int to
                        // decide whether to unparcel.
                        if (failure == null) {
                            dataParcel.writeInt(0);
                        } else {
                            CardCallbackState.flowValue = (CardCallbackState.flowIndex + 71) % 128;
                            dataParcel.writeInt(1);
                            failure.writeToParcel(dataParcel, 0);
                        }
                        int next = CardCallbackState.flowIndex + 71;
                        CardCallbackState.flowValue = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                        if (k) {
                            int fault = 91 / 0;
                        }
                        // Code 2 selects onFailure on the receiving side; flags 0 makes the call
                        // block until the reply parcel is filled.
                        this.remote.transact(2, dataParcel, _reply, 0);
                        // Rethrows on this side any exception the remote implementation wrote into
                        // the reply.
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        dataParcel.recycle();
                    }
                    offset = (cursor + 107) % 128;
                } catch (Throwable t) {
                    // Lets checked exceptions such as RemoteException leave methods whose
                    // interface signature declares none.
                    throw sneakyThrow(t);
                }
            }

            public final void onSuccess(List<CardInfo> p) {
                try {
                    offset = (cursor + 35) % 128;
                    Parcel dataParcel = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        dataParcel.writeInterfaceToken(decodeString().intern());
                        // writeTypedList writes the element count and then each CardInfo in its
                        // Parcelable form; a null list goes out as a count of -1.
                        dataParcel.writeTypedList(p);
                        // Code 1 selects onSuccess, matching the order in which the receiver must
                        // read token and list.
                        this.remote.transact(1, dataParcel, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        dataParcel.recycle();
                    }
                    cursor = (offset + 71) % 128;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            /**
             * Returns the wrapped remote binder, so code that goes through IInterface reaches the
             * same endpoint the proxy transacts on.
             */
            public final IBinder asBinder() {
                offset = (cursor + 37) % 128;
                cursor = (offset + 113) % 128;
                return this.remote;
            }

            /**
             * The cast to T is erased at run time, so any Throwable passes through without a
             * throws clause; the RuntimeException return type only lets callers write throw before
             * the call.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }


            /**
             * Decodes a string whose first character is the key.
             */
            public static String decodeString() {
                cursor = (offset + 99) % 128;
                char[] cArr = "".toCharArray();
                char c = cArr[0];
                char[] cArr2 = new char[cArr.length - 1];
                int i2 = 1;
                while (i2 < cArr.length) {
                    int step = offset + 1;
                    cursor = step % 128;
                    if (step % 2 == 0) {
                        cArr2[i2 / 0] = (char) ((cArr[i2] | (i2 / c)) / 7308529510922127507L);
                        i2 += 55;
                    } else {
                        cArr2[i2 - 1] = (char) (cArr[i2] ^ (i2 * c) ^ 0x656d1cde30f90893L);
                        i2++;
                    }
                    offset = (cursor + 19) % 128;
                }
                return new String(cArr2);
            }

        }

    }
}
