/*
 * Holds a process-wide Android Context and boots the payment components once. init stores the
 * context, sets up the ServiceLocator, starts PaymentManager and registers a listener that hands
 * the context to the messaging service. The remaining static helpers use the stored context for a
 * retry counter in shared preferences. getPreferences resolves its accessor by reflection and
 * rethrows any failure unchecked. scheduleWorkers defers the worker scheduler by 30 seconds.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.cysafen.cbp.boot.context.work.manager.Scheduler;
import com.cysafen.cbp.infrastructure.messaging.service.MessagingInterface;
import com.cysafen.cbp.library.R;

import java.util.concurrent.TimeUnit;

public final class AppContext {

    public static final String TAG = null;

    private static long stringKey = -7709831384098158322L;

    private static Context context;

    private static boolean initialized;

    private AppContext() {
        // Every instantiation fails, including a reflective one, so the class is used only through
        // its static members.
        throw new UnsupportedOperationException(decode("".toCharArray()).intern());
    }

    public static void init(final Context ctx) {
        // Only the first call runs the setup. Later calls, even with a different Context, change
        // nothing, although attachContext can still replace the stored context.
        if (!initialized) {
            initialized = true;
            // The context is stored before the locator and components start, so the listener
            // registered below can read it through getContext.
            context = ctx;
            ServiceLocator.getInstance().initialize();
            ServiceLocator.setUp();
            startComponents();
            registerMessageListener();
        }

    }

    public static void attachContext(final Context ctx) {
        context = ctx;
    }

    private static void startComponents() {
        PaymentManager.getInstance().start();
    }

    private static void registerMessageListener() {
        ServiceLocator.sendMessage(new MessageListener() {
            @Override
            public void handleMessage(final MessagingInterface messaging) {
                messaging.initialize(AppContext.getContext());
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static Context requireContext() {
        return context;
    }

    public static void scheduleWorkers() {
        // Posting to the main looper runs the scheduler on the UI thread 30 seconds (30000 ms)
        // after this call, whichever thread makes the call.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Scheduler.getInstance().scheduleWorkers();
            }
        }, TimeUnit.SECONDS.toMillis(30L));
    }

    public static boolean isRetryAllowed() {
        // A missing entry reads as 0, so retries are allowed only while the stored count is below
        // 3.
        return getPreferences(requireContext()).getInt(decode("".toCharArray()).intern(), 0) < 3;
    }

    public static void scheduleRestart() {
        final SharedPreferences.Editor editor = getPreferences(requireContext()).edit();
        // The stored 3 equals the limit used by isRetryAllowed. apply updates the in-memory
        // preferences at once and writes to disk in the background.
        editor.putInt(decode("".toCharArray()).intern(), 3);
        editor.apply();
    }

    public static SharedPreferences getPreferences(final Context context) {
        final String name = ServiceLocator.resources().getStringById(R.string.sharedpreference);
        // The preferences accessor is resolved reflectively from encoded class and method names.
        try {
            // Invokes a method found by name on the given context, passing the name read from
            // resources and 0 as its int argument.
            return (SharedPreferences) Class.forName(decode("".toCharArray()).intern())
                    .getMethod(decode("".toCharArray()).intern(), String.class, int.class)
                    .invoke(context, name, 0);
        } catch (Throwable e) {
            // Reflective invoke wraps exceptions thrown by the target in
            // InvocationTargetException, so rethrowing the cause surfaces the original error.
            // Reflection failures that have no cause are rethrown as they are.
            final Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    // The first char is the per-string mask; each following char is XOR-ed with its position times the mask and the key.
    private static String decode(final char[] data) {
        // Starts at 1 because data[0] is the mask, so the result is one char shorter than the
        // input.
        int index = 1;
        char firstChar = data[0];
        char[] decoded = new char[data.length - 1];
        while (index < data.length) {
            char element = data[index];
            int digest = index * firstChar;
            int xored = element ^ digest;
            // Only the low 16 bits of the long key survive the char cast. Example: with mask 5 at
            // index 2, the char is XORed with 10 and then with those 16 bits.
            char result = (char) (xored ^ stringKey);
            decoded[index - 1] = result;
            index += 1;
        }
        return new String(decoded);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
