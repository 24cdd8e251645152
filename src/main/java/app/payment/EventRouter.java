/*
 * Routes card events and per-card work across every card name held by the key index. dispatchToAll
 * and registerAll walk the card names and look up each card's record in the record store.
 * dispatchToAll applies a replenishment operation to each card, and registerAll posts activation
 * and cache messages to each card's bus. handleEvent turns error events into a log line and an
 * analytics report, and forwards all other events to a named bus. Every method reads and rewrites
 * the static flowSeed and flowState counters with fixed arithmetic, so the values one call sees
 * depend on the order of earlier calls.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.snappydb.SnappydbException;

import java.util.Iterator;
import java.util.Map;

public class EventRouter {

    // Control-flow counters mixed on every call; some parities lead into trap branches.
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Table read by decode at offset plus index; each entry is mixed with index times mixKey and
     * the mask.
     */
    private static char[] encoded = {};
    private static long mixKey = 8617274678564635819L;

    @Priority(8)
    public void dispatchToAll(BusEvent event) {
        int state = flowState;
        int common = state & 0x2f;
        int doubled = (state ^ 0x2f | common) << 1;
        int negated = -((state | 0x2f) & ~common);
        // doubled is 2*(state|0x2f) and negated is -(state^0x2f), and their sum is state+0x2f;
        // with flowState 0 this gives 47, so flowSeed becomes 47.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        flowSeed = sum % 128;
        int parity = sum % 2;
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (ApiFailureException) null;
            }
            // Each card name drives one pass of the loop, and that card's record is read from the
            // record store inside the loop.
            Iterator<String> iterator = ServiceLocator.getKeyIndex().getCardNames().iterator();
            int seed = flowSeed;
            int low = seed & 1;
            int step = low + (seed ^ 1 | low);
            flowState = step % 128;
            while (true) {
                int stepParity = step % 2;
                // hasNext maps to 95 or 11, so the body runs only while names remain.
                if ((iterator.hasNext() ? 95 : 11) != 11) {
                    int current = flowSeed;
                    int merged = current | 0xf;
                    // Reduces to current+15, because 2*(current|0xf) minus (current^0xf) is the
                    // plain sum.
                    int next = (merged << 1) - ~-(~(current & 0xf) & merged) - 1;
                    flowState = next % 128;
                    int nextParity = next % 2;
                    String next1 = iterator.next();
                    // Looks up the card's stored record, picks the replenishment operation for it
                    // and passes it the card name; a store or API failure here jumps to the catch
                    // and skips every remaining card.
                    resolveSource(ServiceLocator.getRecordStore().getKey(next1)).setState(next1);
                    int latest = flowState;
                    // Carry-add pattern: xor plus the shifted and gives latest+29, e.g. 3 becomes
                    // 30+2 = 32.
                    step = (latest ^ 0x1d) + ((latest & 0x1d) << 1);
                    flowSeed = step % 128;
                    continue;
                }
                int current = flowSeed;
                int next = (current ^ 0x67) + ((current & 0x67) << 1);
                flowState = next % 128;
                int nextParity = next % 2;
                break;
            }
        } catch (SnappydbException | ApiFailureException | ApiParseException | EventCodes ignored) {
        }
        // Reached after the loop ends or after a caught failure, which is dropped without a trace;
        // this tail always adds 0x47 to flowSeed.
        int last = flowSeed;
        int end = (last ^ 0x47) + ((last & 0x47) << 1);
        flowState = end % 128;
        int endParity = end % 2;
    }

    @Priority(8)
    public void registerAll(SpanContextHolder holder) {
        int seed = flowSeed;
        // Equals seed+0x45 because 2*(a|b)-(a^b) = a+b; seed 0 gives 69.
        int sum = ((seed | 0x45) << 1) - (seed ^ 0x45);
        flowState = sum % 128;
        int parity = sum % 2;
        try {
            // Declares the checked exception so the catch below can handle it.
            if (false) {
                throw (ApiFailureException) null;
            }
            Iterator<String> iterator = ServiceLocator.getKeyIndex().getCardNames().iterator();
            int state = flowState;
            int step = (state ^ 0x63) + ((state & 0x63) << 1);
            flowSeed = step % 128;
            int stepParity = step % 2;
            while (true) {
                if (!iterator.hasNext()) {
                    int current = flowState;
                    int common = current & 0x69;
                    // common minus ~(current|0x69) minus 1 equals common plus (current|0x69),
                    // which is current+0x69; current 0 yields 105.
                    int next = common - ~-(-(current ^ 0x69 | common)) - 1;
                    flowSeed = next % 128;
                    int nextParity = next % 2;
                    break;
                }
                String next = iterator.next();
                // Two messages go to this card's bus in order: an activation task with flag false
                // carrying the holder's context, then a cache token that pairs the card's stored
                // record with the holder's scope.
                EventBus2.getBus(next).post(new ActivationTask(next, false, holder.getContext()));
                // If the record lookup throws, the activation task for this card is already posted
                // but the cache token is not, and the loop stops for all later cards.
                EventBus2.getBus(next).post(new CacheToken(ServiceLocator.getRecordStore().getKey(next), holder.getScope()));
                int current = flowState;
                int common = current & 0x11;
                int rest = (current | 0x11) & ~common;
                int carry = common << 1;
                int following = (rest ^ carry) + ((rest & carry) << 1);
                flowSeed = following % 128;
                int followingParity = following % 2;
            }
        } catch (SnappydbException | ApiFailureException | ApiParseException ignored) {
        }
        int last = flowSeed;
        int diff = last ^ 0x6f;
        int carry = (last & 0x6f) << 1;
        int end = (diff & carry) + (carry | diff);
        flowState = end % 128;
        int endParity = end % 2;
    }

    private ReplenishmentApi resolveSource(CardRecord6 record) {
        int seed = flowSeed;
        int sum = ((seed | 0x61) << 1) - (seed ^ 0x61);
        flowState = sum % 128;
        ReplenishmentApi findSourceFor;
        // Both branches fetch the operation for the record from the scheme registry singleton;
        // only the counter parity chooses between them.
        if ((sum % 2 != 0 ? 0 : 1) != 0) {
            findSourceFor = SchemeRegistry.getInstance().getOperationFor(record);
        } else {
            findSourceFor = SchemeRegistry.getInstance().getOperationFor(record);
            try {
                int trap = 33 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return findSourceFor;
    }

    @Priority(8)
    public void handleEvent(LabelHolder holder) {
        int seed = flowSeed;
        int common = seed & 0x7b;
        int rest = (seed | 0x7b) & ~common;
        int carry = -(-(common << 1));
        int sum = ((rest | carry) << 1) - (rest ^ carry);
        flowState = sum % 128;
        int parity = sum % 2;
        // The cause name must be non-null, since equals is called on it.
        String name = holder.getCauseName();
        EventCause cause = EventCause.ERROR;
        if (name.equals(cause.name())) {
            // Builds the log prefix from the encoded table; intern returns the pooled instance.
            String prefix = decode(63, 0, '\uc2a8').intern();
            Map params = holder.getExtras();
            ErrorKey messageKey = ErrorKey.MESSAGE;
            // Logs the prefix plus the MESSAGE extra; a missing extra is printed as null.
            Logger2.touch(prefix + params.get(messageKey));
            // Reports an analytics error on the replenishment channel, using the ERROR cause name
            // as the code; unlike the log line, toString throws NullPointerException if the
            // MESSAGE extra is absent.
            EventBuilder.createRequest(Channel.REPLENISHMENT, AnalyticsAction.ERROR).setText(AnalyticsKey.ERROR_CODE, cause.name()).withFailure(new Failure(Failure.Type.GET_REPLENISHMENT_ERROR, holder.getExtras().get(messageKey).toString())).execute();
            int current = flowSeed;
            int next = ((current | 0x2f) << 1) - (current ^ 0x2f);
            flowState = next % 128;
            int nextParity = next % 2;
        } else {
            // Other events are relabelled with the NAME extra and reposted to the bus of that
            // name; the cast throws ClassCastException if the extra is not a String.
            String str = (String) holder.getExtras().get(ErrorKey.NAME);
            holder.setLabel(str);
            EventBus2.getBus(str).post(holder);
            int current = flowState;
            int shared = current & 0x27;
            int mixed = -(-(current ^ 0x27 | shared));
            int next = (shared ^ mixed) + ((mixed & shared) << 1);
            flowSeed = next % 128;
            int nextParity = next % 2;
        }
        int last = flowSeed;
        int end = (last & 0x25) + (last | 0x25);
        flowState = end % 128;
        if ((end % 2 != 0 ? 31 : 62) == 62) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an encoded string constant.
    private static String decode(int length, int offset, char mask) {
        // flowState is not changed inside the loop, so step, and with it the branch, is the same
        // on every pass.
        char[] cArr = new char[length];
        int index = 0;
        while ((index < length ? 14 : 91) == 14) {
            int state = flowState;
            int step = state + 13;
            flowSeed = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                cArr[index] = (char) (int) (encoded[offset << index] - (index & mixKey) | mask);
                index += 21;
            } else {
                // Each char is the table entry xored with index*mixKey and the mask, cut to 16
                // bits.
                cArr[index] = (char) (int) (encoded[offset + index] ^ index * mixKey ^ mask);
                index++;
            }
            state += 73;
            flowSeed = state % 128;
            int parity = state % 2;
        }
        return new String(cArr);
    }

}
