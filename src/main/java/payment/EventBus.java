package payment;

import android.content.Context;

/**
 * KeyProvider's notice that a stored element did not decrypt to a serialized object: marks the
 * notice pending, so the failure that follows is reported in short (DispatchState).
 */
final class EventBus {

    private EventBus() {
    }

    static void dispatch(Context context) {
        DispatchState.sPendingDispatch = true;
    }
}
