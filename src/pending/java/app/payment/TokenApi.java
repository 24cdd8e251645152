package app.payment;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.util.BitOps2;
import app.util.StringUtil;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.Map;

import org.json.JSONObject;

public interface TokenApi {

    @POST
    Call<ResponseBody> deleteToken(@Url String tokenId, @HeaderMap Map<String, String> componentIdentifiers, @Body RequestBody body);

    class DeleteTokenCall extends BaseApiCall {

        // State counters driving the opaque branch conditions below.
        private static int lastState = 0;
        private static int nextState = 1;

        public static class CallFactory {

            private static int nextState = 1;
            private static int lastState = 0;
            private static char keyA = 0x483F;
            private static char keyB = 0x3707;
            private static char keyC = 0x56AA;
            private static char keyD = 0x123F;

            // Decodes an encoded string constant two chars at a time.
            private static String unscramble(String encodedValue) {
                char[] encodedChars = null;
                if (!(encodedValue == null)) {
                    encodedChars = encodedValue.toCharArray();
                }
                char[] decodedChars = new char[encodedChars.length];
                char[] xorBuffer = new char[2];
                lastState = (nextState + 93) % 128;
                for (int lookupStateMash = 0; lookupStateMash < encodedChars.length; lookupStateMash += 2) {
                    xorBuffer[0] = encodedChars[lookupStateMash];
                    xorBuffer[1] = encodedChars[lookupStateMash + 1];
                    CharPairMixer.mix(
                            xorBuffer,
                            keyC,
                            keyB,
                            keyD,
                            keyA
                    );
                    decodedChars[lookupStateMash] = xorBuffer[0];
                    decodedChars[lookupStateMash + 1] = xorBuffer[1];
                }
                char length = decodedChars[0];
                String result = new String(decodedChars, 1, length);
                int mixed = lastState + 89;
                nextState = mixed % 128;
                if (mixed % 2 != 0) {
                    return result;
                }
                throw new NullPointerException();
            }

            @Override
            public String toString() {
                int combined = BitOps2.combine(lastState, 91, 1, 1);
                nextState = combined % 128;
                if (combined % 2 != 0) {
                    String unscrambledValue = unscramble("").intern();
                    int obfuscatedStateMask = lastState;
                    int lowBits = obfuscatedStateMask & 0x71;
                    int highBits = -(-(obfuscatedStateMask ^ 0x71 | lowBits));
                    int checksumStateValue = ((lowBits | highBits) << 1) - (highBits ^ lowBits);
                    nextState = checksumStateValue % 128;
                    if (checksumStateValue % 2 != 0) {
                        return unscrambledValue;
                    }
                    throw new NullPointerException();
                }
                unscramble("").intern();
                throw new NullPointerException();
            }

            public DeleteTokenCall createCall() {
                DeleteTokenCall callInstance = new DeleteTokenCall();
                int mixed = nextState + 116 - 1;
                lastState = mixed % 128;
                if (mixed % 2 == 0) {
                    return callInstance;
                }
                throw new NullPointerException();
            }
        }

        public static CallFactory newFactory() {
            CallFactory branchSelector = new CallFactory();
            int mixed = nextState + 93;
            lastState = mixed % 128;
            if (mixed % 2 == 0) {
                return branchSelector;
            }
            throw new NullPointerException();
        }

        public static Failure toThrowableFailureChecked(DeleteTokenCall tokenCallInstance, Throwable exception) {
            int state = lastState;
            int lowBits = state & 3;
            int conditionalMash = (state ^ 3 | lowBits) << 1;
            int nestedMash = -((state | 3) & ~lowBits);
            int mixed = (conditionalMash ^ nestedMash) + ((nestedMash & conditionalMash) << 1);
            nextState = mixed % 128;
            if (mixed % 2 != 0) {
                return tokenCallInstance.fromThrowable(exception);
            }
            tokenCallInstance.fromThrowable(exception);
            throw new NullPointerException();
        }

        public static Failure toThrowableFailure(DeleteTokenCall tokenCallInstance, Throwable exception) {
            int pairCluster = (lastState & 0x67) + (lastState | 0x67);
            nextState = pairCluster % 128;

            Failure mappedFailure = tokenCallInstance.fromThrowable(exception);
            int eFlag = lastState + 46 - 1;
            nextState = eFlag % 128;
            if (eFlag % 2 != 0) {
                return mappedFailure;
            }
            throw new NullPointerException();
        }

