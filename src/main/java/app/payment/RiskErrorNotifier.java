package app.payment;

import com.cysafen.cbp.generic.broadcast.RiskParameterError;

/**
 * The risk parameter a card data check of the GPO last refused (CardValidator); the payment that
 * then asks for a CVM hands it on with the authentication request (CardTransactionProcessor).
 */
public final class RiskErrorNotifier {

    private static RiskParameterError lastError;

    private RiskErrorNotifier() {
    }

    public static void notifyError(RiskParameterError error) {
        lastError = error;
    }

    public static RiskParameterError getLastError() {
        return lastError;
    }
}
