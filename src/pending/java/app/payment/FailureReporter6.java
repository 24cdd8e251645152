package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

public class FailureReporter6 extends BaseUseCase {
    private static int stateCounter = 1;

    private static FailureReporter6 instance;
    private static long xorKey = 7198104664263138182L;
    private static int pendingCounter;

    // Decodes an obfuscated literal: the first char is the seed, the rest are xor-masked.
    private static String decodeString(String value) {
        char[] tokens = null;
        if (value != null) {
            int step = pendingCounter + 117;
            stateCounter = step % 128;
            if (step % 2 == 0) {
                value.toCharArray();
                throw null;
            }
            tokens = value.toCharArray();
        }
        char seed = tokens[0];
        char[] decoded = new char[tokens.length - 1];
        stateCounter = (pendingCounter + 7) % 128;
        for (int i = 1; i < tokens.length; i++) {
            pendingCounter = (stateCounter + 49) % 128;
            decoded[i - 1] = (char) (int) (tokens[i] ^ i * seed ^ xorKey);
        }
        return new String(decoded);
    }

    private FailureReporter6() {
    }

    public static FailureReporter6 getInstance() {
        int step = pendingCounter + 0x53;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        if (instance == null) {
            instance = new FailureReporter6();
            stateCounter = (pendingCounter + 0x61) % 128;
        }
        FailureReporter6 result = instance;
        int check = pendingCounter + 0x6f;
        stateCounter = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public String toString() {
        try {
            int counter = stateCounter;
            int step = counter + 0x1f;
            pendingCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            pendingCounter = (counter + 0x15) % 128;
            int next = pendingCounter + 0x65;
            stateCounter = next % 128;
            Class<?> clazz;
            try {
                // Resolves the class reflectively through a method of Object.
                clazz = (Class<?>) Object.class
                        .getMethod(decodeString("").intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (next % 2 == 0) {
                clazz.getSimpleName();
                throw null;
            }
            String simpleName = clazz.getSimpleName();
            stateCounter = (pendingCounter + 0x67) % 128;
            return simpleName;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onComplete() {
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CODE_DEFAULT, Failure.FAILURE_GENERIC));
        stateCounter = (pendingCounter + 21) % 128;
    }

    public void process(AddCardRequest2 request) {
        pendingCounter = (stateCounter + 9) % 128;
        schedule();
        try {
            AddCardListener addCardListener = CardRegistry.findHandler(request.getCardInfo());
            addCardListener.onDismiss();
            pendingCounter = (stateCounter + 0x29) % 128;
        } catch (IllegalArgumentException exception) {
            cancel();
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CODE_DEFAULT, Failure.FAILURE_INVALID));
        }
        pendingCounter = (stateCounter + 0x4d) % 128;
    }

    /** PinRequestHandler's check of a card request the holder entered a PIN for (WalletPinVerifier's). */
    public void verify(CardRequest request, String name, CardRecord6 record, final ResultCallback8 callback) {
        WalletPinVerifier.getInstance().verify(request, new ResultCallback9() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Failure failure) {
                callback.onFailure(failure);
            }
        });
    }

    public void reportFailure(Failure failure2) {
        cancel();
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CODE_DEFAULT, failure2));
        int step = stateCounter + 0x5f;
        pendingCounter = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
