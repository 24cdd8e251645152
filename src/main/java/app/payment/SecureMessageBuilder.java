package app.payment;

import java.util.ArrayList;

/**
 * Builds the group a card's enrolment starts with where the card store holds none
 * (CardEnrollmentHandler.start): a group without entries.
 */
public final class SecureMessageBuilder {

    private final ColorGroup data;

    private SecureMessageBuilder() {
        data = new ColorGroup();
        data.setEntries(new ArrayList<TaggedRecord>());
    }

    public static SecureMessageBuilder create() {
        return new SecureMessageBuilder();
    }

    public ColorGroup getData() {
        return data;
    }
}
