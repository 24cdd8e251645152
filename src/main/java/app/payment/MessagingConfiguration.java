package app.payment;

/** The settings messaging is started with (ServiceLocator.startMessaging). */
public class MessagingConfiguration {
}
