/*
 * Builds one LimitCheck per rule class from the amount, alias bytes and the card's account values,
 * then registers the map with the LimitCheckRegistry singleton; the result tells whether
 * registration got past the risk parameter check.
 */
package app.payment;

import java.util.HashMap;

public abstract class RequestDispatcher extends ByteBuffered {

    private static int registerCounter = 1;
    private static int registerIndex = 0;
    public boolean registerHandlers(int totalAmount, byte[] cardAlias, byte[] extra, CardRecord6 card) {
        // Keys are classes, so each rule has exactly one check and register receives all four
        // together.
        HashMap<Class, LimitCheck> map = new HashMap<>();

        // A null card or account throws NullPointerException here, before anything is registered.
        map.put(CumulativeLimitCheck.class, new LimitState(card.getAccount().getLimit(), card.getAccount().getRetryCount()));

        map.put(ThresholdValidator.class, new ThresholdCheck(totalAmount, card.getAccount().getOffset()));
        map.put(RangeRule.class, new RangeCheck(totalAmount, card.getAccount().getPageIndex(), card.getAccount().getPageCount()));
        map.put(KeyRule.class, new KeyCheck(cardAlias, extra));

        // Only RiskParameterException is turned into false. Any other exception propagates to the caller.
        try {
            LimitCheckRegistry.getInstance().register(map);
        } catch (RiskParameterException e) {
            return false;
        }
        int reg = registerCounter + 57;
        registerIndex = reg % 128;
        int result = reg % 2;
        return true;
   }
}
