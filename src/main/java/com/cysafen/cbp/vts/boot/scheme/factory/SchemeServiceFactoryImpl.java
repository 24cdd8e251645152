/*
 * Variant of the visa factory whose ReplenishmentApi objects use CardActionHandler and whose
 * handler setup builds on the parent's. registerHandlers first runs the parent's nine EventBus2
 * fallbacks, then adds five primary EventBus2 handlers, nine more fallbacks and three CardRegistry
 * entries. The class keeps its own singleton, separate from the parent's.
 */
package com.cysafen.cbp.vts.boot.scheme.factory;

import app.payment.AccessChecker;
import app.payment.CardRecord6;
import app.payment.PaymentCard;
import app.payment.CallbackHandler;
import app.payment.CardActionDispatcher;
import app.payment.CardActionHandler;
import app.payment.CardEnrollment2;
import app.payment.CardEnrollmentRequest;
import app.payment.CardEventHandler;
import app.payment.CardProvisionHandler;
import app.payment.CardRegistry;
import app.payment.EventBus2;
import app.payment.FeatureFlags;
import app.payment.PaymentEventHandler2;
import app.payment.PaymentEventHandler3;
import app.payment.PaymentEventHandler4;
import app.payment.PaymentHandler2;
import app.payment.PinVerifier;
import app.payment.ReplenishmentApi;
import app.payment.RequestHandler4;
import app.payment.RequestValidator;
import app.payment.StatusReporter;
import app.payment.WalletActionHandler;
import app.payment.WalletCvmHandler;

public final class SchemeServiceFactoryImpl extends com.cysafen.cbp.visa.boot.scheme.factory.SchemeServiceFactoryImpl {

   /**
    * Hides the parent's static instance field, so this class's getInstance and the parent's
    * getInstance each hold a separate object.
    */
   private static FeatureFlags instance = null;
   /**
    * Private, so getInstance is the only way to get an object; construction still runs the
    * parent's implicit public constructor.
    */
   private SchemeServiceFactoryImpl() {}

   public static FeatureFlags getInstance() {
      if (instance == null) {
         instance = new SchemeServiceFactoryImpl();
      }
      return instance;
   }

   /**
    * Uses CardActionHandler in place of the parent's CardEnrollmentHandler. The request must still
    * be a PaymentCard, or the cast throws ClassCastException.
    */
   @Override
   public ReplenishmentApi createApi(CardRecord6 request) {
      return new CardActionHandler((PaymentCard) request);
   }

   @Override
   public ReplenishmentApi createDefaultApi() {
      return new CardActionHandler();
   }

   @Override
   public void registerHandlers() {
      // Called first so the parent's fallbacks are registered before any handler added below.
      super.registerHandlers();
      // These five use register rather than registerFallback, unlike every other EventBus2 call in
      // this method.
      EventBus2.register(new CardEventHandler());
      EventBus2.register(new RequestValidator());
      EventBus2.register(new CardActionDispatcher());
      EventBus2.register(new PaymentEventHandler3());
      EventBus2.register(new AccessChecker());
      EventBus2.registerFallback(new PaymentEventHandler2());
      EventBus2.registerFallback(new CallbackHandler());
      EventBus2.registerFallback(new WalletActionHandler());
      EventBus2.registerFallback(new StatusReporter());
      EventBus2.registerFallback(new RequestHandler4());
      EventBus2.registerFallback(new PaymentEventHandler4());
      EventBus2.registerFallback(new WalletCvmHandler());
      EventBus2.registerFallback(new PinVerifier());
      EventBus2.registerFallback(new PaymentHandler2());
      // Card handlers are kept in CardRegistry, apart from the EventBus2 registrations above.
      CardRegistry.register(new CardProvisionHandler());
      CardRegistry.register(new CardEnrollmentRequest());
      CardRegistry.register(new CardEnrollment2());
   }
}
