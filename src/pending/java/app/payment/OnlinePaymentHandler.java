package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.infrastructure.broadcast.model.Information;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

import java.security.InvalidKeyException;
import java.util.List;

public class OnlinePaymentHandler extends BaseHandler {

    @MethodTag(8)
    public void handleCardData(CardDataRequest request) {

        String alias = (String) request.getParams().get(CardData.ALIAS);
        String token = (String) request.getParams().get(CardData.TOKEN);
        CardRequest cardRequest = request.getRequest();

        try {
            ServiceLocator.getPaymentService().requestPendingDetails(ServiceLocator.getWalletService().getWalletId(), alias, token, cardRequest);
        } catch (ApiException e) {
            // ignored
        }

    }

    @MethodTag(8)
    public void handlePayment(PaymentRequest2 paymentRequest) {
        ServiceLocator.getActivityMonitor().onActivity();
        OnlinePendingTransaction transaction = paymentRequest.getPending();
        final byte[] bytes = paymentRequest.getBytes();
        final String externalUserId = transaction.getExternalUserId();
        if (!hasEntry(externalUserId)) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_SOURCE, Failure.NO_CARD));
            paymentRequest.handleFailure(Failure.NO_CARD);
            return;
        }

        if (ConnectivityChecker.isOnline(AppContext.requireContext())) {
            EventBus2.getOrCreateDefaultBus()
                .post(new EventMessage());
            paymentRequest.handleFailure(Failure.DISABLED);

            return;
        }

        ResultHolder<Failure> holderResult = ServiceLocator.getFailureResult();
        holderResult.with(PendingQuery.of(transaction));
        holderResult.with(StatusProvider.get());
        if (!holderResult.isValid()) {
            EventBus2.getOrCreateDefaultBus()
                .post(new EventMessage(CardData.CARD_SOURCE, holderResult.getFailure()));
            paymentRequest.handleFailure(holderResult.getFailure());
            return;
        }

        final CardRecord6 request = findCardByAlias(externalUserId);
        if (ObjectUtils.containsNull(request)) {
            ServiceLocator.getWalletService().refresh();
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_SOURCE, Failure.NO_CARD));
            paymentRequest.handleFailure(Failure.NO_CARD);
        } else {
            ServiceLocator.getTransactionStore().savePendingTransaction(transaction);
            EventBus2.getBus(request.getHolderName()).post(
                new PaymentRequest2(
                bytes,
                transaction,
                request
            ));
            paymentRequest.sendRequest();
        }
    }

    @MethodTag(8)
    public void handleCancel(CancelRequest request) {
        ServiceLocator.getPaymentService().process(request.getId());
    }

    @MethodTag(8)
    public void handleStatus(StatusRequest request) {
        ResultHolder<Failure> holderResult = ServiceLocator.getFailureResult();
        holderResult.with(StatusProvider.get());
        if (!holderResult.isValid()) {
            EventBus2.getOrCreateDefaultBus().post(
                new EventMessage(CardData.STATUS_SOURCE, holderResult.getFailure()));
        } else {
            ServiceLocator.getPaymentService().process(request.getCard());
        }
    }

    @MethodTag(8)
    public void handleDelete(ErrorKeyRequest request) {
        ServiceLocator.getPaymentService().delete(request.getToken());
    }

    @MethodTag(8)
    public void handleInformation(InformationRequest request) {
        String s = (String) request.getParams().get(CardData.TOKEN);
        Information information = Information.fromValue(request.getValue());

        if (information != Information.WRONG_PIN) {
            ServiceLocator.getTransactionStore().removePendingTransaction();
            ServiceLocator.getTransactionStore().removePendingTransactionById(s);
        }
        ServiceLocator.getInformationNotifier().notifyInfo(information, s);
    }

    @MethodTag(8)
    public void handleRefresh(PaymentRequest request) {
        String s = request.getReference();
        ResultHolder<Failure> holderResult = ServiceLocator.getFailureResult();
        holderResult.with(StatusProvider.get());
        holderResult.with(FailureReporter2.forMessage(s));
        final String id = s;
        if (!holderResult.isValid()) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.TOKEN_SOURCE, holderResult.getFailure()));
            EventBuilder.createRequest(Channel.TRANSACTION, AnalyticsAction.START)
                .withFailure(holderResult.getFailure())
                .setField(AnalyticsKey.ORDER_ID, id)
                .send();
        } else {
            EventBuilder.createRequest(Channel.TRANSACTION, AnalyticsAction.START)
                .setField(AnalyticsKey.ORDER_ID, id).send();
            ServiceLocator.getPaymentService().requestPendingTransactions(id, new ResultCallback2() {
                @Override
                public void onSuccess() {
                    EventBuilder.createRequest(Channel.CHECKOUT, AnalyticsAction.COMPLETE)
                        .setField(AnalyticsKey.ORDER_ID, id)
                        .send();
                    EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(CardData.TOKEN_SOURCE));
                }

                @Override
                public void onFailure(Failure failure) {
                    EventBuilder.createRequest(Channel.CHECKOUT, AnalyticsAction.COMPLETE)
                        .withFailure(failure)
                        .setField(AnalyticsKey.ORDER_ID, id)
                        .send();
                    EventBus2.getOrCreateDefaultBus()
                            .post(new EventMessage(CardData.TOKEN_SOURCE, failure));
                }
            });
        }
    }

    @MethodTag({8, 12})
    public List<OnlinePendingTransaction> getPendingTransactions(SessionToken token) {
        return ServiceLocator.getTransactionStore().getPendingTransactions();
    }

    @MethodTag(8)
    public void handleSelect(SelectTransactionRequest request) {
        processRequest(request, false);
    }

    @MethodTag(8)
    public void handleOnlineRequest(FingerprintOnlinePayment payment) {
        processRequest(payment, true);
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String s) {
        int offset = 4;
        s = new String(BitPermutation.permute(decodeKey, s != null ? s.toCharArray() : null));
        char[] rest = s.toCharArray();
        long k = decodeKey;
        for (int i = offset; i < rest.length; i++) {
            rest[i] ^= rest[i % offset] ^ (long) (i - offset) * k;
        }
        return new String(rest, offset, rest.length - offset);
    }

    private static long decodeKey = -6844537072527399228L;

    // flag is true for fingerprint payments, false for a selected transaction
    private void processRequest(BaseResponder responder, boolean flag) {
        ServiceLocator.getActivityMonitor().onActivity();
        OnlinePendingTransaction transaction;
        BiometricInfo biometricInfo = null;

        if (flag) {
            FingerprintOnlinePayment payment = (FingerprintOnlinePayment) responder;
            transaction = payment.getTransaction();
            biometricInfo = payment.getBiometricInfo();
            decodeString("").intern();
            if (biometricInfo == null || !biometricInfo.checkSanity()) {
                EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(CardData.ERROR_SOURCE, Failure.INVALID_INPUT));
                EventBuilder.createRequest(Channel.VERIFICATION, AnalyticsAction.START)
                        .withFailure(Failure.INVALID_INPUT)
                        .setField(AnalyticsKey.FLAG, flag)
                        .commit();
                return;
            }
        } else {
            transaction = ((SelectTransactionRequest) responder).getPending();
            decodeString("").intern();
        }
        final String externalUserId = transaction.getExternalUserId();
        if (!hasEntry(externalUserId)) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR_SOURCE, Failure.NO_CARD));
            responder.handleFailure(Failure.NO_CARD);
            return;
        }

        if (FingerprintSupport.isSupported(AppContext.requireContext())) {
            EventBus2.getOrCreateDefaultBus()
                .post(new EventMessage());
            responder.handleFailure(Failure.DISABLED);

            return;
        }

        final CardRecord6 serverRequest = findCardByAlias(externalUserId);
        final BiometricInfo b = biometricInfo;
        if (ObjectUtils.containsNull(serverRequest)) {
            ServiceLocator.getWalletService().refresh();
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.CARD_SOURCE, Failure.NO_CARD));
            responder.handleFailure(Failure.NO_CARD);
        } else {
            ResultHolder<Failure> holderResult = ServiceLocator.getFailureResult();
            if (flag) {
                holderResult.with(FailureState.getInstance());
            } else {
                holderResult.with(CvmVerifier3.getInstance());
            }
            holderResult.with(SessionManager.getInstance(serverRequest.getDisplayName()));
            holderResult.with(PendingQuery.of(transaction));
            holderResult.with(StatusProvider.get());

            if (!holderResult.isValid()) {
                EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.ERROR_SOURCE, holderResult.getFailure()));
                responder.handleFailure(holderResult.getFailure());
            } else {
                ServiceLocator.getTransactionStore().savePendingTransaction(transaction);
                final OnlinePendingTransaction finalTransaction = transaction;
                final BaseResponder finalResponder = responder;
                processPendingTransaction(serverRequest, finalTransaction, flag, b);
                finalResponder.sendRequest();
            }
        }
    }

    private void processPendingTransaction(CardRecord6 request, OnlinePendingTransaction pending, boolean flag, BiometricInfo info) {
        final String holder = request.getHolderName();
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onSuccess(ParsedResult parsed) {
                EventBus2.getBus(holder).post(new SelectTransactionRequest(
                    pending,
                    request
                ));
            }

            @Override
            public void onError(ParsedResult parsed, Failure failure) {
                EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(CardData.ERROR_SOURCE, failure, holder));
            }
        };
        try {
            if(flag) {
                ServiceLocator.getBiometricAuthenticator().startAuthentication(ParsedResult.KIND, callback, true, info);
            } else {
                ServiceLocator.getAuthenticator().authenticate(ParsedResult.KIND, callback, true);
            }
        } catch (KeyOperationException ex) {
            EventBus2.getOrCreateDefaultBus()
                .post(new EventMessage(CardData.ERROR_SOURCE, Failure.UNKNOWN, holder));
        } catch (InvalidKeyException e) {
            reportFailure(CardData.ERROR_SOURCE, holder);
        }
    }
}
