package com.cysafen.cbp.usecase.enrollment.add.card.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddCardInfo implements Parcelable, Serializable{
/**
 * Static counters shared by all instances. Every update stores a derived value % 128.
 */
private static int previousIndex;
private static int currentIndex = 1;

    /** The constant CREATOR. */
    public static final Parcelable.Creator<AddCardInfo> CREATOR = new Creator() {

        private static int parcelState = 1;
        private static int parcelIndex;

        /**
         * Create from parcel add card info.
         *
         * @param p the p
         * @return the add card info
         */
        @Override
        public AddCardInfo createFromParcel(Parcel p) {
            int idx = parcelState;
            int x = idx ^ 0x71;
            // 2*(a | b) - (a ^ b) equals a + b, so y is idx + 113. From the start value of 1 that
            // gives 114.
            int y = ((idx & 0x71 | x) << 1) - ~-x - 1;
            parcelIndex = y % 128;
            AddCardInfo info = readInfo(p);
            y = parcelState + 29;
            parcelIndex = y % 128;
            if (y % 2 == 0) {
                return info;
            } else {
                throw null;
            }
        }

        /**
         * New array add card info [ ].
         *
         * @param size the size
         * @return the add card info [ ]
         */
        @Override
        public AddCardInfo[] newArray(int size) {
            int parcelIdx = parcelState;
            int x = parcelIdx & ~0x67 | ~parcelIdx & 0x67;
            int y = (parcelIdx & 0x67) << 1;
            int z = ((x | y) << 1) - (y ^ x);
            parcelIndex = z % 128;
            if (z % 2 == 0) {
                AddCardInfo[] cards = newInfoArray(size);
                int idx = parcelIndex;
                x = idx ^ 7;
                y = -(-((idx & 7) << 1));
                z = (x & y) + (y | x);
                parcelState = z % 128;
                return cards;
            } else {
                newInfoArray(size);
                throw null;
            }

        }

        /**
         * Read info add card info.
         *
         * @param p the p
         * @return the add card info
         */
        public AddCardInfo readInfo(Parcel p){
            AddCardInfo info = new AddCardInfo(p);

            int idx = parcelState;
            int y = (idx & 0x61) - ~-(-(idx | 0x61)) - 1;
            parcelIndex = y % 128;
            return info;
        }

        /**
         * New info array add card info [ ].
         *
         * @param size the size
         * @return the add card info [ ]
         */
        public AddCardInfo[] newInfoArray(int size){
            int idx2 = parcelState;
            int y = (idx2 & 0x59) + (idx2 | 0x59);
            parcelIndex = y % 128;
            if (y % 2 == 0) {
                AddCardInfo[] cards = new AddCardInfo[size];
                int x = (idx2 & ~0x61 | ~idx2 & 0x61) + ((idx2 & 0x61) << 1);
                parcelIndex = x % 128;
                if (x % 2 == 0) {
                    return cards;
                }
                throw null;
            }else {
                AddCardInfo[] cards = new AddCardInfo[size];
                throw null;
            }
        }
    };

    static {
        // This runs after the field initializers, while previousIndex is still 0. ((y | 124) << 1)
        // - (y ^ 124) is y + 124, and the next line subtracts 1, so currentIndex becomes 123.
        int y = previousIndex;
        int x = ((y | 0x7c) << 1) - (y ^ 0x7c);
        x = ((x | 0xffffffff) << 1) - ~x;
        currentIndex = x % 128;
    }

    /**
     * Keys are AddCardAttribute values. A second put for the same key replaces the first, and null
     * values are stored as given.
     */
    private Map<AddCardAttribute, String> attributes = new HashMap<>();

    private AddCardInfo() {
    }

    /**
     * New add card info add card info.
     *
     * @return the add card info
     */
    public static AddCardInfo newAddCardInfo() {
        // The new instance starts with an empty map. Each add method returns this so calls can be
        // chained.
        AddCardInfo info = new AddCardInfo();

        int idx = previousIndex;
        int x = (idx ^ 0x56) + ((idx & 0x56) << 1);
        // ~x + 2x reduces to x - 1. x is idx + 86, so the result is idx + 85.
        int y = ~x + ((x & ~0) << 1);
        currentIndex = y % 128;
        return info;
    }

    /**
     * Add issuer account reference id add card info.
     *
     * @param value the value
     * @return the add card info
     */
    public AddCardInfo addIssuerAccountReferenceId(String value) {

        int idx = previousIndex;
        int x = idx & ~0x2b | ~idx & 0x2b;
        int y = (idx & 0x2b) << 1;
        idx = (x & y) + (y | x);
        currentIndex = idx % 128;
        if(idx % 2 != 0){
            attributes.put(AddCardAttribute.ISSUER_ACCOUNT_REFERENCE_ID, value);
        }
        else {
            attributes.put(AddCardAttribute.ISSUER_ACCOUNT_REFERENCE_ID, value);
            // counter-dependent fault path
            int trap = 21 / 0;
        }
        return this;
    }

    /**
     * Add monsoon token add card info.
     *
     * @param value the value
     * @return the add card info
     */
    public AddCardInfo addMonsoonToken(String value) {

        int idx = currentIndex;
        int x = idx & 0x1f;
        int y = idx | 0x1f;
        // (idx & 31) + (idx | 31) equals idx + 31. For example, 1 gives 32.
        idx = x + y;
        previousIndex = idx % 128;
        if(idx % 2 != 0){
            attributes.put(AddCardAttribute.MONSOON_TOKEN, value);
            int trap = 70 / 0;
        }
        else {
            attributes.put(AddCardAttribute.MONSOON_TOKEN, value);
        }
        return this;
    }

    /**
     * Add monsoon user id add card info.
     *
     * @param value the value
     * @return the add card info
     */
    public AddCardInfo addMonsoonUserId(String value) {

        int idx = previousIndex;
        int x = idx ^ 0x58;
        int y = (idx & 0x58) << 1;
        idx = x + y;
        idx--;
        currentIndex = idx % 128;
        attributes.put(AddCardAttribute.MONSOON_USER_ID, value);

        idx = previousIndex;
        x = idx & 0x35;
        y = (idx ^ 0x35 | x) << 1;
        int z = -((idx | 0x35) & ~x);
        idx = (y & z) + (z | y);
        currentIndex = idx % 128;
        if(idx % 2 != 0){
            return this;
        }
        int trap = 13 / 0;
        return this;
    }

    /**
     * Add card type add card info.
     *
     * @param value the value
     * @return the add card info
     */
    public AddCardInfo addCardType(String value) {

        int idx = currentIndex;
        int x = idx ^ 0x13;
        int y = (idx & 0x13) << 1;
        idx = x + y;
        previousIndex = idx % 128;
        if(idx % 2 == 0){
            attributes.put(AddCardAttribute.CARD_TYPE, value);
            return this;
        }
        attributes.put(AddCardAttribute.CARD_TYPE, value);
        throw null;
    }

    /**
     * Add card holder name add card info.
     *
     * @param value the value
     * @return the add card info
     */
    public AddCardInfo addCardHolderName(String value) {

        int idx = currentIndex;
        int x = idx & 0x29;
        int y = idx ^ 0x29 | x;
        // (a & b) ^ (a | b) is a ^ b. Adding twice a & b gives idx + 41.
        idx = x ^ y;
        y = x & y;
        idx = idx + (y << 1);
        previousIndex = idx % 128;
        attributes.put(AddCardAttribute.CARD_HOLDER_NAME, value);

        idx = currentIndex;
        x = idx ^ 0x45;
        y = (idx & 0x45) << 1;
        idx = x + y;
        previousIndex = idx % 128;
        if(idx % 2 == 0){
            return this;
        }
        else {
            throw null;
        }
    }

    /**
     * Add card alias add card info.
     *
     * @param value the value
     * @return the add card info
     */
    public AddCardInfo addCardAlias(String value) {
        int idx = previousIndex;
        int x = idx & 0x17;
        int y = idx ^ 0x17 | x;
        idx = (x | y) << 1;
        y = x ^ y;
        x = idx - y;
        currentIndex = x % 128;
        attributes.put(AddCardAttribute.CARD_ALIAS, value);

        idx = previousIndex;
        x = idx & 0x21;
        y = (idx | 0x21) & ~x;
        idx = y - ~-(-(x << 1)) - 1;
        currentIndex = idx % 128;
        return this;
    }

    /**
     * Add add card info.
     *
     * @param parcel the parcel
     */
    public AddCardInfo(Parcel parcel){
        this();
        // This reads the one map written by writeToParcel, so the two sides must stay a single
        // writeMap/readMap pair. This class's loader is used to resolve the stored values.
        parcel.readMap(attributes,AddCardInfo.class.getClassLoader());
    }

    /**
     * Size int.
     *
     * @return the int
     */
    public int size() {
       int idx = previousIndex;
       int y = idx + 107;
       currentIndex = y % 128;
       // Only the map size is returned. The counter steps around it do not change it.
       idx = attributes.size();
       y = StringUtil.mix(currentIndex, 74, 0, -1);
       previousIndex = y % 128;
       return idx;
    }


    /**
     * Gets attribute.
     *
     * @param key the key
     * @return the attribute
     */
    public String getAttribute(AddCardAttribute key){
        int idx = previousIndex;
        int x = idx | 7;
        int y = idx & 7;
        idx = x + y;
        currentIndex = idx % 128;
        boolean parity = idx % 2 == 0;
        // A key that was never added yields null.
        String attr = attributes.get(key);
        if(!parity) {
            return attr;
        }
        else {
            throw null;
        }
    }

    /**
     * Describe contents int.
     *
     * @return the int
     */
    public int describeContents() {
        int x = currentIndex;
        int z = x & 0x1f;
        int y = z - ~(x ^ 0x1f | z) - 1;
        previousIndex = y % 128;
        z = x & 0x33;
        y = ((x ^ 0x33 | z) << 1) - ~-((x | 0x33) & ~z) - 1;
        previousIndex = y % 128;
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Write to parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    public void writeToParcel(Parcel dest, int flags) {
        int idx = currentIndex;
        int x = ((idx | 0x4a) << 1) - (idx ^ 0x4a);
        // x is idx + 74. ((x | -1) << 1) - ~x reduces to x - 1, giving idx + 73.
        idx = ((x | -1) << 1) - ~x;
        previousIndex = idx % 128;
        // The whole attributes map goes into the parcel, and the Parcel constructor reads it back.
        dest.writeMap(attributes);

        idx = previousIndex;
        x = idx + 17;
        currentIndex = x % 128;
        if(x % 2 == 0){
            int trap = 83 / 0;
        }


    }

}
