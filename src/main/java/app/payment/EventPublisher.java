package app.payment;

/**
 * Publie un evenement pour le resultat recu puis le transmet au presenter d'eligibilite.
 */
public class EventPublisher {

    @EventHandler( priority = Integer.MIN_VALUE )
    public void publishEvent( DefaultSyncHandler result ) {
        EventBuilder.createRequest( Channel.SYNC_RESULT, AnalyticsAction.REPORT ).
                setField( AnalyticsKey.RESULT_TYPE, result.getStatus() ).
                setField( AnalyticsKey.RESULT_DETAIL, result.getDetail() ).
                execute();

        EligibilityPresenter.getInstance().checkEligibility(result);
    }
}
