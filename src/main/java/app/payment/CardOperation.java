package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * The payment scheme a card, its request or a handler belongs to. {@link #getName()} is the
 * scheme's lower-case name, the package segment of its handlers (e.g. {@code vts}, {@code visa});
 * VTS and VISA name the same scheme, as MDES and MASTERCARD do ({@link #getAlternate()}).
 * In a parcel it is stored as its name (ModeCreator reads it back).
 */
public enum CardOperation implements Parcelable {
    NONE,
    VTS,
    VISA,
    MDES,
    MASTERCARD,
    PURE;

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CardOperation> CREATOR = new ModeCreator();

    /** The scheme named by the given value (case ignored); NONE for a value that names none. */
    public static CardOperation fromValue(String value) {
        for (CardOperation item : values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return NONE;
    }

    /** The scheme as JSON holds it: its name, which {@link #fromValue} reads back. */
    public String toJsonValue() {
        return name();
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The other name of the same scheme; a scheme with one name is its own alternate. */
    public CardOperation getAlternate() {
        switch (this) {
            case VTS:
                return VISA;
            case VISA:
                return VTS;
            case MDES:
                return MASTERCARD;
            case MASTERCARD:
                return MDES;
            default:
                return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
