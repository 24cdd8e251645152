/*
 * Declares a Binder callback that delivers either a string result with two boolean flags or a
 * failure, and a proxy that marshals each call into a Parcel for a remote IBinder. sendResult
 * writes the interface token, the two booleans as ints and then the string under transaction code
 * 1. onFailure writes the token, a presence flag and the parceled failure under code 2. Each call
 * obtains two parcels, recycles them in finally, reads any remote exception from the reply and
 * rethrows caught Throwables unchecked, and the static counters in the proxy and in the state
 * class are rewritten along the way and shared across all instances.
 */
package com.cysafen.cbp.application;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.util.ArrayCopier;
import app.util.BitOps;

import java.io.UnsupportedEncodingException;

/**
 * Callback Binder renvoyant un résultat ou un échec
 *
 */
public interface IWalletCallback extends IInterface {

    /**
     * Called to pass in a result
     * @param result String
     *
     */
    void sendResult(String result, boolean done, boolean anyP);

    /**
     *
     * Called to notify an error
     *
     * @param failure Failure
     *
     */
    void onFailure(Failure failure);


    /**
     * Counters mixed into the control flow of the proxy.
     */
    final class WalletCallbackState {
        /**
         * Static, so these values are shared by every proxy instance and every caller of
         * onFailure.
         */
        public static int flowValue;
        public static int flowIndex = 1;
    }

    abstract class WalletCallbackStub extends Binder implements IWalletCallback {
        public static int flowIndex = 0;

        public static final class WalletCallbackProxy implements IWalletCallback {
            public static int counter;
            /**
             * Source that decodeString copies characters from; the start index and length come
             * from its int array argument.
             */
            public static final char[] encodedTable = {};
            public static int offset = 1;
            /**
             * The binder that every transaction targets and that asBinder returns.
             */
            public final IBinder remote;

