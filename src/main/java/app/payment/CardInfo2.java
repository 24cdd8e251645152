/*
 * Holds a name, a list of CardRecord6 entries and one CardStatus, and answers queries over the
 * cards: the first card, a pick from the first two, a lookup by holder name, and whether every
 * card reports expired. The three-argument constructor derives the status through resolveStatus,
 * which may call allCardsValid, so the card list has to be assigned first. Each CardInfo2 method
 * other than the constructors also steps the static counters sequenceCounter and lastSequence,
 * which all instances share. The parity of a stepped value picks between equivalent branches, or,
 * in getCardId and hasActiveCard, which of the first two cards is read. The nested IndexedCard is
 * a request that carries a card component index.
 */
package app.payment;

import org.json.JSONException;
import app.util.ArithmeticUtil;
import app.util.BitOps;
import app.util.StringUtil;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;
import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import util.ArrayCopier;

public class CardInfo2 implements Serializable {
    private static final int MODE_OFF = 0;
    private static final int MODE_ON = 1;

    // Counters stepped on every call; they carry no card data.
    private static int sequenceCounter = 1;
    /**
     * Second counter, updated in turn with sequenceCounter; most updates store a value taken %
     * 128.
     */
    private static int lastSequence;

    private String name;
    /**
     * Stored by reference, so the caller's list and this object share later changes.
     */
    private List<CardRecord6> cards;
    private CardStatus status;

    /**
     * Starts with status VOID whatever the cards are.
     */
    public CardInfo2(String name, List<CardRecord6> cards) {
        this.name = name;
        this.cards = cards;
        this.status = CardStatus.VOID;
    }

    public CardInfo2(String name, List<CardRecord6> cards, List<CardStatus> list) {
        this.name = name;
        this.cards = cards;
        // The cards must already be assigned here, because resolveStatus may call allCardsValid,
        // which iterates this.cards.
        this.status = resolveStatus(list);
    }

    /**
     * Returns the stored list itself. Example: with lastSequence 0 the sum is 39, so
     * sequenceCounter becomes 39, and lastSequence becomes (5 + (122 | 5)) % 128 = 132 % 128 = 4.
     */
    public List<CardRecord6> getCards() {
        int sum = lastSequence + 39;
        int next = sum % 128;
        sequenceCounter = next;
        int parity = sum % 2;
        List<CardRecord6> list = cards;
        int common = next & 0x5d;
        int mixed = common + (next ^ 0x5d | common);
        lastSequence = mixed % 128;
        int parity2 = mixed % 2;
        return list;
    }

