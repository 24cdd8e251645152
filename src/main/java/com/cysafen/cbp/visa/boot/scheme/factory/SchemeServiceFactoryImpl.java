/*
 * Lazily built singleton factory that yields ReplenishmentApi objects backed by
 * CardEnrollmentHandler and registers a fixed set of fallback handlers on EventBus2. getInstance
 * creates the object on its first call and returns that same instance afterwards, while
 * registerHandlers creates new handler objects every time it runs.
 */
package com.cysafen.cbp.visa.boot.scheme.factory;

import app.payment.CardRecord6;
import app.payment.PaymentCard;
import app.payment.CardCommandHandler;
import app.payment.CardEnrollmentHandler;
import app.payment.OnlineProcessor;
import app.payment.CardSyncHandler;
import app.payment.CardTransactionProcessor;
import app.payment.CardholderPinService;
import app.payment.CvmVerifier2;
import app.payment.EventBus2;
import app.payment.FeatureFlags;
import app.payment.PaymentModeResolver;
import app.payment.ReplenishmentApi;
import app.payment.ResultHandler;
import app.payment.UnlockHandler;

public class SchemeServiceFactoryImpl implements FeatureFlags {

   private static FeatureFlags instance = null;

   public static FeatureFlags getInstance() {
      if (instance == null) {
         instance = new SchemeServiceFactoryImpl();
      }
      return instance;
   }

   /**
    * The request must be a PaymentCard. Any other CardRecord6 makes the cast throw
    * ClassCastException.
    */
   @Override
   public ReplenishmentApi createApi(CardRecord6 request) {
      return new CardEnrollmentHandler((PaymentCard) request);
   }

   @Override
   public ReplenishmentApi createDefaultApi() {
      // Builds the handler with its no-argument constructor, so no CardRecord6 is needed and no
      // cast can fail here.
      return new CardEnrollmentHandler();
   }

   @Override
   public void registerHandlers() {
      // All nine handlers here go through registerFallback, not register; the vts subclass calls
      // this method first and then adds its own handlers.
      EventBus2.registerFallback(new ResultHandler());
      EventBus2.registerFallback(new PaymentModeResolver());
      EventBus2.registerFallback(new CardholderPinService());
      EventBus2.registerFallback(new CvmVerifier2());
      EventBus2.registerFallback(new CardCommandHandler());
      EventBus2.registerFallback(new OnlineProcessor());
      EventBus2.registerFallback(new CardTransactionProcessor());
      EventBus2.registerFallback(new CardSyncHandler());
      EventBus2.registerFallback(new UnlockHandler());
   }
}
