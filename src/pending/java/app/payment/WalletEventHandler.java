package app.payment;

import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@ClassMetadata
public class WalletEventHandler extends BaseHandler {
    // State counters of the control-flow obfuscation
    private static int step = 1;
    private static int state;

    @EventHandler(
            flags = 8
    )
    public void sendRequest(WalletRequest request) {
        Object value = request.getParams().get(ParamKey.REFERENCE);
        String reference = (String) value;
        request.setReference(reference);

        try {
            // lets the compiler accept the catch below
            if (false) {
                throw (ClassNameErrorMessage) null;
            }
            ServiceLocator.getRemoteService().send(ServiceLocator.getSession().getSessionId(), request.getPayload(), new CallbackListener() {
                private static int callState;
                private static int callStep = 1;

                @Override
                public void onSuccess(JSONObject response) {
                    int i5 = callStep + 23;
                    callState = i5 % 128;
                    int i6 = i5 % 2;
                    ServiceLocator.getRemoteService().handleResponse(response);
                    EventBuilder.createRequest(Channel.REQUEST, AnalyticsAction.CALL).setReference(request.getRequestId()).withPayload(EventLabel.RESPONSE).send();
                    int i7 = callState;
                    int i8 = ((i7 | 0xf) << 1) - (i7 ^ 0xf);
                    callStep = i8 % 128;
                    if ((i8 % 2 == 0 ? 2 : 29) != 2) {
                        return;
                    }
                    throw null;
                }

                @Override
                public void onFailure(Failure failure) {
                    int i5 = callState;
                    int i6 = i5 & 0x55;
                    int i7 = ((i5 ^ 0x55 | i6) << 1) - ((i5 | 0x55) & ~i6);
                    callStep = i7 % 128;
                    if (i7 % 2 != 0) {
                        EventBuilder.createRequest(Channel.REQUEST, AnalyticsAction.CALL).withFailure(failure).setReference(request.getRequestId()).withPayload(EventLabel.RESPONSE).send();
                    } else {
                        EventBuilder.createRequest(Channel.REQUEST, AnalyticsAction.CALL).withFailure(failure).setReference(request.getRequestId()).withPayload(EventLabel.RESPONSE).send();
                        throw null;
                    }
                }
            });
            int i = step;
            int i1 = i ^ 0x69;
            int i2 = (i & 0x69) << 1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            state = i3 % 128;
            int i4 = i3 % 2;
        } catch (ClassNameErrorMessage e) {
            // ignored
        }

        int i = state;
        int i1 = i & ~0x29 | ~i & 0x29;
        int i2 = (i & 0x29) << 1;
        int i3 = (i1 & i2) + (i2 | i1);
        step = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        throw null;
    }

    @EventHandler(
            flags = 8
    )
    public void updateCard(CardUpdate update) {
        int i = step + 75;
        state = i % 128;
        int i1 = i % 2 != 0 ? 18 : 22;
        try {
            if (i1 == 22) {
                ServiceLocator.getCardManager().updateCard(update.getPayload(), update.getParams());
                int i2 = step + 109;
                state = i2 % 128;
                int i3 = i2 % 2;
            } else {
                ServiceLocator.getCardManager().updateCard(update.getPayload(), update.getParams());
                int i2 = 5 / 0;
            }
        } catch (Exception e) {
            // errors are swallowed
        }

        int i2 = state;
        int i3 = i2 & 0x4d;
        int i4 = (i2 | 0x4d) & ~i3;
        int i5 = -(-(i3 << 1));
        int i6 = (i4 & i5) + (i4 | i5);
        step = i6 % 128;
        int i7 = i6 % 2;
    }