            public WalletCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void sendResult(String coreSig, boolean deployId, boolean lostCateg) {
                try {
                    // (x & 83) + (x | 83) equals x + 83, because the and and or parts together
                    // hold each bit of both operands once; with counter 1 this gives 1 + 83 = 84.
                    offset = ((counter & 83) + (counter | 83)) % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(decodeString(new int[]{}).intern());
                        // Booleans travel as int 1 for true and 0 for false, since this path uses
                        // writeInt rather than a boolean writer.
                        int flag;
                        if (!deployId) {
                            // (x ^ 19) + ((x & 19) << 1) is addition split into sum bits and carry
                            // bits; with counter 5 it is 22 + 2 = 24, the same as 5 + 19.
                            offset = ((counter ^ 19) + ((counter & 19) << 1)) % 128;
                            flag = 0;
                        } else {
                            counter = ((offset ^ 19) + ((offset & 19) << 1)) % 128;
                            flag = 1;
                        }
                        _data.writeInt(flag);
                        int i;
                        if (lostCateg) {
                            counter = (offset + 2 - 1) % 128;
                            // ((x | 79) << 1) - (x ^ 79) also equals x + 79; with offset 2 it is
                            // 158 - 77 = 81.
                            counter = (((offset | 79) << 1) - (offset ^ 79)) % 128;
                            i = 1;
                        } else {
                            counter = ((offset + 108) - 1) % 128;
                            i = 0;
                        }
                        _data.writeInt(i);
                        // The string goes last, after both flag ints, so the receiver's read order
                        // must match this write order.
                        _data.writeString(coreSig);
                        // Code 1 selects sendResult on the receiving side; flags 0 makes the call
                        // wait for the reply.
                        remote.transact(1, _data, _reply, 0);
                        // Rethrows locally any exception the remote side recorded in the reply.
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    counter = ((offset & 23) + (offset | 23)) % 128;
                    // Adding 7 and subtracting 1 twice nets counter + 5 before the modulo.
                    offset = ((counter + 7 - 1) - 1) % 128;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public final IBinder asBinder() {
                int step = (counter & 29) + (counter | 29);
                offset = step % 128;
                if (step % 2 == 0) {
                    int fault = 56 / 0;
                }
                // Hands back the wrapped remote binder as the IInterface contract requires.
                return remote;
            }

            @Override
            public final void onFailure(Failure diffH) {
                try {
                    // Same sum-plus-carry form as above, so this is offset + 57 reduced modulo
                    // 128.
                    counter = ((offset ^ 57) + ((offset & 57) << 1)) % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(decodeString(new int[]{}).intern());
                        int entry = WalletCallbackState.flowValue + 67;
                        WalletCallbackState.flowIndex = entry % 128;
                        boolean evenEntry = entry % 2 == 0;
                        int step = ((WalletCallbackState.flowIndex ^ 40) + ((WalletCallbackState.flowIndex & 40) << 1)) - 1;
                        WalletCallbackState.flowValue = step % 128;
                        if (step % 2 != 0) {
                            int fault = 12 / 0;
                        }
                        // Null is sent as a lone 0 int; non-null as 1 followed by the failure's
                        // parcel form, which the receiver reads only after seeing the 1.
                        if (diffH == null) {
                            _data.writeInt(0);
                            WalletCallbackState.flowValue = ((WalletCallbackState.flowIndex ^ 91) + ((WalletCallbackState.flowIndex & 91) << 1)) % 128;
                        } else {
                            _data.writeInt(1);
                            diffH.writeToParcel(_data, 0);
                            WalletCallbackState.flowValue = ((WalletCallbackState.flowIndex & 61) + (WalletCallbackState.flowIndex | 61)) % 128;
                        }
                        int flowBase = WalletCallbackState.flowIndex;
                        int mixed = BitOps.combine(flowBase & 94, flowBase | 94, 0, 1);
                        WalletCallbackState.flowValue = mixed % 128;
                        if (mixed % 2 != 0) {
                            throw null;
                        }
                        if (evenEntry) {
                            int fault = 46 / 0;
                        }
                        WalletCallbackState.flowValue = ((flowBase ^ 111) + ((flowBase & 111) << 1)) % 128;
                        // Code 2 selects onFailure on the receiving side.
                        remote.transact(2, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    // Adds 59 to offset; the next line's or/xor form then adds 27 to that result.
                    counter = (offset + 60 - 1) % 128;
                    offset = (((counter | 27) << 1) - (counter ^ 27)) % 128;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }


            /**
             * Decodes a string from the encoded table.
             */
            public static String decodeString(int[] vc) throws UnsupportedEncodingException {
                byte[] bArr = "".getBytes("ISO-8859-1");
                // vc[0] is the start index in encodedTable, vc[1] the length, vc[2] a value
                // subtracted from every char when positive, and vc[3] a rotation amount.
                int i = vc[0];
                int i2 = vc[1];
                int i3 = vc[2];
                int i4 = vc[3];
                char[] cArr = new char[i2];
                System.arraycopy(encodedTable, i, cArr, 0, i2);
                if (bArr != null) {
                    char[] cArr2 = new char[i2];
                    int i5 = 0;
                    char c = 0;
                    while (i5 < i2) {
                        if (bArr[i5] == 1) {
                            int step = counter + 101;
                            offset = step % 128;
                            if (step % 2 != 0) {
                                // In this branch each output char is twice the input plus one
                                // minus the previous output char.
                                cArr2[i5] = (char) ((cArr[i5] << 1) + 1 - c);
                            } else {
                                cArr2[i5] = (char) ((cArr[i5] + 0 - 1) * c);
                            }
                        } else {
                            // Each output char is twice the input minus the previous output char,
                            // with c starting at 0, so chars must be produced strictly in order;
                            // an input of 50 at the first position gives 100.
                            cArr2[i5] = (char) ((cArr[i5] << 1) - c);
                        }
                        // Carries this output char forward as the previous value for the next
                        // position.
                        c = cArr2[i5];
                        i5++;
                        counter = (offset + 21) % 128;
                    }
                    cArr = cArr2;
                }
                // The rotation step runs only when vc[3] is positive; otherwise the chars keep
                // their order.
                if (i4 > 0) {
                    int step = offset + 53;
                    counter = step % 128;
                    if (step % 2 != 0) {
                        char[] cArr3 = new char[i2];
                        System.arraycopy(cArr, 0, cArr3, 0, i2);
                        System.arraycopy(cArr3, 0, cArr, i2 >> i4, i4);
                        System.arraycopy(cArr3, i4, cArr, 0, i2 / i4);
                    } else {
                        char[] cArr4 = new char[i2];
                        ArrayCopier.rotate(cArr, 0, cArr4, 0, i2, i2, i4, cArr4, 0, cArr, i4, cArr4, i4, cArr, 0);
                    }
                }
                // Subtracts vc[2] from every char; with vc[2] equal to 3, a char of value 100
                // becomes 97.
                if (i3 > 0) {
                    offset = (counter + 117) % 128;
                    for (int i6 = 0; i6 < i2; i6++) {
                        cArr[i6] = (char) (cArr[i6] - vc[2]);
                    }
                }
                return new String(cArr);
            }

            /**
             * The generic cast is erased at run time, letting checked exceptions escape methods
             * that declare none.
             */
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }

        }
    }
}
