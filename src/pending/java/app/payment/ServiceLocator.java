package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingServiceStarter;

/**
 * Static access point to the shared components of the SDK.
 * Most accessors delegate to the component's own factory; a few
 * components are created lazily and cached here.
 */
public final class ServiceLocator {

    private static Iso7816Padding iso7816Padding;
    private static long key = -4202260758438391641L;
    private static CardCryptoBridge cardCryptoBridge;
    private static ProvisioningService provisioningService;
    private static EventDispatcher eventDispatcher;
    private static DeviceIdGenerator deviceIdGenerator;
    private static TaskExecutor taskExecutor;
    private static CryptoService payloadCipher;

    private ServiceLocator() {
        throw new UnsupportedOperationException(decryptString("").intern());
    }

    // --- Service accessors ---

    public static TokenRepository getTokenRepository() {
        return TokenRepository.getInstance();
    }

    public static WalletRepository getWalletRepository() {
        return WalletRepository.getInstance();
    }

    public static TracingManager getTracingManager() {
        return TracingManager.getInstance();
    }

    public static ProvisioningService getProvisioningService() {
        if (NullChecks.isNull(provisioningService)) {
            provisioningService = ProvisioningService.getInstance();
        }
        return provisioningService;
    }

    public static CvmAuthenticator getCvmAuthenticator() {
        return DefaultCvmAuthenticator.getInstance();
    }

    public static CardRepository getCardRepository() {
        return CardRepository.getInstance();
    }

    public static EventChannel<WalletEvent> getWalletEventChannel() {
        return EventChannels.create();
    }

    public static IdSource getDeviceInfoProvider() {
        return IdSource.getInstance();
    }

    public static MpaController getMpaController() {
        return MpaController.getInstance();
    }

    public static TransactionRepository getTransactionRepository() {
        return TransactionRepository.getInstance();
    }

    public static KeyStoreRepository getKeyStoreRepository() {
        return KeyStoreRepository.getInstance();
    }

    public static SettingsStore getSettingsStore() {
        return SettingsStore.getInstance();
    }

    public static KeyProvider getKeyProvider() {
        return KeyProvider.getInstance();
    }

    public static ReplenishmentService getReplenishmentService() {
        return ReplenishmentService.getInstance();
    }

    public static CardStatusHolder getCardStatusHolder() {
        return CardStatusHolder.getInstance();
    }

    public static EnrollmentService getEnrollmentService() {
        return EnrollmentService.getInstance();
    }

    public static TransactionHistory getTransactionHistory() {
        return TransactionHistory.getInstance();
    }

