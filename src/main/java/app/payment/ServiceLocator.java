/*
 * Gathers static accessors through which the SDK's components reach one another. Most accessors
 * hand back the result of the component's own getInstance or factory call, and several names often
 * lead to the same call. A few objects are built on first use and kept in private static fields,
 * so later calls get that same object. Two RxJava PublishSubject channels are made once when the
 * class loads and are shared by every caller. A lazily made instance of the locator passes its
 * instance methods on to the messaging, resource, settings, storage and wallet enrolment
 * components, and keeps no state of its own. The static key field feeds the private string
 * decoding routine, and init assigns that field again.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingServiceStarter;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingHelper;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;
import com.cysafen.cbp.infrastructure.messaging.service.PreferencesStore;
import com.snappydb.SnappydbException;

import io.reactivex.subjects.PublishSubject;

import java.io.InputStream;
import java.util.Map;

import payment.StorageHolder;

/**
 * Static access point to the shared components of the SDK.
 * Most accessors delegate to the component's own factory; a few
 * components are created lazily and cached here.
 */
public final class ServiceLocator {

    /**
     * Built by getIso7816Padding the first time ObjectUtils.containsNull holds for this field,
     * then returned on every later call; it is null until then.
     */
    private static Iso7816Padding iso7816Padding;
    /**
     * Read by decryptString both for BitPermutation.permute and for the per-position XOR term;
     * init assigns this same value again, and only those two methods touch it.
     */
    private static long key = -4202260758438391641L;
    /**
     * Caches WalletCryptoService2's instance for getCardCryptoBridge; getCardChannel,
     * getResponseVerifier and getKeyBlockBuilder ask the factory again on every call instead of
     * reading this field.
     */
    private static CardCryptoApi cardCryptoBridge;
    /**
     * Caches the first result of ProvisioningService.getInstance() for getProvisioningService;
     * later calls read the field instead of calling the factory.
     */
    private static ProvisioningService provisioningService;
    /**
     * Holds the DefaultEventDispatcher built on the first getEventDispatcher call; that is the
     * only assignment, so every later call returns that object.
     */
    private static EventDispatcher eventDispatcher;
    /**
     * Caches DeviceIdGenerator's instance for getDeviceIdGenerator only; getIdentifierSource,
     * getDeviceInfo and getDevice call DeviceIdGenerator.getInstance() each time.
     */
    private static DeviceIdGenerator deviceIdGenerator;
    /**
     * Set from getTaskHolder on the first getTaskExecutor call, so it ends up referring to the
     * object taskHolder holds at that moment.
     */
    private static TaskHolder taskExecutor;
    /**
     * Holds the AuthenticatedCipher made by the first getPayloadCipher call; its type is
     * CryptoService, which is unrelated to CvmManager2 returned by getCryptoService.
     */
    private static CryptoService payloadCipher;

    /**
     * getInstance never uses this constructor, because it goes through the boolean one. Reaching
     * this constructor fails at once with UnsupportedOperationException, whose interned message
     * comes from decryptString.
     */
    private ServiceLocator() {
        throw new UnsupportedOperationException(decryptString("").intern());
    }

    // --- Service accessors ---

    private static BaseCipher baseCipher;

    /**
     * getAch, session(), getIdProvider and getRequestContext all return the result of
     * ACHParamsInitializer.getInstance().
     */
    public static ACHParamsInitializer getAch() {
        return ACHParamsInitializer.getInstance();
    }

    /**
     * getHeaderStore, getHeaderProvider and getMapProvider make the same HeaderStore.getInstance()
     * call; getWalletContext reads that component's headers directly.
     */
    public static HeaderStore getHeaderStore() {
        return HeaderStore.getInstance();
    }

    public static HeaderStore getHeaderProvider() {
        return HeaderStore.getInstance();
    }

    /**
     * getDefaults, getIdentityStore and getPreferences all hand back
     * PaymentDefaults.getInstance().
     */
    public static PaymentDefaults getDefaults() {
        return PaymentDefaults.getInstance();
    }

    public static PaymentDefaults getIdentityStore() {
        return PaymentDefaults.getInstance();
    }

    /**
     * CardIndex.getInstance() is also what getCardDirectory, getKeyIndex, getDataStore,
     * getTokenRepository and getWalletSettings return.
     */
    public static CardIndex getCardIndex() {
        return CardIndex.getInstance();
    }

    public static CardIndex getCardDirectory() {
        return CardIndex.getInstance();
    }

    /**
     * getKeyStore, getKeyStoreRepository, getKeyProvider, getKeyAccessor, getSecretProvider and
     * getDelegate all return SecretKeyStore.getInstance().
     */
    public static SecretKeyStore getKeyStore() {
        return SecretKeyStore.getInstance();
    }

    /**
     * getCipher, getCryptoEngine, getChannelSecurity and getTransportCipher make this same
     * TransportCipher.getInstance() call.
     */
    public static TransportCipher getCipher() {
        return TransportCipher.getInstance();
    }

    /**
     * Builds a CipherProvider into the baseCipher field the first time ObjectUtils.containsNull
     * holds for it, and returns that object afterwards. symmetricCipher and encryptionCipher both
     * go through here, so all three hand out one cipher.
     */
    public static BaseCipher getBaseCipher() {
        if (ObjectUtils.containsNull(baseCipher)) {
            baseCipher = new CipherProvider();
        }
        return baseCipher;
    }

    /**
     * getDigester, getCipherService and dataCipher return ByteCipher's instance typed
     * CipherService; digester() is a different accessor that returns the cached ByteTransform.
     */
    public static CipherService getDigester() {
        return ByteCipher.getInstance();
    }

    /**
     * getFlagStore, getDataService, getCvmStateStore, getCardStateManager, getTokenStore and
     * settings() all return the value of SnappyPrefs.hasAnyKey().
     */
    public static SnappyPrefs getFlagStore() {
        return SnappyPrefs.hasAnyKey();
    }

    public static SnappyPrefs getDataService() {
        return SnappyPrefs.hasAnyKey();
    }

    /**
     * getEventReporter, getRxBus, getCardNotifier and getEventBroadcaster make this same
     * EventNotifier.getInstance() call.
     */
    public static EventNotifier getEventNotifier() {
        return EventNotifier.getInstance();
    }

    public static EventNotifier getEventReporter() {
        return EventNotifier.getInstance();
    }

    public static CvmEventBroadcaster getCvmEventBroadcaster() {
        return CvmEventBroadcaster.getInstance();
    }

    public static CvmEventBroadcaster getCvmManager() {
        return CvmEventBroadcaster.getInstance();
    }

    public static InformationBroadcaster getInformationBroadcaster() {
        return InformationBroadcaster.getInstance();
    }

    public static InformationBroadcaster getInformationNotifier() {
        return InformationBroadcaster.getInstance();
    }

    /**
     * getCardStatusResolver, getCardStatusCache, getCardStatusHolder, getStatusMapper and
     * getCardStatusRegistry return the same CardStatuses.getInstance() result.
     */
    public static CardStatuses getCardStatuses() {
        return CardStatuses.getInstance();
    }

    public static CardStatuses getCardStatusResolver() {
        return CardStatuses.getInstance();
    }

    public static CardStatuses getCardStatusCache() {
        return CardStatuses.getInstance();
    }

