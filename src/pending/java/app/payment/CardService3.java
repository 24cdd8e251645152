package app.payment;

import android.os.RemoteException;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.application.ICardListCallback;
import com.cysafen.cbp.application.SessionHelper;
import com.cysafen.cbp.generic.common.model.FailureCallback;
import com.cysafen.cbp.usecase.lifecycle.provide.cardmetadata.callback.CardMetaDataCallback;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.Metadata;
import com.cysafen.cbp.usecase.lifecycle.provide.metadata.model.MetadataKey;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points for card and metadata operations.
 */
public final class CardService3 extends SessionHelper {

    /** Encoded characters of the class's strings. */
    private static char[] encodedChars = {};

    /** Key used to decode {@link #encodedChars}. */
    private static long decodeSeed = -7163368444427057609L;

    /**
     * Posts an activation request for the wallet, or closes the session when the service is
     * not available.
     *
     * @param walletRemoteId Wallet remote id
     * @param callback Card list callback
     */
    public static void activateCard(final String walletRemoteId, final ICardListCallback callback) {
        if ((!isAvailable())) {
            closeSession(Channel.SERVICE_CARD);
        } else {
            final ParameterizedRequest activateRequest = new ParameterizedRequest(walletRemoteId, callback);
            EventBus2.getOrCreateDefaultBus().post(activateRequest);
        }
    }

    /**
     * Returns stored cards, or an empty list when the service is not available.
     *
     * @param walletRemoteId walletRemoteId
     *
     * @return {@link List<CardInfo>}
     */
    public static List<CardInfo> fetchCards(String walletRemoteId) {
        if ((!isAvailable())) {
            closeSession(Channel.SERVICE_CARD);
            final List<CardInfo> emptyList = new ArrayList<CardInfo>();
            return emptyList;
        }

        final ParameterizedRequest fetchCards = new ParameterizedRequest(walletRemoteId);

        return EventBus2.getOrCreateDefaultBus().request(fetchCards)
                .resolveAs(List.class, new List[]{new ArrayList<CardInfo>()});
    }

    /**
     * Loads the metadata
     *
     * @param walletRemoteId walletRemoteId
     * @param metadataKey metadataKey
     *
     * @return metadata, or null when the service is not available
     */
    public static Metadata fetchMetadata(String walletRemoteId, MetadataKey metadataKey) {
        if (!isAvailable()) {
            closeSession(Channel.SERVICE_METADATA);
            return null;
        }

        final MetadataKeyHolder request = new MetadataKeyHolder(walletRemoteId, metadataKey);
        final Metadata metadata = EventBus2.getOrCreateDefaultBus().request(request)
                .resolveAs(Metadata.class, new Metadata[0]);

        final EventBuilder.RequestBuilder context = EventBuilder.createRequest(Channel.SERVICE_METADATA,
                AnalyticsAction.EXECUTE).clearFields().setReference(walletRemoteId);

        context.execute();

        return metadata;
    }

    /**
     * Activates the card of the built-in default wallet id.
     *
     * @param callback Card list callback
     */
    public static void queueDefaultCommand(final ICardListCallback callback) {
        activateCard(decodeKey(10, 0, '\0').intern(), callback);
    }

    /**
     * Returns the stored cards of the built-in default wallet id.
     *
     * @return {@link List<CardInfo>}
     */
    public static List<CardInfo> fetchAllCards() {
        return fetchCards(decodeKey(10, 0, '\0').intern());
    }

    /**
     * Fetches the card status. Returns {@link CardStatus#STOPPED} when the service is not
     * available or no value is returned.
     *
     * @return CardStatus
     */
    public static CardStatus fetchCardStatus() {
        if (isAvailable()) {
            final CardIdentity cardStatus = new CardIdentity();
            final CardStatus mycardstate = EventBus2.getOrCreateDefaultBus()
                .request(cardStatus).resolveAs(CardStatus.class, new CardStatus[]{CardStatus.STOPPED});
            EventBuilder.createRequest(Channel.SERVICE_CARD_STATUS, AnalyticsAction.EXECUTE)
                    .clearFields().setCardStatus(mycardstate).execute();

            return mycardstate;
        }
        closeSession(Channel.SERVICE_CARD_STATUS);
        return CardStatus.STOPPED;
    }

    /**
     * Loads MetaData information
     *
     * @param walletRemoteId Wallet remote id
     * @param callback card metadata callback
     */
    public static void loadCardMetaData(final String walletRemoteId, final CardMetaDataCallback callback) {
        if (callback == null) {
            return;
        }

        if ((!isAvailable())) {
            closeSession(Channel.SERVICE_CD_METADATA);
            return;
        }

        final EventBuilder.RequestBuilder serviceContext =
                EventBuilder.createRequest(Channel.SERVICE_CD_METADATA, AnalyticsAction.EXECUTE)
                        .clearFields().setReference(walletRemoteId);

        if (!ObjectUtils.containsNull(walletRemoteId)) {
            if ((walletRemoteId.equals(""))) {
                callback.onCardMetaDataError(Failure.INVALID_PARAMETER);
                serviceContext.withFailure(Failure.INVALID_PARAMETER);
            } else {
                try {
                    final TokenKey2 tokenKey = new TokenKey2(ServiceLocator.getCardRepository()
                            .getKey(walletRemoteId));

                    EventBus2.getBus(walletRemoteId)
                            .post(new Request2(tokenKey, new FailureCallback() {

                                @Override
                                public void onFailure(final Failure failure) {
                                    try {
                                        callback.onCardMetaDataError(failure);
                                    } catch (RemoteException e) {
                                        // the remote callback is gone; nothing to report to
                                    }
                                }

                                @Override
                                public void onError(final String message) {
                                    try {
                                        callback.onCardMetaDataDone(message);
                                    } catch (RemoteException e) {
                                        // the remote callback is gone; nothing to report to
                                    }
                                }
                            }));
                } catch (ApiParseException e) {
                    final Failure failure = Failure.PARSE_ERROR;
                    callback.onCardMetaDataError(failure);
                    serviceContext.withFailure(failure);
                }
            }

        } else {
            callback.onCardMetaDataError(Failure.INVALID_PARAMETER);
            serviceContext.withFailure(Failure.INVALID_PARAMETER);
        }
        serviceContext.execute();
    }