    /**
     * Reads index 0, so an empty list throws IndexOutOfBoundsException; the card is returned when
     * lastSequence + 21 is odd.
     */
    public CardRecord6 getFirstCard() {
        int last = lastSequence;
        int xor = last & ~0x59 | ~last & 0x59;
        int carry = (last & 0x59) << 1;
        int sum = (xor & carry) + (carry | xor);
        sequenceCounter = sum % 128;
        if (sum % 2 == 0) {}
        CardRecord6 first = cards.get(0);
        int next = lastSequence + 21;
        sequenceCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return first;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets the status as given, without going through resolveStatus.
     */
    public void setStatus(CardStatus cardStatus) {
        int sum = lastSequence + 4 - 1;
        int next = sum % 128;
        sequenceCounter = next;
        int parity = sum % 2;
        status = cardStatus;
        int common = next & 0x53;
        int xor = ~common & (next | 0x53);
        int carry = common << 1;
        int mixed = (xor & carry) + (carry | xor);
        lastSequence = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 83 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns false at the first card whose isExpired() is false, and true after the loop when the
     * list is empty or every card reports expired.
     */
    public boolean allCardsValid() {
        int seq = sequenceCounter;
        int sum = (seq & 0x63) + (seq | 0x63);
        lastSequence = sum % 128;
        int parity = sum % 2;
        Iterator<CardRecord6> iterator = cards.iterator();
        int combined = ArithmeticUtil.combine(sequenceCounter, 28, 0, 1);
        lastSequence = combined % 128;
        int parity2 = combined % 2;
        // Runs while the iterator has elements; the 21/41 choice only encodes hasNext().
        while ((iterator.hasNext() ? 21 : 41) != 41) {
            int last = lastSequence;
            int xor = last & ~0x47 | ~last & 0x47;
            int carry = -(-((last & 0x47) << 1));
            int mixed = ((xor | carry) << 1) - (carry ^ xor);
            sequenceCounter = mixed % 128;
            int parity3 = mixed % 2;
            // A card that is not expired ends the scan with false.
            if (!iterator.next().isExpired()) {
                int current = lastSequence;
                int common = current & 0x67;
                int doubled = (current ^ 0x67 | common) << 1;
                int negated = -(~common & (current | 0x67));
                int sum2 = (doubled & negated) + (doubled | negated);
                sequenceCounter = sum2 % 128;
                int parity4 = sum2 % 2;
                int sum3 = (current & 0x35) + (current | 0x35);
                sequenceCounter = sum3 % 128;
                if ((sum3 % 2 == 0 ? 1 : 0) != 1) {
                    return false;
                }
                try {
                    int trap = 44 / 0;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int current = lastSequence;
            int sum2 = (current ^ 0x5f) - ~((current & 0x5f) << 1) - 1;
            sequenceCounter = sum2 % 128;
            int parity4 = sum2 % 2;
        }
        int end = lastSequence + 27;
        sequenceCounter = end % 128;
        if ((end % 2 == 0 ? 77 : 33) == 33) {
            return true;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Replaces the list reference; no copy is taken.
     */
    public void setCards(List<CardRecord6> cards) {
        int seq = sequenceCounter;
        int sum = (seq & ~0x5d | ~seq & 0x5d) + ((seq & 0x5d) << 1);
        lastSequence = sum % 128;
        int odd = sum % 2 != 0 ? 1 : 0;
        this.cards = cards;
        if (odd != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setName(String name) {
        int last = lastSequence;
        int union = last | 0x2f;
        int doubled = union << 1;
        int negated = -(~(last & 0x2f) & union);
        int sum = (doubled & negated) + (negated | doubled);
        sequenceCounter = sum % 128;
        int branch = sum % 2 == 0 ? 21 : 27;
        this.name = name;
        if (branch == 27) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public CardStatus getStatus() {
        int seq = sequenceCounter;
        int sum = (seq & 3) - ~-(-(seq | 3)) - 1;
        lastSequence = sum % 128;
        int branch = sum % 2 != 0 ? 28 : 89;
        CardStatus cardStatus = status;
        if (branch == 28) {
            try {
                int trap = 50 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return cardStatus;
    }

    /**
     * Returns getCvv() of one of the first two cards, chosen by the parity of sum: odd reads index
     * 0 and even reads index 1, so an even sum with fewer than two cards throws
     * IndexOutOfBoundsException. Example: lastSequence 0 gives common 0 and sum 19 - (-1) - 1 =
     * 19, which is odd, so card 0 is read.
     */
    public String getCardId() {
        int last = lastSequence;
        int common = last & 0x13;
        int sum = ((last | 0x13) & ~common) - ~(common << 1) - 1;
        sequenceCounter = sum % 128;
        int branch = sum % 2 == 0 ? 33 : 35;
        List<CardRecord6> list = cards;
        CardRecord6 req = branch != 33 ? list.get(0) : list.get(1);
        return req.getCvv();
    }

    /**
     * Returns the card that pickPreferred yields for the first two cards, or null.
     */
    public CardRecord6 getMergedCard() {
        int seq = sequenceCounter;
        int sum = seq + 34 - 1;
        lastSequence = sum % 128;
        int parity = sum % 2;
        List<CardRecord6> list = cards;
        // A null list skips the merge and returns null.
        if ((list != null ? 68 : 11) == 68) {
            int mixed = (seq & ~0x1f | ~seq & 0x1f) - ~-(-((seq & 0x1f) << 1)) - 1;
            lastSequence = mixed % 128;
            // The size test depends on the parity of mixed: an even value requires size > 1 and an
            // odd value requires size > 0; when the test fails, the method falls through to return
            // null.
            if ((mixed % 2 != 0 ? 0 : 1) != 0 ? (list.size() > 1 ? 1 : 0) != 0 : (list.size() > 0 ? 67 : 56) == 67) {
                // Combines the first card with the second through pickPreferred, so the list needs at
                // least two entries.
                CardRecord6 merged = cards.get(0).pickPreferred(cards.get(1));
                int last = lastSequence;
                int sum2 = ((last | 0x43) << 1) - (last ^ 0x43);
                sequenceCounter = sum2 % 128;
                int parity2 = sum2 % 2;
                return merged;
            }
        }
        int current = sequenceCounter;
        int sum3 = (current & 7) + (current | 7);
        lastSequence = sum3 % 128;
        int parity3 = sum3 % 2;
        return null;
    }

    public String getName() {
        int seq = sequenceCounter;
        int xor = seq & ~0x53 | ~seq & 0x53;
        int carry = (seq & 0x53) << 1;
        int sum = (xor & carry) + (xor | carry);
        lastSequence = sum % 128;
        int parity = sum % 2;
        String str = name;
        int sum2 = seq + 105 - 1;
        int mixed = ~sum2 + ((sum2 & ~0) << 1);
        lastSequence = mixed % 128;
        if ((mixed % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 60 / 0;
                return str;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    /**
     * Returns the token reference of card 0, not a holder name; an empty list throws
     * IndexOutOfBoundsException.
     */
    public String getFirstCardName() {
        int sum = lastSequence + 16;
        int mixed = (sum & ~0) + (sum | 0xffffffff);
        sequenceCounter = mixed % 128;
        int parity = mixed % 2;
        String holder = cards.get(0).getTokenRef();
        int seq = sequenceCounter;
        int low = seq & 1;
        int sum2 = ((seq | 1) & ~low) + (low << 1);
        lastSequence = sum2 % 128;
        int parity2 = sum2 % 2;
        return holder;
    }

    /**
     * Returns isDirty() of card 0 when sum is even and of card 1 when it is odd. Example:
     * sequenceCounter 0 gives sum 0x4f = 79, which is odd, so card 1 is read and a one-card list
     * throws IndexOutOfBoundsException.
     */
    public boolean hasActiveCard() {
        int seq = sequenceCounter;
        int sum = (seq & ~0x4f | ~seq & 0x4f) + ((seq & 0x4f) << 1);
        lastSequence = sum % 128;
        int branch = sum % 2 != 0 ? 0 : 1;
        List<CardRecord6> list = cards;
        CardRecord6 req = branch != 1 ? list.get(1) : list.get(0);
        return req.isDirty();
    }

    /**
     * Takes first as list.get(0) when sum is odd and list.get(1) when it is even. Takes second as
     * list.get(1) when there are two or more entries, and STOPPED otherwise; an empty list throws.
     * Equal statuses other than INITIALIZED are returned, INITIALIZED is kept only when
     * allCardsValid() is true, and differing statuses give STOPPED. Example: a single VOID entry
     * is compared with STOPPED, differs, and yields STOPPED.
     */
    private CardStatus resolveStatus(List<CardStatus> list) {
        int last = lastSequence;
        int doubled = (last ^ 0x53 | last & 0x53) << 1;
        int negated = -(~last & 0x53 | last & ~0x53);
        int sum = (doubled & negated) + (negated | doubled);
        sequenceCounter = sum % 128;
        CardStatus first;
        CardStatus second;
        resolved: {
            fallback: {
                if ((sum % 2 == 0 ? 56 : 90) != 56) {
                    first = list.get(0);
                    if ((list.size() > 1 ? 0 : 1) == 1) {
                        break fallback;
                    }
                } else {
                    first = list.get(1);
                    if ((list.size() > 1 ? 84 : 59) == 59) {
                        break fallback;
                    }
                }
                second = list.get(1);
                int seq = sequenceCounter;
                int sum2 = (seq ^ 0x79) + ((seq & 0x79) << 1);
                lastSequence = sum2 % 128;
                int parity = sum2 % 2;
                break resolved;
            }
            // Only one status given: compare against STOPPED
            second = CardStatus.STOPPED;
            int sum2 = sequenceCounter + 36 - 1;
            lastSequence = sum2 % 128;
            int parity = sum2 % 2;
        }
        // For enum constants, == matches equals, so this is a plain equality test.
        if ((first == second ? 1 : 0) == 1) {
            int current = lastSequence;
            int common = current & 0x37;
            int union = -(-(current | 0x37));
            int sum3 = (common & union) + (union | common);
            sequenceCounter = sum3 % 128;
            int next;
            if ((sum3 % 2 == 0 ? 8 : 51) != 8) {
                if ((first.equals(CardStatus.INITIALIZED) ? 40 : 35) == 35) {
                    next = sequenceCounter + 6 - 1;
                    lastSequence = next % 128;
                    int parity = next % 2;
                    return first;
                }
            } else {
                boolean initialized = first.equals(CardStatus.INITIALIZED);
                int branch;
                try {
                    int trap = 78 / 0;
                    branch = initialized ? 67 : 18;
                } catch (Throwable e) {
                    throw e;
                }
                if (branch != 67) {
                    next = sequenceCounter + 6 - 1;
                    lastSequence = next % 128;
                    int parity = next % 2;
                    return first;
                }
            }
            // Reached only for INITIALIZED, which is kept only if every card passes
            // allCardsValid(); that call steps the counters again.
            int combined = BitOps.combine(lastSequence, 41, 1, 0, 1);
            sequenceCounter = combined % 128;
            int parity = combined % 2;
            if (!!allCardsValid()) {
                next = sequenceCounter + 6 - 1;
                lastSequence = next % 128;
                int parity2 = next % 2;
                return first;
            }
        }
        // Differing statuses, and INITIALIZED with a failed card check, end here.
        CardStatus stopped = CardStatus.STOPPED;
        int seq = sequenceCounter;
        int sum4 = (seq & 0x48) + (seq | 0x48) - 1;
        lastSequence = sum4 % 128;
        int parity = sum4 % 2;
        return stopped;
    }

    /**
     * Returns the first card whose getHolderName() equals name, or null when none matches. equals
     * is called on the holder name, so a null argument never matches, while a card with a null
     * holder name throws NullPointerException.
     */
    public CardRecord6 findCardByName(String name) {
        int last = lastSequence;
        int sum = (last ^ 0x21) + ((last & 0x21) << 1);
        sequenceCounter = sum % 128;
        int parity = sum % 2;
        int zero = 0;
        Iterator<CardRecord6> iterator;
        if ((parity == 0 ? 0 : 1) != 0) {
            iterator = cards.iterator();
        } else {
            iterator = cards.iterator();
            try {
                int trap = 4 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int current = lastSequence;
        int xor = current & ~0x21 | ~current & 0x21;
        int carry = (current & 0x21) << 1;
        int mixed = ((xor | carry) << 1) - (carry ^ xor);
        sequenceCounter = mixed % 128;
        int parity2 = mixed % 2;
        // Runs while the iterator has elements; the 40/55 choice only encodes hasNext().
        while ((iterator.hasNext() ? 40 : 55) != 55) {
            int seq = sequenceCounter;
            int common = seq & 0x61;
            int sum2 = common + (seq ^ 0x61 | common);
            lastSequence = sum2 % 128;
            CardRecord6 card;
            found: {
                if ((sum2 % 2 != 0 ? 0 : 1) != 0) {
                    card = iterator.next();
                    if ((card.getHolderName().equals(name) ? 8 : 48) != 48) {
                        break found;
                    }
                } else {
                    card = iterator.next();
                    boolean matches = card.getHolderName().equals(name);
                    int branch;
                    try {
                        int trap = 21 / 0;
                        branch = !matches ? 93 : 90;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (branch == 93) {
                        break found;
                    }
                }
                int latest = lastSequence;
                int combined = ArithmeticUtil.combine(latest & 0x7e, latest | 0x7e, 0, 1);
                sequenceCounter = combined % 128;
                int parity3 = combined % 2;
                continue;
            }
            int seqAfter = sequenceCounter;
            int combined = ArithmeticUtil.combine(seqAfter ^ 0x5a, (seqAfter & 0x5a) << 1, 0, 1);
            int next = combined % 128;
            lastSequence = next;
            int parity3 = combined % 2;
            int union = next | 0x4d;
            int sum3 = (union << 1) - (union & ~(next & 0x4d));
            sequenceCounter = sum3 % 128;
            int parity4 = sum3 % 2;
            return card;
        }
        // The loop ran out without a match; null is returned when adjusted is odd.
        int sum4 = lastSequence + 54;
        int adjusted = (sum4 & ~0) + (sum4 | 0xffffffff);
        sequenceCounter = adjusted % 128;
        if ((adjusted % 2 != 0 ? 1 : zero) == 1) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The card component with its index among the card's components (the plain form of this name).
     */
    public static class IndexedCard extends BaseRequest2 {

        /**
         * Card component index, serialized by toJson and part of equals and hashCode.
         */
        private int index;

        public IndexedCard(String transactionId, String appInstanceId, String btServerKey, int index)
        {
            // Fixes the component identifier to ComponentIdentifier.CARD's value; the other three
            // arguments go to BaseRequest2 unchanged.
            super(transactionId, appInstanceId, ComponentIdentifier.CARD.getValue(), btServerKey);
            this.index = index;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof IndexedCard)) return false;
            IndexedCard that = (IndexedCard) o;
            // isTokenInstance is asked of the other object, so a subclass that narrows it refuses
            // equality from either side; the base state and the index must also match.
            return that.isTokenInstance(this) && super.equals(o) && (getIndex() == that.getIndex());
        }

        @Override
        public int hashCode() {
            // Adds the index to the base hash with multiplier 59, so objects that are equal, which
            // needs equal base state and equal index, hash alike.
            return 59 * super.hashCode() + getIndex();
        }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder();
            // The label comes from decode with the index appended, and StringUtil.finish completes
            // the text with a second decoded piece.
            b.append( decode(47, 31, "",153,false).intern()).append(getIndex());
            return StringUtil.finish(decode(1, 1, "", 94, true), b);
        }

        public void setIndex(int index) {this.index = index;}

        @Override
        public JSONObject toJson() throws JSONException {
            try {
                // Adds the index to the base JSON under a decoded key; any failure, JSONException
                // included, propagates unchanged through rethrow.
                return super.toJson().put( decode(2, 2, "", 157, false).intern(), index);
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        public int getIndex() {return index;}

        @Override
        public boolean isTokenInstance(Object o) {return o instanceof IndexedCard;}
    /**
     * Leaves index at its default of 0.
     */
    public IndexedCard ()
    {
    super() ;
    }
    /**
     * Calls the no-argument BaseRequest2 constructor implicitly and sets only the index.
     */
    public IndexedCard(int index)
    {
    this.index = index;
    }
    /**
     * Subtracted from every char in decode.
     */
    private static int offset = 53 ;
    // Decodes an obfuscated string: shifts every char, optionally reorders blocks and reverses the result
    private static String decode (int length, int split, String source, int delta, boolean reverse)
    {
    // Reads only the first length chars of source, so source needs at least that many. Example:
    // with delta 94 each char rises by 94 - 53 = 41, so 'A' (65) becomes 'j' (106); the char casts
    // wrap results outside 0..65535.
    char[] src = source != null ? source.toCharArray() : null;
    char[] dest = new char[length];
    for (int i = 0; i < length; i++) {
    dest[i] = (char) ((char) (src[i] + delta) - offset);
    }
    if (split > 0) {
    char[] swap = new char[length];
    // Hands dest, the scratch array swap and split to ArrayCopier.copyBlocks, which rearranges the
    // chars.
    ArrayCopier.copyBlocks(dest, 0, swap, 0, length, length, split, swap, 0, dest, split, swap, split, dest, 0);
    }
    char[] result;
    if (reverse) {
    result = new char[length];
    for (int i = 0; i < length; i++) {
    result[i] = dest[length - i - 1];
    }
    } else {
    result = dest;
    }
    return new String(result);
    }
    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable, checked or not, propagates
    // as is; the RuntimeException return type only lets callers write throw rethrow(t).
    throw (T) thrown;
    }
    }
}
