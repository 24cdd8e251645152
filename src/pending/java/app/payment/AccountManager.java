package app.payment;

import com.snappydb.SnappydbException;

/**
 * The account the online payments run under (PendingTransactionManager): the wallet's session,
 * its id, and the payer's user id as it is sent, encrypted by the remote gateway.
 */
public class AccountManager {

    private static AccountManager instance;

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public UserSession getUserSession() {
        return new UserSession(ServiceLocator.getSessionManager().getSessionId());
    }

    public String getAccountId() throws SnappydbException, ApiException {
        return ServiceLocator.getSessionManager().getWalletId();
    }

    public String encryptUserId(String userId) throws CryptoException {
        return RemoteGateway.getInstance().encryptString(userId);
    }
}
