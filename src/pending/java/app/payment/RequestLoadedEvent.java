package app.payment;

/**
 * Posted on a card's bus once its record was read to build its CVM credential
 * ({@link CvmAuthenticator2#buildCvmResult}); carries the record.
 */
public class RequestLoadedEvent extends BaseFlag {

    public RequestLoadedEvent(CardRecord6 record) {
        super(record);
    }
}
