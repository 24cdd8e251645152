/*
 * Drives card registration for a PaymentSession3. register checks the device first. If
 * FingerprintSupport.isSupported returns true, or failing that DeviceCheck.isBlocked does, it
 * posts a REGISTRATION event and fails the session with DEVICE_REJECTED. Only when both checks are
 * false does it start a MessagingTask, whose SendCallback later completes or fails the same
 * session. handleAlreadyRegistered records an ALREADY_REGISTERED failure on the session and
 * announces it.
 */
package app.payment;

import android.content.Context;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardData;

@Marker
public class RegistrationManager {
    private static int hasSpeakerVolumeMethod;
    private static int BlitNativePlugin = 1;
    private static char[] OpenChromePlugin = {};
    private static long RotParamsPlugin = -2458492956866900649L;

    // Decodes an obfuscated string from the static character table.
    private static String getUser(final int length, final int offset, final char key) {
        int counter = BlitNativePlugin;
        hasSpeakerVolumeMethod = (counter + 7) % 128;
        final char[] array = new char[length];
        hasSpeakerVolumeMethod = (counter + 25) % 128;
        int index = 0;
        while (index < length) {
            int step = hasSpeakerVolumeMethod + 37;
            BlitNativePlugin = step % 128;
            if (step % 2 == 0) {
                array[index] = (char) (int) (OpenChromePlugin[offset * index] ^ index & RotParamsPlugin ^ key);
                index += 72;
                continue;
            }
            array[index] = (char) (int) (OpenChromePlugin[offset + index] ^ index * RotParamsPlugin ^ key);
            index++;
        }
        return new String(array);
    }

    @Step(8)
    public void handleAlreadyRegistered(final PaymentSession3 paymentSession3) {
        // The failure message comes from getUser and is interned, so equal messages share one
        // String instance.
        final Failure failure = new Failure(Failure.Type.ALREADY_REGISTERED, getUser(46, 0, '\u6b58').intern());
        paymentSession3.setFailure(failure);
        // The event carries the same Failure just stored on the session, along with the session's
        // service, so bus listeners and the session see one object.
        EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.REGISTRATION, failure, paymentSession3.getService()));
        int next = hasSpeakerVolumeMethod + 0x36 - 1;
        BlitNativePlugin = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Step(10)
    public void register(PaymentSession3 runner) {
        int step = hasSpeakerVolumeMethod + 122 - 1;
        BlitNativePlugin = step % 128;
        Context context = AppContext.getContext();
        boolean supported = FingerprintSupport.isSupported(context);
        if (step % 2 == 0) {
            int trap = 42 / 0;
        }
        if (supported) {
            // Unlike handleAlreadyRegistered, both rejection branches post the event without the
            // Failure, and they post it before the session handles the failure.
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.REGISTRATION));
            runner.handleFailure(Failure.DEVICE_REJECTED);
            BlitNativePlugin = (hasSpeakerVolumeMethod + 0x71) % 128;
        } else if (DeviceCheck.isBlocked(context)) {
            EventBus2.getOrCreateDefaultBus().post(new EventMessage(CardData.REGISTRATION));
            runner.handleFailure(Failure.DEVICE_REJECTED);
            hasSpeakerVolumeMethod = (BlitNativePlugin + 0x2e - 1) % 128;
        } else {
            // The empty anonymous ServiceCallTask subclass adds no behaviour. It wraps a new
            // MessagingTask built from this manager and the same runner, so that task's results
            // come back to runner.
            new ServiceCallTask(new MessagingTask(this, CardData.REGISTRATION, runner)) { }.execute(new Void[0]);
            BlitNativePlugin = (hasSpeakerVolumeMethod + 7) % 128;
        }
        int end = BlitNativePlugin + 52 - 1;
        hasSpeakerVolumeMethod = end % 128;
        if (end % 2 != 0) {
            throw null;
        }
    }
}
