package com.cysafen.cbp.infrastructure.messaging.service;

import android.content.Context;

import app.payment.MessagingConfiguration;

/** Starts the messaging service the SDK receives its messages through (ServiceLocator.startMessaging). */
public final class MessagingServiceStarter {

    private MessagingServiceStarter() {
    }

    public static void start(Context context, MessagingConfiguration configuration) {
        MessagingInterface messaging = MessagingHelper.getMessagingInterface();
        messaging.initialize(context);
        messaging.start();
    }
}
