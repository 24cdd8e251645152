package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import org.json.JSONObject;

@Marker
public class TransactionEventHandler {
    private static int sequence = 1;
    private static int lastState = 0;

    @Route(priority = 3, order = 0)
    public void onEnrollRequest(final BaseFlag message) {
        ServiceLocator.getWalletService().startFlow(message.getReference(), ServiceLocator.getKeyProvider().getSecret(), new CardRecord(), new ResultSink(Channel.ENROLL, AnalyticsAction.DEFAULT) {
            private static int sequence = 1;
            private static int lastState = 0;

            @Override
            public void fail(Failure failure) {
                super.onFailure(failure);
                EventBus2.getDefaultBus();
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ENROLL, failure, getResult()));
                int state = lastState;
                int shifted = (state ^ 115 | state & 115) << 1;
                int negated = -(~state & 115 | state & ~115);
                int result = (shifted ^ negated) + ((negated & shifted) << 1);
                sequence = result % 128;
            }

            @Override
            public void succeed(JSONObject json) {
                int state = lastState;
                int next = ((state | 67) << 1) - (state ^ 67);
                sequence = next % 128;
                super.onSuccess(json);
                ServiceLocator.getWalletService().onSuccess(this, json);
                int current = sequence;
                int result = (current & 43) - ~-(-(current | 43)) - 1;
                lastState = result % 128;
                if ((result % 2 != 0 ? 64 : 21) == 21) {
                    return;
                }
                throw null;
            }
        });
        int next = sequence + 37;
        lastState = next % 128;
        if ((next % 2 != 0 ? 31 : 67) == 67) {
            return;
        }
        throw null;
    }

    @Route(priority = 3)
    public void onFailure(CardUpdate message) {
        EventBus2.getDefaultBus();
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ENROLL, Failure.INVALID, message.getResultObject()));
        int state = sequence;
        int common = state & 85;
        int result = ((state | 85) & ~common) - ~(common << 1) - 1;
        lastState = result % 128;
    }

    @Route(priority = 8)
    public void onRefreshRequest(final MapSettings message) {
        ServiceLocator.getWalletService().startRequest(message.getReference(), new ResultSink(Channel.REFRESH, AnalyticsAction.DEFAULT) {
            private static int sequence;
            private static int lastState = 1;

            @Override
            public void fail(Failure failure) {
                int next = lastState + 3;
                sequence = next % 128;
                if ((next % 2 != 0 ? 30 : 66) != 30) {
                    super.onFailure(failure);
                    boolean equals = failure.type.equals(Failure.Type.NONE);
                    if (!equals) {
                        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.REFRESH, failure, getResult()));
                        int state = sequence;
                        int sum = (state & 6) + (state | 6);
                        int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
                        lastState = adjusted % 128;
                    }
                    int state = lastState;
                    int shifted = (state | 113) << 1;
                    int negated = -(~state & 113 | state & ~113);
                    int result = (shifted ^ negated) + ((negated & shifted) << 1);
                    sequence = result % 128;
                    if (result % 2 == 0) {
                        return;
                    }
                    throw null;
                }
                super.onFailure(failure);
                failure.type.equals(Failure.Type.NONE);
                throw null;
            }

            @Override
            public void succeed(JSONObject json) {
                super.onSuccess(json);
                EventBus2.getOrCreateDefaultBus().post(new JsonResponse(json));
                WalletEventBroadcaster.getInstance().notifyVtsReady();
                int state = sequence;
                int flipped = state & ~53 | ~state & 53;
                int carry = (state & 53) << 1;
                int result = (flipped ^ carry) + ((carry & flipped) << 1);
                lastState = result % 128;
            }
        });
        int state = sequence;
        int common = state & 103;
        int next = ((state ^ 103 | common) << 1) - ~-((state | 103) & ~common) - 1;
        lastState = next % 128;
        if ((next % 2 != 0 ? 54 : 51) != 51) {
            int zero = 55 / 0;
        }
    }
}
