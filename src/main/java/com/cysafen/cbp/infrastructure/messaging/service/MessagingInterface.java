package com.cysafen.cbp.infrastructure.messaging.service;

import app.payment.CardRequest;
import app.payment.FailureListener3;
import app.payment.MessageListener;

import android.content.Context;

/**
 * Interface for messaging services
 */
public abstract class MessagingInterface {

    /**
     * Get the service name
     * @return Service name
     */
    public abstract String getServiceName();

    /**
     * Initialize the messaging service
     * @param context Application context
     */
    public abstract void initialize(Context context);

    /**
     * Start the messaging service
     */
    public abstract void start();

    /**
     * Stop the messaging service
     */
    public abstract void stop();

    /**
     * Register for messaging
     */
    public abstract void register();

    /**
     * Send a message
     * @param content Request
     * @param listener Message listener
     */
    public abstract void sendMessage(String content, FailureListener3 listener);

    /**
     * Release resources
     */
    public abstract void release();

    /**
     * Hand a received message to the messaging instance once it is available
     * @param context Application context
     * @param message Message object
     */
    public static void onMessageReceived(Context context, Object message) {
        MessagingHelper.initializeMessaging(context, new MessageListener() {
            @Override
            public void handleMessage(MessagingInterface messaging) {
                super.handleMessage(messaging);
                messaging.dispatchMessage(context, message);
            }
        });
    }

    /**
     * Process message
     * @param request Message to process
     */
    public abstract void handleMessage(CardRequest request);

    /**
     * Check if the messaging service is enabled
     * @param context Application context
     */
    public abstract boolean isEnabled(Context context);

    /**
     * Check if the message matches
     * @param message Message
     */
    public abstract boolean matches(Object message);

    /**
     * Dispatch message to handlers
     * @param message Message
     * @param context Application context
     */
    public abstract void dispatchMessage(Context context, Object message);

    /**
     * Get the sender id for messaging
     */
    public abstract String getSenderId();

    /**
     * Get the message types
     */
    public abstract String getMessageType();

}
