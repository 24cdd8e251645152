package app.payment;

import app.util.BitOps2;

public class PaymentEventNotifier {

   private static int notifyCounter = 0;
   private static int notifyIndex = 1;

    private static final int   DEFAULT_CODE    = 0xA;

    @ExecutionOrder(value = {5, 7, 6})
    public void reportEvent(QueuedTask task) {
        int current = notifyCounter;
        int common = current & 0x4f;
        // The xor-plus-carry form equals current + 0x4f. For example, current = 1 gives common =
        // 1, (0x4f & ~1) = 78, 78 + 2 = 80.
        int step = ((current | 0x4f) & ~common) + (common << 1);
        notifyIndex = step % 128;
        int odd = step % 2 == 0 ? 0 : 1;

        try {
            if (odd != 1) {
                // Both branches send client id, delegate and tag; only the event code differs.
                ServiceLocator.getEventSender().sendEvent(ServiceLocator.getSessionManager().getWalletId(), task.getDelegate(), task.getTag(), 69);
            } else {
                ServiceLocator.getEventSender().sendEvent(ServiceLocator.getSessionManager().getWalletId(), task.getDelegate(), task.getTag(), DEFAULT_CODE);
            }
            int mixed = BitOps2.combine(notifyIndex, 52, 0, 1);
            notifyCounter = mixed % 128;
            int mixedParity = mixed % 2;
        } catch (ApiException e) {
            // a failed send is ignored
        }
        // The same sum again: (last | 0x4f) + (last & 0x4f) = last + 0x4f, so last = 1 gives 79 +
        // 1 = 80. This runs whether or not the send failed.
        int last = notifyCounter;
        int lastCommon = last & 0x4f;
        int next = lastCommon + (last ^ 0x4f | lastCommon);
        notifyIndex = next % 128;
        int nextParity = next % 2;
    }
}
