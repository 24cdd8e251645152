/*
 * Reports a fixed card state: getCardStatus yields CL_READY, isReady and isActive give false, and
 * isStatusAllowed accepts only CL_READY. It also defines three public integer codes, and each
 * override advances the static counters counter and state6 modulo 128.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardStatusInfo extends CardSettings {
    private static int counter = 1;
    private static int state6;
    public static final int CODE_BLOCKED = 8;
    public static final int CODE_DENIED = 7;
    public static final int CODE_TIMEOUT = 10;

    /**
     * i4 works out to counter + 47; with counter at its initial 1 that is 48, so state6 becomes 48
     * and the even branch returning CL_READY is taken.
     */
    @Override
    public CardStatus getCardStatus() {
        int i = counter;
        int i1 = i | 0x2f;
        int i2 = i1 << 1;
        int i3 = -(~(i & 0x2f) & i1);
        int i4 = (i2 & i3) + (i3 | i2);
        state6 = i4 % 128;
        if (i4 % 2 == 0) {
            CardStatus cardStatus = CardStatus.CL_READY;
            int i5 = state6;
            int i6 = i5 & ~0x35 | ~i5 & 0x35;
            int i7 = -(-((i5 & 0x35) << 1));
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            counter = i8 % 128;
            return cardStatus;
        }
        CardStatus cardStatus = CardStatus.VOID;
        throw null;
    }

    /**
     * i3 is state6 + 27, since XOR plus doubled AND is addition, and it overwrites the state6 + 99
     * stored just before.
     */
    @Override
    public boolean isReady() {
        int i = state6;
        int i1 = i + 99;
        counter = i1 % 128;
        int i3 = (i ^ 0x1b) + ((i & 0x1b) << 1);
        counter = i3 % 128;
        return false;
    }

    @Override
    public boolean isActive() {
        int i = counter;
        int i1 = (i ^ 0x21) + ((i & 0x21) << 1);
        int i2 = i1 % 128;
        state6 = i2;
        int i4 = i2 & 0x37;
        int i5 = (i2 | 0x37) & ~i4;
        int i6 = i4 << 1;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        counter = i7 % 128;
        if (i7 % 2 != 0) {
            return false;
        }
        throw null;
    }

    /**
     * Identity comparison is enough for enum constants; null and every status other than CL_READY
     * give false.
     */
    @Override
    public boolean isStatusAllowed(CardStatus cardStatus) {
        int i = counter;
        int i1 = i & 0x65;
        int i2 = i ^ 0x65 | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        state6 = i3 % 128;
        boolean z;
        if (cardStatus != CardStatus.CL_READY) {
            int i6 = state6;
            int i7 = i6 & 0x39;
            int i8 = ((i6 ^ 0x39 | i7) << 1) - ~-((i6 | 0x39) & ~i7) - 1;
            counter = i8 % 128;
            z = false;
        } else {
            int i6 = state6;
            int i7 = i6 & 0x43;
            int i8 = (~i7 & (i6 | 0x43)) + (i7 << 1);
            counter = i8 % 128;
            int i10 = i6 & 0x3b;
            int i11 = (i6 | 0x3b) & ~i10;
            int i12 = -(-(i10 << 1));
            int i13 = (i11 & i12) + (i11 | i12);
            counter = i13 % 128;
            z = true;
        }
        int i6 = state6;
        int i7 = i6 ^ 0x1d;
        int i8 = (i6 & 0x1d | i7) << 1;
        int i9 = -i7;
        int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
        counter = i10 % 128;
        if (i10 % 2 != 0) {
            return z;
        }
        throw null;
    }
}
