package app.payment;

import app.util.BitOps2;

public class TransportHolder extends PaymentCard {
   private Transport transport;
   private static final long serialVersionUID = 1139208104522352649L;
   private static int mxOnInnovation = 1;
   private static int valNotRelate = 0;

   public TransportHolder() {
   }

   @Override
   public CardOperation getPaymentMode() {
      int seed = mxOnInnovation;
      int doubled = (seed ^ 85 | seed & 85) << 1;
      int negated = -(~seed & 85 | seed & ~85);
      int sum = (doubled & negated) + (negated | doubled);
      valNotRelate = sum % 128;
      int parity = sum % 2;
      CardOperation scheme = CardOperation.VTS;
      int current = mxOnInnovation;
      int next = ((current ^ 29 | current & 29) << 1) - (~current & 29 | current & ~29);
      valNotRelate = next % 128;
      if (next % 2 != 0) {
         int trap = 85 / 0;
         return scheme;
      }

      return scheme;
   }

   public void setTransport(Transport transport) {
      int seed = mxOnInnovation;
      int common = seed & 69;
      int merged = seed ^ 69 | common;
      int sum = ((common | merged) << 1) - (common ^ merged);
      valNotRelate = sum % 128;
      int parity = sum % 2;
      this.transport = transport;
      int flipped = seed ^ 95;
      int shifted = (seed & 95 | flipped) << 1;
      int negative = -flipped;
      int next = (shifted ^ negative) + ((negative & shifted) << 1);
      valNotRelate = next % 128;
      if (next % 2 == 0) {
         return;
      }

      throw null;
   }

   public Transport getTransport() {
      int seed = valNotRelate;
      int sum = (seed ^ 57) + ((seed & 57) << 1);
      int next = mxOnInnovation = sum % 128;
      int parity = sum % 2;
      if (parity != 0) {
         Transport current = this.transport;
         int mixed = BitOps2.add(next, 116, 0, 1);
         valNotRelate = mixed % 128;
         if (mixed % 2 == 0) {
            return current;
         }

         throw null;
      }

      throw null;
   }

   public TransportHolder(CardRecord6 record) {
      super(record);
   }

   /** Whether the card waits for its re-personalisation: the server's notice of it (its transport) was kept. */
   public boolean isRepersoRequired() {
      return transport != null;
   }
}
