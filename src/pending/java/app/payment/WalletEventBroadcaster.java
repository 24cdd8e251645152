package app.payment;

/**
 * Keeps whether the wallet's VTS cards are ready (told after the wallet's refresh went through)
 * and answers the VTS_READY configuration's request ({@link ValueHolder2}) on the default bus.
 */
public class WalletEventBroadcaster {

    private static WalletEventBroadcaster instance;

    private volatile boolean vtsReady;

    private WalletEventBroadcaster() {
    }

    public static synchronized WalletEventBroadcaster getInstance() {
        if (instance == null) {
            instance = new WalletEventBroadcaster();
            EventBus2.getOrCreateDefaultBus().register(instance);
        }
        return instance;
    }

    public void notifyVtsReady() {
        vtsReady = true;
    }

    @Route
    public Boolean isVtsReady(ValueHolder2 request) {
        return vtsReady;
    }
}
