package app.payment

/** The body of a card metadata request: the caller's JSON parameters and the reference they go with. */
class CardDataHolder(val data: String, val reference: String)
