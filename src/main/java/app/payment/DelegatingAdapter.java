/*
 * Base for an RxJava Maybe built on one upstream MaybeSource, which is stored once at construction
 * and handed back by source() so subclasses and operators can reach it.
 */
package app.payment;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.internal.fuseable.HasUpstreamMaybeSource;

public abstract class DelegatingAdapter<T, R> extends Maybe<R> implements HasUpstreamMaybeSource<T> {
    protected final MaybeSource<T> source;

    public DelegatingAdapter(final MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    public final MaybeSource<T> source() {
        return this.source;
    }
}
