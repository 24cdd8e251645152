package app.payment;

/**
 * Gives the tracing layer the SDK's current {@link Config}.
 */
public interface ConfigSupplier {
    Config getConfig();
}
