/*
 * Marks handleResult, through EventHandler, as the VISA handler for code 5. It starts the handler,
 * then hands the request, cast to PaymentCard, and its value to the secure channel's setupCard,
 * updating two static counters mod 128.
 */
package app.payment;

public class ResultHandler {

    private static int flowStep = 1;
    private static int flowState = 0;

    @EventHandler(
        code = 5,
        operation = CardOperation.VISA
    )
    public void handleResult(NamedValue2 handler) {
        int current = flowState;
        int step = (current & 0x53) + (current | 0x53);
        flowStep = step % 128;
        handler.start();
        CvmHelpers.getSecureChannel().setupCard((PaymentCard) handler.getRequest(), handler.getValue());
        int state = flowStep;
        int sum = (state ^ 0x70) + ((state & 0x70) << 1);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        flowState = next % 128;
        if ((next % 2 != 0 ? 42 : 7) == 7) {
            return;
        }
        throw null;
    }
}
