/*
 * Hands out one shared status manager and forwards card status updates to the updater that
 * CardService2.CardStatusUpdater.waitBeforeRetry().create() builds. The static seed and counter
 * values are rewritten on each call and reduced with % 128, and they never feed into the status
 * data.
 */
package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardStatusManager2
{
    /**
     * Created on the first getInstance call and returned on later calls, and the private
     * constructor leaves this as the only instance.
     */
    private static CardStatusManager2 mInstance = null;
    private static int counter;
    private static int seed = 1;

    public static CardStatusManager2 getInstance()
    {
        int start = seed;
        int next = ((start | 45) << 1) - (start ^ 45);
        counter = next % 128;
        int parity = next % 2;
        if(mInstance == null)
        {
            mInstance = new CardStatusManager2();
            int current = seed;
            int mixed = current & ~25 | ~current & 25;
            int carry = (current & 25) << 1;
            int created = (mixed & carry) + (carry | mixed);
            counter = created % 128;
            int createdParity = created % 2;
        }

        CardStatusManager2 instance = mInstance;
        int masked = BitOps2.mask(seed, 56, 0, 1);
        counter = masked % 128;
        if(masked % 2 == 0)
        {
            return instance;
        }

        throw null;
    }

    /**
     * The argument order changes on forwarding: the updater receives status first, then cardId,
     * reporter and scheme.
     */
    public void updateStatus(String cardId, CallbackHolder reporter, CardStatus status, CardOperation scheme)
    {
        int next = seed + 116 - 1;
        counter = next % 128;
        int parity = next % 2;
        CardService2.CardStatusUpdater.waitBeforeRetry().create().updateStatus(status, cardId, reporter, scheme);
        int current = counter;
        int added = ((current | 76) << 1) - (current ^ 76);
        int after = ((added | -1) << 1) - ~added;
        seed = after % 128;
        if(after % 2 != 0)
        {
            return;
        }

        throw null;
    }

    /**
     * Shorter form that passes CardOperation.NONE as the scheme.
     */
    public void updateStatus(String cardId, CallbackHolder reporter, CardStatus status)
    {
        int current = counter;
        int added = (current & 6) + (current | 6);
        int next = ((added | -1) << 1) - ~added;
        seed = next % 128;
        int parity = next % 2;
        this.updateStatus(cardId, reporter, status, CardOperation.NONE);
        int after = seed + 114 - 1;
        counter = after % 128;
        if(after % 2 == 0)
        {
            return;
        }

        int quotient = 30 / 0;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private CardStatusManager2()
    {
    }
}
