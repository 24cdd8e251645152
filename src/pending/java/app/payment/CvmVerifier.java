package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class CvmVerifier extends CardCommandSender {

    private static int sequenceNext = 0;
    private static int sequence = 1;

    /** The card a request names; MessageException where it cannot be read. */
    public CardRecord6 findCard(String cardId) {
        try {
            return getCard(cardId);
        } catch (ApiParseException e) {
            throw new MessageException();
        }
    }

    /**
     * Returns before the report runs; the wallet update flag is always false here.
     */
    public void removeCard(String label) {
        sequence = (sequenceNext + 99) % 128;
        int pause = sequence % 2;
        reportStatusAsync(label, false);
        sequenceNext = (sequence + 35) % 128;
        int pause2 = sequenceNext % 2;
    }

    /**
     * A non-empty holder name stores the credential as CvmType.NONE and returns at once, ignoring
     * cvmType and password.
     */
    public boolean processCvm(PaymentCard card, CvmType cvmType, byte[] password,
                              CardData cardData) {
        String label = card.getDisplayName();
        CvmCredential credential = new CvmCredential();

        credential.setValue(card.getTlvTemplate().getCardInfo()
                .getAccountInfo().getAccount().getNumber());

        credential.setName(card.getTlvTemplate().getCardInfo()
                .getAccountInfo().getAccount().getHolderName());

        if (credential.getName() != null && !credential.getName().isEmpty()) {

            sequenceNext = (sequence + 65) % 128;
            int trap = sequenceNext % 2;

            credential.setCvmType(CvmType.NONE);
            CardState.store(credential);
            return true;

        } else {
            try {
                // The loaded credential is stored before the flags are set and the password is
                // sent, so both see the new credential.
                CardState.store(CvmHelpers.getAppConfig().buildCvmResult(
                        cvmType, card.getDisplayName(), true));

                ConfigStore.setReady(false);
                ConfigStore.setActive(true);

                // Fingerprint goes through sendCommand; every other type goes through submit.
                if (!cvmType.equals(CvmType.FINGERPRINT)) {
                    submit(password);
                } else {
                    sequence = (sequenceNext + 117) % 128;
                    int unused = sequence % 2;
                    sendCommand(password);
                }

                return true;

            } catch (ClassTaggedException | SecurityException e) {
                EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(cardData, Failure.CVM_SETUP_FAILED, new Object[]{label}));
                EventBus2.getOrCreateDefaultBus()
                        .post(OperationResult.fromIdDefault(4));
                return false;
            }
        }
    }

    /**
     * Both branches handle DecodedException the same way: silent deactivation on the card's bus, a
     * CVM_VERIFICATION_FAILED event, and an analytics report with the CVM type name.
     */
    public boolean processCvmWithFallback(PaymentCard card, CvmType cvmType, byte[] data,
                                          CardData cardData) {
        sequenceNext = (sequence + 97) % 128;
        boolean route = sequenceNext % 2 == 0;

        if (route) {
            String label = card.getDisplayName();
            try {
                boolean result = processCvm(card, cvmType, data, cardData);
                sequence = (sequenceNext + 39) % 128;
                return result;
            } catch (DecodedException e) {
                EventBus2.getBus(label)
                        .post(new ActivationTask(label, false, RequestMode.SILENT));
                EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(cardData, Failure.CVM_VERIFICATION_FAILED, new Object[]{label}));

                EventBuilder.createRequest(Channel.CARD, AnalyticsAction.REPORT)
                        .withFailure(Failure.CVM_VERIFICATION_FAILED)
                        .setText(AnalyticsKey.TAG, label)
                        .setField(AnalyticsKey.CVM_TYPE, cvmType.name())
                        .send();

                return false;
            }

        } else {
            String label = card.getDisplayName();
            try {
                // The result is discarded on this branch.
                processCvm(card, cvmType, data, cardData);
            } catch (DecodedException e) {
                EventBus2.getBus(label)
                        .post(new ActivationTask(label, false, RequestMode.SILENT));
                EventBus2.getOrCreateDefaultBus()
                        .post(new EventMessage(cardData, Failure.CVM_VERIFICATION_FAILED, new Object[]{label}));

                EventBuilder.createRequest(Channel.CARD, AnalyticsAction.REPORT)
                        .withFailure(Failure.CVM_VERIFICATION_FAILED)
                        .setText(AnalyticsKey.TAG, label)
                        .setField(AnalyticsKey.CVM_TYPE, cvmType.name())
                        .send();

                return false;
            }
            // deliberately throws NullPointerException on this path
            throw null;
        }
    }

    /**
     * The bus is looked up by name when the task runs, not when it is scheduled.
     */
    public void reportStatusAsync(String busName, boolean updateWallet) {
        TaskRunner.runInAsyncTask(new Runnable() {
            private static int runSequenceNext = 0;
            private static int runSequence = 1;

            @Override
            public void run() {
                runSequenceNext = (runSequence + 13) % 128;
                int x = runSequenceNext % 2;

                MessageBus bus = EventBus2.getBus(busName);
                // The deadline is taken from the wallet state for this bus's channel.
                bus.scheduleInternal(
                        CvmHelpers.getWalletState().getCardLimit(bus.getChannelId()), updateWallet);

                runSequence = (runSequenceNext + 35) % 128;
                boolean finish = (runSequence % 2 != 0);
                if (finish) return;
                // deliberately throws NullPointerException on this path
                throw null;
            }
        });
        sequence = (sequenceNext + 75) % 128;
        int ignore = sequence % 2;
    }
}