    /**
     * Despite its name, this accessor goes to WalletStore2 typed as KeyRepository, not to
     * CardStatuses. Many other names here, such as getCardStorage, getStore and getRequestStore,
     * make the same call.
     */
    public static KeyRepository getCardStatusStore() {
        return WalletStore2.getInstance();
    }

    /**
     * getLimits, getKeyProcessor, getStatusRegistry, getSyncScheduler, getLimitsManager,
     * getTokenService and getRegistrationManager also return StatusRegistry.getInstance().
     */
    public static StatusRegistry getActivationRepository() {
        return StatusRegistry.getInstance();
    }

    public static KeyRepository getCardStorage() {
        return WalletStore2.getInstance();
    }

    public static KeyRepository getIdRegistry() {
        return WalletStore2.getInstance();
    }

    public static KeyRepository getCardProvider() {
        return WalletStore2.getInstance();
    }

    /**
     * getKeyRegistry and getCache both return SessionCache2.getInstance().
     */
    public static SessionCache2 getKeyRegistry() {
        return SessionCache2.getInstance();
    }

    public static SessionCache2 getCache() {
        return SessionCache2.getInstance();
    }

    /**
     * getApduParser, getProcessingDataHandler and getResponseChecker all return
     * CryptoHelper.getInstance().
     */
    public static CryptoHelper getApduParser() {
        return CryptoHelper.getInstance();
    }

    /**
     * Reads AppContext.getContext() afresh at each call and passes it to the factory;
     * getBiometricAuthManager and deviceCredentialService make the same call.
     */
    public static BiometricAuthManager getBiometricAuthenticator() {
        return BiometricAuthManager.getInstance(AppContext.getContext());
    }

    /**
     * Several names make this same context-taking FingerprintAuthenticator.getInstance call, among
     * them getUserAuthenticator, getFingerprintAuthenticator, getDeviceCredentialAuthenticator,
     * getPinAuthenticator and fingerprintService.
     */
    public static FingerprintAuthenticator getAuthenticator() {
        return FingerprintAuthenticator.getInstance(AppContext.getContext());
    }

    /**
     * getErrorReporter, getFailureDispatcher and getFailureReporter return
     * FailureDispatcher.getInstance(). That dispatcher is separate from the failureChannel
     * subject.
     */
    public static FailureDispatcher getErrorReporter() {
        return FailureDispatcher.getInstance();
    }

    public static FailureDispatcher getFailureDispatcher() {
        return FailureDispatcher.getInstance();
    }

    /**
     * Asks WalletCryptoService2 on each call; getCardCryptoBridge returns the same factory's
     * result but caches it in a field.
     */
    public static CardCryptoApi getCardChannel() {
        return WalletCryptoService2.getInstance();
    }

    public static KeyPairManager getKeyManager() {
        return KeyPairManager.getInstance();
    }

    public static TransportCipher getCryptoEngine() {
        return TransportCipher.getInstance();
    }

    /**
     * getAppConfig, getDatabase and getCardRegistry all return CardDatabase.getInstance().
     */
    public static CardDatabase getAppConfig() {
        return CardDatabase.getInstance();
    }

    public static RemoteGateway getCommandQueue() {
        return RemoteGateway.getInstance();
    }

    /**
     * getCryptoService and getPacketFactory return CvmManager2's instance; they have nothing to do
     * with the CryptoService that getPayloadCipher builds.
     */
    public static CvmManager2 getCryptoService() {
        return CvmManager2.getInstance();
    }

    /**
     * getEngineProvider, getCvmHandlerProvider and getFeatureConfig hand out SchemeRegistry's
     * instance, which setUp resets through resetAll.
     */
    public static SchemeRegistry getEngineProvider() {
        return SchemeRegistry.getInstance();
    }

    public static SnappyPrefs getCvmStateStore() {
        return SnappyPrefs.hasAnyKey();
    }

    public static CardIndex getKeyIndex() {
        return CardIndex.getInstance();
    }

    public static CardIndex getDataStore() {
        return CardIndex.getInstance();
    }

    /**
     * The fully qualified name selects the KeyProvider class of package payment.
     */
    public static payment.KeyProvider getKeyGenerator() {
        return payment.KeyProvider.getInstance();
    }

    /**
     * getDetailsProvider and getDeviceInfoProvider both return IdSource.getInstance().
     */
    public static IdSource getDetailsProvider() {
        return IdSource.getInstance();
    }

    public static DeviceIdGenerator getIdentifierSource() {
        return DeviceIdGenerator.getInstance();
    }

    public static ApiClientProvider getApiClient() {
        return ApiClientProvider.getInstance();
    }

    /**
     * SessionRegistry.getInstance() sits behind many names, such as getAccount, getSession,
     * getWallet, getTokenProvider and getStorage. The instance methods getToken and
     * getCurrentSession read from it as well.
     */
    public static SessionRegistry getCardContext() {
        return SessionRegistry.getInstance();
    }

    public static SessionRegistry getAccount() {
        return SessionRegistry.getInstance();
    }

    /**
     * getCommandPoolService, getCvmProcessor, getRequestService and getRequestSender all return
     * CvmProcessor.getInstance().
     */
    public static CvmProcessor getCommandPoolService() {
        return CvmProcessor.getInstance();
    }

    public static SnappyPrefs getCardStateManager() {
        return SnappyPrefs.hasAnyKey();
    }

    public static CardIndex getTokenRepository() {
        return CardIndex.getInstance();
    }

    public static KeyRepository getWalletRepository() {
        return WalletStore2.getInstance();
    }

    /**
     * getTracingManager and getConfig both return TracingManager.getInstance().
     */
    public static TracingManager getTracingManager() {
        return TracingManager.getInstance();
    }

    /**
     * getCardCache, getWalletManager, getSessionState, getPaymentSettings and getSettingsCache all
     * return WalletManager.getInstance().
     */
    public static WalletManager getCardCache() {
        return WalletManager.getInstance();
    }

    public static StatusRegistry getLimits() {
        return StatusRegistry.getInstance();
    }

    public static StatusRegistry getKeyProcessor() {
        return StatusRegistry.getInstance();
    }

    public static SchemeRegistry getCvmHandlerProvider() {
        return SchemeRegistry.getInstance();
    }

    /**
     * getConfigurationStore, getWalletStore, getSessionStore, getApprovalStore and sessionManager
     * share this CvmSessionStore call; getPp reads the card key from the same store.
     */
    public static CvmSessionStore getConfiguration() {
        return CvmSessionStore.getInstance();
    }

    /**
     * getEnvironment and getRecordManager return SdkEnvironment's instance, and getAppInfo reads
     * its Config.
     */
    public static SdkEnvironment getEnvironment() {
        return SdkEnvironment.getInstance();
    }

    public static CardDatabase getDatabase() {
        return CardDatabase.getInstance();
    }

    public static ListStore getLogStore() {
        return ListStore.getInstance();
    }

    public static TracingManager getConfig() {
        return TracingManager.getInstance();
    }

    public static CardIdArchive getArchive() {
        return CardIdArchive.getInstance();
    }

    /**
     * Holds the BaseHandler that getDecoder creates the first time ObjectUtils.containsNull holds
     * for this field; later calls reuse that object.
     */
    private static BaseHandler decoder;

    public static BaseHandler getDecoder() {
        if (ObjectUtils.containsNull(decoder)) {
            decoder = new BaseHandler();
        }
        return decoder;
    }

