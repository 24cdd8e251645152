package app.trace;

import app.payment.TracingConfig;

/** Where a new trace client sends its traces: the collector that TracingConfig was given. */
public class SenderFactory {

    public static SenderConfig create() {
        return TracingConfig.getCollector();
    }
}
