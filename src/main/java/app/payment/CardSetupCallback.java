/*
 * Contract for building a stored request from a card and receiving ready notifications.
 */
package app.payment;

public interface CardSetupCallback {
    StoredDocument createRequest(PaymentCard paymentCard);
    void onCardReady(PaymentCard paymentCard);
}
