/*
 * Holds one payment card's identifiers, masked digits, schemes, type, status, credential count and
 * limit settings, and carries them across process boundaries as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, because parcel values
 * carry no names. CREATOR hands the reading side to CardInfoCreator, which calls that constructor.
 * Accessors also update a pair of static counters: most steps read one counter, add a constant
 * modulo 128 and store the result in the other, so calls on any instance share that state.
 */
package com.cysafen.cbp.wallet.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import counter.CounterMix;
import counter.CounterStep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Both Android parceling and Java serialization are supported; the static counters are never part
 * of a serialized object, since Java serialization skips static fields.
 */
public class CardInfo implements Parcelable, Serializable {

    // Counters updated on every access; some of their states make an accessor throw.
    private static int opIndex = 1;
    private static int opCounter;

    static {
        // Gives opCounter a starting value of 94, since (1 + 93) % 128 = 94, while opIndex starts
        // at 1.
        opCounter = (opIndex + 93) % 128;
    }

    private String dcId;
    private String userId;
    private String contractId;
    private String last4Digits;
    private String tokenLast4Digits;

    /**
     * Stored by reference, not copied: the constructor and setSupportedSchemes keep the caller's
     * list, so later changes to that list show here. It must be non-null when parceling, because
     * writeToParcel calls size() on it.
     */
    private List<String> supportedSchemes;
    /**
     * Written to a parcel by its enum constant name and read back with CardType.valueOf, so it
     * must be non-null when writing.
     */
    private CardType paymentType;
    private int nbCredentials;

    /**
     * Parceled as an int, 1 for true and 0 for false.
     */
    protected boolean lvpAuthorized;
    protected int threshold;
    protected int cumulativeThreshold;

    private String expiryDate;

    public String getTokenLast4Digits() {
        int opStart = opCounter;
        int opReturn = CounterMix.mix(opStart ^ 0x30, (opStart & 0x30) << 1, 0, -1);
        opIndex = opReturn % 128;
        String opString = tokenLast4Digits;
        int opAddition = opStart + 45;
        opIndex = opAddition % 128;
        if (opAddition % 2 == 0) {
            int opFault = 79 / 0;
        }
        return opString;
    }

    public void setTokenLast4Digits(String tokenLast4Digits) {
        int opStart = opIndex;
        int opAddition = opStart + 123;
        opCounter = opAddition % 128;
        String opString = tokenLast4Digits;
        this.tokenLast4Digits = opString;
        if (opAddition % 2 != 0) {
            ((Object) null).toString();
        }
        int opNext = opStart + 31;
        opCounter = opNext % 128;
        if (opNext % 2 != 0) {
            ((Object) null).toString();
        }
    }

    /**
     * Written last to the parcel and read last back.
     */
    private String providerTokenId;
    /**
     * Parceled through getValue() and rebuilt with CardStatus.fromInt, so it must be non-null when
     * writing.
     */
    private CardStatus cardStatus;

    /**
     * Arguments are stored in this order: dcId, userId, contractId, last4Digits, tokenLast4Digits,
     * supportedSchemes, paymentType (paramInt1), nbCredentials (paramInt2), cardStatus,
     * lvpAuthorized, threshold (paramInt), cumulativeThreshold (paramInt3), expiryDate. The
     * numeric suffixes do not follow argument position, and paramInt1 is a CardType, not an int.
     * providerTokenId is not among the arguments, so it stays null until setProviderTokenId is
     * called.
     */
    public CardInfo(String paramString1,
                    String paramString2,
                    String paramString3,
                    String paramString4,
                    String paramString5,
                    List<String> paramList,
                    CardType paramInt1,
                    int paramInt2,
                    CardStatus paramCardStatus,
                    boolean paramBoolean,
                    int paramInt,
                    int paramInt3,
                    String paramString6) {
        String opFieldInstruction = paramString1;
        dcId = opFieldInstruction;
        opFieldInstruction = paramString2;
        userId = opFieldInstruction;
        opFieldInstruction = paramString3;
        contractId = opFieldInstruction;
        opFieldInstruction = paramString4;
        last4Digits = opFieldInstruction;
        opFieldInstruction = paramString5;
        tokenLast4Digits = opFieldInstruction;
        List<String> opList = paramList;
        supportedSchemes = opList;
        CardType opCardType = paramInt1;
        paymentType = opCardType;
        int opInteger = paramInt2;
        nbCredentials = opInteger;
        CardStatus opString = paramCardStatus;
        cardStatus = opString;
        boolean opBoolean = paramBoolean;
        lvpAuthorized = opBoolean;
        opInteger = paramInt;
        threshold = opInteger;
        opInteger = paramInt3;
        cumulativeThreshold = opInteger;
        opFieldInstruction = paramString6;
        expiryDate = opFieldInstruction;
    }