    /**
     * getHardwareService and getCvmSession both return CvmSession.getInstance().
     */
    public static CvmSession getHardwareService() {
        return CvmSession.getInstance();
    }

    /**
     * getDeviceState and getTerminalContext both return DeviceStateStore.getInstance().
     */
    public static DeviceStateStore getDeviceState() {
        return DeviceStateStore.getInstance();
    }

    public static ActivityMonitor getActivityMonitor() {
        return ActivityMonitor.getInstance();
    }

    public static CardStatusManager2 getCardOperations() {
        return CardStatusManager2.getInstance();
    }

    public static CardStatusManager3 getCardStatusService() {
        return CardStatusManager3.getInstance();
    }

    public static CardDatabase getCardRegistry() {
        return CardDatabase.getInstance();
    }

    public static CvmKeyCheck getCvmChecker() {
        return CvmKeyCheck.getInstance();
    }

    /**
     * The field is checked before the factory runs, so ProvisioningService.getInstance() is called
     * only until a result is stored. If that result still counts as null to containsNull, the next
     * call asks the factory again.
     */
    public static ProvisioningService getProvisioningService() {
        if (ObjectUtils.containsNull(provisioningService)) {
            provisioningService = ProvisioningService.getInstance();
        }
        return provisioningService;
    }

    public static CvmAuthenticator2 getCvmAuthenticator() {
        return CvmAuthenticator2.getInstance5();
    }

    public static KeyRepository getCardRepository() {
        return WalletStore2.getInstance();
    }

    /**
     * Created once when the class loads and never replaced, so every getWalletEventChannel caller
     * gets this one PublishSubject. A PublishSubject passes on only the events emitted after an
     * observer subscribes, and any holder of the subject may also emit into it.
     */
    private static final PublishSubject<WalletEvent> walletEventChannel = PublishSubject.create();

    public static PublishSubject<WalletEvent> getWalletEventChannel() {
        return walletEventChannel;
    }

    public static IdSource getDeviceInfoProvider() {
        return IdSource.getInstance();
    }

    public static MpaController getMpaController() {
        return MpaController.getInstance();
    }

    /**
     * The same PendingTransactionStore.getInstance() call is made by getTransactionHistory,
     * getTransactionStore, getPendingTransactionStore and getPendingStore. getPaymentService
     * returns the separate PendingTransactionManager.
     */
    public static PendingTransactionStore getTransactionRepository() {
        return PendingTransactionStore.getInstance();
    }

    public static SecretKeyStore getKeyStoreRepository() {
        return SecretKeyStore.getInstance();
    }

    /**
     * getSettingsStore and getSettings return SettingsStore's instance; loadDefaults, getTarget
     * and request work through the same store.
     */
    public static SettingsStore getSettingsStore() {
        return SettingsStore.getInstance();
    }

    public static SecretKeyStore getKeyProvider() {
        return SecretKeyStore.getInstance();
    }

    public static CardRequestHandler getReplenishmentService() {
        return CardRequestHandler.getInstance2();
    }

    public static CardStatuses getCardStatusHolder() {
        return CardStatuses.getInstance();
    }

    public static CardEnrollmentHandler2 getEnrollmentService() {
        return CardEnrollmentHandler2.getInstance();
    }

    public static PendingTransactionStore getTransactionHistory() {
        return PendingTransactionStore.getInstance();
    }

    public static KeyRepository getCardStore() {
        return WalletStore2.getInstance();
    }

    public static PaymentProcessor getPaymentProcessor() {
        return PaymentProcessor.getInstance();
    }

    public static CardEventNotifier2 getCardEventNotifier() {
        return CardEventNotifier2.getInstance();
    }

    public static CardConnector getCardConnector() {
        return CardConnectorHolder.getInstance();
    }

    public static MessageBus getApduHandler() {
        return EventBus2.getOrCreateDefaultBus();
    }

    /**
     * getMpaStatusNotifier and getStatusService both return MpaStatusNotifier.getInstance().
     */
    public static MpaStatusNotifier getMpaStatusNotifier() {
        return MpaStatusNotifier.getInstance();
    }

    public static LifecycleManager getLifecycleManager() {
        return LifecycleManager.getInstance();
    }

    public static FailureDispatcher getFailureReporter() {
        return FailureDispatcher.getInstance();
    }

    public static CipherService getCipherService() {
        return ByteCipher.getInstance();
    }

    public static CipherHelper getCipherHelper() {
        return CipherHelper.getInstance();
    }

    /**
     * Like walletEventChannel, this is one subject for the class's lifetime, shared by every
     * caller. It carries Failure values and is separate from the FailureDispatcher that
     * getFailureDispatcher returns.
     */
    private static final PublishSubject<Failure> failureChannel = PublishSubject.create();

    public static PublishSubject<Failure> getFailureChannel() {
        return failureChannel;
    }

    public static StatusRegistry getSyncScheduler() {
        return StatusRegistry.getInstance();
    }

    public static NotificationHandler getNotificationHandler() {
        return NotificationHandler.getInstance();
    }

    public static SessionRegistry getSessionHolder() {
        return SessionRegistry.getInstance();
    }

    public static CvmSessionStore getConfigurationStore() {
        return CvmSessionStore.getInstance();
    }

    /**
     * Returns WalletCryptoService, not the WalletCryptoService2 that getCardChannel and
     * getCardCryptoBridge hand out.
     */
    public static CryptoOperations getCryptoOperations() {
        return WalletCryptoService.getInstance();
    }

    public static SecureStorage getSecureStorage() {
        return SecureStorageFactory.getInstance();
    }

    public static RemoteCommandHandler getRemoteCommandHandler() {
        return RemoteCommandHandler.getInstance();
    }

    public static CredentialsManager getCredentialsManager() {
        return CredentialsManager.getInstance();
    }

    public static PinManager getPinManager() {
        return PinManager.getInstance();
    }

    /**
     * Unlike the accessors around it, this builds a new PreferencesStore on each call, so nothing
     * is kept between calls. getTokenSource gets its PreferencesStore from MessagingManager
     * instead.
     */
    public static PreferencesStore getPreferencesStore() {
        return new PreferencesStore();
    }

    /**
     * getWalletRequestHandler, getMessageRouter and getMessenger all return
     * WalletRequestHandler.getInstance().
     */
    public static WalletRequestHandler getWalletRequestHandler() {
        return WalletRequestHandler.getInstance();
    }

    /**
     * getCacheHandler and getCacheController both return CacheManager.getInstance().
     */
    public static CacheManager getCacheHandler() {
        return CacheManager.getInstance();
    }

    public static KeyRepository getCardInfoStore() {
        return WalletStore2.getInstance();
    }

    public static TransportCipher getChannelSecurity() {
        return TransportCipher.getInstance();
    }

    public static TransportCipher getTransportCipher() {
        return TransportCipher.getInstance();
    }

    public static CvmSession getCvmSession() {
        return CvmSession.getInstance();
    }

    public static CardManager getCardManager() {
        return CardManager.getInstance();
    }