        public static Failure toResponseFailureChecked(DeleteTokenCall tokenCallInstance, Response response) {
            int guardFlag = StringUtil.combine(lastState, 3, -1, -1);
            nextState = guardFlag % 128;

            Failure mappedFailure = tokenCallInstance.handleResponse(response);
            int secondFlag = StringUtil.combine(lastState, 112, 0, -1);
            nextState = secondFlag % 128;
            if (secondFlag % 2 != 0) {
                return mappedFailure;
            }

            int loopCounter = 0;
            int randomMash = 48 / loopCounter;

            return mappedFailure;
        }

        public static Failure toResponseFailure(DeleteTokenCall tokenCallInstance, Response response) {
            int mashFlag = lastState + 83 - 1;
            int mixed = (mashFlag & ~0) + (mashFlag | 0xffffffff);
            nextState = mixed % 128;

            if (mixed % 2 != 0) {
                return tokenCallInstance.handleResponse(response);
            }

            tokenCallInstance.handleResponse(response);
            throw new NullPointerException();
        }

        public void execute(String deviceModelIdentifier, BaseFlag tx, CardRequest card, FailureListener5 failureListener2, JSONObject payload) {
            super.configureWithToken(deviceModelIdentifier, tx.getReference(), card);

            EventBuilder.RequestBuilder requestBuilder = EventBuilder.createRequest(Channel.DELETE_TOKEN, AnalyticsAction.DELETE_TOKEN)
                    .setText(AnalyticsKey.RESULT_CODE, tx.getResultCode().getName())
                    .setText(AnalyticsKey.REFERENCE, tx.getReference());

            try {
                ServiceLocator
                        .getApiClient()
                        .requireService(TokenApi.class)
                        .deleteToken(
                                ServiceLocator.getRequestEncoder().encode(CardData.DELETE_TOKEN_PATH, tx.getResultCode()),
                                extractComponentIdentifiers(payload),
                                encryptPayload(payload)
                        )
                        .enqueue(new Callback<ResponseBody>() {
                            private static int lastState = 0;
                            private static int nextState = 1;

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                int state = nextState;
                                int mixed = (state & ~0x35 | ~state & 0x35) + ((state & 0x35) << 1);
                                lastState = mixed % 128;

                                if (!(response.isSuccessful())) {
                                    failureListener2.onFailure2(toResponseFailure(DeleteTokenCall.this, response));
                                    requestBuilder.withFailure(new Failure(Failure.Type.DELETE_TOKEN_ERROR, toResponseFailureChecked(DeleteTokenCall.this, response).getMessage()));
                                    requestBuilder.execute();
                                    int current = lastState;
                                    int mashed = current & 0x77;
                                    int guard = -(-(current ^ 0x77 | mashed));
                                    nextState = ((mashed & guard) + (guard | mashed)) % 128;
                                } else {
                                    int shifted = lastState + 91 - 1;
                                    int guard = ((shifted | 0xffffffff) << 1) - ~shifted;
                                    nextState = guard % 128;

                                    failureListener2.onMessage(DeleteTokenCall.this.getSessionToken());
                                    requestBuilder.execute();

                                    int current = nextState;
                                    lastState = (((current | 3) << 1) - (current ^ 3)) % 128;
                                }

                                lastState = (nextState + 77) % 128;
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                failureListener2.onFailure2(toThrowableFailureChecked(DeleteTokenCall.this, t));
                                requestBuilder.withFailure(new Failure(Failure.Type.DELETE_TOKEN_ERROR, toThrowableFailure(DeleteTokenCall.this, t).getMessage()));
                                requestBuilder.execute();

                                int state = nextState;
                                lastState = ((state & 1) + (state | 1)) % 128;
                            }
                        });

                int state = lastState;
                int doubled = (state ^ 0x43 | state & 0x43) << 1;
                int negated = -(~state & 0x43 | state & ~0x43);
                nextState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            } catch (NetworkException e) {
                failureListener2.onFailure2(fromThrowable(e));
            }
            int state = lastState;
            int lowBits = state & 0x5d;
            nextState = (lowBits - ~-(-(state ^ 0x5d | lowBits)) - 1) % 128;
        }
    }
}
