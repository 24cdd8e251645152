package app.payment;

/** Connects to the card (ServiceLocator.getCardConnector(), kept by CardConnectorHolder). */
public class CardConnector {
}
