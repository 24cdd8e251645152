package app.payment;

import app.util.ArrayCopier;
import app.util.BitOps;

import com.cysafen.cbp.infrastructure.broadcast.model.Information;
import com.cysafen.cbp.wallet.transactions.model.Transaction;

import java.util.List;

public class TransactionRequestHandler {
   // Rolling counters that decide when the integrity traps below fire.
   private static int lastSlot = 1;
   /**
    * Both counters are static, so every handler instance shares and advances them, and each update
    * is reduced modulo 128.
    */
   private static int slotIndex;

   @MarkerTag(8)
   public void enqueueRequest(RequestEnvelope envelope) {
      String requestId = (String)envelope.getValues().get(ParamKey.REQUEST_ID);

      try {
         CardRecord6 item = ServiceLocator.getRequestRepository().getKey(requestId);
         EventBus2.getBus(requestId).post(new QueuedTask(item, envelope.getTag()));
         int current = lastSlot;
         slotIndex = BitOps.combine((current | 0xa) << 1, current ^ 0xa, 0, -1) % 128;
      } catch (ApiParseException ignored) {
      }

      int current = lastSlot;
      int masked = current & 0xd;
      int merged = current ^ 0xd | masked;
      // Equals (lastSlot + 13) % 128. It runs even when the lookup above failed, because
      // ApiParseException is swallowed.
      slotIndex = ((masked ^ merged) + ((merged & masked) << 1)) % 128;
   }

   @MarkerTag(8)
   public void processCallback(CallbackEnvelope envelope) {
      int current = lastSlot;
      int sum = (current ^ 0x26) + ((current & 0x26) << 1);
      // sum | 0xffffffff is -1, so this is (lastSlot + 37) % 128.
      slotIndex = ((sum & ~0) + (sum | 0xffffffff)) % 128;
      ServiceLocator.getTransactionService().store(envelope.getReference3(), envelope.getCode());
      slotIndex = (lastSlot + 52 - 1) % 128;
   }

   @MarkerTag(8)
   public void removeItem(RemovalEnvelope envelope) {
      int current = slotIndex;
      int merged = current | 0x4d;
      // Equals (slotIndex + 77) % 128.
      lastSlot = ((merged << 1) - (~(current & 0x4d) & merged)) % 128;
      String identifier = (String)envelope.getValues().get(ParamKey.ITEM_ID);

      try {
         ServiceLocator.getTransactionService().remove(ServiceLocator.getSessionManager().getSession(), envelope.getTag(), identifier);
         int next = lastSlot;
         slotIndex = ((next ^ 0x5d) + ((next & 0x5d) << 1)) % 128;
      } catch (ApiException ignored) {
      }

      int next = lastSlot;
      int sum = ((next | 0x49) << 1) - (next ^ 0x49);
      slotIndex = sum % 128;
      // sum is lastSlot + 73, so an even lastSlot ends the call with a NullPointerException after
      // the removal was attempted.
      if (sum % 2 != 0) {
         throw null;
      }
   }

   @MarkerTag(8)
   public List<Transaction> getTransactions(TransactionQuery query) {
      int current = lastSlot;
      int flipped = current ^ 0x49;
      slotIndex = (((current & 0x49 | flipped) << 1) - flipped) % 128;
      List<Transaction> results = ServiceLocator.getTransactionService().fetch(query.getReference2());
      int next = slotIndex;
      int masked = next & 0x1b;
      int merged = next ^ 0x1b | masked;
      // Equals slotIndex + 27. The check below throws whenever slotIndex is odd, after the fetch
      // has run, so those results are discarded.
      int sum = ((masked | merged) << 1) - (merged ^ masked);
      lastSlot = sum % 128;
      if (sum % 2 == 0) {
         throw new ArithmeticException("/ by zero");
      }
      return results;
   }

   @MarkerTag(8)
   public void notifyInformation(InformationEnvelope envelope) {
      slotIndex = ArrayCopier.fold(lastSlot, 0x49, -1, 0, -1) % 128;
      ServiceLocator.getInformationBroadcaster().notifyInfo(Information.fromValue(envelope.getKind()), envelope.getPayload());
      int current = lastSlot;
      // Equals (lastSlot + 39) % 128.
      slotIndex = ((current & 0x27) + (current | 0x27)) % 128;
   }
}
