/*
 * Defines a binder interface for a card wallet service and the Stub that turns incoming
 * transactions into calls. onTransact checks the caller's interface token for call-range codes,
 * then switches on the transaction code. Most cases read arguments in the order the caller wrote
 * them and call a method on this object, cast to CbpEntryPoint, or a static helper. They then
 * write an exception header followed by any result. Caller-supplied callback binders become the
 * local object when queryLocalInterface finds one of the right type, otherwise a proxy. Most steps
 * also advance shared static counters whose parity picks the branch taken, so calls to
 * loadDescriptor, asBinder and onTransact shift one another's later paths.
 */
package com.cysafen.cbp.application;

import app.payment.CardService3;
import app.payment.ArrayMixer;
import app.payment.CharCipher;
import app.payment.EligibilityHelper;
import app.payment.RequestSender;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.util.BitOps2;

import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.List;

/**
 * Methods the Stub's onTransact invokes on the receiving object; codes 1, 2, 8, 13, 14, 15 and 16
 * bypass these and call static helpers instead.
 */
public interface IServiceEntryPoint extends IInterface {

    /**
     * Reached through transaction code 4, with the callback rebuilt from the caller's binder.
     */
    void registerCallback(Callback callback);

    /**
     * Reached through code 10; the id string is read from the parcel before the callback binder.
     */
    void bindCallback(String id, Callback callback);

    /**
     * Reached through code 9, and receives null when the caller sent a null binder.
     */
    void setListener(ICardListCallback listener);

    /**
     * Reached through code 11; the result is written as a string after the exception header.
     */
    String getStatusText();

    /**
     * Reached through code 3.
     */
    void checkDeviceEligibility(DeviceEligibilityCallback callback);

    /**
     * Reached through code 17; payload is null when the caller's presence flag was zero.
     */
    void addCard(AddCardInfo payload, Callback callback);

    /**
     * Reached through code 6, with no arguments and no result.
     */
    void refresh();

    /**
     * Reached through code 5, with no arguments and no result.
     */
    void reset();

    /**
     * Reached through code 7, the counterpart of code 4.
     */
    void unregisterCallback(Callback callback);

    /**
     * Reached through code 12; a null result is sent as the single int 0 with no body.
     */
    MpaStatus getMpaStatus();

    // Rolling counters used by the control-flow checks in Stub.onTransact.
    final class FlowState {
        /**
         * Read and written only by the handlers for codes 12 and 17.
         */
        public static int index;
        /**
         * Starts at 1, so the first code 17 transaction computes a caseStep of 104.
         */
        public static int step = 1;
    }

    /**
     * Binder-side base; subclasses supply the interface methods while onTransact unpacks raw
     * parcels into calls on them.
     */
    abstract class Stub extends Binder implements IServiceEntryPoint {
        // Rolling counters used by the control-flow checks below.
        public static int flowIndex;
        public static int flowStep = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return the object
            // itself for in-process callers; intern makes equal descriptors share one String
            // instance.
            attachInterface(this, loadDescriptor().intern());
        }

