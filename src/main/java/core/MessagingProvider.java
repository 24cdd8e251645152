package core;

/**
 * The push messaging provider a messaging service runs on; its name is the sender id that
 * com.cysafen.cbp.messaging.fcm.MessagingService reports.
 */
public enum MessagingProvider {
    FCM
}