    /**
     * The first call goes through getTaskHolder, which builds the TaskHolder when its own field is
     * empty, so both fields then refer to one object. Example on a fresh class: getTaskExecutor()
     * calls getTaskHolder(), which makes TaskHolder A and stores it in taskHolder; A is then
     * stored in taskExecutor, and a later getTaskHolder() also returns A.
     */
    public static TaskHolder getTaskExecutor() {
        if (ObjectUtils.containsNull(taskExecutor)) {
            taskExecutor = getTaskHolder();
        }
        return taskExecutor;
    }

    public static SessionRegistry getTokenManager() {
        return SessionRegistry.getInstance();
    }

    public static Iso7816Padding getIso7816Padding() {
        if (ObjectUtils.containsNull(iso7816Padding)) {
            iso7816Padding = new Iso7816Padding();
        }
        return iso7816Padding;
    }

    public static StatusRegistry getStatusRegistry() {
        return StatusRegistry.getInstance();
    }

    public static CardCryptoApi getCardCryptoBridge() {
        if (ObjectUtils.containsNull(cardCryptoBridge)) {
            cardCryptoBridge = WalletCryptoService2.getInstance();
        }
        return cardCryptoBridge;
    }

    public static EventDispatcher getEventDispatcher() {
        if (ObjectUtils.containsNull(eventDispatcher)) {
            eventDispatcher = new DefaultEventDispatcher();
        }
        return eventDispatcher;
    }

    public static DeviceIdGenerator getDeviceIdGenerator() {
        if (ObjectUtils.containsNull(deviceIdGenerator)) {
            deviceIdGenerator = DeviceIdGenerator.getInstance();
        }
        return deviceIdGenerator;
    }

    public static AidRegistry getAidRegistry() {
        return AidRegistry.getInstance();
    }

    public static CvmFlag getCvmFlag() {
        return CvmFlag.getInstance();
    }

    public static FingerprintAuthenticator getUserAuthenticator() {
        return FingerprintAuthenticator.getInstance(AppContext.getContext());
    }

    public static CacheManager getCacheController() {
        return CacheManager.getInstance();
    }

    public static BackgroundTaskManager getBackgroundTaskManager() {
        return BackgroundTaskManager.getInstance();
    }

    public static CachePolicyStore getCachePolicyStore() {
        return CachePolicyStore.getInstance();
    }

    public static FingerprintAuthenticator getAuthenticationProvider() {
        return FingerprintAuthenticator.getInstance(AppContext.getContext());
    }

    public static WalletRequestHandler getMessageRouter() {
        return WalletRequestHandler.getInstance();
    }

    public static AuditLogger getAuditLogger() {
        return AuditLoggerFactory.getInstance();
    }

    public static StatusRegistry getLimitsManager() {
        return StatusRegistry.getInstance();
    }

    public static KeyDerivation getKeyDerivation() {
        return KeyDerivation.getInstance();
    }

    public static CvmProcessor getCvmProcessor() {
        return CvmProcessor.getInstance();
    }

    public static DigitizationService getDigitizationService() {
        return DigitizationService.getInstance();
    }

    public static CardState2 getCardState() {
        return CardStateFactory.getInstance();
    }

    public static ResponseHandler2 getResponseHandler() {
        return ResponseHandlerFactory.getInstance();
    }

    public static SecretKeyStore getKeyAccessor() {
        return SecretKeyStore.getInstance();
    }

    public static ErrorMapper getErrorMapper() {
        return ErrorMapper.getInstance();
    }

    /**
     * Starts messaging through MessagingServiceStarter with the current application context and
     * the caller's configuration; unlike initialize, it needs no locator instance.
     */
    public static void startMessaging(MessagingConfiguration configuration) {
        MessagingServiceStarter.start(AppContext.getContext(), configuration);
    }

    /**
     * Each call returns what FirstResultChain.create() gives, with T inferred at the call site, as
     * in ResultHolder<String> r = ServiceLocator.getFailureResult(). Nothing is cached here.
     */
    public static <T> ResultHolder<T> getFailureResult() {
        return FirstResultChain.create();
    }

    /**
     * getWalletCvmController and getPendingOperation both return
     * WalletCvmController.getInstance().
     */
    public static WalletCvmController getWalletCvmController() {
        return WalletCvmController.getInstance();
    }

    /**
     * getEventRegistry, getOperationTracker, getNotifier and getResultDispatcher all return
     * PendingRequests.getInstance().
     */
    public static PendingRequests getEventRegistry() {
        return PendingRequests.getInstance();
    }

    public static PendingRequests getOperationTracker() {
        return PendingRequests.getInstance();
    }

    public static CryptoService getPayloadCipher() {
        if (ObjectUtils.containsNull(payloadCipher)) {
            payloadCipher = new AuthenticatedCipher();
        }
        return payloadCipher;
    }

    public static DeviceIdGenerator getDeviceInfo() {
        return DeviceIdGenerator.getInstance();
    }

    public static DeviceIdGenerator getDevice() {
        return DeviceIdGenerator.getInstance();
    }

    public static KeyRepository getMetadataStore() {
        return WalletStore2.getInstance();
    }

    /**
     * getStoreRegistry and getRegistry both return StoreRegistry.getInstance().
     */
    public static StoreRegistry getStoreRegistry() {
        return StoreRegistry.getInstance();
    }

    public static FingerprintAuthenticator getFingerprintAuthenticator() {
        return FingerprintAuthenticator.getInstance(AppContext.getContext());
    }

    public static FingerprintAuthenticator getDeviceCredentialAuthenticator() {
        return FingerprintAuthenticator.getInstance(AppContext.getContext());
    }

    public static BiometricAuthManager getBiometricAuthManager() {
        return BiometricAuthManager.getInstance(AppContext.getContext());
    }

    /**
     * A null argument reaches BitPermutation.permute as a null array. After permute reorders the
     * chars under key, the loop leaves the first four chars as they are. The result is everything
     * from index 4 on, so it is four chars shorter than the permuted array.
     */
    private static String decryptString(final String encryptedString) {
        char[] encrypted = encryptedString != null ? encryptedString.toCharArray() : null;
        char[] permuted = BitPermutation.permute(key, encrypted);
        // The first four chars seed the XOR stream; the plain text follows them.
        for (int i   = 4;
                 i < permuted.length; i ++ ) {
            // Each char from index 4 on is XORed with seed char i % 4 and with the low 16 bits of
            // (i - 4) * key; the product is a long, and the char cast keeps only those bits. For i
            // = 4 the product is 0, so only permuted[0] applies. At i = 5 the XOR uses permuted[1]
            // and the key's low 16 bits. At i = 8 it wraps back to permuted[0] with 4 * key.
            permuted[i] = (char)(permuted[i] ^
            permuted[i % 4]
            ^ (char) ((i - 4) * key)
            );
        }
        return new String(permuted, 4, permuted.length - 4);
    }

    // --- Service accessors (M..Z) ---

    public static CvmSessionStore getWalletStore() {
        // Despite the name, this returns CvmSessionStore, not the WalletStore that the enrolment
        // methods further down use.
        return CvmSessionStore.getInstance();
    }

    public static WalletManager getWalletManager() {
        return WalletManager.getInstance();
    }

    /**
     * getSyncNotifier, getSyncListener and getSyncService all return SyncNotifier.getInstance().
     */
    public static SyncNotifier getSyncNotifier() {
        return SyncNotifier.getInstance();
    }

    public static SessionRegistry getSessionManager() {
        return SessionRegistry.getInstance();
    }

