package app.trace;

/** Decides which traces are kept: all of them or none, as it is made. */
public class TraceCollector {
    private final boolean sampled;

    public TraceCollector(boolean sampled) {
        this.sampled = sampled;
    }
}
