/*
 * Handles adding a card: tryAddCard stores the card info and accepts it only when it holds one
 * entry whose enrollment data contains no null. onDismiss sends that enrollment data, paired with
 * the current session, as JSON through a payment task, and reports failures on the default event
 * bus under ADD_CARD. tryAddCard has to run before onDismiss, because onDismiss reads the cardInfo
 * it stored. Two static ints shared by all instances are advanced modulo 128 on each call, and
 * their parity selects between branches.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardAttribute;
import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CardEnrollmentRequest implements AddCardListener {

    /**
     * Set by tryAddCard and read by onDismiss to build the enrollment request.
     */
    private AddCardInfo cardInfo;

    /**
     * Static, so shared by every instance; together with shouldVerify it forms a pair of counters
     * kept in 0..127 by % 128.
     */
    private static int lastSeed;
    private static int shouldVerify = 1;

    @Override
    public boolean tryAddCard(AddCardInfo cardInfo) {
        int i = lastSeed;

        // These three lines compute i + 95 as xor plus the shifted common bits; for example,
        // lastSeed 0 gives sum 95, so shouldVerify becomes 95 and the odd branch runs.
        int mixed = i & ~0x5f | ~i & 0x5f;
        int carry = (i & 0x5f) << 1;
        int sum = (mixed & carry) + (carry | mixed);
        shouldVerify = sum % 128;
        boolean ret = false;
        boolean singleCard;
        // Both branches store cardInfo and set singleCard true exactly when the info holds one
        // entry; only the constants differ.
        if (sum % 2 == 0) {
            this.cardInfo = cardInfo;
            singleCard = (this.cardInfo.size() == 1 ? 9 : 30) != 30;
        } else {
            this.cardInfo = cardInfo;
            singleCard = (this.cardInfo.size() == 1 ? 41 : 10) != 10;
        }
        // Accepts only a single entry whose enrollment data contains no null; the counters are
        // advanced on either path.
        if (singleCard && !ObjectUtils.containsNull(cardInfo.getAttribute(AddCardAttribute.ENROLLMENT_DATA))) {
            int seed = lastSeed;
            int both = seed & 0x6f;
            shouldVerify = (both + (seed ^ 0x6f | both)) % 128;
            // Overrides the previous line, leaving shouldVerify = seed + 79 modulo 128.
            shouldVerify = (seed + 79) % 128;
            ret = true;
        } else {
            int seed = shouldVerify;
            int total = (seed & 0x18) + (seed | 0x18);
            // ~total + 2*total equals total - 1, so lastSeed becomes shouldVerify + 23 modulo 128.
            int next = ~total + ((total & ~0) << 1);
            lastSeed = next % 128;
        }
        int seed = shouldVerify;
        int mixedEnd = seed & ~0x57 | ~seed & 0x57;
        int carryEnd = (seed & 0x57) << 1;
        // Same add pattern as at the top: lastSeed = shouldVerify + 87 modulo 128.
        lastSeed = ((mixedEnd & carryEnd) + (carryEnd | mixedEnd)) % 128;
        return ret;
    }

    @Override
    public void onDismiss() {
        int i = lastSeed;
        // The left term is i xor 0x39 and the right is the shifted common bits, so sum is i + 57;
        // its parity picks how the null check is made.
        int sum = (i & ~0x39 | ~i & 0x39) + ((i & 0x39) << 1);
        shouldVerify = sum % 128;
        boolean missing;
        if (sum % 2 == 0) {
            Object[] values = new Object[0];
            values[0] = cardInfo;
            missing = ObjectUtils.containsNull(values);
        } else {
            missing = ObjectUtils.containsNull(cardInfo);
        }
        // Only a present cardInfo leads to a network request; otherwise MISSING_CARD_INFO is
        // posted.
        if (!missing) {
            try {
                // The request pairs the stored enrollment data with the current session string;
                // toJson may throw JSONException.
                String value = ServiceLocator.getInstance().getCurrentSession();
                StringPair2 request = new StringPair2(
                        cardInfo.getAttribute(AddCardAttribute.ENROLLMENT_DATA),
                        value);
                // The task is enqueued with the VTS operation; its responder only updates its own
                // counters on success and posts the failure on error.
                PaymentApi5.PaymentTask.createFactory().newPaymentTask().enqueue(new JsonResponder() {

                    private static int callbackSeed;
                    private static int callbackState = 1;

                    @Override
                    public void sendData(JSONObject data) {
                        // Computes callbackSeed + 19 modulo 128; the received JSON is not read.
                        int seed = callbackSeed;
                        int both = seed & 0x13;
                        int rest = (seed | 0x13) & ~both;
                        int carry = both << 1;
                        callbackState = ((rest & carry) + (rest | carry)) % 128;
                    }

                    @Override
                    public void reportError(Failure failure) {
                        // Posts the failure together with getValues() from the responder, so
                        // ADD_CARD listeners see the error.
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ADD_CARD, failure, getValues()));
                        int seed = callbackSeed;
                        int total = (seed & 0x6f) + (seed | 0x6f);
                        callbackState = total % 128;
                        if (total % 2 != 0) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                }, CardOperation.VTS, request.toJson());
                int seed = lastSeed;
                int both = seed & 0x1b;
                int either = -(-(seed ^ 0x1b | both));
                // both + either equals seed + 27 here, written as xor plus shifted and.
                shouldVerify = ((both ^ either) + ((either & both) << 1)) % 128;
            } catch (JSONException e) {
                // Only a serialisation failure of the request is caught; it is reported as
                // JSON_ERROR instead of being propagated.
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ADD_CARD, Failure.JSON_ERROR));
            }
        } else {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ADD_CARD, Failure.MISSING_CARD_INFO));
            int seed = shouldVerify;
            int both = seed & 0x2b;
            int either = -(-(seed ^ 0x2b | both));
            lastSeed = ((both ^ either) + ((either & both) << 1)) % 128;
        }
        int seed = shouldVerify;
        // 2*(seed | 0x53) - (seed ^ 0x53) equals seed + 83, so lastSeed ends as shouldVerify + 83
        // modulo 128.
        lastSeed = (((seed | 0x53) << 1) - (seed ^ 0x53)) % 128;
    }
}
