/*
 * Registers a VISA APDU handler at priority 6 that returns the payload loaded by CardDataFetcher
 * unchanged.
 */
package app.payment;

public class OfflineProcessor extends CardDataFetcher {

    @ApduHandler(enabled = true, priority = 6, scheme = CardOperation.VISA)
    public byte[] processOffline(EmptyValueRecord data) {
        byte[] result = super.loadPayload();
        return result;
    }
}
