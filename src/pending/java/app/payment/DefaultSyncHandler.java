package app.payment;

/**
 * Declares no members of its own and behaves as ProcessingResult.
 * It also carries the card's credential and the flag of the transaction it reports, which
 * EligibilityPresenter hands on to the token call.
 */
public class DefaultSyncHandler extends ProcessingResult {
    private String credential;
    private BaseFlag flag;

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public BaseFlag getFlag() {
        return flag;
    }

    public void setFlag(BaseFlag flag) {
        this.flag = flag;
    }
}
