/*
 * Routes the results of asynchronous wallet operations back to registered remote callbacks, keyed
 * by CardData event. A caller registers one IInterface callback for several events under a single
 * fresh UUID token. A later notifySuccess or notifyFailure posts work to TaskRunner, which looks
 * up the event's entry, validates the arguments, and drops the token's other registrations,
 * sparing the persistent events. It then invokes the method that fits the callback's runtime type.
 * Map access is guarded by the static StringDecoder.lock, which nested sections re-enter.
 */
package app.payment;

import android.os.IInterface;
import android.os.RemoteException;

import app.util.ArrayUtil;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.IWalletCallback;
import com.cysafen.cbp.application.ICardListCallback;
import com.cysafen.cbp.common.callback.StringCallback;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.model.EligibilityResponse;
import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmCallback;
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetaDataCallback;
import com.cysafen.cbp.usecase.lifecycle.transaction.rf.callback.GetTransactionCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Instances come only from getInstance, since the constructor is private; the static forwarders
 * below take the instance explicitly so the anonymous runnables can reach private members.
 */
public class CallbackDispatcher2 {
    /**
     * Pairs a callback with the token of the register call that created it, so all events from one
     * call can be removed together.
     */
    public final class ListenerEntry {
        UUID token;
        IInterface binder;

        public ListenerEntry(UUID token, IInterface binder) {
            this.token = token;
            this.binder = binder;
        }

        public UUID getToken() {
            return token;
        }

        public IInterface getBinder() {
            return binder;
        }

        public void setToken(UUID token) {
            this.token = token;
        }

        public void setBinder(IInterface binder) {
            this.binder = binder;
        }

    }

    /**
     * Created lazily on the first getInstance call.
     */
    private static CallbackDispatcher2 instance;
    /**
     * Holds at most one entry per event, so registering an event again replaces its earlier
     * listener.
     */
    private Map<CardData, ListenerEntry> listeners = new HashMap<>();
    // Events whose registrations survive when another event of the same token is delivered
    private List<CardData> persistentEvents = Arrays.asList
            (new CardData[]{CardData.ˇ, CardData.ˆ, CardData.ᐤ, CardData.ᴸ,
                    CardData.ᗮ, CardData.ʴ, CardData.ˮ});

    private CallbackDispatcher2() {
    }

    /**
     * Supplies the shared monitor used by every method that touches the listener map, plus a
     * private string-decoding helper.
     */
    public static final class StringDecoder {
        /**
         * Subtracted from every character in decodeString; it is set by initKeys in the static
         * initializer before lock is created.
         */
        private static int keyA;
        public static final Object lock;

        static {
            initKeys();
            lock = new Object();
        }

        private StringDecoder() {
            throw new UnsupportedOperationException(decodeString(
                    244 + 35, 39 - 14, false, 84 - 34,
                    ""
            ).intern());
        }

        public static void initKeys() { keyA = 185; }

