package app.payment;

import org.reactivestreams.Publisher;

/**
 * Interface for creating a new source sequence.
 */
public interface SourceFactory<T> {

    /**
     * Create a new source sequence instance.
     * @return A new source sequence instance.
     */
    Publisher<T> createSource();
}
