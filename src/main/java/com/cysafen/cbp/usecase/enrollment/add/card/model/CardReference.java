/*
 * Parcelable and Serializable holder for a single card reference string, created empty through
 * newReference and filled through the chainable setReference. writeToParcel writes only that
 * string and the Parcel constructor reads it back, so the two must stay in step. CREATOR rebuilds
 * instances and arrays through its helpers readReference and newReferenceArray. Two pairs of
 * static counters, one pair in the class and one in CREATOR, are rewritten modulo 128 on most
 * calls and are shared by every instance.
 */
package com.cysafen.cbp.usecase.enrollment.add.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CardReference implements Parcelable, Serializable{
    private static int initCounter = 1;
    private static int lastCounter;

    /**
     * Android finds this field by name when unparcelling; createFromParcel delegates to
     * readReference, and newArray delegates to newReferenceArray.
     */
    public static final Parcelable.Creator<CardReference> CREATOR = new Creator() {

        private static int parcelCounter = 1;
        private static int parcelIndex;

        @Override
        public CardReference createFromParcel(Parcel p) {
            // Adds 67 to parcelCounter: from the initial 1 this gives 68 in parcelIndex.
            int idx = parcelCounter;
            int y = idx & 0x43;
            int x = -(-(idx ^ 0x43 | y));
            idx = (y ^ x) + ((x & y) << 1);
            parcelIndex = idx % 128;
            if (idx % 2 == 0) {
                return readReference(p);
            }
            readReference(p);
            throw null;
        }

        @Override
        public CardReference[] newArray(int size) {
            // parcelIndex becomes parcelCounter + 33; from 1 that is 34.
            int idx = parcelCounter;
            int y = idx & 0x21;
            int x = (idx ^ 0x21) | y;
            idx = (y | x) << 1;
            idx -= (x ^ y);
            parcelIndex = idx % 128;
            CardReference[] references = newReferenceArray(size);

            // Overwrites the parcelCounter value newReferenceArray just stored: with parcelIndex
            // 34 this gives 79.
            idx = parcelIndex + 46 - 1;
            parcelCounter = idx % 128;

            if (idx % 2 != 0) {
                return references;
            }
            // counter-dependent fault path
            int trap = 49 / 0;
            return references;
        }

        /**
         * Read reference card reference.
         *
         * @param p the p
         * @return the card reference
         */
        public CardReference readReference(Parcel p) {
            // The instance is built before the counter update, so the parcel is read first.
            CardReference reference = new CardReference(p);

            int idx = parcelCounter;
            int x = idx ^ 0x43;
            int y = (idx & 0x43) << 1;
            idx = x + y;
            parcelIndex = idx % 128;
            if (idx % 2 != 0) {
                int trap = 37 / 0;
            }
            return reference;
        }

        /**
         * New reference array card reference [ ].
         *
         * @param size the size
         * @return the card reference [ ]
         */
        public CardReference[] newReferenceArray(int size) {
            int idx = parcelIndex;
            // x + y equals idx + 55, but that parcelCounter value is replaced two lines later by
            // idx + 29.
            int x = (idx ^ 0x37 | idx & 0x37) << 1;
            int y = -(idx & ~0x37 | ~idx & 0x37);
            parcelCounter = ((x & y) + (x | y)) % 128;

            CardReference[] references = new CardReference[size];
            idx = idx + 30 - 1;
            parcelCounter = idx % 128;
            return references;
        }
    };

    /**
     * The only parcelled state; it is null until set or read, and writeString/readString carry
     * null through.
     */
    private String reference;

    static {
        // initCounter is 1 at class initialisation, so lastCounter starts at 6.
        int idx = initCounter;
        int sum = (idx & 5) + (idx | 5);
        lastCounter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    private CardReference(){
    }

    /**
     * Instantiates a new Card reference.
     *
     * @param parcel the parcel
     */
    public CardReference(Parcel parcel){
        this();
        // Reads the one string writeToParcel wrote; both sides must keep the same order if fields
        // are added.
        this.reference = parcel.readString();
    }

    /**
     * New reference card reference.
     *
     * @return the card reference
     */
    public static CardReference newReference(){
        // Returns an instance whose reference is null; lastCounter becomes initCounter + 63.
        CardReference reference = new CardReference();
        int idx = initCounter;
        int y = idx & 0x3f;
        int x = -(-(idx ^ 0x3f | y));
        lastCounter = ((y ^ x) + ((x & y) << 1)) % 128;
        return reference;
    }

    /**
     * Describe contents int.
     *
     * @return the int
     */
    public int describeContents(){
        int idx = lastCounter;
        int sum = (idx & 0x4d) + (idx | 0x4d);
        initCounter = sum % 128;
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Write to parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    public void writeToParcel(Parcel dest, int flags) {
        int idx = initCounter;
        int sum = (idx ^ 0x7b) + ((idx & 0x7b) << 1);
        lastCounter = sum % 128;
        // The sole field written; the Parcel constructor reads it back.
        dest.writeString(reference);

        idx = lastCounter;
        int y = idx & 0x4d;
        int x = -(-(idx ^ 0x4d | y));
        sum = (y ^ x) + ((x & y) << 1);
        initCounter = sum % 128;
    }

    /**
     * Gets reference.
     *
     * @return the reference
     */
    public String getReference(){
        // Worked through: initCounter 1 gives lastCounter 68, and then initCounter becomes (68 +
        // 119) % 128 = 59.
        int idx = initCounter + 68 - 1;
        lastCounter = idx % 128;
        String theRet = reference;
        idx = lastCounter;
        int x = (idx & 0x78) + (idx | 0x78);
        int y = ~x + ((x & ~0) << 1);
        initCounter = y % 128;
        return theRet;
    }

    /**
     * Sets reference.
     *
     * @param reference the reference
     * @return the reference
     */
    public CardReference setReference(String reference){
        int idx = initCounter;
        int x = idx & 0x5b;
        int y = (idx | 0x5b) & ~(x);
        x = x << 1;
        idx = (y | x) << 1;
        idx -= (y ^ x);
        lastCounter = idx % 128;
        if ((idx) % 2 == 0) {
            this.reference = reference;
            return this;
        } else {
            this.reference = reference;
            throw null;
        }
    }

}