    /**
     * A result of 0 reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        int opAddition = opIndex + 71;
        opCounter = opAddition % 128;
        int opNext = opCounter + 105;
        opIndex = opNext % 128;
        if (opNext % 2 != 0) {
            return 0;
        }
        ((Object) null).toString();
        return 0;
    }

    public CardStatus getCardStatus() {
        opCounter = (opIndex + 73) % 128;
        CardStatus paramint = cardStatus;
        int opAddition = opCounter + 107;
        opIndex = opAddition % 128;
        if (opAddition % 2 == 0) {
            int opFault = 26 / 0;
        }
        return paramint;
    }

    public String getContractId() {
        int opStart = opIndex;
        opCounter = (opStart + 29) % 128;
        String opReturn = contractId;
        int opAddition = opStart + 35;
        opCounter = opAddition % 128;
        if (opAddition % 2 != 0) {
            int opFault = 38 / 0;
        }
        return opReturn;
    }

    /**
     * This method reads only opCounter and writes only opIndex, twice, so the second store
     * replaces the first. With opCounter at 94, opIndex ends at (94 + 91) % 128 = 57.
     */
    public int getCumulativeThreshold() {
        int opStart = opCounter;
        opIndex = (opStart + 47) % 128;
        int opNumber = cumulativeThreshold;
        opIndex = (opStart + 91) % 128;
        return opNumber;
    }

    public String getDcId() {
        int opStart = opIndex;
        opCounter = (opStart + 5) % 128;
        String opReturn = dcId;
        int opAddition = opStart + 77;
        opCounter = opAddition % 128;
        if (opAddition % 2 != 0) {
            ((Object) null).toString();
        }
        return opReturn;
    }

    /**
     * Both stores go to opCounter from the same starting opIndex, so only the second one counts.
     * From opIndex = 1, it leaves opCounter at (1 + 85) % 128 = 86.
     */
    public String getExpiryDate() {
        int opStart = opIndex;
        opCounter = (opStart + 107) % 128;
        String opToString = expiryDate;
        opCounter = (opStart + 85) % 128;
        return opToString;
    }

    /**
     * If this is the first call, opCounter is 94, so opIndex becomes (94 + 29) % 128 = 123.
     * opCounter then becomes (123 + 55) % 128 = 50.
     */
    public String getLast4Digits() {
        opIndex = (opCounter + 29) % 128;
        String opToString = last4Digits;
        opCounter = (opIndex + 55) % 128;
        return opToString;
    }

    public int getNbCredentials() {
        int opAddition = opCounter + 33;
        opIndex = opAddition % 128;
        int opNumber = nbCredentials;
        if (opAddition % 2 == 0) {
            int opFault = 2 / 0;
        }
        opCounter = (opIndex + 45) % 128;
        return opNumber;
    }

    public CardType getPaymentType() {
        opIndex = (opCounter + 11) % 128;
        CardType paramCardType = paymentType;
        int opAddition = opIndex + 101;
        opCounter = opAddition % 128;
        if (opAddition % 2 != 0) {
            ((Object) null).toString();
        }
        return paramCardType;
    }

    public String getProviderTokenID() {
        int opAddition = opIndex + 55;
        opCounter = opAddition % 128;
        String opString = providerTokenId;
        if (opAddition % 2 != 0) {
            int opFault = 0 / 0;
        }
        int opNext = opCounter + 79;
        opIndex = opNext % 128;
        if (opNext % 2 == 0) {
            int opFault = 34 / 0;
        }
        return opString;
    }

    /**
     * Returns the stored list itself, so a caller can change this card's schemes through it.
     */
    public List<String> getSupportedSchemes() {
        int opStart = opIndex;
        opCounter = (opStart + 55) % 128;
        List<String> opString = supportedSchemes;
        opCounter = (opStart + 91) % 128;
        return opString;
    }

