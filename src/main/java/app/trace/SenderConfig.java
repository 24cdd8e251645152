package app.trace;

import app.payment.ConfigSupplier;

/**
 * Where the tracing data goes: the collector's address and the SDK configuration it is sent
 * under.
 */
public class SenderConfig {
    private final ConfigSupplier config;
    private final String endpoint;

    public SenderConfig(ConfigSupplier config, String endpoint) {
        this.config = config;
        this.endpoint = endpoint;
    }

    public ConfigSupplier getConfig() {
        return config;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
