package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletStore {
    private static WalletStore instance;
    private Map<String, CardDetails> entries = new HashMap<>();

    private static int mask = 127;
    private static char[] alphabet = {};

    private static boolean useReverseDecode = true;
    private static boolean useSimpleDecode = true;

    private WalletStore() {}

    public static WalletStore getInstance() {
        if (instance == null) {
            instance = new WalletStore();
        }
        return instance;
    }

    public Map<String, CardDetails> getEntries() {
        return entries;
    }

    public void syncFirstEntry() {
        String pan = entries.entrySet().iterator().next().getKey();
        CardDetails detail = getEntry(pan);
        String token = detail != null ? detail.getToken() : "";
        CardOperation type = detail != null ? detail.getType() : CardOperation.NONE;

        persistState(pan, token, type);
    }

    public void persistState(String pan, String token, CardOperation type) {
        ServiceLocator.getCardStore().persist(pan, token, type);
    }

    @BackgroundCall
    public void enrollCard(CardOperation operationType, String alias, CardRequest cardRequest, ResultCallback10 resultCallback) {
        try {
            JSONObject certificate = new CardJsonBuilder(cardRequest.getCardNumber(), cardRequest.getExpiryDate(), alias).build();
            CardDetails detail = new CardDetails(alias, operationType);
            putEntry(detail);
            PaymentService9.PaymentTask.newDecoder()
                    .createTask()
                    .execute(ServiceLocator.getSession().getToken(), alias, operationType, cardRequest, resultCallback, certificate);
        } catch (ClassNameErrorMessage e) {
            resultCallback.onFailure(Failure.INTERNAL_ERROR, alias);
        } catch (JSONException e) {
            resultCallback.onFailure(Failure.JSON_ERROR, alias);
        }
    }

    public void removeEntry(String alias) {
        if (entries.containsKey(alias)) {
            entries.remove(alias);
        }
    }

    @BackgroundCall
    public void refreshCard(String alias, CardRequest paymentCredential, ResponseHandler responseHandler) {
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        failureResult.resolve(ResultLookup.getInstance(entries, alias));

        if (failureResult.isReady()) {
            try {
                CardDetails detail = getEntry(alias);
                JSONObject payload = new CardJsonBuilder(
                        paymentCredential.getCardNumber(),
                        paymentCredential.getExpiryDate(),
                        alias,
                        detail.getType(),
                        detail.getCvv(),
                        detail.getExpiry()
                ).build();
                PaymentService6.PaymentRequest.newDecoder()
                        .newRequest()
                        .execute(ServiceLocator.getSession().getToken(), alias, detail.getType(), paymentCredential, responseHandler, payload);
            } catch (ClassNameErrorMessage e) {
                responseHandler.handleFailure(Failure.INTERNAL_ERROR, alias);
            } catch (JSONException e) {
                responseHandler.handleFailure(Failure.JSON_ERROR, alias);
            }
        } else {
            responseHandler.handleFailure(failureResult.getError(), alias);
        }
    }

    public void putEntry(CardDetails detail) {
        entries.put(detail.getPan(), detail);
    }

    public CardDetails getEntry(String pan) {
        return entries.get(pan);
    }

    private static String decodeText(int[] codes, int offset, String primary, String secondary) {
        try {
            final char[] digitKey = (secondary != null) ? secondary.toCharArray() : null;
            final byte[] ivBytes = (primary != null) ? primary.getBytes("") : null;

            final char[] lookup = alphabet;
            final int modulo = mask;

            if (useReverseDecode) {
                final int length = ivBytes.length;
                final char[] output = new char[length];
                for (int i = 0; i < length; i++) {
                    output[i] = (char) (lookup[ivBytes[length - 1 - i] + offset] - modulo);
                }
                return new String(output);
            }
            if (useSimpleDecode) {
                final int length = digitKey.length;
                final char[] output = new char[length];
                for (int i = 0; i < length; i++) {
                    output[i] = (char) (lookup[digitKey[length - 1 - i] - offset] - modulo);
                }
                return new String(output);
            }
            final int length = codes.length;
            final char[] output = new char[length];
            for (int i = 0; i < length; i++) {
                output[i] = (char) (lookup[codes[length - 1 - i] - offset] - modulo);
            }
            return new String(output);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @UiThreadCall
    public void updateCardData(String alias, JSONObject rawCards) {
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        CardOperation type = getEntry(alias).getType();
        String key;
        switch (type) {
            case VTS:
                key = decodeText(null, 127, "", null).intern();
                break;
            case MASTERCARD:
                key = decodeText(null, 127, "", null).intern();
                break;
            default:
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_DATA, Failure.UNSUPPORTED_CARD));
                key = "";
                break;
        }
        failureResult.resolve(new JsonTypedValue(rawCards, key, JSONArray.class));
        if (failureResult.isReady()) {
            String digitKey = rawCards.toString();
            getEntry(alias).setToken(digitKey);
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_DATA));
            persistState(alias, digitKey, type);
        }
    }

    @BackgroundCall
    public void updateCard(final String alias, final String cvv, final String expiry) {
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        failureResult.resolve(ResultLookup.getInstance(entries, alias));

        if (failureResult.isReady()) {
            CardDetails detail = getEntry(alias);
            detail.setCvv(cvv);
            detail.setExpiry(expiry);
            EventBus2.getOrCreateDefaultBus()
                    .post(new ErrorNotification(
                            alias,
                            detail.resolveAccount(),
                            new FailureReporter() {
                                @Override
                                @CallbackMarker
                                public void reportFailure(Failure error) {
                                    EventBus2.getOrCreateDefaultBus()
                                            .post(new EventMessage(CardData.CARD_ERROR, error, new Object[]{alias}));
                                }

                                @Override
                                @CallbackMarker2
                                public void complete() {
                                    // Nothing to do on success.
                                }
                            }
                    ));
        } else {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_ERROR, failureResult.getError(), new Object[]{alias}));
        }
    }

    @BackgroundCall
    public void fetchDetails(final String alias, CardRequest paymentCredential, ResponseHandler2 callbackPayment) {
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        failureResult.resolve(ResultLookup.getInstance(entries, alias))
                .resolve(PaymentValidator.getInstance(entries.get(alias)));

        if (failureResult.isReady()) {
            try {
                CardDetails detail = getEntry(alias);
                JSONObject payload = new CardJsonBuilder(
                        paymentCredential.getCardNumber(),
                        paymentCredential.getExpiryDate(),
                        alias,
                        detail.getHolder()
                ).build();
                RemoteService2.ApiCall.createFactory()
                        .createCall()
                        .execute(ServiceLocator.getSession().getToken(), alias, detail.getType(), paymentCredential, callbackPayment, payload);
            } catch (ClassNameErrorMessage e) {
                callbackPayment.handleFailure(Failure.INTERNAL_ERROR, alias);
            } catch (JSONException e) {
                callbackPayment.handleFailure(Failure.JSON_ERROR, alias);
            }
        } else {
            callbackPayment.handleFailure(failureResult.getError(), alias);
        }
    }

    public void clear() {
        entries.clear();
    }

    @BackgroundCall
    public void provisionCard(String alias, String pan, String documentName, ResponseHandler2 responseHandler) {
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        failureResult.resolve(ResultLookup.getInstance(entries, alias))
                .resolve(PaymentValidator.getInstance(entries.get(alias)));

        if (failureResult.isReady()) {
            try {
                CardDetails detail = getEntry(alias);
                detail.setHolder(pan);

                MdesCredentials errorMessage = new MdesCredentials(
                        ServiceLocator.getDevice().getDeviceId(),
                        alias,
                        documentName,
                        detail.getHolder()
                );
                String certificate = new CardQuery().serialize(errorMessage);
                JSONObject payload = new JSONObject(certificate);
                new RemoteApi.Request()
                        .execute(ServiceLocator.getSession().getToken(), alias, payload, responseHandler);
            } catch (ClassNameErrorMessage e) {
                responseHandler.handleFailure(Failure.INTERNAL_ERROR, alias);
            } catch (JSONException e) {
                responseHandler.handleFailure(Failure.JSON_ERROR, alias);
            }
        } else {
            responseHandler.handleFailure(failureResult.getError(), alias);
        }
    }

    @BackgroundCall
    public void updateProfile(String alias, Credential code, String optionalData, ResponseHandler responseHandler) {
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        failureResult.resolve(ResultLookup.getInstance(entries, alias));

        if (!(failureResult.isReady())) {
            responseHandler.handleFailure(failureResult.getError(), alias);
            return;
        }
        try {
            CardDetails detail = getEntry(alias);
            detail.setCvv(code.getId());
            detail.setExpiry(code.getType());
            CardQuery query = new CardQuery();
            String errorMessage = query.serialize(new AuthConfig(
                    code,
                    alias,
                    ServiceLocator.getDevice().getDeviceId(),
                    optionalData
            ));
            JSONObject payload = new JSONObject(errorMessage);
            new PaymentService.TransactionRequest()
                    .execute(ServiceLocator.getSession().getToken(), alias, payload, responseHandler);
        } catch (ClassNameErrorMessage e) {
            responseHandler.handleFailure(Failure.INTERNAL_ERROR, alias);
        } catch (JSONException e) {
            responseHandler.handleFailure(Failure.JSON_ERROR, alias);
        }
    }

    @BackgroundCall
    public void resetCard(final String alias, String pan) {
        ResultHolder<Failure> failureResult = ServiceLocator.getFailureResult();
        failureResult.resolve(ResultLookup.getInstance(entries, alias))
                .resolve(PaymentValidator.getInstance(entries.get(alias)));
        if (failureResult.isReady()) {
            CardDetails detail = getEntry(alias);
            detail.setHolder(pan);

            EventBus2.getOrCreateDefaultBus()
                    .post(new ErrorNotification(
                            alias,
                            detail.resolveChannel(),
                            new FailureReporter() {
                                @Override
                                @CallbackMarker
                                public void reportFailure(Failure reason) {
                                    EventBus2.post(alias);
                                    EventBus2.getOrCreateDefaultBus()
                                            .post(new EventMessage((CardData.CARD_RESET), reason, new Object[]{alias}));
                                }

                                @Override
                                @CallbackMarker2
                                public void complete() {
                                    // Nothing to do on success.
                                }
                            }
                    ));
        } else {
            EventBus2.post(alias);
            EventBus2.getOrCreateDefaultBus()
                    .post(new EventMessage(CardData.CARD_RESET, failureResult.getError(), new Object[]{alias}));
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