    public static SessionRegistry getSession() {
        return SessionRegistry.getInstance();
    }

    /**
     * The same registry backs the instance method update, which sets a card's replenishing flag in
     * it.
     */
    public static ReplenishmentRegistry getReplenishmentRegistry() {
        return ReplenishmentRegistry.getInstance();
    }

    /**
     * Built by getTaskHolder on first use, and shared with taskExecutor once getTaskExecutor has
     * run.
     */
    private static TaskHolder taskHolder;

    public static TaskHolder getTaskHolder() {
        if (ObjectUtils.containsNull(taskHolder)) {
            taskHolder = new TaskHolder();
        }
        return taskHolder;
    }

    /**
     * getStateResolver, getMpaStatusRepository, getWalletState and getConfigProvider also return
     * ServiceRegistry's instance. The instance overload getStatusProvider(int) and
     * getCardSettings(int) look handlers up in it by id.
     */
    public static ServiceRegistry getStatusProvider() {
        return ServiceRegistry.getInstance();
    }

    // --- The locator as an instance: each call is handed on to the component that does it ---

    private static ServiceLocator instance;

    /**
     * The boolean is never read; it only gives getInstance a constructor other than the throwing
     * no-argument one.
     */
    private ServiceLocator(boolean delegating) {
    }

    /**
     * Being static synchronized, this locks on the class, so threads making the first call at the
     * same time wait for each other rather than each building an instance; current() returns the
     * same object.
     */
    public static synchronized ServiceLocator getInstance() {
        if (ObjectUtils.containsNull(instance)) {
            instance = new ServiceLocator(true);
        }
        return instance;
    }

    /** Starts the messaging service this app uses. */
    public void initialize() {
        // Registers an anonymous MessageListener with MessagingHelper. When handed the messaging
        // interface, the listener first runs the base listener's handleMessage and then
        // initializes that interface with the app context. The static sendMessage(MessageListener)
        // makes the same registration with a caller's listener, without the extra initialize step.
        MessagingHelper.initializeMessaging(AppContext.getContext(), new MessageListener() {
            @Override
            public void handleMessage(MessagingInterface messaging) {
                super.handleMessage(messaging);
                messaging.initialize(AppContext.getContext());
            }
        });
    }

    /**
     * isEnabled and release both look up the current messaging interface through MessagingHelper
     * at each call instead of keeping one; getPushService hands out that same lookup.
     */
    public boolean isEnabled() {
        return MessagingHelper.getMessagingInterface().isEnabled(AppContext.getContext());
    }

    public void release() {
        MessagingHelper.getMessagingInterface().release();
    }

    /**
     * openRawResource and getString both go to ResourceLoader2, which getResourceProvider,
     * getStringProvider, getStringResources and resources() return statically.
     */
    public InputStream openRawResource(int resId) {
        return ResourceLoader2.getInstance().openRawResource2(resId);
    }

    public String getString(int resId) {
        return ResourceLoader2.getInstance().getStringById(resId);
    }

    /**
     * loadDefaults and getDefaultParameters make the identical SettingsStore.loadDefaults() call.
     */
    public Map<String, String> loadDefaults() {
        return SettingsStore.getInstance().loadDefaults();
    }

    public Map<String, String> getDefaultParameters() {
        return SettingsStore.getInstance().loadDefaults();
    }

    /** The settings key of the calling component. */
    public String getTarget() {
        // Reads SettingsStore's default value; request(target, parameters) saves parameters under
        // a target in that same store.
        return SettingsStore.getInstance().getDefaultValue();
    }

    public void request(String target, Map<String, String> parameters) {
        SettingsStore.getInstance().save(target, parameters);
    }

    /**
     * This is the instance overload of the static no-argument getStatusProvider, which returns the
     * registry itself. Here the id goes to ServiceRegistry.getMpaHandler, and getCardSettings does
     * the same with getCardHandler.
     */
    public PaymentStatusProvider getStatusProvider(int id) {
        return ServiceRegistry.getInstance().getMpaHandler(id);
    }

    public CardSettings getCardSettings(int id) {
        return ServiceRegistry.getInstance().getCardHandler(id);
    }

    /**
     * getToken and getCurrentSession read two different values from SessionRegistry: getToken and
     * getSessionToken respectively.
     */
    public String getToken() {
        return SessionRegistry.getInstance().getToken();
    }

    public String getCurrentSession() {
        return SessionRegistry.getInstance().getSessionToken();
    }

    /** The transport certificate kept in the secure storage. */
    public byte[] getStoredKey() throws SnappydbException {
        // Reads through StorageHolder.loadFallback, and any SnappydbException it throws reaches
        // the caller unchanged.
        return StorageHolder.getInstance().loadFallback();
    }

    public void sendMessage(byte[] certificate) {
        // Writes the bytes through StorageHolder.persist. It shares the name sendMessage with the
        // static overload that takes a MessageListener and registers it for messaging instead.
        StorageHolder.getInstance().persist(certificate);
    }

    /** Hands the listener the messaging service in use, once it is resolved (MessagingHelper). */
    public static void sendMessage(MessageListener listener) {
        MessagingHelper.initializeMessaging(AppContext.getContext(), listener);
    }

    /** The public key kept in the secure storage. */
    public byte[] getStoredAuthKey() throws SnappydbException {
        // Reads through StorageHolder.load, and SnappydbException passes to the caller as it is.
        return StorageHolder.getInstance().load();
    }

    public void store(byte[] publicKey) {
        // Writes the bytes through StorageHolder.persistFallback. This store(byte[]) overload is
        // unrelated to store(String, JSONObject), which goes to WalletStore.
        StorageHolder.getInstance().persistFallback(publicKey);
    }

    public static KeyRepository getStore() {
        return WalletStore2.getInstance();
    }

    public static PendingTransactionStore getTransactionStore() {
        return PendingTransactionStore.getInstance();
    }

    public static SessionKeyGenerator getSessionInfo() {
        return SessionKeyGenerator.getInstance();
    }

    public static SecretKeyStore getSecretProvider() {
        return SecretKeyStore.getInstance();
    }

    public static SnappyPrefs getTokenStore() {
        return SnappyPrefs.hasAnyKey();
    }

    public static ServiceRegistry getStateResolver() {
        return ServiceRegistry.getInstance();
    }

    public static HeaderStore getMapProvider() {
        return HeaderStore.getInstance();
    }

    /**
     * getPaymentSession, getSessionTracker and getSessionService all return
     * ContactlessSession.getInstance().
     */
    public static ContactlessSession getPaymentSession() {
        return ContactlessSession.getInstance();
    }

    public static ContactlessSession getSessionTracker() {
        return ContactlessSession.getInstance();
    }

    public static ResourceLoader2 getResourceProvider() {
        return ResourceLoader2.getInstance();
    }

    public static ResourceLoader2 getStringProvider() {
        return ResourceLoader2.getInstance();
    }

    public static ResourceLoader2 getStringResources() {
        return ResourceLoader2.getInstance();
    }

    /**
     * getMpaStatusStore and getStatusManager both return MpaStatusStore.getInstance().
     */
    public static MpaStatusStore getMpaStatusStore() {
        return MpaStatusStore.getInstance();
    }

    public static MpaStatusStore getStatusManager() {
        return MpaStatusStore.getInstance();
    }

    public static SettingsStore getSettings() {
        return SettingsStore.getInstance();
    }

