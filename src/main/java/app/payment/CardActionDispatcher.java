/*
 * Routes a card request to a per-key event bus. The first field in the holder's field map is used
 * as the key and stored on the holder, then resolved to a target through the card store, and the
 * holder is posted to the bus for that key. executeAction does the same but also reads a second
 * field as the value. Both methods update two shared static int counters, each reduced modulo 128.
 */
package app.payment;

import app.util.ArrayCopier;

public class CardActionDispatcher {
    private static int opCounter = 0;
    private static int lastOpResult = 1;

    @Restricted(codes = {8})
    public void executeRequest(final ValueHolder valueHolder) {
        int cur = opCounter;
        int x = cur & 0x5D;
        int res = ((cur ^ 0x5D | x) << 1) - ((cur | 0x5D) & ~x);
        lastOpResult = res % 128;
        boolean flip = (res % 2 == 0);

        // The cast assumes the first field is a String; any other type throws ClassCastException
        // before the holder is changed.
        String key = (String) valueHolder.getFields().get(ParamKey.first);
        valueHolder.setValue(key);
        try {
            // If resolving the key or posting throws ApiParseException, posting is skipped, the
            // holder keeps the value already set, and the method goes on to the counter update.
            valueHolder.setTarget(ServiceLocator.getCardStore().getKey(key));
            EventBus2.getBus(key).post(valueHolder);
            if (flip ? true : false) {
                throw null;
            }
        } catch (ApiParseException e) {
            // a key that cannot be resolved is skipped
        }

        cur = lastOpResult;
        x = cur & 0x5D;
        int y = ((cur ^ 0x5D) | x) << 1;
        int z = -((cur | 0x5D) & ~x);
        int w = ((y | z) << 1) - (z ^ y);
        opCounter = w % 128;

        boolean odd2 = (w % 2 != 0);
        if (odd2) throw null;
    }

    @Restricted(codes = {8})
    public void executeAction(KeyedValue keyedValue) {
        int cur = opCounter;
        int x = cur ^ 0x59;
        int y = (cur & 0x59 | x) << 1;
        int w = -x;
        int res = (y ^ w) + ((y & w) << 1);
        lastOpResult = res % 128;

        boolean odd = (res % 2 != 0);

        // Both fields are cast to String, so a non-String in either slot fails before the key or
        // value is set.
        String key = (String) keyedValue.getFields().get(ParamKey.first);
        String value = (String) keyedValue.getFields().get(ParamKey.second);

        keyedValue.setKey(key);
        keyedValue.setValue(value);

        try {
            keyedValue.setTarget(ServiceLocator.getCardStore().getKey(key));
            EventBus2.getBus(key).post(keyedValue);
        } catch (ApiParseException e) {
            int z = ArrayCopier.copyRange(lastOpResult, 89, -1, 0, -1);
            opCounter = z % 128;
            boolean odd2 = (z % 2 != 0);
            return;
        }

        cur = opCounter;
        x = cur & ~0x19 | ~cur & 0x19;
        y = -(-((cur & 0x19) << 1));
        res = ((x | y) << 1) - (y ^ x);
        lastOpResult = res % 128;
        boolean odd3 = (res % 2 != 0);

        int z2 = ArrayCopier.copyRange(lastOpResult, 89, -1, 0, -1);
        opCounter = z2 % 128;
        boolean odd4 = (z2 % 2 != 0);
    }
}
