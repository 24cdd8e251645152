package app.payment;

/**
 * What a {@link MessageBuilder} is made from: a writer that builds the message it holds.
 */
public interface MessageSource {
    Object build();
}