        // Decodes the interface descriptor.
        public static String loadDescriptor() {
            // Worked: with flowStep at its initial 1, step is 54, flowIndex becomes 54, and the
            // even value selects the decoding branch; an odd step ends in throw null instead.
            int step = flowStep + 53;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                // The first char is the key, so the result is one char shorter than the input;
                // each later char at position p is XORed with p times the key and with the
                // constant, of which the char cast keeps only the low 16 bits.
                char[] encoded = "".toCharArray();
                char key = encoded[0];
                char[] decoded = new char[encoded.length - 1];
                int next = flowStep + 43;
                flowIndex = next % 128;
                int parity = next % 2;
                for (int pos = 1; (pos < encoded.length ? 0 : 1) == 0; pos++) {
                    int loopStep = flowStep + 45;
                    flowIndex = loopStep % 128;
                    int loopParity = loopStep % 2;
                    decoded[pos - 1] = (char) (int) (encoded[pos] ^ pos * key ^ 0xbc8b8957fdde2da7L);
                }
                return new String(decoded);
            }
            throw null;
        }

        @Override
        public final IBinder asBinder() {
            // Worked: from flowStep 1, step is 32, even, so marker 61 is chosen; index becomes
            // 141, flowStep becomes 13, and 141 is odd, so the method returns this.
            int step = flowStep + 31;
            int index = step % 128;
            flowIndex = index;
            if ((step % 2 != 0 ? 31 : 61) != 31) {
                index += 109;
                flowStep = index % 128;
                if ((index % 2 == 0 ? 1 : 14) != 1) {
                    return this;
                }
                throw null;
            }
            throw null;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // flowStep is advanced from flowIndex before any data is read.
            int entryStep = flowIndex + 7;
            flowStep = entryStep % 128;
            int entryParity = entryStep % 2;
            // Computed once per transaction and reused for the token check and for the interface
            // query reply.
            String descriptor = loadDescriptor().intern();
            int defaultMarker = 0;
            // Only codes inside FIRST_CALL_TRANSACTION..LAST_CALL_TRANSACTION have their token
            // checked; framework codes outside that range skip it.
            if ((code >= IBinder.FIRST_CALL_TRANSACTION ? 1 : 0) != 0) {
                int next = flowStep + 99;
                int index = flowIndex = next % 128;
                int nextParity = next % 2;
                if (code <= IBinder.LAST_CALL_TRANSACTION) {
                    int enforceStep = index + 79;
                    flowStep = enforceStep % 128;
                    // enforceInterface reads the token at the parcel's current position and throws
                    // SecurityException on mismatch, so it must run before any argument is read.
                    if (enforceStep % 2 == 0) {
                        data.enforceInterface(descriptor);
                        int unused = 18 / 0;
                    } else {
                        data.enforceInterface(descriptor);
                    }
                }
            }

            // Every code except the interface query goes through the switch; the query drops to
            // the end, which writes only the descriptor.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Both stay null unless a non-null binder is resolved, so a null binder in codes 2
                // and 9 is passed on as null.
                ICardListCallback listener = null;
                IWalletCallback walletCallback = null;
                // These are operands for the ternary checks below; case 17 changes marker to 64
                // when its caseStep is odd.
                int marker = 48;
                int binderMarker = 72;
                // Only codes 1 and 3 set tail, because they are the two cases that break out of
                // the switch instead of returning.
                int tail;
                switch (code) {
                    case 1: {
                        // Worked: from CbpEntryPoint.flowStep 1, caseStep is 70, which is even and
                        // gives 13, so the else branch fetches the label.
                        int caseStep = CbpEntryPoint.flowStep + 69;
                        CbpEntryPoint.flowIndex = caseStep % 128;
                        String session;
                        if ((caseStep % 2 != 0 ? 80 : 13) != 13) {
                            session = SessionHelper.getLabel();
                            int unused = 47 / 0;
                        } else {
                            session = SessionHelper.getLabel();
                        }
                        // The exception header must precede the string so the caller can read the
                        // status first; swapping these writes would misalign the reply.
                        reply.writeNoException();
                        reply.writeString(session);
                        tail = flowStep + 59;
                        flowIndex = tail % 128;
                        break;
                    }
                    case 2: {
                        IBinder binder = data.readStrongBinder();
                        // ~seed + (seed << 1) equals seed - 1, so mixed is the wallet stub's
                        // flowIndex plus 111; from 0 that gives 111.
                        int seed = IWalletCallback.WalletCallbackStub.flowIndex + 112;
                        int mixed = ~seed + ((seed & ~0) << 1);
                        int index = mixed % 128;
                        int mixedParity = mixed % 2;
                        int branchMarker = 61;
                        resolve: {
                            // A null binder takes this branch and leaves walletCallback null, and
                            // that null is then handed on unchanged.
                            if ((binder == null ? 62 : 79) != 79) {
                                int low = index & 0x5d;
                                // The expression reduces to index + 0x5d, which is index + 93;
                                // worked: 111 + 93 = 204, stored as 76.
                                int sum = ((index | 0x5d) & ~low) - ~(low << 1) - 1;
                                IWalletCallback.WalletCallbackStub.flowIndex = sum % 128;
                                if ((sum % 2 != 0 ? 61 : 87) == 61) {
                                    int unused = 95 / 0;
                                }
                            } else {
                                // Worked: 111 + 55 = 166, so flowIndex is 38, and the even value
                                // gives 26, which passes the check.
                                index += 55;
                                int next = index % 128;
                                IWalletCallback.WalletCallbackStub.flowIndex = next;
                                if ((index % 2 == 0 ? 26 : branchMarker) != 26) {
                                    throw null;
                                }
                                next += 65;
                                int afterNext = next % 128;
                                int afterParity = next % 2;
                                // Decodes the wallet callback descriptor.
                                char[] seedChars = "".toCharArray();
                                // The two key arrays are cloned so ArrayMixer.mix and the XOR
                                // below change only these copies.
                                char[] stateChars = "".toCharArray();
                                char[] encoded = "".toCharArray();
                                char[] stateCopy = (char[]) stateChars.clone();
                                char[] seedCopy = (char[]) seedChars.clone();
                                // The state copy needs at least four chars, because the decoder
                                // reads slot (pos + 3) % 4, and the seed copy needs at least
                                // three.
                                stateCopy[0] ^= 0xf035;
                                seedCopy[2] += (char) 0;
                                int length = encoded.length;
                                char[] decoded = new char[length];
                                // At each position ArrayMixer.mix first advances the state, then
                                // the encoded char is XORed with state slot (pos + 3) % 4 and a
                                // constant; pos 0 reads slot 3 and pos 1 reads slot 0.
                                for (int pos = 0; pos < length; pos++) {
                                    ArrayMixer.mix(stateCopy, seedCopy, pos);
                                    decoded[pos] = (char) (int) (encoded[pos] ^ stateCopy[(pos + 3) % 4] ^ 0L ^ 1747038844 ^ 0);
                                }
                                // A local object of the right type is used directly, so
                                // same-process calls skip a proxy round trip.
                                IInterface local = binder.queryLocalInterface(new String(decoded).intern());
                                if ((local != null ? 71 : 7) != 7) {
                                    int current = IWalletCallback.WalletCallbackStub.flowIndex;
                                    int combined = BitOps2.combine(current ^ 0x2c, (current & 0x2c) << 1, 0, 1);
                                    int combinedIndex = combined % 128;
                                    int combinedParity = combined % 2;
                                    // Only an IWalletCallback instance is taken as is; any other
                                    // local object falls through to the proxy.
                                    if ((!(local instanceof IWalletCallback) ? 96 : 44) != 96) {
                                        // This equals combinedIndex + 59; for example, 10 becomes
                                        // 69.
                                        int castStep = (combinedIndex ^ 0x3b) + ((combinedIndex & 0x3b) << 1);
                                        IWalletCallback.WalletCallbackStub.flowIndex = castStep % 128;
                                        int castMarker = castStep % 2 != 0 ? 90 : 56;
                                        walletCallback = (IWalletCallback) local;
                                        if (castMarker != 90) {
                                            // Leaving the labelled block keeps the local object
                                            // and skips building a proxy over it.
                                            break resolve;
                                        }
                                        int unused = 54 / 0;
                                        break resolve;
                                    }
                                }
                                // A remote binder, or a local object of another type, is wrapped
                                // in a proxy over the raw binder.
                                walletCallback = new IWalletCallback.WalletCallbackStub.WalletCallbackProxy(binder);
                                int proxyIndex = IWalletCallback.WalletCallbackStub.flowIndex;
                                int low = proxyIndex & 0x4f;
                                int high = proxyIndex | 0x4f;
                                // low ^ high equals proxyIndex ^ 0x4f, so the sum is proxyIndex +
                                // 79.
                                int sum = (low ^ high) + ((high & low) << 1);
                                int sumIndex = sum % 128;
                                if ((sum % 2 == 0 ? 0 : 1) == 0) {
                                    int unused = 15 / 0;
                                }
                            }
                        }
                        int postStep = CbpEntryPoint.flowStep + 79;
                        CbpEntryPoint.flowIndex = postStep % 128;
                        int postParity = postStep % 2;
                        // The resolved callback, possibly null, goes to
                        // EligibilityHelper.postResult, and the reply carries only the exception
                        // header.
                        EligibilityHelper.postResult(walletCallback);
                        int doneStep = CbpEntryPoint.flowStep + 105;
                        CbpEntryPoint.flowIndex = doneStep % 128;
                        if ((doneStep % 2 != 0 ? 63 : 65) == 63) {
                            int unused = 49 / 0;
                        }
                        reply.writeNoException();
                        return true;
                    }
                    case 3: {
                        // Each dispatched call casts this to CbpEntryPoint, so a Stub subclass of
                        // any other type gets a ClassCastException on these codes.
                        DeviceEligibilityCallback callback = DeviceEligibilityCallback.Stub.asInterface(data.readStrongBinder());
                        ((CbpEntryPoint) this).checkDeviceEligibility(callback);
                        reply.writeNoException();
                        // tail is used at the shared exit after the switch.
                        tail = flowIndex + 33;
                        flowStep = tail % 128;
                        break;
                    }
                    case 4: {
                        // The callback binder is the only argument and is read before the call,
                        // consuming the parcel in order.
                        Callback callback = Callback.Stub.asInterface(data.readStrongBinder());
                        ((CbpEntryPoint) this).registerCallback(callback);
                        reply.writeNoException();
                        return true;
                    }
                    // No arguments are read; reset runs and only the exception header is returned.
                    case 5: {
                        ((CbpEntryPoint) this).reset();
                        reply.writeNoException();
                        return true;
                    }
                    // Same shape as code 5, but calls refresh.
                    case 6: {
                        ((CbpEntryPoint) this).refresh();
                        reply.writeNoException();
                        return true;
                    }
                    // Mirrors code 4: the same single binder argument, passed to
                    // unregisterCallback.
                    case 7: {
                        Callback callback = Callback.Stub.asInterface(data.readStrongBinder());
                        ((CbpEntryPoint) this).unregisterCallback(callback);
                        reply.writeNoException();
                        return true;
                    }
                    case 8: {
                        int caseStep = CbpEntryPoint.flowStep + 59;
                        CbpEntryPoint.flowIndex = caseStep % 128;
                        int caseParity = caseStep % 2;
                        // Worked: from CbpEntryPoint.flowStep 1, caseStep is 60 and next is 107,
                        // which is odd, so the list is written. writeTypedList needs Parcelable
                        // elements and writes a null list as -1.
                        List cards = CardService3.fetchAllCards();
                        int next = CbpEntryPoint.flowIndex + 47;
                        CbpEntryPoint.flowStep = next % 128;
                        if ((next % 2 != 0 ? 86 : marker) == 86) {
                            reply.writeNoException();
                            reply.writeTypedList(cards);
                            return true;
                        }
                        throw null;
                    }
                    case 9: {
                        IBinder binder = data.readStrongBinder();
                        int current = ICardListCallback.CardCallbackStub.flowIndex;
                        int caseStep = current + 15;
                        int index = caseStep % 128;
                        int nullStep;
                        if ((caseStep % 2 != 0 ? 0 : 1) != 0) {
                            // In both parity branches a null binder calls setListener with the
                            // still-null listener and returns.
                            if ((binder == null ? 95 : binderMarker) == 95) {
                                nullStep = current + 95;
                                int nullIndex = nullStep % 128;
                                int nullParity = nullStep % 2;
                                ((CbpEntryPoint) this).setListener(listener);
                                reply.writeNoException();
                                return true;
                            }
                        } else {
                            int unused = 10 / 0;
                            if (binder == null) {
                                nullStep = current + 95;
                                int nullIndex = nullStep % 128;
                                int nullParity = nullStep % 2;
                                ((CbpEntryPoint) this).setListener(listener);
                                reply.writeNoException();
                                return true;
                            }
                        }
                        int next = index + 75;
                        ICardListCallback.CardCallbackStub.flowIndex = next % 128;
                        if ((next % 2 == 0 ? 1 : 0) == 1) {
                            throw null;
                        }
                        index += 125;
                        ICardListCallback.CardCallbackStub.flowIndex = index % 128;
                        int indexParity = index % 2;
                        // Decodes the listener descriptor two chars at a time; the first char holds its length.
                        char[] encoded = "".toCharArray();
                        char[] decoded = new char[encoded.length];
                        char[] pair = new char[2];
                        // pos steps by two and reads pos + 1, so the encoded array must have even
                        // length.
                        for (int pos = 0; (pos < encoded.length ? 1 : 0) != 0; pos += 2) {
                            int loopStep = ICardListCallback.CardCallbackStub.flowIndex + 91;
                            int loopIndex = loopStep % 128;
                            int loopParity = loopStep % 2;
                            pair[0] = encoded[pos];
                            int nextPos = pos + 1;
                            pair[1] = encoded[nextPos];
                            // The pair is read back after decrypt, so decrypt must change it in
                            // place using the four fixed key chars.
                            CharCipher.decrypt(pair, '\u65fa', '\u050d', '\uc083', '\u12ac');
                            decoded[pos] = pair[0];
                            decoded[nextPos] = pair[1];
                        }
                        // The first decoded char gives the descriptor length, and the string
                        // starts at index 1; length must not exceed decoded.length - 1, so a
                        // leading 5 takes chars 1 through 5.
                        char length = decoded[0];
                        IInterface local = binder.queryLocalInterface(new String(decoded, 1, length).intern());
                        if (local != null) {
                            int checkStep = ICardListCallback.CardCallbackStub.flowIndex + 71;
                            int checkIndex = checkStep % 128;
                            if (checkStep % 2 != 0) {
                                boolean isListener = local instanceof ICardListCallback;
                                throw null;
                            }
                            // A local ICardListCallback is used directly; anything else reaches
                            // the proxy below.
                            if ((local instanceof ICardListCallback ? 13 : 20) != 20) {
                                listener = (ICardListCallback) local;
                                ((CbpEntryPoint) this).setListener(listener);
                                reply.writeNoException();
                                return true;
                            }
                        }
                        // Reached for a remote binder, or for a local object that is not an
                        // ICardListCallback.
                        listener = new ICardListCallback.CardCallbackStub.CardCallbackProxy(binder);
                        ((CbpEntryPoint) this).setListener(listener);
                        reply.writeNoException();
                        return true;
                    }
                    case 10: {
                        // Arguments are read in the order the caller wrote them, the id string
                        // first and then the callback binder.
                        String id = data.readString();
                        Callback callback = Callback.Stub.asInterface(data.readStrongBinder());
                        ((CbpEntryPoint) this).bindCallback(id, callback);
                        reply.writeNoException();
                        return true;
                    }
                    case 11: {
                        // The status text is fetched before the exception header is written, so
                        // the string follows the header in the reply.
                        String statusText = ((CbpEntryPoint) this).getStatusText();
                        reply.writeNoException();
                        reply.writeString(statusText);
                        return true;
                    }
                    case 12: {
                        MpaStatus status = ((CbpEntryPoint) this).getMpaStatus();
                        reply.writeNoException();
                        // Worked: from FlowState.index 0, caseStep is 37, so step becomes 37; next
                        // is 100, so index becomes 100, and a non-null status then moves index to
                        // 65.
                        int caseStep = IServiceEntryPoint.FlowState.index + 37;
                        int caseIndex = caseStep % 128;
                        IServiceEntryPoint.FlowState.step = caseIndex;
                        int caseParity = caseStep % 2;
                        int next = caseIndex + 63;
                        IServiceEntryPoint.FlowState.index = next % 128;
                        int nextParity = next % 2;
                        // Nullable parcelable convention: 1 followed by the body, or 0 alone. Flag
                        // 1 is PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a return
                        // value.
                        if ((status != null ? 35 : 72) != 72) {
                            caseIndex += 93;
                            IServiceEntryPoint.FlowState.index = caseIndex % 128;
                            int writeParity = caseIndex % 2;
                            reply.writeInt(1);
                            status.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        int current = IServiceEntryPoint.FlowState.index;
                        int tailStep = current + 7;
                        IServiceEntryPoint.FlowState.step = tailStep % 128;
                        int tailStepParity = tailStep % 2;
                        int lastStep = current + 23;
                        IServiceEntryPoint.FlowState.step = lastStep % 128;
                        int lastParity = lastStep % 2;
                        return true;
                    }
                    case 13: {
                        int caseStep = CbpEntryPoint.flowStep + 31;
                        CbpEntryPoint.flowIndex = caseStep % 128;
                        if ((caseStep % 2 != 0 ? 72 : 97) != 72) {
                            // Worked: from flowStep 1, caseStep is 32, which is even, so the ready
                            // flag is sent as int 1 or 0.
                            int ready = RequestSender.isReady() ? 1 : 0;
                            reply.writeNoException();
                            reply.writeInt(ready);
                            return true;
                        }
                        RequestSender.isReady();
                        throw null;
                    }
                    case 14: {
                        Callback callback = Callback.Stub.asInterface(data.readStrongBinder());
                        int caseStep = CbpEntryPoint.flowIndex + 55;
                        CbpEntryPoint.flowStep = caseStep % 128;
                        int caseParity = caseStep % 2;
                        // The callback is read before the counters move, and the exception header
                        // is written after sendEvent returns.
                        RequestSender.sendEvent(callback);
                        int next = CbpEntryPoint.flowStep + 59;
                        CbpEntryPoint.flowIndex = next % 128;
                        int nextParity = next % 2;
                        reply.writeNoException();
                        return true;
                    }
                    case 15: {
                        Callback callback = Callback.Stub.asInterface(data.readStrongBinder());
                        int caseStep = CbpEntryPoint.flowIndex + 103;
                        CbpEntryPoint.flowStep = caseStep % 128;
                        int caseMarker = caseStep % 2 == 0 ? 77 : 9;
                        // Worked: from flowIndex 0, caseStep is 103, which is odd, so caseMarker
                        // is 9 and the reply is written; an even step yields 77 and throws.
                        RequestSender.dispatchDefault(callback);
                        if (caseMarker != 77) {
                            reply.writeNoException();
                            return true;
                        }
                        throw null;
                    }
                    case 16: {
                        String value = data.readString();
                        Callback callback = Callback.Stub.asInterface(data.readStrongBinder());
                        int caseStep = CbpEntryPoint.flowStep + 95;
                        CbpEntryPoint.flowIndex = caseStep % 128;
                        // Worked: from flowStep 1, caseStep is 96, which is even, so caseMarker is
                        // 1 and the reply is written; an odd step falls back to defaultMarker 0
                        // and throws.
                        int caseMarker = caseStep % 2 == 0 ? 1 : defaultMarker;
                        CardService3.queueCardCommand(value, callback);
                        if (caseMarker == 1) {
                            reply.writeNoException();
                            return true;
                        }
                        throw null;
                    }
                    case 17: {
                        Parcelable.Creator<AddCardInfo> creator = AddCardInfo.CREATOR;
                        int caseStep = IServiceEntryPoint.FlowState.step + 103;
                        int caseIndex = caseStep % 128;
                        IServiceEntryPoint.FlowState.index = caseIndex;
                        if (caseStep % 2 != 0) {
                            marker = 64;
                        }
                        caseIndex += 45;
                        IServiceEntryPoint.FlowState.step = caseIndex % 128;
                        int caseParity = caseIndex % 2;
                        AddCardInfo payload;
                        // Presence flag: a non-zero int means an AddCardInfo body follows; zero
                        // gives a null payload and no body is read.
                        if ((data.readInt() != 0 ? 8 : 49) != 8) {
                            payload = null;
                        } else {
                            int readStep = IServiceEntryPoint.FlowState.step + 17;
                            IServiceEntryPoint.FlowState.index = readStep % 128;
                            int readParity = readStep % 2;
                            payload = creator.createFromParcel(data);
                        }
                        if (marker == 64) {
                            int unused = 7 / 0;
                        }
                        int next = IServiceEntryPoint.FlowState.index + 19;
                        IServiceEntryPoint.FlowState.step = next % 128;
                        if ((next % 2 == 0 ? 49 : 10) != 49) {
                            // The callback binder is read only after the payload, matching the
                            // write order; reading it first would consume payload bytes. Worked:
                            // from FlowState.step 1, next comes to 57 after a payload, or 123
                            // without one, and both are odd, so the call proceeds.
                            Callback callback = Callback.Stub.asInterface(data.readStrongBinder());
                            ((CbpEntryPoint) this).addCard(payload, callback);
                            reply.writeNoException();
                            return true;
                        }
                        throw null;
                    }
                    default: {
                        // Binder.onTransact handles the framework's standard codes and returns
                        // false for any other.
                        return super.onTransact(code, data, reply, flags);
                    }
                }

                // Shared exit for codes 1 and 3.
                int tailParity = tail % 2;
                return true;
            }

            // The interface query reply holds only the descriptor, with no exception header.
            reply.writeString(descriptor);
            return true;
        }
    }
}