    /**
     * Posts a card command for the wallet. Does nothing when the callback is null.
     *
     * @param walletRemoteId Wallet remote id
     * @param callback callback
     */
    public static void queueCardCommand(final String walletRemoteId,
        final Callback callback) {

        if (callback == null) {
            return;
        }

        if ((!isAvailable())) {
            handleFailure(Channel.SERVICE_QUEUE_CARD, callback);
        } else {
            EventBus2.getOrCreateDefaultBus().post(new PaymentRequest3(walletRemoteId, callback));
            EventBuilder.createRequest(Channel.SERVICE_QUEUE_CARD, AnalyticsAction.EXECUTE).clearFields()
                        .setReference(walletRemoteId).execute();
        }
    }

    /**
     * Posts a reset request for the wallet.
     *
     * @param walletRemoteId Wallet remote id
     * @param callback callback
     */
    public static void resetCard(final String walletRemoteId, final Callback callback) {

        if (!isAvailable()) {
            handleFailure(Channel.SERVICE_RESET, callback);
        } else {
            EventBuilder.createRequest(Channel.SERVICE_RESET, AnalyticsAction.EXECUTE).clearFields()
                    .setReference(walletRemoteId)
                    .execute();

            final CallbackRequest2 cardRequest = new CallbackRequest2(walletRemoteId, callback);
            EventBus2.getOrCreateDefaultBus().post(cardRequest);
        }
    }

    /**
     * Checks the metadata type against the key and stores it.
     *
     * @param walletRemoteId walletRemoteId
     * @param metadataKey metadataKey
     * @param metadata metadata
     */
    public static void checkMetadataType(final String walletRemoteId,
        final MetadataKey metadataKey, final Metadata metadata) {
        try {
            Serializable value = metadata.value;
            Object valueClass;
            try {
                valueClass = Object.class.getMethod(decodeKey(8, 45, '\u7a25').intern(), (Class<?>[]) null)
                        .invoke(value, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (valueClass == metadataKey.metadataClass) {

                if ((!isAvailable())) {
                    closeSession(Channel.SERVICE_CHECK_METADATA);
                } else {
                    try {
                        metadataKey.metadataClass.cast(metadata.value);
                    } catch (ClassCastException ex) {
                        Class<?> actualClass;
                        try {
                            actualClass = (Class<?>) Object.class
                                    .getMethod(decodeKey(8, 45, '\u7a25').intern(), (Class<?>[]) null)
                                    .invoke(metadata.value, (Object[]) null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        throw new MetadataTypeException(metadataKey.metadataClass, actualClass);
                    }

                    final MetadataEntry metadataRequest =
                            new MetadataEntry(walletRemoteId, metadataKey, metadata);
                    EventBus2.getOrCreateDefaultBus().post(metadataRequest);
                    EventBuilder.createRequest(Channel.SERVICE_CHECK_METADATA, AnalyticsAction.EXECUTE)
                        .clearFields().setReference(walletRemoteId).execute();
                }
                return;
            }

            Class<?> actualClass;
            try {
                actualClass = (Class<?>) Object.class
                        .getMethod(decodeKey(8, 45, '\u7a25').intern(), (Class<?>[]) null)
                        .invoke(metadata.value, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            throw new MetadataTypeException(metadataKey.metadataClass, actualClass);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Return the stored default Card_Id
     *
     * @return String, empty when the service is not available or no card is stored
     */
    public static String getDefaultCardId() {
        TokenKey2 defaultCardRequest = null;
        int statusCode = 0;
        String result = "";
        if ((!isAvailable())) {
            closeSession(Channel.SERVICE_DEFAULT_CARD_ID);
            return "";
        } else {
            final EventBuilder.RequestBuilder context = EventBuilder.createRequest(
                    Channel.SERVICE_DEFAULT_CARD_ID, AnalyticsAction.EXECUTE).clearFields();

            try {
                final DefaultCardRequest getCards = new DefaultCardRequest();
                defaultCardRequest = EventBus2.getOrCreateDefaultBus()
                        .request(getCards).resolveAs(TokenKey2.class, new TokenKey2[0]);
            } catch (ClassCastException e) {
                context.setField(AnalyticsKey.ERROR_CODE, Failure.UNKNOWN_ERROR.name()
                    + decodeKey(26, 10, '\u2d58').intern());
                context.setField(AnalyticsKey.ERROR_MESSAGE, decodeKey(9, 36, '\ube3c').intern());
            }

            if (defaultCardRequest != null) {
                if (defaultCardRequest.isTokenized()) {
                    result = defaultCardRequest.getTokenId();
                } else {
                    result = defaultCardRequest.getCardId();
                }
                statusCode = defaultCardRequest.getStatusCode();
            }

            context.setReference(result).setCardStatus(ServiceLocator.getStatusMapper().fromValue(statusCode))
                    .execute();

        }
        return result;

    }

    private CardService3() {
        throw new java.lang.UnsupportedOperationException(decodeKey(50, 53, '\0').intern());
    }

    /**
     * Decodes {@code length} characters of {@link #encodedChars} starting at {@code offset}.
     */
    private static String decodeKey(int length, int offset, char mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeSeed ^ mask);
        }
        return new String(chars);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
