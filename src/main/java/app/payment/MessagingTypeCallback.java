package app.payment;

import com.cysafen.cbp.application.Failure;

/** Receives the messaging service MessagingHelper chose, or why none is available. */
public interface MessagingTypeCallback {
    void onResult(MessagingType messagingType);

    void onFailure(Failure failure);
}
