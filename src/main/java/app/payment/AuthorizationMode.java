package app.payment;

/** How a contactless payment was authorized (OnlineProcessor): online by the issuer or offline by the card. */
public enum AuthorizationMode {
    ONLINE,
    OFFLINE
}
