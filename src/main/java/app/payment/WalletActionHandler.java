/*
 * Handles wallet card events using the default event bus and the cache's sync handler.
 * submitRequest sends a card's token reference and a value from its TLV template as a SUBMIT
 * transfer, and isResponseValid decides whether a response list counts as valid. handleRequest
 * posts a refresh when a date in the template falls within three days, and the last two methods
 * pass actions and data requests to the sync handler. The methods share two static int counters
 * kept modulo 128.
 */
package app.payment;

import app.util.BitOps;

import com.cysafen.cbp.application.Failure;

import java.util.HashMap;

@ClassMetadata
public class WalletActionHandler {
    private static int opCounter = 1;
    private static int lastOpResult;

    @Restricted(codes = {4, 5, 6}, scheme = CardOperation.VTS, issuer = com.cysafen.cbp.wallet.common.model.WalletErrorCode.WALLET_PIN_INTERNAL)
    public void submitRequest(final Equatable request) {
        PaymentCard card = (PaymentCard) request.getRequest();

        HashMap<String, String> parts = new HashMap<>();
        parts.put(ParamKey.first.getName(), card.getTokenRef());
        // This walks four levels of the TLV template; a missing node at any level throws, and
        // nothing here catches it, so nothing is posted.
        parts.put(ParamKey.second.getName(), card.getTlvTemplate().getRoot().getChild().getRoot().getValue());

        // The anonymous listener's annotated methods only update its own static counters and do
        // not read the failure.
        EventBus2.getOrCreateDefaultBus().post(new TransferRequest(CommandType.SUBMIT, parts, new Object() {
            private static int counter = 0;
            private static int lastResult = 1;

            @CallbackMarker2
            public void onBackground() {
                int cur = counter;
                int v1 = (cur & 0x70) + (cur | 0x70);
                int v2 = ((v1 | 0xFFFFFFFF) << 1) - (~v1);
                lastResult = v2 % 128;
                boolean even = (v2 % 2 == 0);
            }

            @CallbackMarker
            public void onFailure(Failure failure) {
                int cur = counter + 89;
                lastResult = cur % 128;
                boolean flip = (cur % 2 == 0);
                if (flip ? true : false) {
                    throw null;
                }
            }
        }));

        int cur0 = opCounter;
        int v1 = (cur0 & 0x4B) + (cur0 | 0x4B);
        lastOpResult = v1 % 128;
        boolean odd = (v1 % 2 != 0);
        if (odd ? true : false) {
            throw null;
        }
    }

    @Restricted(codes = {4, 5, 6, 7, 8}, scheme = CardOperation.VTS)
    public boolean isResponseValid(ItemList2 list) {
        int cur = lastOpResult;
        int v1 = cur & 0x73;
        int v2 = (cur | 0x73) & ~v1;
        int v3 = (v1 << 1);
        int v4 = ((v2 | v3) << 1) - (v2 ^ v3);
        opCounter = v4 % 128;
        boolean even = (v4 % 2 == 0);

        // The result is false only when the card counter is positive and the list has items. For
        // example, counter 2 with three items gives false, while counter 0 or an empty list gives
        // true.
        boolean flag;
        PaymentCard card = (PaymentCard) list.getRequest();
        boolean flag2 = card.getCounter() > 0 ? true : false;
        boolean hasItems = false;
        if (flag2) {
            cur = lastOpResult;
            v1 = ((cur ^ 0x65 | cur & 0x65) << 1) - ~-(~cur & 0x65 | cur & ~0x65) - 1;
            opCounter = v1 % 128;
            // The items are checked only when the counter is positive, so with a counter of zero
            // or less the list is never read.
            hasItems = !list.getItems().isEmpty();
        }

        if (hasItems) {
            cur = opCounter;
            v1 = cur & 0x11;
            v2 = cur | 0x11;
            v3 = (v1 & v2) + (v1 | v2);
            lastOpResult = v3 % 128;
            flag = false;
        } else {
            v1 = BitOps.mix(opCounter, 127, 1, 1);
            lastOpResult = v1 % 128;
            flag = true;
        }

        cur = lastOpResult;
        v1 = cur & 0x49;
        v2 = cur ^ 0x49 | v1;
        v3 = ((v1 | v2) << 1) - (v2 ^ v1);
        opCounter = v3 % 128;
        boolean odd4 = (v3 % 2 != 0);
        if (!odd4) {
            throw null;
        }
        return flag;
    }