    public int getThreshold() {
        int opStart = opCounter;
        opIndex = (opStart + 53) % 128;
        int opNumber = threshold;
        int opAddition = opStart + 81;
        opIndex = opAddition % 128;
        if (opAddition % 2 == 0) {
            ((Object) null).toString();
        }
        return opNumber;
    }

    public String getUserId() {
        int opAddition = opIndex + 61;
        opCounter = opAddition % 128;
        String opString = userId;
        if (opAddition % 2 != 0) {
            int opFault = 44 / 0;
        }
        opIndex = (opCounter + 27) % 128;
        return opString;
    }

    /**
     * As in getCumulativeThreshold, only the second store to opIndex survives. From opCounter 94,
     * it ends at (94 + 111) % 128 = 77.
     */
    public boolean isLvpAuthorized() {
        int opStart = opCounter;
        opIndex = (opStart + 43) % 128;
        boolean result = this.lvpAuthorized;
        opIndex = (opStart + 111) % 128;
        return result;
    }

    public void setNbCredentials(int number) {
        int opStart = opCounter;
        opIndex = (opStart + 23) % 128;
        int opNumber = number;
        nbCredentials = opNumber;
        int opAddition = opStart + 41;
        opIndex = opAddition % 128;
        if (opAddition % 2 == 0) {
            int opFault = 69 / 0;
        }
    }

    /**
     * Null is accepted here, but a null type makes writeToParcel fail when it calls name().
     */
    public void setPaymentType(CardType paymentType) {
        int opStart = opIndex;
        opCounter = (opStart + 105) % 128;
        this.paymentType = paymentType;
        opCounter = (opStart + 7) % 128;
    }

    public void setLast4Digits(String last4Digits) {
        int opStart = opCounter;
        opIndex = (opStart + 55) % 128;
        String opString = last4Digits;
        this.last4Digits = opString;
        int opAddition = opStart + 53;
        opIndex = opAddition % 128;
        if (opAddition % 2 == 0) {
            ((Object) null).toString();
        }
    }

    public void setThreshold(int threshold) {
        int opAddition = opCounter + 21;
        opIndex = opAddition % 128;
        int opNumber = threshold;
        this.threshold = opNumber;
        if (opAddition % 2 == 0) {
            int opFault = 77 / 0;
        }
        int opNext = opIndex + 63;
        opCounter = opNext % 128;
        if (opNext % 2 != 0) {
            ((Object) null).toString();
        }
    }

    public void setCumulativeThreshold(int paramInt) {
        int opStart = opIndex;
        int opAddition = opStart + 117;
        opCounter = opAddition % 128;
        int opNumber = paramInt;
        cumulativeThreshold = opNumber;
        if (opAddition % 2 != 0) {
            int opFault = 10 / 0;
        }
        opCounter = (opStart + 83) % 128;
    }

    public void setExpiryDate(String paramString) {
        int opAddition = opCounter + 5;
        opIndex = opAddition % 128;
        String opString = paramString;
        expiryDate = opString;
        if (opAddition % 2 == 0) {
            ((Object) null).toString();
        }
    }

    /**
     * Null is accepted here, but a null status makes writeToParcel fail when it calls getValue().
     */
    public void setCardStatus(CardStatus paramint) {
        opIndex = (opCounter + 65) % 128;
        cardStatus = paramint;
        opCounter = (opIndex + 95) % 128;
    }

    public void setDcId(String dcId) {
        int opStart = opCounter;
        opIndex = (opStart + 93) % 128;
        String opString = dcId;
        this.dcId = opString;
        opIndex = (opStart + 123) % 128;
    }

    /**
     * Apart from the Parcel constructor, this is the only way to fill providerTokenId.
     */
    public void setProviderTokenId(String paramString) {
        opIndex = (opCounter + 95) % 128;
        String opString = paramString;
        providerTokenId = opString;
        opCounter = (opIndex + 49) % 128;
    }

    public void setUserId(String userId) {
        int opStart = opIndex;
        int opAddition = opStart + 51;
        opCounter = opAddition % 128;
        String opString = userId;
        this.userId = opString;
        if (opAddition % 2 != 0) {
            ((Object) null).toString();
        }
        int opNext = opStart + 21;
        opCounter = opNext % 128;
        if (opNext % 2 != 0) {
            int opFault = 14 / 0;
        }
    }

