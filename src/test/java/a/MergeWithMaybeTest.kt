package a

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.MaybeSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Test

/**
 * u2a2 merges an observable with a maybe: the maybe's item comes in between the upstream's, and
 * the merge completes only once both sources are done; an error of either ends it.
 */
class MergeWithMaybeTest {

    @Test
    fun completesOnlyWhenBothSourcesAreDone() {
        val upstream = PublishSubject.create<Int>()
        val other = MaybeSubject.create<Int>()
        val observer = u2a2(upstream, other).test()

        upstream.onNext(1)
        upstream.onComplete()
        observer.assertValues(1).assertNotComplete()
        other.onSuccess(2)
        observer.assertResult(1, 2)
    }

    @Test
    fun errorOfTheMaybeEndsTheMerge() {
        val failure = IllegalStateException("maybe failed")
        u2a2(Observable.never<Int>(), Maybe.error<Int>(failure)).test().assertError(failure)
    }
}
