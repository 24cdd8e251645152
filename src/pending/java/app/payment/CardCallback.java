package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Envoie des evenements via une requete preparee a la creation.
 */
public abstract class CardCallback {

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /** Envoie la requete avec la reference donnee */
    public void logMessage( final String reference ) {
        request.setReference( reference ).send();
    }

    /** Rapporte un echec avec la reference donnee */
    public void reportFailure( final Failure failure, final String reference ) {
        request.withFailure( failure ).setReference( reference ).send();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // PRIVATE
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private final EventBuilder.RequestBuilder request = EventBuilder.createRequest( Channel.CARD, AnalyticsAction.TRACE ).
            withSource( ServiceLocator.getAch().getId() ).
            prepareRequest();

    ////////////////////////////////////////////////////////////////////////////////////////////////
}