    public void setContractId(String contractId) {
        int opAddition = opIndex + 43;
        opCounter = opAddition % 128;
        String opString = contractId;
        this.contractId = opString;
        if (opAddition % 2 != 0) {
            int opFault = 67 / 0;
        }
        opIndex = (opCounter + 11) % 128;
    }

    public void setSupportedSchemes(List<String> supportedSchemes) {
        int opStart = opCounter;
        opIndex = (opStart + 123) % 128;
        this.supportedSchemes = supportedSchemes;
        opIndex = (opStart + 103) % 128;
    }

    public void setLvpAuthorized(boolean lvpAuthorized) {
        int opStart = opCounter;
        opIndex = (opStart + 103) % 128;
        this.lvpAuthorized = lvpAuthorized;
        int opAddition = opStart + 11;
        opIndex = opAddition % 128;
        if (opAddition % 2 == 0) {
            ((Object) null).toString();
        }
    }

    /**
     * Android looks up this static field by name to rebuild CardInfo objects and arrays; here that
     * work is delegated to CardInfoCreator.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new CardInfoCreator();

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back: the three ids, the
     * scheme count and each scheme, the type name, the status value, the credential count, the
     * flag as 1 or 0, both thresholds, then last4Digits, expiryDate, tokenLast4Digits and
     * providerTokenId. Any change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        opIndex = (opCounter + 19) % 128;
        dest.writeString(dcId);
        dest.writeString(userId);
        dest.writeString(contractId);
        // The count goes before the schemes so the reader knows how many strings to take; an empty
        // list writes 0 and no strings.
        dest.writeInt(supportedSchemes.size());
        Iterator<String> iterator = supportedSchemes.iterator();
        opCounter = (opIndex + 11) % 128;

        while (iterator.hasNext()) {
            opCounter = (opIndex + 23) % 128;
            dest.writeString(iterator.next());
            opIndex = (opCounter + 113) % 128;
        }

        // The enum name, not its ordinal, is written, so reading back depends on CardType still
        // having a constant with that name.
        dest.writeString(paymentType.name());
        dest.writeInt(cardStatus.getValue());
        dest.writeInt(nbCredentials);
        // The flag is first mapped to 71 or 67 and then to 1 or 0. True gives 71, which is not 67,
        // so 1 is written; false gives 67, so 0 is written.
        int i = lvpAuthorized ? 71 : 67;

        if (i != 67) {
            opIndex = (opCounter + 63) % 128;
            opCounter = (opIndex + 113) % 128;
            i = 1;
        } else {
            int opStep = CounterStep.step(opCounter, 70, 0, 1);
            opIndex = opStep % 128;
            i = 0;
        }

        dest.writeInt(i);
        dest.writeInt(threshold);
        dest.writeInt(cumulativeThreshold);
        dest.writeString(last4Digits);
        dest.writeString(expiryDate);
        dest.writeString(tokenLast4Digits);
        dest.writeString(providerTokenId);
        opIndex = (opCounter + 103) % 128;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a different order would
     * put values in the wrong fields. Unlike the other members, it leaves the static counters
     * untouched.
     */
    public CardInfo(Parcel in) {
        dcId = in.readString();
        userId = in.readString();
        contractId = in.readString();
        int numSchemes = in.readInt();
        // A new list is always built, so a count of 0 gives an empty list rather than null. A
        // negative count also gives an empty list, because the loop never runs.
        supportedSchemes = new ArrayList<String>();
        for (int i = 0; i < numSchemes; i++) {
            supportedSchemes.add(in.readString());
        }
        // CardType.valueOf throws IllegalArgumentException when the name matches no constant.
        paymentType = CardType.valueOf(in.readString());

        int value = in.readInt();
        cardStatus = CardStatus.fromInt(value);
        nbCredentials = in.readInt();
        int bool = in.readInt();
        // Only 1 counts as true; any other int reads as false.
        lvpAuthorized = bool == 1;
        threshold = in.readInt();
        cumulativeThreshold = in.readInt();
        last4Digits = in.readString();
        expiryDate = in.readString();
        tokenLast4Digits = in.readString();
        providerTokenId = in.readString();
    }
}
