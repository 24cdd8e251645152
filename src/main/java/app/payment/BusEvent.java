package app.payment;

/**
 * Bus message carrying an event code, posted on a card's bus after a reset (StartupTask) and
 * handled by EventRouter.dispatchToAll.
 */
public class BusEvent extends BaseFlag {
    private final int code;

    private BusEvent(int code) {
        this.code = code;
    }

    public static BusEvent of(int code) {
        return new BusEvent(code);
    }
}
