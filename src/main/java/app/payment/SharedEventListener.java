package app.payment;

/**
 * A subscriber that EventBus2 registers on its bus by this name. The project holds no handler of
 * it, so it takes no message.
 */
public class SharedEventListener {
}
