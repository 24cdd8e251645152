/*
 * Handles a result event by reporting its outcome for each card in the message. dispatchResults
 * walks the message's items. For a successful message it passes each card and the message
 * arguments to the notifier's success call. Otherwise it aborts each card with the failure, unless
 * that failure is SILENT. onMessage only moves the shared counter.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import com.cysafen.cbp.generic.common.model.CardData;

@Marker
public class ResultHandler2 {
    // Counters updated on every call; their parity decides some branches.
    private static int counter = 1;
    private static int mirror;

    @EventHandler(thread = -2147483648)
    public void dispatchResults(EventMessage failureResponse) {
        int i = mirror;
        int i1 = i & 0x47;
        int i2 = i ^ 0x47 | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        counter = i3 % 128;
        int i4 = i3 % 2;
        int i5 = 0;
        CardData[] updatedItems;
        int length;
        // Both branches read the same items, so the parity only moves the shared state.
        if ((i4 == 0 ? 0 : 1) != 0) {
            updatedItems = failureResponse.getItems();
            length = updatedItems.length;
        } else {
            updatedItems = failureResponse.getItems();
            length = updatedItems.length;
        }
        int i6 = counter;
        int i7 = ((i6 ^ 0x4f | i6 & 0x4f) << 1) - (~i6 & 0x4f | i6 & ~0x4f);
        mirror = i7 % 128;
        while (true) {
            int i8 = i7 % 2;
            // The loop stops once i5 reaches the item count, so an empty array reports nothing.
            if ((i5 < length ? 50 : 89) == 89) {
                break;
            }
            int i9 = mirror;
            int i10 = i9 & ~0x4f | ~i9 & 0x4f;
            int i11 = -(-((i9 & 0x4f) << 1));
            int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
            counter = i12 % 128;
            int i13 = i12 % 2;
            CardData cardData = updatedItems[i5];
            int i14;
            // Success is read from the same message for every item, so all cards take the same
            // path.
            if ((failureResponse.isSuccess() ? 37 : 9) != 9) {
                int i15 = counter;
                int i16 = (i15 & 0x4e) + (i15 | 0x4e);
                int i17 = (i16 & ~0) + (i16 | 0xffffffff);
                mirror = i17 % 128;
                int i18 = i17 % 2;
                ServiceLocator.getNotifier().notifySuccess(cardData, failureResponse.getArgs());
                int i19 = mirror;
                i14 = (i19 ^ 0x2b) + ((i19 & 0x2b) << 1);
                counter = i14 % 128;
            } else if (!failureResponse.getFailure2().equals(Failure.SILENT)) {
                ServiceLocator.getNotifier().abort(cardData, failureResponse.getFailure2(), failureResponse.getArgs());
                int i15 = counter;
                i14 = (i15 ^ 0x69) + ((i15 & 0x69) << 1);
                mirror = i14 % 128;
            } else {
                int i15 = mirror;
                i14 = (i15 & 0x4c) + (i15 | 0x4c) - 1;
                counter = i14 % 128;
            }
            int i15 = i14 % 2;
            // (i5 ^ 1) plus twice (i5 & 1) equals i5 + 1. For example, i5 = 2 gives 3 + 0 = 3, and
            // i5 = 3 gives 2 + 2 = 4.
            int i16 = i5 ^ 1;
            int i17 = (i5 & 1) << 1;
            i5 = ((i17 & i16) << 1) + (i16 ^ i17);
            int i18 = mirror;
            i7 = (i18 & 8) + (i18 | 8) - 1;
            counter = i7 % 128;
        }
        int i8 = mirror;
        int i9 = i8 & 0x1b;
        int i10 = -(-(i8 | 0x1b));
        int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
        counter = i11 % 128;
        int i12 = i11 % 2;
    }

    @EventHandler(thread = -2147483648, mode = 2)
    public void onMessage(BaseFlag abstractTransaction) {
        // Only sets counter from mirror + 115; the argument is not read.
        int i = mirror + 115;
        counter = i % 128;
        int i1 = i % 2;
    }
}
