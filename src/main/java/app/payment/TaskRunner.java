/*
 * Static helpers that hand a Runnable to a chosen thread: an AsyncTask, a background HandlerThread
 * looper, the main looper, a given Handler, a one-thread executor, or a new plain or high-priority
 * thread. The static initializer sets the decode keys before decoding the looper thread's name,
 * then starts that thread and binds the background handler to it.
 */
package app.payment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class TaskRunner {
    private TaskRunner() {
        throw new UnsupportedOperationException(decode("").intern());
    }

    public static final long ONE_MINUTE_MS = TimeUnit.MINUTES.toMillis(1);

    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);
    private static HandlerThread handlerThread;
    private static Handler handler;

    static {
        // Must run before any decode call, since decode reads these keys.
        initDecodeKeys();
        // Background looper used by postBackground and postBackgroundDelayed.
        handlerThread = new HandlerThread(decode("").intern());
        handlerThread.start();
        // getLooper blocks until the started thread has prepared its looper.
        handler = new Handler(handlerThread.getLooper());
    }

    public static void runInAsyncTask(Runnable task) {
        // The Boolean result is never read; execute() queues this on AsyncTask's default executor.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                task.run();
                return Boolean.TRUE;
            }
        }.execute();
    }

    public static void postBackground(Runnable task) {
        handler.post(task);
    }

    public static void postBackgroundDelayed(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }

    public static void postTo(Handler target, Runnable task) {
        target.post(task);
    }

    public static void postDelayedTo(Handler target, Runnable task, long delayMs) {
        target.postDelayed(task, delayMs);
    }

    public static void postMain(Runnable task) {
        // A new main-looper Handler is built on each call, and the task runs on the UI thread.
        postTo(new Handler(Looper.getMainLooper()), task);
    }

    public static void postMainDelayed(Runnable task, long delayMs) {
        postDelayedTo(new Handler(Looper.getMainLooper()), task, delayMs);
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static Handler getBackgroundHandler() {
        return handler;
    }

    public static void startThread(Runnable task) {
        new Thread(task).start();
    }

    public static void startPriorityThread(Runnable task) {
        Thread thread = new Thread(task);
        // Priority 9 is one below Thread.MAX_PRIORITY, which is 10.
        thread.setPriority(9);
        thread.start();
    }

    public static void initDecodeKeys() {
        decodeKey1 = '\u05bc';
        decodeKey2 = '\ue432';
        decodeKey3 = '\u6713';
        decodeKey4 = '\ua24e';
    }

    private static char decodeKey1;
    private static char decodeKey2;
    private static char decodeKey3;
    private static char decodeKey4;

    // Decodes two chars at a time; the first decoded char holds the text length.
    private static String decode(String encoded) {
        char[] input = encoded.toCharArray();
        char[] result = new char[input.length];
        char[] block = new char[2];
        // Reads pairs, so the input length must be even; each pair goes through
        // CharCipher.transform with the keys in the order 3, 1, 4, 2.
        for (int index = 0; index < input.length; index += 2) {
            block[0] = input[index];
            block[1] = input[index + 1];
            CharCipher.transform(block, decodeKey3, decodeKey1, decodeKey4, decodeKey2);
            result[index] = block[0];
            result[index + 1] = block[1];
        }
        char len_char = result[0];
        // The first decoded char gives how many chars to keep, starting right after it.
        return new String(result, 1, len_char);
    }
}
