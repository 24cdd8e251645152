package app.payment;

import com.cysafen.cbp.wallet.common.model.WalletModel;

public class UnlockHandler {
    @EventHandler(confirmed = true, levels = {6, 7, 8}, scheme = CardOperation.VISA, modes = WalletModel.UNLOCK_DEVICE)
    public void handleUnlock(ValueWrapper valueWrapper) {
        synchronized (valueWrapper.getWrapped()) {
            try {
                CvmCredential[] credentials = ServiceLocator.getAppConfig().getCvmOptions(valueWrapper.getSource().getId());
                byte[] byArray = Codec.decodeStripped(credentials[0].getName());
                byte[] byArray2 = Codec.decodeStripped(credentials[1].getName());
                ServiceLocator.getKeyMatcher().setKeys(byArray, byArray2);
                MatchResult result = ServiceLocator.getKeyMatcher().getResult();
                switch (result) {
                    case PRIMARY:
                        ConfigStore.setPrimaryActive(true);
                        ConfigStore.setSecondaryActive(false);
                        ConfigStore.setCredential(credentials[0]);
                        EventBus2.getBus(valueWrapper.getSource().getId()).post(new UnlockEvent(valueWrapper.getSource()));
                        break;
                    case SECONDARY:
                        ConfigStore.setPrimaryActive(false);
                        ConfigStore.setSecondaryActive(true);
                        ConfigStore.setCredential(credentials[1]);
                        EventBus2.getBus(valueWrapper.getSource().getId()).post(new UnlockEvent(valueWrapper.getSource()));
                        break;
                    default:
                        break;
                }
            } catch (DecodedException decodedException) {
                // Undecodable credentials leave the state unchanged.
            }
        }
    }
}