    @EventHandler(
            flags = -2147483648
    )
    public void handleMpaStatus(ResultMessage message) {
        int i;
        if (EventBus2.getOrCreateDefaultBus().request(new PaymentSession4()).resolveAs(MpaStatus.class, new MpaStatus[0]) == MpaStatus.REGISTERED) {
            EventBus2.getOrCreateDefaultBus().post(new ApiRequest(ActionType.PROCESS, ServiceLocator.getCardManager(), message.getResult()));
            int i1 = state;
            i = (i1 & ~0x27 | ~i1 & 0x27) + ((i1 & 0x27) << 1);
            step = i % 128;
        } else {
            new SuccessResponder().notifySuccess();
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.MPA_NOT_REGISTERED));
            int i1 = step;
            int i2 = i1 & 0x63;
            i = i2 - ~-(-(i1 ^ 0x63 | i2)) - 1;
            state = i % 128;
        }

        int i1 = i % 2;
        int i2 = state;
        int i3 = i2 & ~0x4b | ~i2 & 0x4b;
        int i4 = -(-((i2 & 0x4b) << 1));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        step = i5 % 128;
        int i6 = i5 % 2;
    }

    @EventHandler(
            flags = 4,
            priority = 0
    )
    public void scheduleRetry(int code, int detail, BaseFlag transaction) {
        int i2 = state;
        int i3 = (i2 & 0x66) + (i2 | 0x66) - 1;
        step = i3 % 128;
        publishResult(OperationResult.fromIdDefault((i3 % 2 == 0 ? 0 : 1) != 0 ? 9 : 125));
        int i4 = state;
        int i5 = (i4 & 0x53) + (i4 | 0x53);
        step = i5 % 128;
        if ((i5 % 2 == 0 ? 95 : 85) == 85) {
            return;
        }
        throw null;
    }

    @EventHandler(
            flags = 8
    )
    public void applyMpaStatus(MpaStatusInput input) {
        int i = state;
        int i1 = (i & 0x44) + (i | 0x44);
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        step = i2 % 128;
        int i3 = i2 % 2;
        Object value = input.getParams().get(ParamKey.MPA_STATUS);
        String status = (String) value;
        ServiceLocator.getMpaStatusStore().setStatus(MpaStatus.valueOf(status));
        int i4 = step;
        int i5 = i4 ^ 0x57;
        int i6 = (i4 & 0x57 | i5) << 1;
        int i7 = -i5;
        int i8 = (i6 & i7) + (i6 | i7);
        state = i8 % 128;
        if ((i8 % 2 != 0 ? 0 : 1) != 1) {
            int i9 = 62 / 0;
        }
    }

    @EventHandler(
            flags = 8
    )
    public void removeCard(CardRemovalInput input) {
        int i = state;
        int i1 = i ^ 0x6b;
        int i2 = ((i & 0x6b | i1) << 1) - i1;
        step = i2 % 128;
        if ((i2 % 2 == 0 ? 57 : 65) != 57) {
            ServiceLocator.getCardManager().removeCard(input.getPayload());
        } else {
            ServiceLocator.getCardManager().removeCard(input.getPayload());
            int i3 = 12 / 0;
        }

        int i3 = step;
        int i4 = (i3 ^ 0x78) + ((i3 & 0x78) << 1);
        int i5 = (i4 & ~0) + (i4 | 0xffffffff);
        state = i5 % 128;
        int i6 = i5 % 2;
    }

    @EventHandler(
            flags = 8
    )
    public void handleCardEvent(CardEventInput event) {
        int i = step;
        int i1 = (i ^ 0xa) + ((i & 0xa) << 1) - 1;
        state = i1 % 128;
        int i2 = i1 % 2;
        if (event.getCause().equals(EventCause.USER_ACTION.name())) {
            EventBus2.getOrCreateDefaultBus().post(new KeyHolder(event.getPayload()));
            int i3 = state;
            int i4 = i3 & 0x37;
            int i5 = (i3 | 0x37) & ~i4;
            int i6 = i4 << 1;
            int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
            step = i7 % 128;
            int i8 = i7 % 2;
        } else {
            Iterator iterator = ((List) event.getParams().get(ParamKey.CARD_IDS)).iterator();
            int i3 = state;
            int i4 = i3 & 9;
            int i5 = i4 - ~(i3 ^ 9 | i4) - 1;
            step = i5 % 128;
            int i6 = i5 % 2;

            while (iterator.hasNext()) {
                String cardId = (String) iterator.next();
                EventBus2.getBus(cardId).post(new CardStatusKey(cardId, CardStatus.SUSPENDED));
                int i7 = state + 57;
                step = i7 % 128;
                int i8 = i7 % 2;
            }
        }

        int mixed = BitOps2.mixBits(step, 120, 0, 1);
        state = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        throw null;
    }

    @EventHandler(
            flags = 8
    )
    public void applyCardStatuses(CardStatusMapInput input) {
        int i = step;
        int i1 = (i & 1) + (i | 1);
        state = i1 % 128;
        if ((i1 % 2 != 0 ? 97 : 75) == 75) {
            Iterator iterator = ((HashMap) input.getParams().get(ParamKey.CARD_STATUSES)).entrySet().iterator();
            int i2 = step;
            int i3 = (i2 & 0x31) - ~(i2 | 0x31) - 1;
            state = i3 % 128;
            int i4 = i3 % 2;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                EventBus2.getBus((String) entry.getKey()).post(new CardStatusKey((String) entry.getKey(), CardStatus.fromInt((Integer) entry.getValue())));
                int i5 = step;
                int i6 = i5 & 0x3b;
                int i7 = (i5 ^ 0x3b | i6) << 1;
                int i8 = -((i5 | 0x3b) & ~i6);
                int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                state = i9 % 128;
                int i10 = i9 % 2;
            }
            int i5 = step + 14 - 1;
            state = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        ((HashMap) input.getParams().get(ParamKey.CARD_STATUSES)).entrySet().iterator();
        throw null;
    }
}
