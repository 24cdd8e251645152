/*
 * Receives a Disposable, and @Keep stops code shrinking from removing or renaming this interface.
 */
package app.payment;

import io.reactivex.disposables.Disposable;
import androidx.annotation.Keep;

@Keep
public interface EventListener2 {
    void onEvent(Disposable event);
}
