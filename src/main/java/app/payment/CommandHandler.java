/*
 * Routes card and page requests: some methods post the incoming object onto the event bus its
 * channel names, and others count or test the store's items for a card key through the service
 * locator. Every public method first moves the static counters phase and sequence, and the parity
 * of the value reached decides whether the call returns or throws. Results therefore depend on the
 * order of earlier calls on any instance. matchesPage uses resolveCard to turn a reference into a
 * card before it looks up that card's items.
 */
package app.payment;

import app.util.BitOps;

public class CommandHandler extends BaseHandler {
    // Rolling counters; their parity decides whether a call completes or fails.
    private static int sequence =  0;

    private static int phase =  1;

    @Flow(sequence=8)
    public void dispatch(ActivationTask activationTask) {
        // Each bit formula in this class works out to the other counter plus the constant, mod
        // 128; for example, sequence 0 gives phase 113.
        phase = ((sequence ^ 113) + ((sequence & 113) << 1)) % 128;

        EventBus2.getBus(activationTask.getChannel()).post(activationTask);

        sequence = (((phase | 93) & ~(phase & 93)) + ((phase & 93) << 1)) % 128;
    }

    @Flow(sequence=8)
    public int countEntries(CardCountQuery crossProfileQuery) {
        sequence = ((phase ^ 83) + ((phase & 83) << 1)) % 128;

        String value = crossProfileQuery.getCardKey();

        // Returns how many items the store lists for the card key; no counter value changes this
        // result.
        int int_value = ServiceLocator.getStore().listItems(value).size();

        phase = (((sequence | 5) & ~(sequence & 5)) + ((sequence & 5) << 1)) % 128;
        return int_value;
    }

    @Flow(sequence=8)
    public void release(ReleaseRequest value) {
        // phase becomes sequence + 59; from the starting sequence 0 that is 59, which is odd, so
        // the request is posted and the call returns.
        phase = (((sequence | 59) << 1) - (sequence ^ 59)) % 128;

        if ((phase  % 2 == 0 ? 17:38) == 17) {
            EventBus2.getBus(value.getChannel()).post(value);
            // always fails: integer division by zero
            int trap = 25 / 0;
        } else {
            EventBus2.getBus(value.getChannel()).post(value);
        }
    }

    @Flow(sequence=8)
    public void discard(CardSelectedEvent _flag) {
        // sequence becomes phase + 65; with the starting phase 1 that is 66, which is even, so
        // only the plain post runs.
        sequence = (((phase | 65) << 1) - (phase ^ 65)) % 128;

        if ((sequence  % 2 == 0 ? 0:1) == 1) {
            EventBus2.getBus(_flag.getChannel()).post(_flag);
            // always fails: integer division by zero
            int trap = 34 / 0;
        } else {
            EventBus2.getBus(_flag.getChannel()).post(_flag);
        }

        sequence = (((phase | 45) << 1) - (phase ^ 45)) % 128;
    }