    public static EventNotifier getRxBus() {
        return EventNotifier.getInstance();
    }

    public static CardIndex getWalletSettings() {
        return CardIndex.getInstance();
    }

    public static FingerprintAuthenticator getPinAuthenticator() {
        return FingerprintAuthenticator.getInstance(AppContext.getContext());
    }

    public static SessionRegistry getWallet() {
        return SessionRegistry.getInstance();
    }

    public static MpaStatusNotifier getStatusService() {
        return MpaStatusNotifier.getInstance();
    }

    public static SessionRegistry getSessionProvider() {
        return SessionRegistry.getInstance();
    }

    public static PendingRequests getNotifier() {
        return PendingRequests.getInstance();
    }

    /**
     * getSetupStore, getState and getValueProvider all return CardWallet.getInstance().
     */
    public static CardWallet getSetupStore() {
        return CardWallet.getInstance();
    }

    public static CardStatuses getStatusMapper() {
        return CardStatuses.getInstance();
    }

    public static StatusRegistry getTokenService() {
        return StatusRegistry.getInstance();
    }

    public static SessionRegistry getTokenProvider() {
        return SessionRegistry.getInstance();
    }

    public static KeyRepository getValidator() {
        return WalletStore2.getInstance();
    }

    public static WalletRequestHandler getMessenger() {
        return WalletRequestHandler.getInstance();
    }

    public static SyncNotifier getSyncListener() {
        return SyncNotifier.getInstance();
    }

    public static WalletManager getSessionState() {
        return WalletManager.getInstance();
    }

    public static CvmProcessor getRequestService() {
        return CvmProcessor.getInstance();
    }

    public static CvmProcessor getRequestSender() {
        return CvmProcessor.getInstance();
    }

    public static SessionRegistry getRequestTracker() {
        return SessionRegistry.getInstance();
    }

    public static CvmApprovalHandler getService() {
        return CvmApprovalHandler.getInstance();
    }

    public static MessagingInterface getPushService() {
        return MessagingHelper.getMessagingInterface();
    }

    public static KeyRepository getRequestRepository() {
        return WalletStore2.getInstance();
    }

    public static KeyRepository getRecordStore() {
        return WalletStore2.getInstance();
    }

    public static KeyRepository getProfileStore() {
        return WalletStore2.getInstance();
    }
    public static PendingTransactionStore getPendingTransactionStore() {
        return PendingTransactionStore.getInstance();
    }
    public static StoreRegistry getRegistry() {
        return StoreRegistry.getInstance();
    }
    public static WalletManager getPaymentSettings() {
        return WalletManager.getInstance();
    }
    /**
     * The same SecureWalletStore backs validate, fetch and getBase64Source.
     */
    public static SecureWalletStore getSecureStore() {
        return SecureWalletStore.getInstance();
    }
    public static WalletManager getSettingsCache() {
        return WalletManager.getInstance();
    }
    public static CvmSessionStore getSessionStore() {
        return CvmSessionStore.getInstance();
    }
    public static ServiceRegistry getMpaStatusRepository() {
        return ServiceRegistry.getInstance();
    }
    public static CryptoHelper getProcessingDataHandler() {
        return CryptoHelper.getInstance();
    }
    public static CryptoHelper getResponseChecker() {
        return CryptoHelper.getInstance();
    }
    public static KeyRepository getSyncManager() {
        return WalletStore2.getInstance();
    }
    public static SessionRegistry getStorage() {
        return SessionRegistry.getInstance();
    }
    public static CvmManager2 getPacketFactory() {
        return CvmManager2.getInstance();
    }

    /**
     * No copy is kept here; each call reads the Config from SdkEnvironment's instance again.
     */
    public static SdkEnvironment.Config getAppInfo() {
        return SdkEnvironment.getInstance().getConfig();
    }
    public static DeviceStateStore getTerminalContext() {
        return DeviceStateStore.getInstance();
    }
    public static ResourceLoader2 resources() {
        return ResourceLoader2.getInstance();
    }
    /**
     * Holds the ReflectiveTransform built on first use; digester() goes through getByteTransform,
     * so both hand out this object.
     */
    private static ByteTransform byteTransform;
    public static ByteTransform getByteTransform() {
        if (ObjectUtils.containsNull(byteTransform)) {
            byteTransform = new ReflectiveTransform();
        }
        return byteTransform;
    }
    public static ByteTransform digester() {
        return getByteTransform();
    }
    public static SecretKeyStore getDelegate() {
        return SecretKeyStore.getInstance();
    }
    public static SessionRegistry getUserService() {
        return SessionRegistry.getInstance();
    }
    public static CipherService dataCipher() {
        return ByteCipher.getInstance();
    }
    public static ServiceRegistry getWalletState() {
        return ServiceRegistry.getInstance();
    }

    /**
     * Filled by the first dataCodec() call. The method may share the field's name because Java
     * keeps fields and methods in separate namespaces.
     */
    private static ByteArrayUtils dataCodec;
    /**
     * Unlike the cached accessors, this builds a new RsaKeyStore on every call.
     */
    public static payment.RsaKeyStore rsaEngine() {
        return new payment.RsaKeyStore();
    }
    public static ByteArrayUtils dataCodec() {
        if (ObjectUtils.containsNull(dataCodec)) {
            dataCodec = new ByteArrayUtils();
        }
        return dataCodec;
    }
    public static ACHParamsInitializer session() {
        return ACHParamsInitializer.getInstance();
    }
    /**
     * Returns NativeLoader's instance typed as CryptoTransform; ensureInitialized and ensureReady
     * make the same getInstance call but drop its result.
     */
    public static CryptoTransform resourceManager() {
        return NativeLoader.getInstance();
    }
    public static BaseCipher symmetricCipher() {
        return getBaseCipher();
    }
    public static BaseCipher encryptionCipher() {
        return getBaseCipher();
    }
    public static SessionRegistry getProvisioning() {
        return SessionRegistry.getInstance();
    }

    /** The card settings by card status code (CardSyncHandler). */
    public static ServiceRegistry getConfigProvider() {
        return ServiceRegistry.getInstance();
    }

    /** Tells the app of a card's changes (CardSyncHandler). */
    public static EventNotifier getCardNotifier() {
        return EventNotifier.getInstance();
    }

    public static StatusRegistry getRegistrationManager() {
        return StatusRegistry.getInstance();
    }

    /** Marks the card as being replenished or not (ReplenishmentRegistry). */
    public void update(String cardId, boolean active) {
        ReplenishmentRegistry.getInstance().setReplenishing(cardId, active);
    }

    /** Keeps the text under key in the wallet's secure store (LookupStore). */
    public void validate(String key, String text) {
        // Despite its name, this method writes: storeEntry keeps text under key, and fetch reads
        // it back from the same store.
        SecureWalletStore.getInstance().storeEntry(key, text);
    }

    /** The text kept under key in the wallet's secure store; a StorageException where none. */
    public String fetch(String key) {
        // readObject is given a fresh StorageException and false on every call. The result is cast
        // to String, so a stored value of another type fails here with ClassCastException.
        return (String) SecureWalletStore.getInstance().readObject(key, new StorageException(), false);
    }

    /** The cards kept by id (TransactionSync reads the card a transaction list belongs to). */
    public static KeyRepository getRequestStore() {
        return WalletStore2.getInstance();
    }