        /**
         * Shifts each of the first length characters by cipherShift minus keyA, optionally runs
         * ArrayUtil.copyRanges when keyStreamShift is positive, and then optionally reverses the
         * buffer.
         */
        private static String decodeString(
                int cipherShift,
                int keyStreamShift,
                boolean reverse,
                int length,
                String cipherText
        ) {
            // A null cipherText, or one shorter than length, fails with an exception at the loop
            // below whenever length is positive.
            char[] cipherBuf = cipherText != null ? cipherText.toCharArray() : null;
            char[] reverseStream = new char[length];
            int k = 0;
            while (k < length) {
                reverseStream[k] = (char)(cipherBuf[k] + cipherShift);
                reverseStream[k] = (char)(reverseStream[k] - keyA);
                k++;
            }
            if (keyStreamShift > 0) {
                char[] tmp = new char[length];
                ArrayUtil.copyRanges(reverseStream, 0, tmp, 0, length, length, keyStreamShift, tmp, 0,
                        reverseStream, keyStreamShift, tmp, keyStreamShift, reverseStream, 0);
            }
            char[] out;
            // With length 3, buffer [x, y, z] becomes [z, y, x].
            if (reverse) {
                out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = reverseStream[length - i - 1];
                }
            } else {
                out = reverseStream;
            }
            return new String(out);
        }
    }

    public static void removeOwnedListeners(CallbackDispatcher2 instance, UUID token) {
        instance.removeByToken(token);
    }

    /**
     * Returns the live map rather than a copy, typed raw, which is why callers cast the looked-up
     * value to ListenerEntry.
     */
    public static Map getListeners(CallbackDispatcher2 instance) {
        return instance.listeners;
    }

    /**
     * For example, register(cb, A, B, ˇ) stores three entries that share one new token T, and the
     * next notification for A or B clears A and B while ˇ stays.
     */
    public void register(IInterface customLifecycleClientCallback, CardData... events) {
        synchronized (StringDecoder.lock) {
            UUID token = UUID.randomUUID();
            for (CardData e : events) {
                listeners.put(e, new ListenerEntry(token, customLifecycleClientCallback));
            }
        }
    }

    /**
     * Removes only the named events; entries that share their token remain registered.
     */
    public void unregister(CardData... events) {
        synchronized (StringDecoder.lock) {
            for (CardData e : events) {
                ListenerEntry removedEntry = listeners.remove(e);
            }
        }
    }

    public static boolean canDispatchFor(CallbackDispatcher2 instance, CardData event, Object[] args) {
        return instance.validateArgs(event, args);
    }

    public static void dispatchSuccess(CallbackDispatcher2 instance, ListenerEntry listenerEntry, Object[] args) {
        instance.invokeSuccess(listenerEntry, args);
    }

    public static void dispatchFailure(CallbackDispatcher2 instance, ListenerEntry listenerEntry, Failure failure) {
        instance.invokeFailure(listenerEntry, failure);
    }

    /**
     * Returns at once; the lookup, validation, removal and callback all run later on the
     * background task under the lock.
     */
    public void notifySuccess(CardData event, Object... args) {
        final CardData e = event;
        final Object[] a = args;

        TaskRunner.postBackground(new Runnable() {
            @Override
            public void run() {
                synchronized (StringDecoder.lock) {
                    ListenerEntry listenerEntry = (ListenerEntry) getListeners(CallbackDispatcher2.this).get(e);
                    // An event with no listener is dropped without any callback.
                    if (ObjectUtils.containsNull(listenerEntry)) return;

                    if (!canDispatchFor(CallbackDispatcher2.this, e, a)) return;

                    // The token is read before removal, because removal consumes every
                    // non-persistent entry of that token, including this event's own entry.
                    UUID lastToken = listenerEntry.getToken();
                    removeOwnedListeners(CallbackDispatcher2.this, lastToken);

                    // Dispatch uses the entry already held, so it still reaches the callback after
                    // its map entry is gone.
                    dispatchSuccess(CallbackDispatcher2.this, listenerEntry, a);
                }
            }
        });
    }

    public static CallbackDispatcher2 getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher2();
        }
        return instance;
    }

    /**
     * Mirrors notifySuccess, but args are only checked by validateArgs, and the callback receives
     * just the failure.
     */
    public void notifyFailure(CardData event, Failure failure, Object... args) {
        final CardData e = event;
        final Failure f = failure;
        final Object[] a = args;

        TaskRunner.postBackground(new Runnable() {
            @Override
            public void run() {

                synchronized (StringDecoder.lock) {
                    ListenerEntry listenerEntry = (ListenerEntry) getListeners(CallbackDispatcher2.this).get(e);
                    if (ObjectUtils.containsNull(listenerEntry)) return;

                    if (!canDispatchFor(CallbackDispatcher2.this, e, a)) return;

                    UUID lastToken = listenerEntry.getToken();
                    removeOwnedListeners(CallbackDispatcher2.this, lastToken);

                    dispatchFailure(CallbackDispatcher2.this, listenerEntry, f);
                }
            }
        });
    }

    /**
     * Reads positional arguments whose layout depends on the callback type, so each notifySuccess
     * caller must pass arguments in the order the matching branch expects.
     */
    private void invokeSuccess(ListenerEntry listenerEntry, Object... args) {
        try {
            IInterface customLifecycleClientCallback = listenerEntry.getBinder();
            if (customLifecycleClientCallback instanceof IWalletCallback) {
                IWalletCallback systemsAccessCallback = (IWalletCallback) customLifecycleClientCallback;
                // Needs at least four elements: index 0 and 1 are booleans, index 3 is the request
                // code, and index 2 is not read.
                boolean getToken = (Boolean) args[0];
                boolean hasSystemAccess = (Boolean) args[1];
                String rqCode = (String) args[3];
                systemsAccessCallback.sendResult(rqCode, getToken, hasSystemAccess);
            }
            else if (customLifecycleClientCallback instanceof CheckWalletCvmCallback) {
                CheckWalletCvmCallback amCvmCallback = (CheckWalletCvmCallback) customLifecycleClientCallback;
                String getToken = (String) args[0];
                String hasSystemAccess = (String) args[1];
                amCvmCallback.onSuccess(getToken, hasSystemAccess);
            } else if (customLifecycleClientCallback instanceof DeviceEligibilityCallback) {
                DeviceEligibilityCallback eligibilityCallback = (DeviceEligibilityCallback) customLifecycleClientCallback;
                // Indices 0 to 2 must be Booleans, and index 3 is the service code string.
                EligibilityResponse response = new EligibilityResponse(
                        (Boolean) args[0],
                        (Boolean) args[1],
                        (Boolean) args[2]);
                String serviceCode = (String) args[3];
                eligibilityCallback.onSuccess(response, serviceCode);
            } else if (customLifecycleClientCallback instanceof ICardListCallback) {
                ICardListCallback callback = (ICardListCallback) customLifecycleClientCallback;
                List data = (List) args[0];
                callback.onSuccess(data);
            } else if (customLifecycleClientCallback instanceof GetTransactionCallback) {
                GetTransactionCallback provisioningCallback = (GetTransactionCallback) customLifecycleClientCallback;
                String unit = (String) args[0];
                provisioningCallback.onSuccess(unit);
            } else if (customLifecycleClientCallback instanceof CardMetaDataCallback) {
                CardMetaDataCallback metadataCallback = (CardMetaDataCallback) customLifecycleClientCallback;
                String md = (String) args[0];
                metadataCallback.onCardMetaDataDone(md);
            } else if (!(customLifecycleClientCallback instanceof StringCallback)) {
                ((Callback) customLifecycleClientCallback).onSuccess();
            } else {
                // Reached only for StringCallback; the branch above casts every other remaining
                // type to Callback, so a binder that is neither raises ClassCastException.
                StringCallback stringCallback = (StringCallback) customLifecycleClientCallback;
                String json = (String) args[0];
                stringCallback.onSuccess(json);
            }
        } catch (RemoteException remoteException) {
        }

    }

    /**
     * Checks types in a fixed order with no StringCallback branch, so a StringCallback is handled
     * by the final Callback cast; CardMetaDataCallback receives onCardMetaDataError instead of
     * onFailure.
     */
    private void invokeFailure(ListenerEntry listenerEntry, Failure failure) {
        try {
            IInterface customLifecycleClientCallback = listenerEntry.getBinder();
            if (customLifecycleClientCallback instanceof IWalletCallback) {
                ((IWalletCallback) customLifecycleClientCallback).onFailure(failure);
            } else if (customLifecycleClientCallback instanceof DeviceEligibilityCallback) {
                ((DeviceEligibilityCallback) customLifecycleClientCallback).onFailure(failure);
            } else if (customLifecycleClientCallback instanceof CheckWalletCvmCallback) {
                ((CheckWalletCvmCallback) customLifecycleClientCallback).onFailure(failure);
            } else if (customLifecycleClientCallback instanceof ICardListCallback) {
                ((ICardListCallback) customLifecycleClientCallback).onFailure(failure);
            } else if (customLifecycleClientCallback instanceof GetTransactionCallback) {
                ((GetTransactionCallback) customLifecycleClientCallback).onFailure(failure);
            } else if (customLifecycleClientCallback instanceof CardMetaDataCallback) {
                ((CardMetaDataCallback) customLifecycleClientCallback).onCardMetaDataError(failure);
            } else {
                ((Callback) customLifecycleClientCallback).onFailure(failure);
            }
        } catch (RemoteException remoteException) {
        }

    }

    /**
     * Returns false only for one of the four listed events with exactly one String argument, when
     * there is no selected card or the string does not match.
     */
    private boolean validateArgs(CardData event, Object... args) {
        // For these events a single String argument must match the selected card's id
        if (CardData.ˇ == event ||
                CardData.ˆ == event ||
                CardData.ᐤ == event ||
                CardData.ʴ == event) {
            if (args != null && args.length == 1) {
                Object payload = args[0];
                if (payload instanceof String) {
                    String expected = (String) payload;
                    CardRecord6 holder = ServiceLocator.getWalletManager().getSelectedCard();
                    if (ObjectUtils.containsNull(holder)) {
                        return false;
                    }
                    // Compares against the selected card's getHolderName; a mismatch makes both
                    // notify paths return without removing or dispatching anything.
                    return holder.getHolderName().equals(expected);
                }
            }
        }
        // Any other event, a null array, a count other than one, or a non-String argument passes
        // validation.
        return true;
    }

    /**
     * Removes entries through the iterator so the map can shrink while it is walked; the nested
     * synchronized re-enters the lock the notify runnables already hold.
     */
    private void removeByToken(UUID token) {
        synchronized (StringDecoder.lock) {
            Iterator<Map.Entry<CardData, ListenerEntry>> it = listeners.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<CardData, ListenerEntry> entry = it.next();
                // With entries A→T, B→T, ˆ→T and C→U, removing T leaves ˆ and C.
                if (entry.getValue().getToken().equals(token) && !persistentEvents.contains(entry.getKey())) {
                    it.remove();
                }
            }
        }
    }
}
