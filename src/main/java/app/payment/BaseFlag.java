/*
 * Holds the state of a payment flow and turns it into an analytics request. A flow is seeded from
 * a CardRecord6, which supplies the holder name as reference and the payment mode as result code.
 * start, beginTransaction or startTransaction then reach initiate, which builds a RequestBuilder
 * from EventBuilder for a Channel and action and prepares it. Entries collected through
 * getParameters, and any Failure stored with setFailure, are copied onto that builder by
 * sendRequest just before send; handleFailure does both steps in that order. Failures and messages
 * go to the FailureCallback delegate, or up to the parent flag when none is set.
 */
package app.payment;

import app.util.IntMath;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.FailureCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseFlag {

    // Opaque-predicate counters updated by every method.
    private static int state = 1;
    /**
     * Second static counter. Both counters are static, so they are shared by all instances, and
     * one flag's calls change the values another flag's next call starts from.
     */
    private static int lastState;
    /**
     * Builder created by initiate or handed in through setRequestHandler, then filled and sent by
     * sendRequest; it stays null until one of those runs.
     */
    protected EventBuilder.RequestBuilder requestHandler;
    /**
     * Starts as NONE and is overwritten with the request's payment mode by the guarded constructor
     * or by setCardStatusValue.
     */
    CardOperation resultCode = CardOperation.NONE;
    Map<String, String> responseFields;
    /**
     * Read only by getPendingFailure; sendRequest attaches the separate failure field instead.
     */
    Failure pendingFailure;
    Object resultObject;
    TransactionStep transactionStep;
    CardRecord6 request;
    private Channel paymentInfo;
    /**
     * Set by setFailure, directly or through handleFailure, and attached to the outgoing request
     * by sendRequest.
     */
    private Failure failure;
    /**
     * Initialised to null; propagateFailure and propagateMessage forward to it whenever no
     * delegate is set.
     */
    private BaseFlag parent = null;
    private boolean finished = false;
    private String reference;
    private FailureCallback delegate;
    /**
     * AnalyticsKey entries that sendRequest copies onto the builder; getParameters creates the map
     * on demand when it is still null.
     */
    private Map<AnalyticsKey, Object> parameters;

    public BaseFlag() {
    }

    public BaseFlag(CardRecord6 request) {
        // Fields are copied only when ObjectUtils.containsNull does not flag the request.
        // Otherwise reference and request stay null and resultCode keeps NONE.
        if (!ObjectUtils.containsNull(request)) {
            this.reference = request.getHolderName();
            this.resultCode = request.getPaymentMode();
            this.request = request;
        }
    }

    public BaseFlag(CardRecord6 request, FailureCallback delegate) {

        // Chaining to the one-argument constructor keeps its containsNull guard, while the
        // delegate is stored either way and later receives propagated failures and messages.
        this(request);
        this.delegate = delegate;
    }

    public BaseFlag(Boolean finished) {
        // The Boolean is unboxed on assignment, so passing null throws NullPointerException; every
        // other field keeps its default.
        this.finished = finished;
    }

    public Failure getPendingFailure() {
        // a1 + b works out to 2*(state|125) - (state^125), which equals state + 125. With state at
        // its initial 1 that gives 126, and 126 % 128 is even, so the stored field is returned.
        int a = state | 125;
        int a1 = a << 1;
        int b = -((state & ~125) | (~state & 125));
        int a2 = a1 ^ b;
        int b2 = (a1 & b) << 1;
        a = a2 + b2;
        lastState = a % 128;
        if (a % 2 == 0) {
            return pendingFailure;
        }
        throw null;
    }

    public CardOperation getResultCode() {
        int a = state + 4;
        // a1 reduces to a - 1, that is state + 3. From the initial state 1 this yields 4, an even
        // value, so resultCode is returned after lastState is rewritten from state + 79.
        int a1 = ~a + ((a & ~(0)) << 1);
        lastState = a1 % 128;
        if (a1 % 2 == 0) {
            CardOperation r = resultCode;
            int a4 = state;
            int a2 = (a4 & 79) + (a4 | 79);
            lastState = a2 % 128;
            return r;
        }
        throw null;
    }

    public Map<String, String> getResponseFields() {
        int a0 = state;
        // a equals state + 17, but the value that decides whether the map is returned comes from
        // IntMath.mix instead.
        int a = ((a0 | 17) << 1) - (a0 ^ 17);
        lastState = a % 128;
        Map<String, String> r = this.responseFields;
        int a2 = IntMath.mix(a0, 31, -1, -1);
        lastState = a2 % 128;
        if (a2 % 2 == 0) {
            return r;
        }
        throw null;
    }

    public void setReference(String reference) {
        // a equals state + 61. With state 1 it is 62, which is even, so after the reference is
        // stored, state becomes (62 % 128 + 49) % 128 = 111.
        int a = ((state | 61) << 1) - (state ^ 61);
        int a1 = a % 128;
        lastState = a1;
        this.reference = reference;
        if (a % 2 == 0) {
            a1 += 49;
            state = a1 % 128;
            return;
        }
        throw null;
    }

    public void setResultObject(Object resultObject) {
        int a = lastState;
        int a1 = (a & ~37) | (~a & 37);
        int a2 = (a & 37) << 1;
        // a3 is lastState + 37, but state is overwritten afterwards with lastState + 67, so only
        // the second value survives. This setter has no branch and stores the object
        // unconditionally.
        int a3 = (a1 ^ a2) + ((a1 & a2) << 1);
        state = a3 % 128;
        this.resultObject = resultObject;
        int a4 = (a ^ 67) + ((a & 67) << 1);
        state = a4 % 128;
    }

    public void setParameters(Map<AnalyticsKey, Object> parameters) {
        int a = state;
        int a1 = a & 15;
        // lastState becomes (state + 15) % 128, and state becomes that plus 117, mod 128. From
        // state 1 that is 16 and then 133 % 128 = 5, which is odd, so the call returns normally.
        int a2 = a1 + ((a ^ 15) | a1);
        int a3 = a2 % 128;
        lastState = a3;
        this.parameters = parameters;
        int a5 = a3 & 117;
        int a6 = (a3 ^ 117) | a5;
        int a4 = ((a5 | a6) << 1) - (a5 ^ a6);
        state = a4 % 128;
        if (a4 % 2 != 0) {
            return;
        }
        throw null;
    }

    public String getReference() {
        // lastState is state + 53, and the deciding value is lastState + 49. The reference is
        // returned only when that sum is odd.
        int a = state + 54 - 1;
        lastState = a % 128;
        String reference = this.reference;
        int a1 = lastState;
        int a2 = a1 & 49;
        int a4 = (a1 ^ 49) | a2;
        int a3 = (a2 & a4) + (a2 | a4);
        state = a3 % 128;
        if (a3 % 2 == 0) {
            throw null;
        }
        return reference;
    }

    public void setResultCode(CardOperation resultCode) {
        int a = state;
        int a1 = a & 89;
        int a2 = (a ^ 89) | a1;
        // a1 + a2 is (a & 89) + (a | 89), which equals state + 89.
        int a3 = a1 + a2;
        lastState = a3 % 128;
        this.resultCode = resultCode;
        if (a3 % 2 != 0) {
            int crash = 34 / 0;
        }
    }

    public void sendRequest() {

        int a = lastState;
        int a1 = ((a ^ 33) | (a & 33)) << 1;
        int a2 = -((a & ~33) | (~a & 33));
        int a3 = (a1 ^ a2) + ((a1 & a2) << 1);
        state = a3 % 128;
        if (a3 % 2 == 0) {
            int crash = 85 / 0;
        }
        // Nothing is sent unless a builder exists, so parameters and the stored failure stay
        // unsent until initiate or setRequestHandler supplies one.
        if (requestHandler != null) {
            Map<AnalyticsKey, Object> params = this.parameters;
            // Each analytics entry is copied onto the builder in the map's iteration order before
            // send. Entries added after this call do not reach this request.
            if (params != null) {
                int a4 = ((a | 105) << 1) - (a ^ 105);
                state = a4 % 128;
                Iterator<Map.Entry<AnalyticsKey, Object>> iterator = params.entrySet().iterator();
                int a5 = state;
                int a6 = a5 ^ 21;
                int a7 = (a5 & 21) << 1;
                int a8 = (a6 ^ a7) + ((a7 & a6) << 1);
                lastState = a8 % 128;
                while (iterator.hasNext()) {
                    int b = lastState;
                    int b1 = ((b ^ 89) | (b & 89)) << 1;
                    int b2 = -((~b & 89) | (b & ~89));
                    int b3 = ((b1 | b2) << 1) - (b2 ^ b1);
                    state = b3 % 128;
                    Map.Entry<AnalyticsKey, Object> entry = iterator.next();
                    requestHandler.setField(entry.getKey(), entry.getValue());
                    int c = state;
                    int c1 = ((c | 14) << 1) - (c ^ 14);
                    int c2 = (c1 & ~0) + (c1 | 0xffffffff);
                    lastState = c2 % 128;
                }
            }
            // The stored failure is attached after the parameters and just before send;
            // pendingFailure is not consulted here.
            Failure failure = this.failure;
            if (failure != null) {
                int d = lastState;
                int d1 = d & 95;
                int d2 = (d | 95) & ~d1;
                int d3 = d1 << 1;
                int d4 = (d2 & d3) + (d2 | d3);
                state = d4 % 128;

                if (d4 % 2 == 0) {
                    requestHandler.withFailure(failure);
                    throw null;
                }
                requestHandler.withFailure(failure);
            }
            // send is called even when there were no parameters and no failure to attach.
            requestHandler.send();
            int e = state;
            int e1 = e & 17;
            int e2 = (e ^ 17) | e1;
            int e3 = (e1 & e2) + (e2 | e1);
            lastState = e3 % 128;
        }
        int f = state;
        int f1 = f & 15;
        int f2 = (((f ^ 15) | f1) << 1) - ((f | 15) & ~f1);
        lastState = f2 % 128;
    }

    public CardRecord6 getRequest() {

        int a0 = state;
        int a = a0 | 81;
        // a2 is state + 81, computed as the doubled OR minus the XOR. The request is returned only
        // when this sum and the follow-up a3 + 51 have the tested parities.
        int a2 = ((a << 1) - (a0 ^ 81));
        int a3 = a2 % 128;
        lastState = a3;
        if (a2 % 2 == 0) {
            CardRecord6 r = request;
            int a4 = a3 & 51;
            int a5 = (a3 ^ 51) | a4;
            int a6 = ((a4 | a5) << 1) - (a5 ^ a4);
            state = a6 % 128;
            if (a6 % 2 != 0) {
                return r;
            }
            throw null;
        }
        throw null;
    }

    public Failure getFailure() {
        int a = lastState;
        int a1 = a & 17;
        // state is set twice, first to lastState + 17 and then to lastState + 99, mod 128; only
        // the second value feeds the test.
        int a2 = (~a1 & (a | 17)) + (a1 << 1);
        state = a2 % 128;
        Failure failure = this.failure;
        int a3 = a & 99;
        int a4 = (a | 99) & ~a3;
        int a5 = a3 << 1;
        int a6 = (a4 ^ a5) + ((a4 & a5) << 1);
        state = a6 % 128;
        if (a6 % 2 != 0) {
            return failure;
        }
        int crash = 1 / 0;
        return failure;
    }

    public boolean isFinished() {
        int a = state;
        int a1 = a & 93;
        // a2 reduces to state + 93. From state 1 that is 94, and 94 + 49 = 143 % 128 = 15 is odd,
        // so the flag is returned on the last line.
        int a2 = (((a ^ 93) | a1) << 1) - ((a | 93) & ~a1);
        int a3 = a2 % 128;
        lastState = a3;
        boolean result = finished;
        int a4 = a3 + 49;
        state = a4 % 128;
        if (a4 % 2 == 0) {
            int crash = 17 / 0;
            return result;
        }
        return result;
    }

    public TransactionStep getTransactionStep() {
        int a = lastState;
        int a1 = ((a | 119) << 1) - (a ^ 119);
        state = a1 % 128;
        TransactionStep step = transactionStep;
        int a2 = a ^ 31;
        // a5 is 2*(a|31) - (a^31), which equals lastState + 31; state is overwritten with it after
        // first holding lastState + 119.
        int a3 = ((a & 31) | a2) << 1;
        int a4 = -a2;
        int a5 = (a3 & a4) + (a3 | a4);
        state = a5 % 128;
        if (a5 % 2 == 0) {
            int crash = 99 / 0;
            return step;
        }
        return step;
    }

    public Channel getPaymentInfo() {
        int a = lastState;
        // No parity test is made here: the counters are advanced by 67 and then by 31 before
        // paymentInfo is returned.
        int a1 = ((a | 67) << 1) - ((~a & 67) | (a & ~67));
        int a2 = a1 % 128;
        state = a2;
        Channel info = paymentInfo;
        int a3 = a2 ^ 31;
        int a4 = (a2 & 31) << 1;
        int a5 = (a3 ^ a4) + ((a4 & a3) << 1);
        lastState = a5 % 128;
        return info;
    }

    public void start() {

        int a = lastState;
        int a1 = ((a & ~107) | (~a & 107)) - ~((a & 107) << 1) - 1;
        state = a1 % 128;
        // Uses the channel stored by setPaymentInfo. If none was set, null is passed on to
        // initiate.
        startTransaction(paymentInfo, AnalyticsAction.DEFAULT);
        int b = lastState;
        int b1 = b & 25;
        int b2 = ((b | 25) & ~b1) - ~(b1 << 1) - 1;
        state = b2 % 128;

    }

    public Object getResultObject() {
        int a = state;
        int a1 = (a & ~1) | (~a & 1);
        int a2 = (a & 1) << 1;
        // a3 is state + 1, so the result is returned when state is even.
        int a3 = (a1 ^ a2) + ((a2 & a1) << 1);
        lastState = a3 % 128;
        Object r = resultObject;
        if (a3 % 2 != 0) {
            int crash = 76 / 0;
        }
        return r;
    }

    public EventBuilder.RequestBuilder getRequestHandler() {

        int a = lastState;
        int a1 = (a ^ 89) - ~((a & 89) << 1) - 1;
        state = a1 % 128;
        EventBuilder.RequestBuilder ctx = requestHandler;
        // state first takes lastState + 89 and is then replaced by lastState + 59, mod 128.
        int a2 = a + 60 - 1;
        state = a2 % 128;
        if (a2 % 2 == 0) {
            int crash = 87 / 0;
            return ctx;
        }
        return ctx;
    }

    public void setRequestHandler(EventBuilder.RequestBuilder requestHandler) {
        int a = lastState;
        int a1 = a & 121;
        int a2 = (a ^ 121) | a1;
        int a3 = (a1 & a2) + (a1 | a2);
        state = a3 % 128;
        // Replaces whatever builder initiate created; sendRequest then fills and sends this one
        // instead.
        this.requestHandler = requestHandler;
        if (a3 % 2 == 0) {
            int crash = 89 / 0;
        }
        int a4 = a ^ 45;
        int a5 = ((a & 45) | a4) << 1;
        int a6 = -a4;
        int a7 = (a5 ^ a6) + ((a6 & a5) << 1);
        state = a7 % 128;
    }

    public Map<AnalyticsKey, Object> getParameters() {
        int a = state;
        int a2 = (a & 57);
        int a3 = ((a ^ 57) | a2) << 1;
        int a4 = -((a | 57) & ~a2);
        // a5 reduces to state + 57. From state 1 that is 58, which is even, so the method goes on
        // to return the map.
        int a5 = ((a3 | a4) << 1) - (a4 ^ a3);
        lastState = a5 % 128;
        if (a5 % 2 == 0) {
            // The map is created on the first call that finds it null, so callers can put entries
            // into the returned map and have sendRequest copy them. A map given to setParameters
            // is returned as it was stored.
            if (parameters == null) {
                parameters = new HashMap<>();
                int b = state;
                int b1 = b ^ 61;
                int b2 = (((b & 61) | b1) << 1) - b1;
                lastState = b2 % 128;
            }
            Map<AnalyticsKey, Object> r = parameters;
            int c = state;
            int c1 = ((c | 106) << 1) - (c ^ 106);
            int c2 = (c1 & ~0) + (c1 | 0xffffffff);
            lastState = c2 % 128;
            return r;
        }
        throw null;
    }

    public void setFinished(boolean finished) {
        int a = lastState;
        int a1 = a & 63;
        int a2 = (a | 63) & ~a1;
        int a3 = a1 << 1;
        // a4 is (a ^ 63) + 2*(a & 63), which equals lastState + 63.
        int a4 = ((a2 | a3) << 1) - (a2 ^ a3);
        state = a4 % 128;
        this.finished = finished;
        if (a4 % 2 != 0) {
            return;
        }
        throw null;
    }

    public void startTransaction(Channel type, AnalyticsAction action) {
        int a = lastState;
        int a1 = (a ^ 59) + ((a & 59) << 1);
        state = a1 % 128;

        // Fills the new builder with the default string parameters from the ServiceLocator
        // instance. These are separate from the AnalyticsKey map that sendRequest adds later.
        initiate(type, action, ServiceLocator.getInstance().getDefaultParameters());
        int r = lastState;
        int r1 = r & 1;
        int r2 = (r ^ 1) | r1;
        int a4 = (r1 & r2) + (r2 | r1);
        state = a4 % 128;
        if (a4 % 2 != 0) {
            return;
        }
        int crash = 82 / 0;
    }

    public void handleFailure(Failure failure) {
        int a1 = state;
        int a3 = ((a1 | 17) << 1) - (a1 ^ 17);
        lastState = a3 % 128;
        // The failure must be stored before sendRequest, which reads this.failure and hands it to
        // the builder. Calling them in the other order would send the request without it.
        this.setFailure(failure);
        this.sendRequest();
        int a4 = lastState;
        int a5 = (a4 ^ 124) + ((a4 & 124) << 1);
        int a7 = ((a5 | 0xffffffff) << 1) - ~a5;
        state = a7 % 128;
        if (a7 % 2 != 0) {
            return;
        }
        throw null;
    }

    public void setTransactionStep(TransactionStep transactionStep) {
        int a = state;
        int a1 = (a & ~103) | (~a & 103);
        int a2 = (a & 103) << 1;
        // a3 is state + 103; lastState then takes state + 79 for the second test.
        int a3 = ((a1 | a2) << 1) - (a1 ^ a2);
        lastState = a3 % 128;
        this.transactionStep = transactionStep;
        if (a3 % 2 != 0) {
            int crash = 90 / 0;
        }
        int a4 = (a & 79) + (a | 79);
        lastState = a4 % 128;
        if (a4 % 2 == 0) {
            return;
        }
        throw null;
    }

    public void propagateFailure(Failure failure) {
        int a = lastState;
        int a1 = a ^ 55;
        int a2 = (a & 55) << 1;
        int a3 = (a1 & a2) + (a2 | a1);
        int a4 = a3 % 128;
        state = a4;
        FailureCallback delegate = this.delegate;
        // A flag with its own delegate reports there and stops. Otherwise the call climbs to
        // parent, repeating until it reaches a flag that has a delegate.
        if (delegate != null) {
            int r1 = a4 & 55;
            int r2 = (a4 ^ 55) | r1;
            int a5 = (r1 ^ r2) + ((r1 & r2) << 1);
            lastState = a5 % 128;

            delegate.onFailure(failure);
            if (a5 % 2 != 0) {
                throw null;
            }
            int a6 = lastState;
            int a8 = (a6 ^ 19) + ((a6 & 19) << 1);
            state = a8 % 128;

        } else {

            parent.propagateFailure(failure);
            int r = lastState;
            int r3 = ((r | 52) << 1) - (r ^ 52);
            int a5 = ((r3 & ~0) + (r3 | 0xffffffff));
            state = a5 % 128;

        }
        int s = state;
        int s1 = s & 71;
        int a6 = s1 + ((s ^ 71) | s1);
        lastState = a6 % 128;
    }

    public void propagateMessage(String message) {
        int a = lastState + 78;
        int a1 = ~a + ((a & ~0) << 1);
        state = a1 % 128;
        if (a1 % 2 == 0) {
            int crash = 67 / 0;
        }
        // Same routing as propagateFailure, but the text goes to the delegate's onError.
        if (delegate != null) {
            delegate.onError(message);
            int b = state;
            int b1 = (b & 49) + (b | 49);
            lastState = b1 % 128;
        } else {
            parent.propagateMessage(message);
            int b = state;
            int b1 = (b & ~23) | (~b & 23);
            int b2 = (b & 23) << 1;
            int b3 = ((b1 | b2) << 1) - (b2 ^ b1);
            lastState = b3 % 128;
        }
        int c = state + 103 - 1;
        int c1 = (c & ~0) + (c | 0xffffffff);
        lastState = c1 % 128;
    }

    public void beginTransaction(Channel type) {
        int s = state;
        int a = s & 19;
        int a1 = (s ^ 19) | a;
        int a2 = (a ^ a1) + ((a1 & a) << 1);
        lastState = a2 % 128;
        // Both branches start a transaction with DEFAULT. Unlike start, the channel comes from the
        // argument rather than from the stored paymentInfo.
        if (a2 % 2 == 0) {
            startTransaction(type, AnalyticsAction.DEFAULT);
        } else {
            startTransaction(type, AnalyticsAction.DEFAULT);
            int crash = 14 / 0;
        }
    }

    public void setFailure(Failure failure) {
        int a = state;
        int a1 = (a | 5) << 1;
        int a2 = -((~a & 5) | (a & ~5));
        // a3 reduces to state + 5. With state 1 it is 6, which is even, so the failure stays
        // stored and state becomes 6 + 31 = 37.
        int a3 = (a1 & a2) + (a2 | a1);
        int a4 = a3 % 128;
        lastState = a4;
        this.failure = failure;
        if (a3 % 2 == 0) {
            int a5 = ((a4 | 31) << 1) - (a4 ^ 31);
            state = a5 % 128;
            return;
        }
        throw null;
    }

    public void initiate(Channel type, AnalyticsAction action, Map<String, String> parameters) {
        int a1 = lastState;
        int a3 = a1 & 81;
        int a4 = (a1 ^ 81) | a3;
        int a2 = (a3 ^ a4) + ((a4 & a3) << 1);
        state = a2 % 128;
        if (a2 % 2 != 0) {
            // Each call builds a fresh RequestBuilder for the channel and action, replacing any
            // earlier one, and prepareRequest runs before sendRequest adds any fields.
            requestHandler = EventBuilder.createRequest(type, action).setParameters(parameters);
            requestHandler.prepareRequest();
            int r = lastState;
            int a5 = ((r | 41) << 1) - (r ^ 41);
            state = a5 % 128;
            return;
        }
        requestHandler = EventBuilder.createRequest(type, action).setParameters(parameters);

        requestHandler.prepareRequest();
        throw null;
    }

    // Returns the result object, or the first default when it is missing or of another type.
    public <T> T resolveAs(Class<T> cls, T... defaultValue) {

        int s = lastState;
        int a = s & 93;
        int a2 = (s ^ 93) | a;
        int a1 = (a & a2) + (a2 | a);
        state = a1 % 128;
        Object r;
        boolean missing;
        if (a1 % 2 == 0) {
            r = resultObject;
            Object[] objs = new Object[0];
            objs[0] = r;
            missing = ObjectUtils.containsNull(objs);
        } else {
            r = resultObject;
            missing = ObjectUtils.containsNull(r);
        }
        // The default wins when ObjectUtils.containsNull flags the result or the result is not an
        // instance of cls, but only if at least one default was passed. With no defaults, the
        // stored object is cast unchecked and returned, so a wrong type surfaces as
        // ClassCastException where the caller uses it. For example, resultObject "x" with cls
        // Integer and default 0 gives 0.
        if ((missing || !cls.isInstance(r)) && defaultValue.length > 0) {
            int r1 = state;
            int a3 = r1 ^ 71;
            int a4 = (((r1 & 71) | a3) << 1) - a3;
            lastState = a4 % 128;
            T value = defaultValue[0];
            int a5 = (r1 & 66) + (r1 | 66);
            int a8 = ~a5 + ((a5 & ~0) << 1);
            lastState = a8 % 128;
            if (a8 % 2 == 0) {
                return value;
            }
            throw null;
        }
        int t = state;
        int a6 = t & 83;
        int a7 = a6 + ((t ^ 83) | a6);
        lastState = a7 % 128;
        return (T) r;
    }

    public void setCardStatusValue(CardRecord6 request) {

        int a = state;
        int a1 = ((a ^ 89) + ((a & 89) << 1));
        lastState = a1 % 128;

        // Copies the same three fields as the constructor but without the containsNull guard, so
        // request must be non-null here.
        reference = request.getHolderName();
        resultCode = request.getPaymentMode();
        this.request = request;

        int r = state;
        int t = ((r ^ 22) + ((r & 22) << 1)) - (1);
        lastState = t % 128;
        if (t % 2 == 0) {
            return;
        } else {
            throw null;
        }
    }

    public void setPaymentInfo(Channel paymentInfo) {
        int a = lastState;
        int a1 = (a & 6) + (a | 6);
        // a1 is lastState + 6 and a2 is a1 - 1. state is then overwritten with lastState + 93.
        int a2 = ((a1 | 0xffffffff) << 1) - ~a1;
        state = a2 % 128;

        // Read later by start and getPaymentInfo.
        this.paymentInfo = paymentInfo;

        int a5 = a & 93;
        int a6 = a5 + ((a ^ 93) | a5);
        state = a6 % 128;
    }

    public void setResponseFields(Map<String, String> responseFields) {
        int a = state;
        int a1 = ((a ^ 47) | (a & 47)) << 1;
        int a2 = (a & ~47) | (~a & 47);
        // a3 is state + 47. From state 1 that is 48, which is even; a5 then becomes state + 107 =
        // 108, also even, so the call returns with the map stored.
        int a3 = (a1 - (a2));
        lastState = a3 % 128;

        this.responseFields = responseFields;
        if (a3 % 2 == 0) {
            int a4 = (a & 108) + (a | 108);
            int a5 = ~a4 + ((a4 & ~0) << 1);
            lastState = a5 % 128;
            if (a5 % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

}
