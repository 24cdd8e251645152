package app.payment;

/**
 * A source whose text form ({@code toString}) is a JSON array; Codec.sourceToList reads its items.
 */
public interface JsonSource {
}
