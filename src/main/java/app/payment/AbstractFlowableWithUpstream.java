package app.payment;

import io.reactivex.Flowable;
import io.reactivex.internal.fuseable.HasUpstreamPublisher;
import org.reactivestreams.Publisher;

/**
 * Base of the Flowable operators that take one upstream Flowable (RxJava's own base is
 * package-private).
 */
public abstract class AbstractFlowableWithUpstream<T, R> extends Flowable<R> implements HasUpstreamPublisher<T> {
   protected final Flowable<T> source;

   public AbstractFlowableWithUpstream(Flowable<T> source) {
      this.source = source;
   }

   @Override
   public final Publisher<T> source() {
      return this.source;
   }
}
