package app.payment;

/**
 * Tag keys of the tracing events that report the SDK's own failures (workers, configuration). A
 * tag is stored under the key's ordinal, as every tracing tag is.
 */
public enum ErrorEventKeys {
    FUNCTION_NAME,
    WORKER,
    EVENT_TYPE,
    TYPE,
    NAME,
    VALUE
}
