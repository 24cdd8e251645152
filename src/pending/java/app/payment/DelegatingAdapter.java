package app.payment;

public abstract class DelegatingAdapter<T, R> extends StreamBase<R> implements HasUpstreamSource<T> {
    protected final UpstreamSource<T> source;

    public DelegatingAdapter(final UpstreamSource<T> source) {
        this.source = source;
    }

    @Override
    public final UpstreamSource<T> upstreamSource() {
        return this.source;
    }
}
