package app.payment;

/**
 * Tells the JSON mapping which classes and fields it leaves out.
 */
public interface ClassFieldFilter {

    boolean shouldSkipClass(Class<?> clazz);

    boolean shouldSkipField(ReflectedField field);
}
