package app.payment;

import app.util.StringUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.snappydb.SnappydbException;

import java.util.Iterator;

import org.json.JSONObject;

@Marker
public class RequestDispatcher2 {
    private static int stateIndex = 0;
    private static int stateCounter = 1;

    @EventHandler(value = 8)
    public void loadAll(WorkerCall repersoEvent) {
        int a = stateCounter;
        int mixed = ((a | 0x7D) << 1) - (a ^ 0x7D);
        stateIndex = mixed % 128;
        try {
            if (mixed % 2 != 0) {
                ServiceLocator.getStorage().getAids().iterator();
                throw null;
            }
            Iterator<String> it = ServiceLocator.getStorage().getAids().iterator();
            a = stateCounter;
            int ored = a & 0x33;
            int combined = (a | 0x33) & ~ored;
            int shifted = ored << 1;
            mixed = ((combined | shifted) << 1) - (combined ^ shifted);
            stateIndex = mixed % 128;
            mixed %= 2;
            while (it.hasNext()) {
                a = stateCounter + 69;
                stateIndex = a % 128;
                a %= 2;
                String key = it.next();
                repersoEvent.setPayload(ServiceLocator.getDecoder().getCard(key));
                EventBus2.getBus(key).post(repersoEvent);
                a = stateCounter;
                int masked = a & 0x6B;
                int doubled = ((a ^ 0x6B) | masked) << 1;
                int negated = -((a | 0x6B) & ~masked);
                mixed = (doubled & negated) + (negated | doubled);
                stateIndex = mixed % 128;
                mixed %= 2;
            }
            a = stateIndex;
            mixed = ((a | 5) << 1) - ((~a & 5) | (a & ~5));
            stateCounter = mixed % 128;
            mixed %= 2;
        } catch (SnappydbException | ApiFailureException | ApiParseException e) {
            // storage and decoding errors stop the loop silently
        }
        a = stateIndex;
        mixed = (((a ^ 0x29) | (a & 0x29)) << 1) - ~-((~a & 0x29) | (a & ~0x29)) - 1;
        stateCounter = mixed % 128;
        if (mixed % 2 != 0) {
            return;
        }
        throw null;
    }

    @EventHandler(value = {8, 11})
    public void submitRequest(SubmitRequest submitRequest) {
        int a = stateIndex;
        int masked = a & 0x1D;
        int added = masked + ((a ^ 0x1D) | masked);
        stateCounter = added % 128;
        added %= 2;
        boolean flag = (added == 0 ? 0 : 1) != 0;
        try {
            if (flag) {
                ServiceLocator.getEngineProvider().getSchemeOperation(submitRequest.getResultCode())
                        .onReplenishmentResult(submitRequest.getPayload(), submitRequest.getCard2());
            } else {
                ServiceLocator.getEngineProvider().getSchemeOperation(submitRequest.getResultCode())
                        .onReplenishmentResult(submitRequest.getPayload(), submitRequest.getCard2());
                throw null;
            }
        } catch (EventCodes | UnsupportedOperationException e) {
            EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.FAIL)
                    .setField(AnalyticsKey.PARAM_CODE, submitRequest.getResultCode().toJsonValue())
                    .withFailure(Failure.UNKNOWN).dispatch();
            EventBus2.getDefaultBus().post(new EventMessage(CardData.TYPE_A, Failure.UNKNOWN));
        }
        a = stateCounter;
        added = (a & 0x37) + (a | 0x37);
        stateIndex = added % 128;
        added %= 2;
    }

    @EventHandler(value = 8)
    public void dispatchRequest(RequestInfo info) {
        executeRequest(new RequestData(info.getStateA(), info.getFieldB(), info.getFieldC(), info.getFieldD()));
        int b = stateIndex;
        int mixed = StringUtil.mix(b, 84, 0, -1);
        stateCounter = mixed % 128;
        if ((mixed % 2 == 0 ? 59 : 50) != 50) {
            mixed = 52 / 0;
        }
    }

    @EventHandler(value = {8, 11})
    public void executeRequest(RequestData requestData) {
        String payload = (String) requestData.getExtras().get(ErrorKey.PAYLOAD);
        CardRequest cardRequest = requestData.getCardRequest();
        ServiceLocator.getCommandQueue().sendRequest(payload, cardRequest, new ResponseCallback3() {
            private static int anonStateA;
            private static int anonStateB = 1;

            @Override
            public void onEvent(String command, JSONObject response) {
                int a = anonStateA;
                int added = (a ^ 0xB) + ((a & 0xB) << 1);
                anonStateB = added % 128;
                ServiceLocator.getCommandQueue().processResponse(command, response.toString(), this);
                if (added % 2 != 0) {
                    return;
                }
                throw null;
            }

            @Override
            public void onFailure(Failure failure) {
                EventBus2.getDefaultBus().post(new EventMessage(CardData.TYPE_B, failure));
                EventBuilder.createRequest(Channel.PAYMENT, AnalyticsAction.SEND)
                        .setValue(payload).withFailure(failure).execute();
                int a = anonStateB;
                int masked = a & 0x41;
                int merged = (a ^ 0x41) | masked;
                masked = (masked ^ merged) + ((merged & masked) << 1);
                anonStateA = masked % 128;
                masked %= 2;
            }
        });
        int b = stateIndex;
        int added = (b & 0x6B) + (b | 0x6B);
        stateCounter = added % 128;
        if ((added % 2 == 0 ? 67 : 37) == 37) {
            return;
        }
        throw null;
    }

    @EventHandler(priority = 1, value = 8)
    public void handleMessage(EventEnvelope envelope) {
        int a = stateCounter;
        int added = (a + 24) - 1;
        stateIndex = added % 128;
        added %= 2;
        boolean flag = (added == 0 ? 0 : 1) != 0;
        try {
            if (!flag) {
                String payload = (String) envelope.getExtras().get(ErrorKey.PAYLOAD);
                envelope.setDetail(ServiceLocator.getDecoder().getCard(payload));
                EventBus2.getBus(payload).post(envelope);
            } else {
                String payload = (String) envelope.getExtras().get(ErrorKey.PAYLOAD);
                envelope.setDetail(ServiceLocator.getDecoder().getCard(payload));
                EventBus2.getBus(payload).post(envelope);
                int zero = 85 / 0;
            }
            a = stateIndex;
            added = (a ^ 1) + ((a & 1) << 1);
            stateCounter = added % 128;
            added %= 2;
        } catch (ApiParseException e) {
            // undecodable envelopes are dropped
        }
        a = stateCounter;
        added = (a & 0x14) + (a | 0x14) - 1;
        stateIndex = added % 128;
        added %= 2;
    }
}
