package com.cysafen.cbp.usecase.enrollment.add.card.model;

/**
 * The attributes of a card to add (the keys of AddCardInfo). The add-card handlers read the three
 * that the app gives (the issuer's account reference, the wallet server's token and user id) by
 * their order, and the single-attribute enrolment reads the account reference.
 */
public enum AddCardAttribute {
    ISSUER_ACCOUNT_REFERENCE_ID,
    MONSOON_TOKEN,
    MONSOON_USER_ID,
    CARD_TYPE,
    CARD_HOLDER_NAME,
    CARD_ALIAS;

    public static final AddCardAttribute FIRST_ATTRIBUTE = ISSUER_ACCOUNT_REFERENCE_ID;
    public static final AddCardAttribute SECOND_ATTRIBUTE = MONSOON_TOKEN;
    public static final AddCardAttribute THIRD_ATTRIBUTE = MONSOON_USER_ID;
    public static final AddCardAttribute ENROLLMENT_DATA = ISSUER_ACCOUNT_REFERENCE_ID;
}
