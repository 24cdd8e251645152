package app.payment;

import app.payment.SdkEnvironment.Config;

/**
 * Supplies the {@link Config} held by the {@link ServiceLocator}.
 */
public class ConfigProvider implements ConfigSupplier {
    private static int nextState = 1;
    private static int lastState;

    /**
     * Gets the config from the service locator.
     *
     * @return A reference to {@link Config} implementation.
     * @see Config
     */
    @Override
    public Config getConfig() {
        int currentState = nextState;
        int andResult = currentState & 0x13;
        // Works out to nextState + 19.
        int calc = andResult + (currentState ^ 0x13 | andResult);
        lastState = calc % 128;
        Config config;
        if (calc % 2 == 0) {
            // Fetched from the locator singleton on every call; nothing is cached here.
            config = ServiceLocator.getEnvironment().getConfig();
        } else {
            config = ServiceLocator.getEnvironment().getConfig();
            int trap = 92 / 0;
        }
        int previousState = nextState;
        int a = previousState | 0x33;
        // Reduces to previousState + 51.
        int modResult = (a << 1) - ~-(~(previousState & 0x33) & a) - 1;
        lastState = modResult % 128;
        if (modResult % 2 == 0) {
            return config;
        }
        throw null;
    }
}
