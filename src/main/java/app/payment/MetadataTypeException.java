package app.payment;

/**
 * Card metadata whose value is not of the class its key expects.
 */
public class MetadataTypeException extends RuntimeException {

    public MetadataTypeException(Class<?> expected, Class<?> actual) {
        super(expected + " != " + actual);
    }
}
