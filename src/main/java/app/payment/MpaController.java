/*
 * Singleton controller that turns card requests and wallet status changes into posts on the
 * default event bus, cancelling the inherited timeout once an outcome is known. submitRequest
 * fetches a token from ServiceLocator, stores it in sessionId, builds a JSON body from the card
 * number and expiry date, and starts a payment task whose callback reports failures.
 * onStatusChanged reuses that stored token to send a sync request when the status becomes STOPPED.
 * handleParams either posts an MPA_STOPPED result or marks each listed card as STOPPED. Alongside
 * this work, many methods advance two static counters, and several throw when the new value has an
 * unexpected parity.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MpaController extends TimeoutScheduler implements OperationListener {
    /**
     * Token from ServiceLocator, set by submitRequest and handleParams and cleared to an empty
     * string by reset; onStatusChanged acts only while it is non-null and non-empty.
     */
    private String sessionId;
    // Counters behind the parity checks; an unexpected parity deliberately fails.
    private static int stateCounter;
    /**
     * Starts at 0 and is updated in turn with stateCounter, each written from the other; the % 128
     * keeps both in 0..127 while inputs stay non-negative.
     */
    private static int guardState;
    private static MpaController instance;

    /**
     * The four keys are passed to CharPairMixer.mix by decodeString in the order D, C, A, B.
     */
    private static char decodeKeyA;
    private static char decodeKeyB;
    private static char decodeKeyC;
    private static char decodeKeyD;

    static {
        decodeKeyA = 0x646f;
        decodeKeyB = 0x42b1;
        decodeKeyC = 0x7fd6;
        decodeKeyD = 0x1297;
        stateCounter = 1;
    }

    /**
     * Starts with CardData.EMPTY as the current request, so getContext and the event posts have a
     * value before any request is set.
     */
    private MpaController() {
        setRequest(CardData.EMPTY);
    }

    /**
     * Worked example: with guardState at its initial 0, next is 0 + 75 = 75, which is odd, so the
     * instance is returned instead of reaching the throw.
     */
    public static MpaController getInstance() {
        int state = guardState;
        int x = state ^ 0x4b;
        int carry = -(-((state & 0x4b) << 1));
        // The pattern ((x | c) << 1) - (c ^ x) equals x + c, and x + carry equals state + 0x4b, so
        // next is guardState + 75.
        int next = ((x | carry) << 1) - (carry ^ x);
        stateCounter = next % 128;
        if (next % 2 != 0) {
            if (instance == null) {
                instance = new MpaController();
                int s2 = guardState;
                int step = ((s2 ^ 0x17 | s2 & 0x17) << 1) - ~-(~s2 & 0x17 | s2 & ~0x17) - 1;
                stateCounter = step % 128;
            }
            MpaController result = instance;
            int s3 = guardState;
            int sum = ((s3 | 0xa) << 1) - (s3 ^ 0xa);
            int step = ((sum | 0xffffffff) << 1) - ~sum;
            stateCounter = step % 128;
            return result;
        }
        // Reached only when guardState is odd; throw null raises a NullPointerException.
        throw null;
    }

    @Override
    public void onComplete() {
        // reset runs first, clearing the timer state and sessionId, before the TIMEOUT failure for
        // the current request is posted.
        reset();
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(request, Failure.TIMEOUT));
        int s = stateCounter;
        int low = s & 9;
        int high = -(-(s ^ 9 | low));
        // low + high equals (s & 9) + (s | 9), which is stateCounter + 9.
        int next = ((low | high) << 1) - (high ^ low);
        guardState = next % 128;
    }

    @CallbackMarker2
    @Override
    public void onSuccess() {
        int s = stateCounter;
        int low = s & 9;
        int high = s ^ 9 | low;
        // Also reduces to stateCounter + 9; starting from stateCounter = 1 this gives 10, which is
        // even, so the method returns.
        int next = (low & high) + (high | low);
        guardState = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public void reset() {
        int s4 = guardState;
        int low = s4 & 0x79;
        int rest = (s4 | 0x79) & ~low;
        int carry = -(-(low << 1));
        // rest is s4 ^ 0x79 and carry is twice s4 & 0x79, so next is guardState + 121.
        int next = ((rest | carry) << 1) - (rest ^ carry);
        stateCounter = next % 128;
        super.reset();
        sessionId = "";
        // The parity of BitOps2.combine's result decides whether the division by zero below raises
        // an ArithmeticException.
        int mixed = BitOps2.combine(stateCounter, 59, 1, 1);
        guardState = mixed % 128;
        if (mixed % 2 != 0) {
            // integrity trap: fails on the unexpected parity
            int crash = 43 / 0;
        }
    }

    @Override
    public String toString() {
        try {
            int i12 = guardState + 14 - 1;
            int i13 = i12 % 128;
            stateCounter = i13;
            int sum = (i13 & 2) + (i13 | 2);
            // (sum & ~0) + (sum | -1) is sum - 1, so guardState becomes guardState + 14 mod 128,
            // then plus 1.
            int next = (sum & ~0) + (sum | 0xffffffff);
            guardState = next % 128;
            Class callback;
            try {
                // reflective call whose method name is decoded at runtime
                callback = (Class) Object.class.getMethod(decodeString("").intern(), new Class[0]).invoke(this, new Object[0]);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException; its cause is rethrown so callers see the target's own
                // exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The invoked method's result is cast to Class, and its simple name becomes the string
            // form.
            String simpleName = callback.getSimpleName();
            int a3 = guardState;
            int v = a3 & 0x6b;
            int w = a3 ^ 0x6b | v;
            int after = ((v | w) << 1) - (w ^ v);
            stateCounter = after % 128;
            return simpleName;
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves toString unchanged and undeclared.
            throw sneakyThrow(t);
        }
    }

    public void submitRequest(CardRequest cardRequest) {
        int s = guardState;
        int low = s & 0x61;
        int m = (s ^ 0x61 | low) << 1;
        int n = -((s | 0x61) & ~low);
        int next = ((m | n) << 1) - (n ^ m);
        stateCounter = next % 128;
        // A null request posts INVALID_PARAMETERS and stops the timeout without contacting the
        // payment task.
        if (ObjectUtils.containsNull(cardRequest)) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(request, Failure.INVALID_PARAMETERS));
            cancelTimeout();
            int s3 = stateCounter;
            int x = s3 & ~0x4b | ~s3 & 0x4b;
            int carry = -(-((s3 & 0x4b) << 1));
            int step = ((x | carry) << 1) - (carry ^ x);
            guardState = step % 128;
        } else {
            try {
                sessionId = ServiceLocator.getInstance().getToken();
                JSONObject c2 = new CardJsonBuilder(cardRequest.getCardNumber(), cardRequest.getExpiryDate(), sessionId).build();
                // The task receives the token, the request, this callback and the JSON body;
                // reported successes only advance its counters, while failures post an event.
                PaymentService2.SendPaymentTask.resourceStrings().createTask().execute(sessionId, cardRequest, new PaymentCallback2() {
                    private static int stateIndex;
                    private static int stateCount;

                    static {
                        stateIndex = 1;
                    }

                    @Override
                    public void onSuccess() {
                        int s = stateCount;
                        int a = (s ^ 0x4d | s & 0x4d) << 1;
                        int b = -(~s & 0x4d | s & ~0x4d);
                        // a + b equals stateCount + 77; an even value reaches the division by zero
                        // below.
                        int next = (a & b) + (b | a);
                        stateIndex = next % 128;
                        if (next % 2 == 0) {
                            // integrity trap: fails on the unexpected parity
                            int crash = 54 / 0;
                        }
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        // getContext reads the enclosing controller's current request through the
                        // static accessor, so the failure is reported against the request that is
                        // active when the callback fires.
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(getContext(MpaController.this), failure));
                        MpaController.this.cancelTimeout();
                        int sum = stateCount + 12;
                        // This reduces to stateCount + 11; an odd value returns, and an even one
                        // throws a NullPointerException.
                        int next = (sum & ~0) + (sum | 0xffffffff);
                        stateIndex = next % 128;
                        if (next % 2 != 0) {
                            return;
                        }
                        throw null;
                    }
                }, c2);
                int s2a = stateCounter;
                int step = (s2a & ~0x59 | ~s2a & 0x59) - ~((s2a & 0x59) << 1) - 1;
                guardState = step % 128;
            } catch (ClassNameErrorMessage | JSONException e) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(request, Failure.REQUEST_BUILD_ERROR));
                cancelTimeout();
            }
        }
        int s4 = stateCounter;
        int m2 = s4 & 0x1f;
        int mm2 = -(-(s4 ^ 0x1f | m2));
        // m2 + mm2 equals stateCounter + 31; an even result returns, and an odd one throws a
        // NullPointerException.
        int last = (m2 ^ mm2) + ((mm2 & m2) << 1);
        guardState = last % 128;
        if (last % 2 == 0) {
            return;
        }
        throw null;
    }

    public void onStatusChanged(MpaStatus newStatus) {
        int s = stateCounter;
        int low = s & 0x47;
        // next is (s & 0x47) + (s | 0x47), that is stateCounter + 71, and its parity picks how
        // sessionId is checked.
        int next = low + (s ^ 0x47 | low);
        guardState = next % 128;
        boolean sessionMissing;
        if (next % 2 == 0) {
            sessionMissing = ObjectUtils.containsNull(sessionId);
        } else {
            Object[] ah = new Object[1];
            ah[1] = sessionId;
            sessionMissing = ObjectUtils.containsNull(ah);
        }
        if (!sessionMissing && !sessionId.isEmpty()) {
            int g = guardState;
            int gLow = g & 0x15;
            int gRest = (g | 0x15) & ~gLow;
            int gCarry = gLow << 1;
            // gRest plus gCarry equals guardState + 21; an odd value takes the branch without the
            // division.
            int gNext = (gRest & gCarry) + (gRest | gCarry);
            stateCounter = gNext % 128;
            boolean newStatus2;
            if (gNext % 2 != 0) {
                newStatus2 = newStatus.equals(MpaStatus.STOPPED);
            } else {
                newStatus2 = newStatus.equals(MpaStatus.STOPPED);
                // integrity trap: fails on the unexpected parity
                int crash = 48 / 0;
            }
            // Only a transition to STOPPED sends the sync request; other statuses fall through to
            // the final parity check.
            if (newStatus2) {
                try {
                    JSONObject c2 = new JsonValueModel(sessionId).toJson();
                    // The success event and timeout cancel follow the send call directly, without
                    // waiting for the SyncCallback to report.
                    ApiService3.RequestSender.createBuilder().getSender().send(new SyncCallback() {
                        private static int stateIndex;
                        private static int stateCount;

                        static {
                            stateIndex = 1;
                        }

                        @Override
                        public void onSuccess() {
                            stateCount = ((stateIndex | 0x2c) << 1) - (stateIndex ^ 0x2c);
                            // The first step is stateIndex + 44, so stateCount ends as stateIndex
                            // + 43 mod 128.
                            stateCount = (stateCount - 1) % 128;
                        }

                        @Override
                        public void onFailure(Failure failure) {
                            int s = stateCount;
                            int low = s & 0x47;
                            int rest = (s | 0x47) & ~low;
                            int carry = -(-(low << 1));
                            int next = ((rest | carry) << 1) - (rest ^ carry);
                            stateIndex = next % 128;
                        }
                    }, c2);
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(request));
                    cancelTimeout();
                    int s2 = guardState;
                    int step = ((s2 ^ 0x11 | s2 & 0x11) << 1) - (~s2 & 0x11 | s2 & ~0x11);
                    stateCounter = step % 128;
                } catch (JSONException e) {
                    EventBus2.getOrCreateDefaultBus().post(new EventMessage(request, Failure.REQUEST_BUILD_ERROR));
                    cancelTimeout();
                }
            }
        }
        int s3 = guardState;
        // (s3 ^ 0x71) + ((s3 & 0x71) << 1) is guardState + 113; an odd value returns.
        int last = (s3 ^ 0x71) + ((s3 & 0x71) << 1);
        stateCounter = last % 128;
        if (last % 2 != 0) {
            return;
        }
        throw null;
    }

    @CallbackMarker
    @Override
    public void onFailure(Failure failure) {
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(request, failure));
        cancelTimeout();
        int s = stateCounter;
        // Reduces to stateCounter + 113.
        int next = ((s | 0x71) << 1) - ~-(s ^ 0x71) - 1;
        guardState = next % 128;
    }

    public void handleParams(CardRequest cardRequest, Map<ParamKey, Object> add) {
        int s = stateCounter;
        // Equals stateCounter + 95; an odd value takes the array branch.
        int next = (s ^ 0x5f) + ((s & 0x5f) << 1);
        guardState = next % 128;
        boolean requestMissing;
        if (next % 2 != 0) {
            Object[] args = new Object[0];
            args[0] = cardRequest;
            requestMissing = ObjectUtils.containsNull(args);
        } else {
            requestMissing = ObjectUtils.containsNull(cardRequest);
        }
        // A null request or map posts INVALID_PARAMETERS and stops the timeout.
        if (requestMissing || ObjectUtils.containsNull(add)) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(request, Failure.INVALID_PARAMETERS));
            cancelTimeout();
            int step = stateCounter + 16 - 1;
            guardState = step % 128;
        } else if (!add.containsKey(ParamKey.STOP_FLAG)) {
            try {
                sessionId = ServiceLocator.getInstance().getToken();
                EventBus2.getOrCreateDefaultBus().post(OperationResult.failedWithCode(MpaStatus.STOPPED.getValue(), Failure.MPA_STOPPED));
                int d = guardState;
                int step = (d ^ 0x2b) + ((d & 0x2b) << 1);
                stateCounter = step % 128;
            } catch (ClassNameErrorMessage ex) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(request, Failure.TOKEN_UNAVAILABLE));
                cancelTimeout();
            }
        } else {
            // STOP_FLAG is present here; with guardState + 93 even, the card list is touched and a
            // NullPointerException is thrown.
            int step = guardState + 93;
            stateCounter = step % 128;
            if (step % 2 == 0) {
                ((List) add.get(ParamKey.CARD_LIST)).iterator();
                throw null;
            }
            // CARD_LIST must hold String ids; each card gets a STOPPED CardStatusKey on its own
            // bus keyed by that id, and each pass adds 103 to guardState.
            for (Object item : (List) add.get(ParamKey.CARD_LIST)) {
                String cardId = (String) item;
                EventBus2.getBus(cardId).post(new CardStatusKey(cardId, CardStatus.STOPPED));
                int s3 = guardState;
                int x = s3 ^ 0x67;
                int carry = (s3 & 0x67) << 1;
                int loopStep = ((x | carry) << 1) - (carry ^ x);
                stateCounter = loopStep % 128;
            }
            int mixed = BitOps2.combine(guardState, 39, 1, 1);
            stateCounter = mixed % 128;
        }
        int stateVar = guardState;
        int andVal = stateVar & 0x51;
        // ~-(-x) is -x - 1, so last is andVal + (guardState | 0x51), that is guardState + 81.
        int last = andVal - ~-(-(stateVar ^ 0x51 | andVal)) - 1;
        stateCounter = last % 128;
        if (last % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Static accessor for a controller's request, used by callbacks that hold only the controller;
     * an odd step returns it, an even one throws a NullPointerException.
     */
    public static CardData getContext(MpaController controller) {
        int state = stateCounter;
        // (state & 0x6b) + (state | 0x6b) is stateCounter + 107; the next step adds 69 more.
        int sum = (state & 0x6b) + (state | 0x6b);
        int next = sum % 128;
        guardState = next;
        CardData requestVar = controller.request;
        int step = (next & ~0x45 | ~next & 0x45) + ((next & 0x45) << 1);
        stateCounter = step % 128;
        if (step % 2 != 0) {
            return requestVar;
        }
        throw null;
    }

    /**
     * Decodes two chars per pass with CharPairMixer.mix and the four static keys; null input
     * throws a NullPointerException.
     */
    private static String decodeString(String ciphertext) {
        if (ciphertext == null) {
            throw null;
        } else {
            char[] cipherArray = ciphertext.toCharArray();
            char[] plainArray = new char[cipherArray.length];
            char[] pair = new char[2];
            stateCounter = (guardState + 21) % 128;
            // Reads index i + 1 on each pass, so the input must have an even length.
            for (int i = 0; !(i >= cipherArray.length); i += 2) {
                stateCounter = (guardState + 75) % 128;
                pair[0] = cipherArray[i];
                pair[1] = cipherArray[i + 1];
                CharPairMixer.mix(pair, decodeKeyD, decodeKeyC, decodeKeyA, decodeKeyB);
                plainArray[i] = pair[0];
                plainArray[i + 1] = pair[1];
            }
            // the first decoded char holds the length of the text
            char length = plainArray[0];
            return new String(plainArray, 1, length);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // throwables pass through; the RuntimeException return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
