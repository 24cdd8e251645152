/*
 * Static entry points for card enrollment: each checks its callback and isAvailable(), then posts
 * a request or a failure on the bus from EventBus2.getOrCreateDefaultBus. addCard and enrollCard
 * share one route: a null callback does nothing visible, and an unavailable session goes to
 * handleFailure on the ENROLLMENT channel. Otherwise a START analytics request is prepared, an
 * AddCardRequest2 carrying the callback and its parameters is posted, and the analytics request is
 * sent. validateAndSend checks the card type string and the blob before posting a
 * CardEnrollRequest. Alongside this, every method moves sums between two shared static counters,
 * and some sums' parity picks the branch taken.
 */
package app.payment;

import android.text.TextUtils;

import app.util.BitOps2;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;
import com.cysafen.cbp.usecase.enrollment.add.card.model.CardReference;
import com.cysafen.cbp.usecase.enrollment.add.card.model.EnrollmentRequest;
import com.cysafen.cbp.wallet.common.model.CardType;

/**
 * Facade to manage the enrollment process.
 */
public class CardEnrollmentHelper extends SessionHelper {
    // Counters driven by the obfuscated control flow.
    private static int guardCounter = 1;
    /**
     * guardState and guardCounter are read and written by every method here: a step takes one
     * counter, adds a constant through bit arithmetic and stores the sum modulo 128 in the other.
     * Starting from 0 and 1, sums of positive constants keep both in 0..127, except where a value
     * comes from BitOps2.combine, whose sign this class does not control.
     */
    private static int guardState;

