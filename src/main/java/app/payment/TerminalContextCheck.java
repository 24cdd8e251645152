package app.payment;

/**
 * The first GPO check of CardTransactionProcessor: the device paying now must be the one the
 * wallet's requests were last sent from (DeviceStateStore keeps it). Where a device was kept and
 * its id differs, the card may no longer pay here (CARD_INVALIDATED).
 */
public final class TerminalContextCheck extends ResultBase<BuValue> {

    private final DeviceInfo device;

    public TerminalContextCheck(DeviceInfo device) {
        this.device = device;
    }

    @Override
    public boolean isValid() {
        String kept = ServiceLocator.getTerminalContext().getPrevious().getAndroidId();
        return kept == null || kept.equals(device.getAndroidId());
    }

    @Override
    public Object getResult() {
        return BuValue.CARD_INVALIDATED;
    }
}
