package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

public class PinRequestHandler {

    // Rolling state that decides which branch each call takes.
    private static int seed = 1;
    private static int step;
    private static long cipherKey = 4151446385831386579L;
    private Map<String, String> eventAttributes;

    private ResultCallback8 resultCallback = new ResultCallback8() {
        private static int seed = 1;
        private static int step;

        @Override
        public void onSuccess() {
            EventBus2.getOrCreateDefaultBus().post(OperationResult.fromIdDefault(8));
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PIN_CHECK));
            EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.RESULT).setParameters(PinRequestHandler.getEventAttributes(PinRequestHandler.this)).withFlag(EventFlag.SUCCESS).withFlag(EventFlag.COMPLETED).send();
            int t = (seed & 0x5b) + (seed | 0x5b);
            step = t % 128;
            int tail = t % 2;
        }

        @Override
        public void onFailure(Failure failure) {
            int v = seed + 0x6c - 1;
            step = v % 128;
            int tail = v % 2;
            if (!failure.instanceOf(Failure.Kind.CANCELLED)) {
                int p = step;
                p = (p ^ 0x31) + ((p & 0x31) << 1);
                seed = p % 128;
                boolean even = p % 2 == 0;
                EventBus2.getDefaultBus();
                if (even) {
                    // deliberately fails on this path
                    int fault = 48 / 0;
                }
            }
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PIN_CHECK, failure));
            EventBuilder.createRequest(Channel.WALLET, AnalyticsAction.RESULT).setParameters(PinRequestHandler.getEventAttributes(PinRequestHandler.this)).withFailure(failure).send();
            int temp = step;
            int token = (temp ^ 0x2d) + ((temp & 0x2d) << 1);
            seed = token % 128;
            if (token % 2 == 0) {
                throw null;
            }
        }
    };

    public static Map getEventAttributes(PinRequestHandler handler) {
        int v = step;
        v = (v & 0x23) + (v | 0x23);
        seed = v % 128;
        Map<String, String> map = handler.eventAttributes;
        if (v % 2 != 0) return map;
        throw null;
    }

    @EventHandler(codes = 12, scope = com.cysafen.cbp.wallet.common.model.AccessScope.WALLET_PIN_INTERNAL)
    public void handlePinSubmit(ExecuteRequestTask task) {
        int v = seed;
        int p1 = (v ^ 0x25) + ((v & 0x25) << 1);
        step = p1 % 128;
        if (p1 % 2 == 0) {
            if (ConnectivityCheck.checkConnectivity(AppContext.requireContext())) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PIN_CHECK));
                int k = seed;
                k = (k & 0x1b) + (k | 0x1b);
                step = k % 128;
                int parity = k % 2;
            } else {
                ServiceLocator.getPinService().submit(task.getRequest());
                int t = seed;
                int w = (t & 9) + (t | 9);
                step = w % 128;
                int parity = w % 2;
            }
            int q = seed + 84 - 1;
            step = q % 128;
            int parity = q % 2;
        } else {
            ConnectivityCheck.checkConnectivity(AppContext.requireContext());
            throw null;
        }
    }

    @EventHandler(codes = {8, 11}, scope = com.cysafen.cbp.wallet.common.model.AccessScope.WALLET_PIN_INTERNAL)
    public void handlePinVerify(ExecuteRequestTask task) {
        int v = seed;
        int m = (v & 9) + (v | 9);
        step = m % 128;

        boolean ok;
        if (m % 2 != 0) {
            ok = ConnectivityCheck.checkConnectivity(AppContext.requireContext());
            // deliberately fails on this path
            int fault = 8 / 0;
        } else {
            ok = ConnectivityCheck.checkConnectivity(AppContext.requireContext());
        }

        if (ok) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.PIN_CHECK));
            int state = step + 46 - 1;
            seed = state % 128;
            int tail = state % 2;
        } else {
            CardRequest cardRequest = (CardRequest) WalletPinManager.sessions.get(task.getReference());
            boolean handled = false;
            if (!ObjectUtils.containsNull(cardRequest)) {
                int s = step;
                s = (s | 0x33) + (s & 0x33);
                seed = s % 128;
                if (!ObjectUtils.containsNull(cardRequest.getCardNumber(), cardRequest.getExpiryDate())) {
                    int t = seed;
                    t = (t & 0x67) + (t | 0x67);
                    step = t % 128;
                    eventAttributes = task.getResponseFields();
                    ServiceLocator.getCardService().verify(cardRequest, cardRequest.getName(), task.getRequest(), resultCallback);
                    t = step;
                    t = (t & 0x57) + (t | 0x57);
                    seed = t % 128;
                    handled = true;
                }
            }
            if (!handled) {
                EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(CardData.resolve(CardData.PIN_CHECK),
                        new Failure(Failure.Type.UNAUTHORIZED_OPERATION,
                        decode("")
                        .intern())));
                int t = seed + 48 - 1;
                step = t % 128;
                int tail = t % 2;
            }
        }
        int end = step;
        end = (end & 0x43) + (end | 0x43);
        seed = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
    }

    // XOR-decodes a scrambled literal; its first char is the per-string key.
    private static String decode(String s) {
        Object source = s;
        int t = step + 113;
        seed = t % 128;
        if (t % 2 != 0) {
            if (s != null) {
                source = s.toCharArray();
                int u = seed + 15;
                step = u % 128;
            }
            char[] chars = (char[]) source;
            char first = chars[0];
            char[] out = new char[chars.length - 1];
            int index = 1;
            while (index < chars.length) {
                out[index - 1] = (char) (chars[index] ^ index * first ^ cipherKey);
                index++;
                int w = seed + 111;
                step = w % 128;
            }
            return new String(out);
        }
        throw null;
    }
}