    /**
     * Sends a {@link ByteRequest} on the bus and returns its byte array result.
     *
     * @return the received bytes.
     */
    public static byte[] fetchData() {
        MessageBus.Response result = EventBus2.getOrCreateDefaultBus().request(new ByteRequest());
        byte[][] defaults = {new byte[0]};
        // resolveAs receives the wanted type byte[] and a one-element array holding an empty byte
        // array, and its result is returned without further checks.
        byte[] data = result.resolveAs(byte[].class, defaults);
        int i = guardState;
        // Bit identities reduce these three lines to guardState + 73: i1 is i XOR 0x49, i2 is
        // twice i AND 0x49, and adding (i1 & i2) to (i1 | i2) equals i1 + i2. With guardState 0
        // the sum is 73, guardCounter becomes 73, and the odd sum takes the return on the next
        // branch.
        int i1 = i & ~0x49 | ~i & 0x49;
        int i2 = -(-((i & 0x49) << 1));
        int i3 = (i1 & i2) + (i2 | i1);
        guardCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 72 : 86) != 72) {
            return data;
        }
        try {
            int i4 = 58 / 0;
            return data;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Starts the enrollment of the card designated by a {@link CardReference}.
     *
     * @param cardReference cardReference of type {@link CardReference}.
     * @param callback  callback of type {@link Callback}.
     */
    public static void addCard(CardReference cardReference, final Callback callback) {
        int i = guardState;
        // Works out to guardState + 45, since 2(i | k) - (i ^ k) equals i + k.
        int i1 = ((i | 0x2d) << 1) - (i ^ 0x2d);
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3;
        // A null callback posts nothing and reports nothing; only guardCounter changes, to
        // guardState + 121 modulo 128, because ~-x equals x - 1.
        if (callback == null) {
            i3 = ((i | 0x79) << 1) - ~-(i & ~0x79 | ~i & 0x79) - 1;
            guardCounter = i3 % 128;
            int i4 = i3 % 2;
        } else if ((!isAvailable() ? 1 : 0) != 0) {
            int i4 = guardCounter;
            // Sets guardState to guardCounter + 109 modulo 128 ahead of handleFailure; the lines
            // after it set guardCounter to that guardState + 115.
            int i5 = i4 & ~0x6d | ~i4 & 0x6d;
            int i6 = -(-((i4 & 0x6d) << 1));
            int i7 = (i5 & i6) + (i6 | i5);
            guardState = i7 % 128;
            int i8 = i7 % 2;
            handleFailure(Channel.ENROLLMENT, callback);
            int i9 = guardState;
            int i10 = i9 & 0x73;
            int i11 = i9 ^ 0x73 | i10;
            int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
            guardCounter = i12 % 128;
            int i13 = i12 % 2;
        } else {
            // The analytics request is prepared first so its parameters can travel inside
            // AddCardRequest2; send runs only after post has returned.
            EventBuilder.RequestBuilder requestBuilder = EventBuilder.createRequest(
                    Channel.ENROLLMENT, AnalyticsAction.START).prepareRequest();

            // cardReference must be non-null on this path because getReference is called on it;
            // its reference goes to addCardType of a fresh AddCardInfo.
            AddCardInfo addCardInfo = AddCardInfo.newAddCardInfo()
                    .addCardType(cardReference.getReference());
            EventBus2.getOrCreateDefaultBus().post(
                    new AddCardRequest2(addCardInfo, callback, requestBuilder.getParameters()));
            requestBuilder.send();
            // Plain addition here: guardState becomes (guardCounter + 73) modulo 128.
            i3 = guardCounter + 73;
            guardState = i3 % 128;
            int i4 = i3 % 2;
        }
        int i4 = guardState;
        // Reached on every path; bit identities reduce this to guardState + 77, stored in
        // guardCounter.
        int i5 = i4 & ~0x4d | ~i4 & 0x4d;
        int i6 = -(-((i4 & 0x4d) << 1));
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        guardCounter = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Checks the card type and the blob, then posts an enrollment message on the bus.
     *
     * @param blob          data to enroll.
     * @param secureElement card type value of type {@link String}.
     * @param value         value passed with the card type.
     * @param callback      callback of type {@link Callback}.
     */
    public static void validateAndSend(final byte[] blob, final String secureElement,
                                       final String value, final Callback callback) {
        int i = guardCounter;
        // i1 + i2 with i1 = i & 0x21 and i2 = i | 0x21 equals i + 33, so guardState becomes
        // guardCounter + 33 modulo 128, and an even sum selects 43 and enters the checks. Example:
        // guardCounter 1 gives 34, which is even.
        int i1 = i & 0x21;
        int i2 = i | 0x21;
        int i3 = (i1 & i2) + (i1 | i2);
        guardState = i3 % 128;
        if ((i3 % 2 != 0 ? 95 : 43) == 43) {
            l1: {
                int i4;
                // The checks run in order: callback, availability, a non-empty secureElement, a
                // type other than CardOperation.NONE, then a non-null, non-empty blob; a
                // CardEnrollRequest is posted only when all pass.
                if (callback != null) {
                    boolean z = isAvailable();
                    int i5 = 0;
                    if ((!z ? 1 : 0) != 1) {
                        CardOperation cardType = CardOperation.fromValue(secureElement);
                        // TextUtils.isEmpty is true for null and for a zero-length string; either
                        // one skips to the INVALID_CARD_TYPE report below.
                        if ((!TextUtils.isEmpty(secureElement) ? 0 : 1) == 0) {
                            int i6 = guardState;
                            int i7 = (i6 & 0x39) + (i6 | 0x39);
                            guardCounter = i7 % 128;
                            int i8 = i7 % 2;
                            // A value that maps to CardOperation.NONE also falls to the
                            // INVALID_CARD_TYPE report, the same as an empty string.
                            if (!cardType.equals(CardOperation.NONE)) {
                                if ((blob != null ? 1 : i5) == 1) {
                                    int i9 = guardCounter;
                                    int i10 = i9 & ~0x11 | ~i9 & 0x11;
                                    int i11 = (i9 & 0x11) << 1;
                                    int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                                    guardState = i12 % 128;
                                    int i13 = i12 % 2;
                                    // blob is known non-null here; a zero-length array drops to
                                    // the INVALID_INPUT report just like a null one.
                                    if (blob.length != 0) {
                                        // The bus message carries the raw blob, an
                                        // EnrollmentRequest built from the parsed type and value,
                                        // and the callback.
                                        EventBus2.getOrCreateDefaultBus()
                                                .post(new CardEnrollRequest(blob,
                                                new EnrollmentRequest(cardType, value),
                                                callback));
                                        int i14 = guardState;
                                        int i15 = i14 & 0x5f;
                                        int i16 = (i14 ^ 0x5f | i15) << 1;
                                        int i17 = -((i14 | 0x5f) & ~i15);
                                        i4 = (i16 & i17) + (i17 | i16);
                                        guardCounter = i4 % 128;
                                        int i18 = i4 % 2;
                                        // Leaving l1 skips both failure reports and goes to the
                                        // closing counter step.
                                        break l1;
                                    }
                                }
                                // A valid card type with a null or empty blob: START analytics on
                                // the PENDING channel tagged with the raw secureElement and
                                // Failure.INVALID_INPUT, then an EventMessage for
                                // CardData.DEFAULT_CARD on the bus; the callback is not called on
                                // this path.
                                EventBuilder.createRequest(Channel.PENDING, AnalyticsAction.START).setText(AnalyticsKey.VALUE, secureElement).withFailure(Failure.INVALID_INPUT).execute();
                                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFAULT_CARD, Failure.INVALID_INPUT));
                                int i9 = guardCounter;
                                int i10 = i9 & ~0x6d | ~i9 & 0x6d;
                                int i11 = (i9 & 0x6d) << 1;
                                int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                                guardState = i12 % 128;
                                int i13 = i12 % 2;
                                return;
                            }
                        }
                        // Reached for an empty secureElement or a NONE type and reported the same
                        // way with Failure.INVALID_CARD_TYPE, again without calling the callback.
                        EventBuilder.createRequest(Channel.PENDING, AnalyticsAction.START).setText(AnalyticsKey.VALUE, secureElement).withFailure(Failure.INVALID_CARD_TYPE).execute();
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.DEFAULT_CARD, Failure.INVALID_CARD_TYPE));
                        int i6 = guardState;
                        int i7 = (i6 & 0x14) + (i6 | 0x14);
                        // (i7 | 0xffffffff) is -1, so adding it to i7 gives guardState + 19
                        // overall.
                        int i8 = (i7 & ~0) + (i7 | 0xffffffff);
                        guardCounter = i8 % 128;
                        int i9 = i8 % 2;
                        return;
                    }
                    int i6 = guardState;
                    // Session unavailable: guardCounter becomes guardState + 103 modulo 128, and
                    // an odd sum leads to the handleFailure call after the if.
                    int i7 = (i6 & ~0x67 | ~i6 & 0x67) + ((i6 & 0x67) << 1);
                    guardCounter = i7 % 128;
                    if ((i7 % 2 == 0 ? 10 : 93) != 93) {
                        handleFailure(Channel.PENDING, callback);
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // The unavailable session is reported to the callback on the PENDING channel,
                    // unlike addCard and enrollCard, which use ENROLLMENT; control then leaves l1
                    // for the closing step.
                    handleFailure(Channel.PENDING, callback);
                } else {
                    // Null callback: nothing is posted or reported; guardState becomes the entry
                    // value of guardCounter + 53, since i was read at the top.
                    int i5 = i & ~0x35 | ~i & 0x35;
                    int i6 = (i & 0x35) << 1;
                    i4 = (i5 ^ i6) + ((i5 & i6) << 1);
                    guardState = i4 % 128;
                    int i7 = i4 % 2;
                }
            }
            int i4 = guardCounter;
            int i5 = i4 & 0xd;
            // Shared closing step for the paths that leave l1: since ~-x equals x - 1, this
            // reduces to guardCounter + 13, stored in guardState.
            int i6 = ((i4 ^ 0xd | i5) << 1) - ~-((i4 | 0xd) & ~i5) - 1;
            guardState = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Enrolls a card described by an {@link AddCardInfo}.
     *
     * @param addCardInfo addCardInfo of type {@link AddCardInfo}.
     * @param callback    callback of type {@link Callback}.
     */
    public static void enrollCard(final AddCardInfo addCardInfo, final Callback callback) {
        int i = guardCounter;
        // BitOps2.combine mixes guardCounter with 0x1c; its remainder modulo 128 goes to
        // guardState, and an even result enters the enrollment checks.
        int mixed = BitOps2.combine(i ^ 0x1c, (i & 0x1c) << 1, 0, 1);
        guardState = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : 0) == 0) {
            // A null callback only sets guardState to guardCounter + 115 modulo 128, using the
            // value read on entry.
            if (callback == null) {
                i += 115;
                guardState = i % 128;
                int i1 = i % 2;
            } else {
                int i1;
                if (!isAvailable()) {
                    int i2 = guardCounter;
                    int i3 = (i2 & 0x2a) + (i2 | 0x2a);
                    // (i3 | 0xffffffff) is -1, so this line is i3 - 1, and guardState becomes
                    // guardCounter + 41.
                    int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
                    guardState = i4 % 128;
                    int i5 = i4 % 2;
                    // Same failure route as addCard: handleFailure on the ENROLLMENT channel, with
                    // nothing posted.
                    handleFailure(Channel.ENROLLMENT, callback);
                    int i6 = guardCounter;
                    int i7 = i6 & 0x1d;
                    i1 = ((i6 | 0x1d) & ~i7) - ~(i7 << 1) - 1;
                    guardState = i1 % 128;
                } else {
                    // Same sequence as addCard, except the caller supplies the AddCardInfo, so no
                    // CardReference lookup happens and addCardInfo is passed straight to
                    // AddCardRequest2.
                    EventBuilder.RequestBuilder requestBuilder = EventBuilder.createRequest(Channel.ENROLLMENT, AnalyticsAction.START).prepareRequest();
                    EventBus2.getOrCreateDefaultBus().post(new AddCardRequest2(addCardInfo, callback, requestBuilder.getParameters()));
                    requestBuilder.send();
                    i1 = guardState + 21;
                    guardCounter = i1 % 128;
                }
                int i2 = i1 % 2;
            }
            int i1 = guardCounter;
            // guardState becomes guardCounter + 5 modulo 128, and an even sum returns from the
            // next branch.
            int i2 = (i1 ^ 5) + ((i1 & 5) << 1);
            guardState = i2 % 128;
            if ((i2 % 2 != 0 ? 32 : 37) != 32) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
