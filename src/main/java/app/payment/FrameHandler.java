package app.payment;

/** Told when the answer to a card command starts and ends being built (PaymentController). */
public interface FrameHandler {

    void onFrameStart();

    void onFrameEnd();
}
