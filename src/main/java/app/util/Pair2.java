package app.util;

/** Two values kept together, as the event bundle's entry mappers build them: a name and its value. */
public final class Pair2<F, S> {

    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
