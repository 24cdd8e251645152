package app.payment;

/**
 * A chain of checks ({@link FirstResultChain}): {@code resolve} runs the added checks and is true when
 * all pass; {@code get} then gives the value of the first that did not.
 */
public interface ResultHolder<T> {

    ResultHolder<T> add(ResultBase<T> result);

    void clear();

    boolean resolve();

    T get();

    // The other names its callers use for add, resolve and get
    default ResultHolder<T> with(ResultBase<T> result) { return add(result); }
    default ResultHolder<T> set(ResultBase<T> result) { return add(result); }
    default ResultHolder<T> put(ResultBase<T> result) { return add(result); }
    default ResultHolder<T> validate(ResultBase<T> result) { return add(result); }
    default ResultHolder<T> setDefault(ResultBase<T> result) { return add(result); }
    default ResultHolder<T> resolve(ResultBase<T> result) { return add(result); }
    default ResultHolder<T> require(ResultBase<T> result) { return add(result); }
    default boolean isValid() { return resolve(); }
    default boolean isReady() { return resolve(); }
    default boolean isSuccess() { return resolve(); }
    default boolean isSuccessful() { return resolve(); }
    default boolean isPresent() { return resolve(); }
    default boolean isSet() { return resolve(); }
    default boolean hasValue() { return resolve(); }
    default boolean hasResult() { return resolve(); }
    default T getFailure() { return get(); }
    default T getValue() { return get(); }
    default T getError() { return get(); }
}
