package app.payment;

/**
 * A data element of the card's tag-length-value records (see {@link DataElement} and the tags in
 * {@link JsonKeys}): its tag bytes, label, kind of value and the class and form its first tag byte
 * gives.
 */
public interface ElementSpec {

    /** The class of the tag: the two highest bits of its first byte. */
    enum Kind {
        TYPE_0,
        TYPE_1,
        TYPE_2,
        TYPE_3
    }

    /** The form of the tag: bit 6 of its first byte set ({@code PRIMARY}) or not. */
    enum Mode {
        PRIMARY,
        SECONDARY
    }

    Mode getMode();

    int getLength();

    boolean isPrimary();

    byte[] getData();

    String getLabel();

    Kind getKind();

    String getTag();

    ElementKind getOrigin();

    String getName();
}
