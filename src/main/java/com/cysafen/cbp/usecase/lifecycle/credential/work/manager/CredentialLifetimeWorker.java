/*
 * Defines a periodic WorkManager job that, on each run, builds a WORKER_RUN analytics request for
 * the WORK_MANAGER channel. Inside a Task applied with that request's parameters, it posts a
 * LifetimeEvent constructed with true to the default event bus. schedule registers the job through
 * CbpWorker.enqueuePeriodicWork with a 360-minute interval. The work tag, the unique work name and
 * the analytics WORKER_TAG all come from the same decodeString call, whose behavior is chosen by
 * three static switches.
 */
package com.cysafen.cbp.usecase.lifecycle.credential.work.manager;

import app.payment.AnalyticsAction;
import app.payment.EventBuilder;
import app.payment.Channel;
import app.payment.AnalyticsKey;
import app.payment.Task;
import app.payment.LifetimeEvent;
import app.payment.EventBus2;

import android.content.Context;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.boot.context.work.manager.CbpWorker;

import java.util.concurrent.TimeUnit;

public class CredentialLifetimeWorker extends CbpWorker {

    public static final String TAG_NAME = null;

    public CredentialLifetimeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context applicationContext) {
        // 360 minutes converts to 21,600,000, so the interval unit is given as MILLISECONDS to
        // match.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                CredentialLifetimeWorker.class, TimeUnit.MINUTES.toMillis(360L), TimeUnit.MILLISECONDS)
                .addTag(decodeString(null, 127, "", null).intern())
                .build();
        // Tag and unique name come from identical decodeString calls, so after intern() they are
        // the same string instance.
        CbpWorker.enqueuePeriodicWork(applicationContext, workRequest, decodeString(null, 127, "", null).intern());
    }

    @Override
    public void runDeferredWork() {
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.WORK_MANAGER, AnalyticsAction.WORKER_RUN)
                .clearFields()
                .setText(AnalyticsKey.WORKER_TAG, decodeString(null, 127, "", null).intern())
                .prepareRequest();

        // The event post sits in commit of an anonymous Task that is handed the prepared request
        // parameters through applyChanges.
        new Task() {
            @Override
            public void commit() {
                LifetimeEvent lifetimeEvent = new LifetimeEvent(true);
                EventBus2.getOrCreateDefaultBus()
                        .post(lifetimeEvent);
            }
        }.applyChanges(request.getParameters());
    }

    /**
     * decodeString checks decodeEnabled first and debugEnabled second; it uses the int-array
     * source only when both are false.
     */
    private static boolean debugEnabled = true;
    private static boolean decodeEnabled = true;
    /**
     * Subtracted from every looked-up table value before the result is cast to a character.
     */
    private static int decodeShift = 102;
    private static char[] decodeTable = {};

    /**
     * Decodes an obfuscated string through the lookup table, reading the source backwards:
     * the bytes of {@code str}, the characters of {@code key} or the values of {@code data},
     * depending on the enabled mode.
     */
    private static String decodeString(int[] data, int mask, String str, String key) {
        try {
            char[] target = key != null ? key.toCharArray() : null;
            byte[] arr = str != null ? str.getBytes("") : null;
            char[] decodeTable2 = decodeTable;
            int shift = decodeShift;
            int length;
            // With decodeEnabled at its initial true value, only str is read. Each byte is taken
            // from the end toward the start and offset by +mask into the table. For length 3,
            // ret[0] comes from arr[2] and ret[2] from arr[0].
            if (decodeEnabled) {
                length = arr.length;
                char[] ret = new char[length];
                for (int i = 0; i < length; i++) {
                    ret[i] = (char) (decodeTable2[arr[length - 1 - i] + mask] - shift);
                }
                return new String(ret);
            }
            // The char-array mode reads key in the same reversed order but subtracts mask instead
            // of adding it.
            if (debugEnabled) {
                length = target.length;
                char[] ret = new char[length];
                for (int i = 0; i < length; i++) {
                    ret[i] = (char) (decodeTable2[target[length - 1 - i] - mask] - shift);
                }
                return new String(ret);
            }
            // The int-array mode also reverses its input and subtracts mask.
            length = data.length;
            char[] ret = new char[length];
            for (int i = 0; i < length; i++) {
                ret[i] = (char) (decodeTable2[data[length - 1 - i] - mask] - shift);
            }
            return new String(ret);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
