package app.payment;

import com.cysafen.cbp.generic.common.model.CardData;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;


import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.IntMixer;

public interface CardService2 {
    @POST
    Call<ResponseBody> postCard(@Url String encodedUrl, @HeaderMap Map<String, String> headers, @Body JSONObject data);

    class CardStatusUpdater extends BaseApiCall {
        private static int state;
        private static int limit = 1;

        public static Failure responseToFailure(CardStatusUpdater cardStatusUpdater, Response response) {
            int i = state;
            int i1 = (i | 0x57) << 1;
            int i2 = -(i ^ 0x57);
            int i3 = (i1 & i2) + (i2 | i1);
            limit = i3 % 128;
            int i4 = i3 % 2;
            Failure failure = cardStatusUpdater.handleResponse(response);
            int i5 = limit;
            int i6 = i5 & 0x55;
            int i7 = (i5 | 0x55) & ~i6;
            int i8 = i6 << 1;
            int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
            state = i9 % 128;
            if ((i9 % 2 != 0 ? 1 : 0) != 1) {
                return failure;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        public static Failure throwableToFailure(CardStatusUpdater cardStatusUpdater, Throwable th) {
            int i = state;
            int mixed = IntMixer.mix(i ^ 0x6c, (i & 0x6c) << 1, 0, -1);
            limit = mixed % 128;
            int i1 = mixed % 2;
            Failure failure = cardStatusUpdater.fromThrowable(th);
            int i2 = state;
            int i3 = i2 & 0xb;
            int i4 = ((i2 | 0xb) & ~i3) - ~(i3 << 1) - 1;
            limit = i4 % 128;
            int i5 = i4 % 2;
            return failure;
        }

        public static Failure exceptionToFailure(CardStatusUpdater cardStatusUpdater, Throwable th) {
            int i = limit;
            int i1 = (i ^ 0x7d) + ((i & 0x7d) << 1);
            state = i1 % 128;
            int i2 = i1 % 2;
            Failure failure = cardStatusUpdater.fromThrowable(th);
            int i3 = limit;
            int i4 = (i3 & 0x16) + (i3 | 0x16);
            int i5 = ~i4 + ((i4 & ~0) << 1);
            state = i5 % 128;
            int i6 = i5 % 2;
            return failure;
        }

        public static void dispatchFailure(CardStatusUpdater cardStatusUpdater, Failure failure, CallbackHolder callbackHolder) {
            int i = state;
            int i1 = i & 0x39;
            int i2 = -(-(i ^ 0x39 | i1));
            int i3 = (i1 & i2) + (i2 | i1);
            limit = i3 % 128;
            int i4 = i3 % 2 == 0 ? 0 : 1;
            cardStatusUpdater.handleFailure(failure, callbackHolder);
            if (i4 != 0) {
                int i5 = state;
                int i6 = i5 ^ 0x55;
                int i7 = (i5 & 0x55 | i6) << 1;
                int i8 = -i6;
                int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
                limit = i9 % 128;
                if ((i9 % 2 == 0 ? 64 : 61) != 64) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        public static Factory waitBeforeRetry() {
            Factory factory = new Factory();
            int i = limit;
            int i1 = (i & 0x73) + (i | 0x73);
            state = i1 % 128;
            if ((i1 % 2 != 0 ? 24 : 18) != 24) {
                return factory;
            }
            try {
                int i2 = 16 / 0;
                return factory;
            } catch (Throwable th) {
                throw th;
            }
        }

        public void updateStatus(CardStatus cardStatus, String str, CallbackHolder callbackHolder, CardOperation cardOperation) {
            super.setTokenAndRequest(str, cardOperation);
            l1: {
                l2: {
                    try {
                        JSONObject weaknessText = new RequestBuilder(cardStatus.getValue(), str).toJson();
                        applyParams(callbackHolder, str);
                        try {
                            ApiClientProvider.getInstance().requireService(CardService2.class)
                                    .postCard(encodeRequest(CardData.CARD_STATUS, getRequestInfo()),
                                    mergeHeaders(weaknessText, callbackHolder.getValues()), weaknessText)
                                    .enqueue(new StatusCallback(this, callbackHolder, cardStatus, callbackHolder));
                        } catch (NetworkException e) {
                            new Task() {
                                // Instance counters: the seed is only read and the counter only written.
                                private int base = 1;
                                private int counter;

                                @Override
                                public void commit() {
                                    int i4 = base;
                                    int i5 = i4 & 0x59;
                                    int i6 = i4 ^ 0x59 | i5;
                                    int i7 = (i5 & i6) + (i6 | i5);
                                    counter = i7 % 128;
                                    if ((i7 % 2 != 0 ? 33 : 63) == 63) {
                                        CardStatusUpdater updater = CardStatusUpdater.this;
                                        CardStatusUpdater.dispatchFailure(updater, CardStatusUpdater.throwableToFailure(updater, e), callbackHolder);
                                        int i8 = base;
                                        int i9 = ((i8 ^ 0x5d | i8 & 0x5d) << 1) - ~-(~i8 & 0x5d | i8 & ~0x5d) - 1;
                                        counter = i9 % 128;
                                        if ((i9 % 2 != 0 ? 0 : 1) != 0) {
                                            return;
                                        }
                                        try {
                                            throw null;
                                        } catch (Throwable e1) {
                                            throw e1;
                                        }
                                    }
                                    CardStatusUpdater updater = CardStatusUpdater.this;
                                    CardStatusUpdater.dispatchFailure(updater, CardStatusUpdater.throwableToFailure(updater, e), callbackHolder);
                                    try {
                                        throw null;
                                    } catch (Throwable e1) {
                                        throw e1;
                                    }
                                }
                            }.applyChanges(callbackHolder.getValues());
                            break l2;
                        }
                    } catch (JSONException e2) {
                        handleFailure(new Failure(Failure.Type.UNKNOWN, e2.getMessage()), callbackHolder);
                        break l1;
                    }
                    int i = limit;
                    int i1 = (i ^ 0x14) + ((i & 0x14) << 1);
                    int i2 = (i1 & ~0) + (i1 | 0xffffffff);
                    state = i2 % 128;
                    int i3 = i2 % 2;
                }
                int i = state;
                int i1 = (i & 0x72) + (i | 0x72);
                int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
                limit = i2 % 128;
                int i3 = i2 % 2;
            }
            int i = limit;
            int i1 = ((i | 0x52) << 1) - (i ^ 0x52);
            int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
            state = i2 % 128;
            if ((i2 % 2 != 0 ? 31 : 36) == 36) {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        private void handleFailure(Failure failure, CallbackHolder callbackHolder) {
            int i = limit;
            int i1 = (i & ~0x21 | ~i & 0x21) - ~-(-((i & 0x21) << 1)) - 1;
            state = i1 % 128;
            if ((i1 % 2 != 0 ? 1 : 0) != 1) {
                EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.DEFAULT).setReference(getSessionToken()).withFailure(failure).setValue(getSessionToken()).withFlag(EventFlag.DEFAULT).dispatch();
                callbackHolder.reportFailure(failure, getSessionToken());
                return;
            }
            EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.DEFAULT).setReference(getSessionToken()).withFailure(failure).setValue(getSessionToken()).withFlag(EventFlag.DEFAULT).dispatch();
            callbackHolder.reportFailure(failure, getSessionToken());
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        public static class Factory {
            private static int limit = 1;
            private static char key1 = '\uc197';
            private static char key2 = '\ue1b0';
            private static char key3 = '\uad0f';
            private static int state;
            private static char key4 = '\u4e82';

            // Decodes an obfuscated string constant two characters at a time.
            private static String decode(String str) {
                Object obj = str;
                if ((str != null ? 1 : 0) == 1) {
                    obj = str.toCharArray();
                    int i = limit + 53;
                    state = i % 128;
                    int i1 = i % 2;
                }
                char[] cs = (char[]) obj;
                char[] cs1 = new char[cs.length];
                char[] cs2 = new char[2];
                int i = 0;
                while ((i < cs.length ? 27 : 21) == 27) {
                    cs2[0] = cs[i];
                    int i1 = i + 1;
                    cs2[1] = cs[i1];
                    CharPairMixer.mixPair(cs2, key1, key4, key2, key3);
                    cs1[i] = cs2[0];
                    cs1[i1] = cs2[1];
                    i += 2;
                    int i2 = state + 39;
                    limit = i2 % 128;
                    int i3 = i2 % 2;
                }
                char c = cs1[0];
                return new String(cs1, 1, c);
            }

            @Override
            public String toString() {
                int i = state;
                int i1 = i & 0x73;
                int i2 = (i ^ 0x73 | i1) << 1;
                int i3 = -((i | 0x73) & ~i1);
                int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                limit = i4 % 128;
                String str;
                if ((i4 % 2 != 0 ? 0 : 1) != 0) {
                    str = decode("")
                            .intern();
                    try {
                        int i5 = 10 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    str = decode("")
                            .intern();
                }
                return str;
            }

            public CardStatusUpdater create() {
                CardStatusUpdater cardStatusUpdater = new CardStatusUpdater();
                int i = state;
                int i1 = i & 0x73;
                int i2 = ((i | 0x73) & ~i1) + (i1 << 1);
                limit = i2 % 128;
                if ((i2 % 2 == 0 ? 83 : 30) != 83) {
                    return cardStatusUpdater;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        public static final class SuccessTask extends Task {
            private static int limit = 1;
            final StatusCallback callback;
            final Response response;
            private static int state;

            public SuccessTask(StatusCallback statusCallback, Response response2) {
                this.callback = statusCallback;
                this.response = response2;
            }

            @Override
            public void commit() {
                int i = state;
                int i1 = (i & 0x56) + (i | 0x56);
                int i2 = ~i1 + ((i1 & ~0) << 1);
                limit = i2 % 128;
                if ((i2 % 2 == 0 ? 60 : 85) != 60) {
                    if ((this.response.isSuccessful() ? 78 : 69) != 69) {
                        int mixed = IntMixer.mix(limit, 59, -1, -1);
                        state = mixed % 128;
                        int i3 = mixed % 2;
                        EventBuilder.createRequest(Channel.ERROR, AnalyticsAction.DEFAULT).setValue(this.callback.owner.getSessionToken()).setReference(this.callback.owner.getSessionToken()).setCardStatusValue(this.callback.status).withFlag(EventFlag.DEFAULT)
                                .dispatch();
                        StatusCallback statusCallback = this.callback;
                        statusCallback.callback.submit(statusCallback.owner.getSessionToken());
                        int i4 = state;
                        int i5 = (i4 ^ 0x3e) + ((i4 & 0x3e) << 1);
                        int i6 = (i5 & ~0) + (i5 | 0xffffffff);
                        limit = i6 % 128;
                        int i7 = i6 % 2;
                    } else {
                        Failure failure = CardService2.CardStatusUpdater.responseToFailure(this.callback.owner, this.response);
                        StatusCallback statusCallback = this.callback;
                        CardService2.CardStatusUpdater.dispatchFailure(statusCallback.owner, failure, statusCallback.resultCallback);
                        int i3 = state;
                        int i4 = i3 & 0x35;
                        int i5 = (i3 | 0x35) & ~i4;
                        int i6 = i4 << 1;
                        int i7 = (i5 & i6) + (i5 | i6);
                        limit = i7 % 128;
                        int i8 = i7 % 2;
                    }
                    int i3 = state;
                    int i4 = i3 & 0x7b;
                    int i5 = (i3 ^ 0x7b | i4) << 1;
                    int i6 = -((i3 | 0x7b) & ~i4);
                    int i7 = (i5 & i6) + (i6 | i5);
                    limit = i7 % 128;
                    int i8 = i7 % 2;
                    return;
                }
                this.response.isSuccessful();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
    }
}