    @Flow(sequence=8)
    public boolean matchesPage(CardActivityQuery pageEntryQuery) {
        // phase becomes sequence + 35; if it is even, the method ends in a NullPointerException,
        // which the ApiParseException handler below does not catch.
        phase = ((sequence ^ 36) + ((sequence & 36) << 1) - 1) % 128;

        try {
            if (phase % 2 == 0) {
                containsCard(pageEntryQuery.getCardId());
                throw null;
            }
            // phase is odd on this path, so phase + 9 below is even and matched is returned; here
            // the card id itself is used as the store key.
            if ((containsCard(pageEntryQuery.getCardId()) ? 39:94) == 39) {
                String keyStr = pageEntryQuery.getCardId();
                boolean matched;
                if ((ServiceLocator.getStore().listItems(keyStr).size() > 0 ? 98:89) != 89) {
                    sequence = (((phase | 24) << 1) - (phase ^ 24) - 1) % 128;
                    matched = true;
                } else {
                    sequence = (((phase | 62) << 1) - (phase ^ 62) - 1) % 128;
                    matched = false;
                }
                sequence = (phase + 9) % 128;
                if (sequence % 2 == 0) {
                    return matched;
                }
                throw null;
            }
            // On this route the card comes from resolveCard and its id is mapped through KeyMapper
            // to get the store key; an ApiParseException from resolveCard ends in false.
            if (hasCardOf(pageEntryQuery.getCardId())) {
                phase = ((sequence ^ 95) + ((sequence & 95) << 1)) % 128;
                if (phase % 2 == 0) {
                    String cardKey = KeyMapper.map(resolveCard(pageEntryQuery.getCardId()).getId()).getKey();
                    ServiceLocator.getStore().listItems(cardKey).size();
                    // always fails: integer division by zero
                    int trap = 75 / 0;
                }
                String cardKey = KeyMapper.map(resolveCard(pageEntryQuery.getCardId()).getId()).getKey();
                boolean matched;
                // A non-empty list yields 0, so the else branch sets matched to true; an empty
                // list yields 1 and sets it to false.
                if ((ServiceLocator.getStore().listItems(cardKey).size() > 0 ? 0:1) != 0) {
                    // sequence is even here because sequence + 95 was odd, so phase becomes odd,
                    // phase + 59 below is even, and an empty list returns false.
                    phase = ((sequence & 57) + (sequence | 57)) % 128;
                    matched = false;
                } else {
                    sequence = ((phase & 73) + (phase | 73)) % 128;
                    phase = BitOps.combine((sequence | 126) << 1, sequence ^ 126, 0, 1) % 128;
                    matched = true;
                }
                sequence = ((phase ^ 59) + ((phase & 59) << 1)) % 128;
                if (sequence % 2 == 0) {
                    return matched;
                }
                throw null;
            }
            // Neither check found the card, so the method falls through and returns false.
            phase = ((sequence & 15) + (sequence | 15)) % 128;
        } catch (ApiParseException pse2) {
            // a failed lookup counts as no match
        }

        sequence = (phase + 78 - 1) % 128;
        return false;
    }

    @Flow(sequence=8)
    public void copyKey(PageKey crossProfileEntry) {
        // Posts a new PageKey with the same reference on the bus that reference names; the
        // argument itself is not posted.
        EventBus2.getBus(crossProfileEntry.getReference()).post(new PageKey(crossProfileEntry.getReference()));

        sequence = ((phase & 73) + (phase | 73)) % 128;
    }

    @Flow(sequence=8)
    public void processBundle(ValueEquatable _fingerprint) {
        // The REFERENCE field must hold a String; any other type makes the cast throw
        // ClassCastException.
        final String reference_value = (String)_fingerprint.getFields().get(ErrorKey.REFERENCE);

        copyKey(new PageKey(reference_value));

        sequence = ((phase & 91) + (phase | 91)) % 128;
    }

    @Flow(sequence={9,10,7,11,4,12})
    public int findIndex(CardCountQuery _unmarshal) {
        // Two steps add 69 and then 77, so phase ends 18 above its old value with the same parity;
        // from phase 1 it ends at 19, which is odd, and 0 is returned.
        sequence = (phase + 70 - 1) % 128;

        phase = (((sequence | 77) << 1) - (sequence ^ 77)) % 128;

        if ((phase  % 2 == 0 ? 3:49) == 3) {
            throw null;
        }
        return 0;
    }

    @Flow(sequence={9,10,7,11,12})
    public boolean checkAccess(CardActivityQuery authorizationInput) {
        // sequence gains 176 in total, which is 48 mod 128, so its parity is unchanged; from 0 it
        // reaches 48, which is even, and false is returned.
        phase = ((sequence ^ 89) + ((sequence & 89) << 1)) % 128;

        sequence = ((phase ^ 87) + ((phase & 87) << 1)) % 128;

        if ((sequence  % 2 != 0 ? 85:48) == 85) {
            throw null;
        }
        return false;
    }

    // The card a reference stands for: a held card of that bank name, else the first card the
    // card index keeps under it.
    private CardRecord6 resolveCard(String ref) throws ApiParseException {
        for (CardRecord6 card : cardList()) {
            if (card.hasBankName() && card.getBankName().equals(ref)) {
                return card;
            }
        }
        // No held card has the reference as its bank name, so the directory's names for it are
        // tried; a null or empty result is reported as ApiParseException.
        java.util.List<String> names = ServiceLocator.getCardDirectory().findCardNames(ref);
        if (names == null || names.isEmpty()) {
            throw new ApiParseException(ref);
        }
        // Only the first name is used when the directory returns several.
        return getCard(names.get(0));
    }
}
