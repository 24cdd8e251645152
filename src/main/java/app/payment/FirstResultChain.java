/*
 * Collects result steps and checks them in insertion order, stopping at the first whose isValid is
 * false and keeping that step's result for get. resolve empties the list whether it returns or
 * throws, so steps must be added again before each resolve.
 */
package app.payment;

import java.util.ArrayList;
import java.util.List;

public class FirstResultChain<T> implements ResultHolder<T> {

    private List<ResultBase<T>> steps;
    private T value;

    private FirstResultChain() {
        steps = new ArrayList<>();
    }

    public static <T> ResultHolder<T> create() {
        return new FirstResultChain<T>();
    }

    @Override
    public ResultHolder<T> add(final ResultBase<T> result) {
        steps.add(result);
        return this;
    }

    @Override
    public void clear() {
        steps.clear();
    }

    // Returns true when every step is ready; otherwise keeps the value of the first step that is not.
    @Override
    public boolean resolve() {
        try {
            // Resetting first makes get return null after a run in which every step is valid.
            value = null;
            for (ResultBase<T> result : steps) {
                if (!result.isValid()) {
                    value = (T) result.getResult();
                    return false;
                }
            }
            return true;
        } finally {
            clear();
        }
    }

    @Override
    public T get() {
        return value;
    }
}
