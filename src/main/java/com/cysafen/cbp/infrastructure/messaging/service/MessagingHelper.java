package com.cysafen.cbp.infrastructure.messaging.service;

import app.payment.AnalyticsAction;
import app.payment.AnalyticsKey;
import app.payment.AppContext;
import app.payment.CardRequest;
import app.payment.Channel;
import app.payment.MessageListener;
import app.payment.FailureListener3;
import app.payment.MessagingType;
import app.payment.MessagingTypeCallback;
import app.payment.EventBuilder;
import app.util.StringUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysafen.cbp.application.Failure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidParameterException;
import java.util.Locale;

public class MessagingHelper {
    private static char[] encryptedChars;

    private static long cipherKey;

    private static MessagingInterface messagingInterface;
    static {
        initKeys();
        // Inert interface used until a real messaging service has been resolved
        messagingInterface = new MessagingInterface() {
            @Override public String getServiceName() { return null; }
            @Override public String getSenderId() { return null; }
            @Override public String getMessageType() { return null; }
            @Override public void initialize(Context context) {}
            @Override public void sendMessage(String target, FailureListener3 callback) {}
            @Override public void handleMessage(CardRequest cardRequest) {}
            @Override public void register() {}
            @Override public void start() {}
            @Override public void stop() {}
            @Override public void release() {}
            @Override public void dispatchMessage(Context context, Object payload) {}
            @Override public boolean isEnabled(Context context) { return false; }
            @Override public boolean matches(Object payload) { return false; }
        };
    }

    public static void initKeys() {
        encryptedChars = new char[]{};
        cipherKey = 5103916346978466668L;
    }

    // Decodes a slice of the encrypted character table
    private static String decryptString(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encryptedChars[offset + index] ^ index * cipherKey ^ key);
        }
        return new String(chars);
    }

    public static void dispatchMessage(Context context, final MessagingTypeCallback callback) {

        if (context == null) {
            callback.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, decryptString(50, 226, (char)0x0).intern()));
            return;
        }

        decryptString(27, 276, (char)0x0).intern();
        boolean secondaryAvailable = isAvailable(context, MessagingType.SECONDARY);

        if (isAvailable(context, MessagingType.PRIMARY)) {
            saveStoredType(context, MessagingType.PRIMARY);
            EventBuilder.createRequest(Channel.MESSAGING, AnalyticsAction.SERVICE_SELECTION)
                    .setText(AnalyticsKey.SOURCE, decryptString(27, 276, (char)0x0).intern())
                    .setText(AnalyticsKey.SERVICE_TYPE, MessagingType.PRIMARY.toString())
                    .setText(AnalyticsKey.RESULT, (secondaryAvailable ? decryptString(14, 321, (char)0xf6bb).intern() : decryptString(18, 303, (char)0x750f).intern()))
                    .withHeader().prepareRequest().send();
            callback.onResult(MessagingType.PRIMARY);
        } else if (secondaryAvailable) {
            saveStoredType(context, MessagingType.SECONDARY);
            EventBuilder.createRequest(Channel.MESSAGING, AnalyticsAction.SERVICE_SELECTION)
                    .setText(AnalyticsKey.SOURCE, decryptString(27, 276, (char)0x0).intern())
                    .setText(AnalyticsKey.SERVICE_TYPE, MessagingType.SECONDARY.toString())
                    .setText(AnalyticsKey.RESULT, decryptString(18, 335, (char)0x0).intern())
                    .prepareRequest().send();
            callback.onResult(MessagingType.SECONDARY);
        } else {
            final String message = decryptString(58, 353, (char)0x0).intern();
            EventBuilder.createRequest(Channel.MESSAGING, AnalyticsAction.SERVICE_SELECTION)
                    .setText(AnalyticsKey.SOURCE, decryptString(27, 276, (char)0x0).intern())
                    .withFailure(new Failure(Failure.Type.MESSAGING_FAILURE, message)).prepareRequest().send();
            callback.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, message));
        }

    }

    public static void initializeMessaging(Context context, final MessageListener callback) {
        if (context == null) { context = AppContext.requireContext(); }

        if (messagingInterface != null && messagingInterface.getSenderId() != null) {
            callback.handleMessage(messagingInterface);
            return;
        }

        try {
            MessagingType messagingType = readStoredType(context);
            if (!isAvailable(context, messagingType)) {
                dispatchMessage(context, new MessagingTypeCallback() {

                    @Override
                    public void onResult(MessagingType messagingType) {
                        setMessagingInterface(resolveMessagingInterface(messagingType));
                        callback.handleMessage(getMessagingInterface());
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        callback.onFailure(failure);
                    }
                });
            } else {
                callback.handleMessage((setMessagingInterface(createInterface(messagingType))));
            }
        } catch (final Throwable t) {
            callback.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, decryptString(34, 0, (char)0x0).intern() + t.getMessage()));
        }
    }

    public static void sendWithCallback(Context context, final Object payload, final MessageListener callback) {

        if (context == null) { context = AppContext.requireContext(); }

        if (payload == null) {
            initializeMessaging(context, callback);
            return;
        }

        if (messagingInterface != null && messagingInterface.getSenderId() != null) {
            callback.handleMessage(messagingInterface);
            return;
        }

        MessagingInterface resolved;
        try {
            MessagingType messagingType = MessagingType.DEFAULT;
            if (createInterface(MessagingType.PRIMARY).matches(payload)) {
                messagingType = MessagingType.PRIMARY;
            } else if (createInterface(MessagingType.SECONDARY).matches(payload)) {
                messagingType = MessagingType.SECONDARY;
            }
            resolved = setMessagingInterface(createInterface(messagingType));
        } catch (final Throwable t) {
            callback.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, decryptString(69, 34, (char)0x0).intern() + t.getMessage()));
            return;
        }

        callback.handleMessage(resolved);

    }

    private static boolean isAvailable(Context context, MessagingType messagingType) {
        boolean enabled = false;
        try {
            enabled = createInterface(messagingType).isEnabled(context);
            return enabled;
        } catch (Exception ignored) { }
        return enabled;
    }

    private static MessagingType readStoredType(Context context) {
        return MessagingType.fromValue(AppContext.getPreferences(context).getInt(decryptString(17, 209, (char)0x0).intern(), MessagingType.DEFAULT.getValue()));
    }

    private static MessagingInterface createInterface(MessagingType messagingType) {

        MessagingInterface messagingInterface;

        String className = StringUtil.concat(decryptString(16, 151, (char)0x0), new StringBuilder().append(decryptString(38, 103, (char)0x0).intern().replace(decryptString(9, 141, (char)0x0).intern(), messagingType.toString().toLowerCase(Locale.ROOT))).append(decryptString(1, 150, (char)0x1e0a).intern()));

        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getMethod(decryptString(11, 167, (char)0x8d92).intern());
            messagingInterface = (MessagingInterface) method.invoke(null);
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            throw new InvalidParameterException(decryptString(31, 178, (char)0x276f).intern() + className);
        }

        return messagingInterface;

    }

    private static void saveStoredType(Context context, MessagingType messagingType) {
        final SharedPreferences.Editor editor = AppContext.getPreferences(context).edit();
        editor.putInt(decryptString(17, 209, (char)0x0).intern(), messagingType.getValue());
        editor.apply();
    }

    public static MessagingInterface getMessagingInterface() {
        return messagingInterface;
    }

    public static MessagingInterface setMessagingInterface(MessagingInterface value) {
        return messagingInterface = value;
    }

    public static MessagingInterface resolveMessagingInterface(MessagingType messagingType) {
        return createInterface(messagingType);
    }

}