    @Restricted(codes = {4, 5, 6, 7, 8}, scheme = CardOperation.VTS)
    public void handleRequest(CacheToken token) {
        int cur = opCounter;
        int v1 = cur + 27 - 1;
        int v2 = ~v1 + ((v1 & ~0) << 1);
        lastOpResult = v2 % 128;
        boolean odd = (v2 % 2 != 0);

        if (!odd) {
            String cardKey = token.getReference();
            try {
                PaymentCard card = (PaymentCard) token.getRequest();
                // This reads a date string through a different TLV path from the one used in
                // submitRequest.
                String s2 = card.getTlvTemplate()
                        .getRoot().getChild().getValue().getNext()
                        .getLeaf().getNext().getText();

                if (!s2.isEmpty()) {
                    cur = lastOpResult;
                    v1 = cur & 0x55;
                    int v3 = v1 + (cur ^ 0x55 | v1);
                    opCounter = v3 % 128;

                    if (v3 % 2 == 0) {
                        DateProvider.isWithinThreeDays(DateProvider.now(), DateProvider.parseDate(s2));
                        throw null;
                    }

                    // The parsed date is compared with the current date; only a date within three
                    // days posts a REFRESH command for this card's reference with the cache and
                    // the request headers.
                    if (DateProvider.isWithinThreeDays(DateProvider.now(), DateProvider.parseDate(s2))) {
                        EventBus2.getOrCreateDefaultBus().post(new RepersoCommand(cardKey, CommandType.REFRESH, ServiceLocator3.getCache(), token.getHeaders()));

                        cur = lastOpResult;
                        int v4 = ((cur | 0x16) << 1) - (cur ^ 0x16);
                        int v5 = (v4 & ~0) + (v4 | 0xFFFFFFFF);
                        opCounter = v5 % 128;
                    }
                }

                // The refresh command is posted before this point, so it has already been sent
                // even if a later step fails.
                cur = opCounter;
                v1 = cur & 0x1D;
                v2 = (cur ^ 0x1D | v1) << 1;
                int v6 = -((cur | 0x1D) & ~v1);
                int v7 = (v2 ^ v6) + ((v6 & v2) << 1);
                lastOpResult = v7 % 128;
            } catch (Exception e) {
                // exceptions are ignored
            }
        } else {
            token.getReference();
            try {
                ((PaymentCard) token.getRequest()).getTlvTemplate()
                        .getRoot().getChild().getValue().getNext()
                        .getLeaf().getNext().getText().isEmpty();
                throw null;
            } catch (Exception e) {
                // exceptions are ignored
            }
        }

        cur = lastOpResult;
        v1 = (cur ^ 0x5F) + ((cur & 0x5F) << 1);
        opCounter = v1 % 128;
    }

    @Restricted(codes = {4, 5, 6}, scheme = CardOperation.VTS)
    public void forwardAction(KeyedValue keyedValue) {
        int cur = lastOpResult;
        int v1 = (cur ^ 0x4E) + ((cur & 0x4E) << 1);
        int v2 = ~v1 + ((v1 & ~0) << 1);
        opCounter = v2 % 128;
        boolean odd = (v2 % 2 != 0);

        // The keyed value is handed unchanged to the cache's requestAction; nothing else here uses
        // it.
        CardSyncHandler cache = ServiceLocator3.getCache();
        cache.requestAction(keyedValue);

        if (!odd) {
            int fault = 51 / 0;
        }

        cur = lastOpResult;
        v1 = ((cur | 0xE) << 1) - (cur ^ 0xE);
        int v4 = (v1 & ~0) + (v1 | 0xFFFFFFFF);
        opCounter = v4 % 128;
        boolean odd2 = (v4 % 2 != 0);
        if (!odd2) throw null;
    }

    @Restricted(codes = {5, 6}, scheme = CardOperation.VTS)
    public void dispatchRequest(ValueHolder valueHolder) {
        int cur = lastOpResult;
        int v1 = cur ^ 0x23;
        int v2 = (cur & 0x23) << 1;
        int v3 = ((v1 | v2) << 1) - (v2 ^ v1);
        opCounter = v3 % 128;
        boolean odd = (v3 % 2 != 0);

        // Card data is requested through the same cache handler that forwardAction uses, with the
        // holder passed unchanged.
        CardSyncHandler cache = ServiceLocator3.getCache();
        cache.requestCardData(valueHolder);

        if (!odd) {
            int fault = 73 / 0;
        }

        cur = lastOpResult;
        v1 = cur & 0x61;
        v2 = (cur ^ 0x61 | v1) << 1;
        v3 = -((cur | 0x61) & ~v1);
        int v4 = (v2 ^ v3) + ((v3 & v2) << 1);
        opCounter = v4 % 128;
        boolean odd2 = (v4 % 2 != 0);
    }
}
