package app.payment;

/**
 * Engine stand-in: the card engine that builds the chosen card's answer to the terminal's command
 * is not part of this build. This plain class lets PaymentController run: without a chosen card
 * there is no answer (CustomEventType, which PaymentController turns into a status word); with
 * one, the answer is the bare success status word 0x9000.
 */
public class CommandExecutor {

    private static final short SW_SUCCESS = (short) 0x9000;

    private static CommandExecutor instance;

    public static synchronized CommandExecutor getInstance() {
        if (instance == null) {
            instance = new CommandExecutor();
        }
        return instance;
    }

    /** Answers the command under way (SecureConfig.getData) for the card given. */
    public Result execute(CardRecord6 card) {
        if (card == null) {
            throw new CustomEventType();
        }
        return new Result(ObjectUtils.shortToBytes(SW_SUCCESS));
    }

    /** The answer's bytes, handed over whole or as one frame. */
    public static class Result {

        private final byte[] bytes;

        Result(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] getResult() {
            return bytes;
        }

        public byte[] getResult(FrameHandler handler) {
            handler.onFrameStart();
            handler.onFrameEnd();
            return bytes;
        }
    }
}
