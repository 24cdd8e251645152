package app.payment;

import app.payment.SdkEnvironment.Config;

/**
 * Gives the tracing layer the SDK's current {@link Config}.
 */
public interface ConfigSupplier {
    Config getConfig();
}
