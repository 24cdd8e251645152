/*
 * Unlocks the device for confirmed requests. It takes the two CVM options configured for the
 * request, decodes their names and verifies both through the CVM session, then asks the session
 * which one matched. The matching option is marked active in ConfigStore and kept in CardState,
 * and an UnlockEvent is posted on the request's bus.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.WalletModel;

public class UnlockHandler {
    @EventHandler(confirmed = true, levels = {6, 7, 8}, scheme = CardOperation.VISA, modes = WalletModel.UNLOCK_DEVICE)
    public void handleUnlock(ValueWrapper valueWrapper) {
        // Locking the wrapped object serializes concurrent unlocks on the same object.
        synchronized (valueWrapper.getWrapped()) {
            try {
                // At least two options are needed: index 0 maps to PRIMARY and index 1 to
                // SECONDARY.
                CvmCredential[] credentials = ServiceLocator.getAppConfig().getCvmOptions(valueWrapper.getRequest().getId());
                byte[] byArray = Codec.decodeStripped(credentials[0].getName());
                byte[] byArray2 = Codec.decodeStripped(credentials[1].getName());
                ServiceLocator.getCvmSession().verify(byArray, byArray2);
                KeyState result = ServiceLocator.getCvmSession().getState();
                switch (result) {
                    case PRIMARY:
                        ConfigStore.setPrimaryActive(true);
                        ConfigStore.setSecondaryActive(false);
                        CardState.store(credentials[0]);
                        EventBus2.getBus(valueWrapper.getRequest().getId()).post(new UnlockEvent(valueWrapper.getRequest()));
                        break;
                    case SECONDARY:
                        ConfigStore.setPrimaryActive(false);
                        ConfigStore.setSecondaryActive(true);
                        CardState.store(credentials[1]);
                        EventBus2.getBus(valueWrapper.getRequest().getId()).post(new UnlockEvent(valueWrapper.getRequest()));
                        break;
                    // Any other session state changes nothing and posts no event.
                    default:
                        break;
                }
            } catch (DecodedException decodedException) {
                // Undecodable credentials leave the state unchanged.
            }
        }
    }
}