    /** The requests waiting for their answers; ElementBatchSubmitter fails them on an abort. */
    public static PendingRequests getResultDispatcher() {
        return PendingRequests.getInstance();
    }

    /** The online payments' pending transactions: their list, details and sending. */
    public static PendingTransactionManager getPaymentService() {
        return PendingTransactionManager.getInstance();
    }

    /** Adds a card of the kind the request names (TransactionHandler). */
    public static FailureReporter6 getCardService() {
        return FailureReporter6.getInstance();
    }

    // The wallet's card enrolment steps of PaymentEventHandler3, handed on to WalletStore.

    public void requestOtp(String alias, CardRequest request, ResponseHandler handler) {
        // requestOtp goes to refreshCard, verifyOtp to fetchDetails and requestVts to enrollCard,
        // each with its arguments unchanged. None returns a value, so results reach the caller
        // only through the handler or callback.
        WalletStore.getInstance().refreshCard(alias, request, handler);
    }

    public void verifyOtp(String alias, CardRequest request, ResponseHandler2 handler) {
        WalletStore.getInstance().fetchDetails(alias, request, handler);
    }

    public void requestVts(CardOperation operation, String alias, CardRequest request, ResultCallback10 callback) {
        WalletStore.getInstance().enrollCard(operation, alias, request, callback);
    }

    public void store(String alias, org.json.JSONObject cards) {
        // Replaces the alias's card data with the given JSON through updateCardData, while clear
        // drops the alias's entry through removeEntry.
        WalletStore.getInstance().updateCardData(alias, cards);
    }

    public void clear(String alias) {
        WalletStore.getInstance().removeEntry(alias);
    }

    /** The messaging token's store: the token kept last and the one the messaging service holds. */
    public static PreferencesStore getTokenSource() {
        // Passes MessagingManager's instance into MessagingManager's own static
        // getMessagingService, so this PreferencesStore comes from there, not from
        // getPreferencesStore, which builds a new one.
        return MessagingManager.getMessagingService(MessagingManager.getInstance());
    }

    public static StatusFactory getStatusFactory() {
        return StatusFactory.getInstance();
    }

    /** The SDK's preferences: the default cards (set, then applied) and the wallet's setup. */
    public static PaymentDefaults getPreferences() {
        return PaymentDefaults.getInstance();
    }

    /** The server calls' request paths. */
    public static RequestEncoder getRequestEncoder() {
        return RequestEncoder.getInstance();
    }

    /** Where CvmApprovalHandler keeps the approval flags it worked out (read back by getApprovalFlags). */
    public static CvmSessionStore getApprovalStore() {
        return CvmSessionStore.getInstance();
    }

    /** Verifies the card's PIN-change response (WalletCvmController.verifyResponse) with the crypto API's script check. */
    public static CardCryptoApi getResponseVerifier() {
        return WalletCryptoService2.getInstance();
    }

    /** CvmApprovalHandler's offline approval: card emulation supported, secure lock screen set. */
    public static DeviceCapabilities getOfflineModule() {
        return DeviceCapabilities.getInstance();
    }

    /** WalletCvmHandler's wallet check: NFC on. */
    public static DeviceCapabilities getReadinessCheck() {
        return DeviceCapabilities.getInstance();
    }

    /** WalletCvmHandler's wallet check: card emulation there at all. */
    public static DeviceCapabilities getAvailabilityCheck() {
        return DeviceCapabilities.getInstance();
    }

    public static CvmPreference getCvmPreference() {
        return CvmPreference.getInstance();
    }

    /** The CVM operation a wallet check cancels (its scheduled task). */
    public static WalletCvmController getPendingOperation() {
        return WalletCvmController.getInstance();
    }

    /** The wallet's header values a refresh request carries. */
    public static Map<String, String> getWalletContext() {
        // Each call asks HeaderStore for its headers again; nothing is kept in the locator.
        return HeaderStore.getInstance().getHeaders();
    }

    /** PinEncoder's PIN key block from a request's fields (the crypto API's buildKeyBlock). */
    public static CardCryptoApi getKeyBlockBuilder() {
        return WalletCryptoService2.getInstance();
    }

    /** WalletPinManager's check of a card request the holder entered a PIN for. */
    public static WalletPinVerifier getPinVerifier() {
        return WalletPinVerifier.getInstance();
    }

    public static PinService getPinService() {
        return PinService.getInstance();
    }

    /** EventSubscriber's reading of a notice's payload (the reference naming its bus). */
    public static NoticeParser getResponseParser() {
        return NoticeParser.getInstance();
    }

    /** The account the online payments run under (PendingTransactionManager). */
    public static AccountManager getAccountManager() {
        return AccountManager.getInstance();
    }

    /** The wallet's enrolment and refresh flows and its id. */
    public static WalletEnrollmentService getWalletService() {
        return WalletEnrollmentService.getInstance();
    }

    /** The latest technical transaction record of each card. */
    public static TechnicalRecordStore getTechnicalRecordStore() {
        return TechnicalRecordStore.getInstance();
    }

    /** The card's answer to the terminal's command (an engine stand-in). */
    public static CommandExecutor getCommandExecutor() {
        return CommandExecutor.getInstance();
    }

    /** The exchange state PaymentController resets once it has answered (the chosen card stays). */
    public static StateStore getStateStore() {
        return StateStore.getInstance();
    }

    /** Told of a terminal's select while the screen is on (PaymentController.startMonitor). */
    public static RefreshHandler getRefreshHandler() {
        return RefreshHandler.getInstance();
    }

    /** The cards' transaction records as TransactionRequestHandler asks for them. */
    public static TransactionRecords getTransactionService() {
        return TransactionRecords.getInstance();
    }

    /** Sends a card's still pending transactions to the server (TransactionSync). */
    public static TransactionUploader getTransactionUploader() {
        return TransactionUploader.getInstance();
    }

    /** The device's identifier as bytes (TransactionHandler.serialize). */
    public static DeviceStore getDeviceStore() {
        return DeviceStore.getInstance();
    }

    /** Tells the server of a queued card event (PaymentEventNotifier). */
    public static EventSender getEventSender() {
        return EventSender.getInstance();
    }

    /** What the default bus keeps for later subscribers, dropped on an aborted batch. */
    public static OperationQueue getOperationQueue() {
        return OperationQueue.getInstance();
    }

    /** Told once a card's data came in again from the scheme (PaymentEventHandler2). */
    public static CvmController getCvmController() {
        return CvmController.getInstance();
    }

    /** The card statuses by card id (CardSetupManager marks a set-up card INITIALIZED). */
    public static CardStatuses getCardStatusRegistry() {
        return CardStatuses.getInstance();
    }

    /** Keeps the server responses the card handlers are given (CardActionHandler, CardEnrollmentHandler). */
    public static ResponseProcessor getResponseProcessor() {
        return ResponseProcessor.getInstance();
    }

    /** The pending items kept by card key; a synced card's are removed (CardSyncHandler). */
    public static PendingTransactionStore getPendingStore() {
        return PendingTransactionStore.getInstance();
    }

    /** The trace id the analytics events carry (Callback3): the ACH parameters' id. */
    public static ACHParamsInitializer getIdProvider() {
        return ACHParamsInitializer.getInstance();
    }

