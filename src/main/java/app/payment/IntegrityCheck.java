package app.payment;

import android.content.Context;

/**
 * The root check of a remote operation's device checks (RemoteActionHandler.sendAndStore): the
 * device is compromised where {@link RootDetector} finds a sign of root.
 */
public class IntegrityCheck {

    public static boolean isCompromised(Context context) {
        RootDetector detector = new RootDetector();
        detector.attach(context);
        try {
            detector.verify();
            return false;
        } catch (Exception detected) {
            return true;
        }
    }
}
