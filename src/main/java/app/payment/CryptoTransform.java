/*
 * Contract for a resettable byte transform that takes an IV, additional data, a tag and a card
 * operation, and reports failures through a callback.
 */
package app.payment;

public interface CryptoTransform {

    byte[] transform(final byte[] input, final byte[] iv, final byte[] aad, final byte[] tag, final CardOperation cardOperation);

    void reset();

    void setCallback(final FailureHandler handler);

}
