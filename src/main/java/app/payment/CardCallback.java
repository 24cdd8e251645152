package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Envoie des evenements via une requete preparee a la creation.
 */
public abstract class CardCallback extends CallbackHolder {

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /** Envoie la requete avec la reference donnee */
    public void logMessage( final String reference ) {
        request.setReference( reference ).send();
    }

    /** Rapporte un echec avec la reference donnee */
    public void reportFailure( final Failure failure, final String reference ) {
        request.withFailure( failure ).setReference( reference ).send();
    }

    /** Le changement d'etat est passe (CardService2) : envoie la requete avec la reference donnee */
    @Override
    public void submit( final String reference ) {
        logMessage( reference );
    }

    /** Les resultats arrivent par submit et reportFailure */
    @Override
    public void onSuccess( final JSONObject response ) {
    }

    /** Rapporte un echec sans reference */
    @Override
    public void onFailure( final Failure failure ) {
        reportFailure( failure, null );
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
