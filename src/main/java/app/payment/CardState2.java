package app.payment;

/** The state of the wallet's cards (ServiceLocator.getCardState(), made by CardStateFactory). */
public class CardState2 {
}
