package app.payment;

/** The registration state StatusRegistry keeps for an invoice (a registration request). */
public enum RegistrationState {
    UNREGISTERED,
    ACCEPTED,
    ACTIVE
}