    public static CardStore getCardStore() {
        return CardStore.getInstance();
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

    public static ApduHandler getApduHandler() {
        return ApduHandler.getInstance();
    }

    public static MpaStatusNotifier getMpaStatusNotifier() {
        return MpaStatusNotifier.getInstance();
    }

    public static LifecycleManager getLifecycleManager() {
        return LifecycleManager.getInstance();
    }

    public static FailureReporter getFailureReporter() {
        return FailureReporter.getInstance();
    }

    public static CipherService getCipherService() {
        return CipherServiceFactory.getInstance();
    }

    public static CipherHelper getCipherHelper() {
        return CipherHelper.getInstance();
    }

    public static EventChannel<Failure> getFailureChannel() {
        return EventChannels.create();
    }

    public static SyncScheduler getSyncScheduler() {
        return SyncScheduler.getInstance();
    }

    public static NotificationHandler getNotificationHandler() {
        return NotificationHandler.getInstance();
    }

    public static SessionHolder getSessionHolder() {
        return SessionHolder.getInstance();
    }

    public static ConfigurationStore getConfigurationStore() {
        return ConfigurationStore.getInstance();
    }

    public static CryptoOperations getCryptoOperations() {
        return CryptoOperationsFactory.getInstance();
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

    public static PreferencesStore getPreferencesStore() {
        return PreferencesStore.getInstance(AppContext.get());
    }

    public static WalletRequestHandler getWalletRequestHandler() {
        return WalletRequestHandler.getInstance();
    }

    public static CacheHandler getCacheHandler() {
        return CacheHandler.getInstance();
    }

    public static CardInfoStore getCardInfoStore() {
        return CardInfoStore.getInstance();
    }

    public static ChannelSecurity getChannelSecurity() {
        return ChannelSecurity.getInstance();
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

    public static TaskExecutor getTaskExecutor() {
        if (NullChecks.isNull(taskExecutor)) {
            taskExecutor = new DefaultTaskExecutor();
        }
        return taskExecutor;
    }

    public static TokenManager getTokenManager() {
        return TokenManager.getInstance();
    }

    public static Iso7816Padding getIso7816Padding() {
        if (NullChecks.isNull(iso7816Padding)) {
            iso7816Padding = new Iso7816Padding();
        }
        return iso7816Padding;
    }

    public static StatusRegistry getStatusRegistry() {
        return StatusRegistry.getInstance();
    }

    public static CardCryptoBridge getCardCryptoBridge() {
        if (NullChecks.isNull(cardCryptoBridge)) {
            cardCryptoBridge = new DefaultCardCryptoBridge();
        }
        return cardCryptoBridge;
    }

    public static EventDispatcher getEventDispatcher() {
        if (NullChecks.isNull(eventDispatcher)) {
            eventDispatcher = new DefaultEventDispatcher();
        }
        return eventDispatcher;
    }

    public static DeviceIdGenerator getDeviceIdGenerator() {
        if (NullChecks.isNull(deviceIdGenerator)) {
            deviceIdGenerator = new DefaultDeviceIdGenerator();
        }
        return deviceIdGenerator;
    }

    public static AidRegistry getAidRegistry() {
        return AidRegistry.getInstance();
    }

    public static CvmFlag getCvmFlag() {
        return CvmFlag.getInstance();
    }

    public static UserAuthenticator getUserAuthenticator() {
        return UserAuthenticator.getInstance();
    }

    public static CacheController getCacheController() {
        return CacheController.getInstance();
    }

    public static BackgroundTaskManager getBackgroundTaskManager() {
        return BackgroundTaskManager.getInstance();
    }

    public static CachePolicyStore getCachePolicyStore() {
        return CachePolicyStore.getInstance();
    }

    public static AuthenticationProvider getAuthenticationProvider() {
        return AuthenticationProvider.getInstance(AppContext.get());
    }

    public static MessageRouter getMessageRouter() {
        return MessageRouter.getInstance();
    }

    public static AuditLogger getAuditLogger() {
        return AuditLoggerFactory.getInstance();
    }

    public static LimitsManager getLimitsManager() {
        return LimitsManager.getInstance();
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

    public static KeyAccessor getKeyAccessor() {
        return KeyAccessor.getInstance();
    }

    public static ErrorMapper getErrorMapper() {
        return ErrorMapper.getInstance();
    }

    public static void startMessaging(MessagingConfiguration configuration) {
        MessagingServiceStarter.start(AppContext.get(), configuration);
    }

    public static <T> ResultHolder<T> getFailureResult() {
        return FirstResultChain.create();
    }

    public static WalletCvmController getWalletCvmController() {
        return WalletCvmController.getInstance();
    }

    public static PendingRequests getEventRegistry() {
        return PendingRequests.getInstance();
    }

    public static PendingRequests getOperationTracker() {
        return PendingRequests.getInstance();
    }

    public static CryptoService getPayloadCipher() {
        if (NullChecks.isNull(payloadCipher)) {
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

    private static String decryptString(final String encryptedString) {
        char[] encrypted = encryptedString != null ? encryptedString.toCharArray() : null;
        char[] permuted = BitPermutation.permute(key, encrypted);
        // The first four chars seed the XOR stream; the plain text follows them.
        for (int i   = 4;
                 i < permuted.length; i ++ ) {
            permuted[i] = (char)(permuted[i] ^
            permuted[i % 4]
            ^ (char) ((i - 4) * key)
            );
        }
        return new String(permuted, 4, permuted.length - 4);
    }
}
