package app.payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cysafen.cbp.infrastructure.messaging.service.MessagingHelper;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;

/**
 * The environment the SDK runs in: the device it runs on (its id opens the session header of the
 * requests sent for a card, as in CardEnrollmentHandler2) and the app and messaging sender it is
 * registered with. The registration (ConfigLoader) carries it as JSON.
 */
public class SdkEnvironment {

    private static SdkEnvironment instance;

    private final Config config = new Config();

    public static synchronized SdkEnvironment getInstance() {
        if (instance == null) {
            instance = new SdkEnvironment();
        }
        return instance;
    }

    /** The id of the device the SDK runs on. */
    public String getContext() {
        return DeviceIdGenerator.getInstance().getDeviceId();
    }

    public Config getConfig() {
        return config;
    }

    /** The app and the messaging sender the SDK is registered with. */
    public static class Config {

        public String getAppId() {
            return new SessionRegistry.Session().getAppId();
        }

        /** The messaging service's sender id; null while no messaging service is set. */
        public String getSenderId() {
            MessagingInterface messaging = MessagingHelper.getMessagingInterface();
            return messaging == null ? null : messaging.getSenderId();
        }
    }

    /** The version of the app the SDK runs in. */
    public Record getRecord() {
        return new Record();
    }

    /** An app version: its code and its name, read from the package manager (none without a context). */
    public static class Record {

        public long getCode() {
            PackageInfo info = packageInfo();
            return info == null ? 0L : info.versionCode;
        }

        public String getName() {
            PackageInfo info = packageInfo();
            return info == null ? null : info.versionName;
        }

        private static PackageInfo packageInfo() {
            Context context = AppContext.getContext();
            if (context == null) {
                return null;
            }
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