    public static FingerprintAuthenticator fingerprintService() {
        return FingerprintAuthenticator.getInstance(AppContext.getContext());
    }
    public static BiometricAuthManager deviceCredentialService() {
        return BiometricAuthManager.getInstance(AppContext.getContext());
    }
    public static CvmSessionStore sessionManager() {
        return CvmSessionStore.getInstance();
    }

    /** The use case for the scheme of a card response (AbstractRequestHandler). */
    public static UseCaseFactory getUseCaseFactory() {
        return UseCaseFactory.getInstance();
    }

    /** The wallet's key registration: checks the server's answer and builds the keys' payload (RequestValidator). */
    public static ConfigLoader getResources() {
        return ConfigLoader.getInstance();
    }

    /** The wallet requests' server call and the reading of its answer (WalletEventHandler). */
    public static WalletRemoteService getRemoteService() {
        return WalletRemoteService.getInstance();
    }

    /** The wallet registration's session key, its answer's keys and the device's record (WalletRequestHandler). */
    public static WalletKeyStorage getKeyStorage() {
        return WalletKeyStorage.getInstance();
    }

    /** Loads the SDK's native crypto libraries once (WalletCryptoService, WalletCryptoService2). */
    public static void ensureInitialized() {
        // The returned instance is dropped; only the effect of calling NativeLoader.getInstance()
        // is wanted.
        NativeLoader.getInstance();
    }

    /**
     * Same call as ensureInitialized, under another name.
     */
    public static void ensureReady() {
        NativeLoader.getInstance();
    }

    /** The payment schemes set up in this wallet (WalletCryptoService: is MDES there). */
    public static SchemeRegistry getFeatureConfig() {
        return SchemeRegistry.getInstance();
    }

    /** The analytics context whose tracing headers the crypto events carry (WalletCryptoService). */
    public static ACHParamsInitializer getRequestContext() {
        return ACHParamsInitializer.getInstance();
    }

    /** The locator as an instance (WalletCryptoService2). */
    public static ServiceLocator current() {
        // Goes through the synchronized getInstance, so it shares that method's single instance.
        return getInstance();
    }

    /** The card key kept for the CVM session, loaded before a cryptogram is made (WalletCryptoService2). */
    public byte[] getPp() throws com.cysafen.cbp.generic.common.model.KeyAccessException {
        try {
            // Either of the two exception types from getCardKey is rethrown as KeyAccessException
            // carrying only its message, so callers deal with a single checked type.
            return CvmSessionStore.getInstance().getCardKey();
        } catch (SecondaryClassNameException | DecodedMessageException e) {
            throw new com.cysafen.cbp.generic.common.model.KeyAccessException(e.getMessage());
        }
    }

    /** CvmManager2's flags (the SDK's boolean flag store). */
    public static SnappyPrefs settings() {
        return SnappyPrefs.hasAnyKey();
    }

    /** The keys CvmManager2 protects CVM data with. */
    public static CvmKeyStore keyStore() {
        return CvmKeyStore.getInstance();
    }

    public static CvmCryptoEngine cryptoEngine() {
        return CvmCryptoEngine.getInstance();
    }

    /** The fingerprint CVM's device key: there or not. */
    public static CvmAuthKey authState() {
        // authState and authManager return the same CvmAuthKey.getInstance() result.
        return CvmAuthKey.getInstance();
    }

    /** Makes the fingerprint CVM's device key. */
    public static CvmAuthKey authManager() {
        return CvmAuthKey.getInstance();
    }

    public static CvmSettings cvmSettings() {
        return CvmSettings.getInstance();
    }

    public static FlowStateManager flowStateManager() {
        return FlowStateManager.getInstance();
    }

    public static CardLockRegistry cardLockRegistry() {
        return CardLockRegistry.getInstance();
    }

    /** The wallet's alternative CVM: its verification, activation and removal (CvmManager). */
    public static BiometricCvmHandler cvmService() {
        return BiometricCvmHandler.getInstance();
    }

    /** Registers the bus handlers of every payment scheme the SDK carries (AppContext.init). */
    public static void setUp() {
        // Calls SchemeRegistry.resetAll on the registry that getEngineProvider,
        // getCvmHandlerProvider and getFeatureConfig hand out.
        SchemeRegistry.getInstance().resetAll();
    }

    /** Whether the wallet is set up, so the SDK's workers may run (CbpWorker). */
    public static CardWallet getState() {
        return CardWallet.getInstance();
    }

    /** The wallet's setup, if one is stored (StatusTask). */
    public static CardWallet getValueProvider() {
        return CardWallet.getInstance();
    }

    /** The wallet's session, whose id the messaging token's sync is reported with (FailureReporter3). */
    public static SessionRegistry getSessionSettings() {
        return SessionRegistry.getInstance();
    }

    /** The environment whose app version the messaging token's sync is reported with (FailureReporter3). */
    public static SdkEnvironment getRecordManager() {
        return SdkEnvironment.getInstance();
    }

    public static TokenEncoder getTokenEncoder() {
        return TokenEncoder.getInstance();
    }
    /** The wallet key bundle's data as Base64, the last part of a remote operation's wrapped body. */
    public static SecretKeyData getBase64Source() {
        // Reads the record from the secure store at each call and wraps the Base64 of its data in
        // a new SecretKeyData. NO_WRAP leaves out line breaks, so 60 data bytes, for example,
        // become one unbroken run of 80 Base64 bytes.
        return new SecretKeyData().withKeyBytes(android.util.Base64.encode(getSecureStore().loadRecord().getData(), android.util.Base64.NO_WRAP));
    }

    /** The contactless payment session; a reset shuts an open one down (StartupTask). */
    public static ContactlessSession getSessionService() {
        return ContactlessSession.getInstance();
    }

    /** Told after a reset that the stores start again (StartupTask). */
    public static SyncNotifier getSyncService() {
        return SyncNotifier.getInstance();
    }

    /** Opens the card schemes' sealed answers (TransportCipher.applyByCardScheme). */
    public static SchemeCipher getSchemeCipher() {
        return SchemeCipher.getInstance();
    }

    /** Sets the locator's key (CipherHelper and CvmAuthenticator3 run it first, as the SDK's classes run their initKey). */
    public static void init() {
        // Assigns the same value the field is declared with, so decryptString works with the same
        // key after this call as before it.
        key = -4202260758438391641L;
    }

    /** Sends a wallet identity to the card scheme (CardEventHandler). */
    public static SchemeService getSchemeService() {
        return SchemeService.getInstance();
    }

    /** Reports how each contactless payment was authorized (OnlineProcessor). */
    public static AuthorizationTracker getEventTracker() {
        return AuthorizationTracker.getInstance();
    }

    /** Keeps the contactless payments made with each card (OnlineProcessor). */
    public static TransactionRecorder getTransactionRecorder() {
        return TransactionRecorder.getInstance();
    }

    /** Broadcasts a contactless payment that went through (OnlineProcessor). */
    public static EventNotifier getEventBroadcaster() {
        // Same EventNotifier.getInstance() call as getEventNotifier; no separate broadcaster is
        // made.
        return EventNotifier.getInstance();
    }

    /** The payment keys of the cards (CardTransactionProcessor's GPO without a CVM). */
    public static SessionKeys getSessionKeys() {
        // Returns SessionKeys.getInstance() on every call; no field caches it.
        return SessionKeys.getInstance();
    }
}
