/*
 * Defines a periodic WorkManager job that repeats every 180 minutes and may start only with a
 * connected network and a battery that is not low. Each run builds a WORKER_RUN analytics request
 * for the WORK_MANAGER channel. Inside a Task given that request's parameters, it posts a
 * SpanContextHolder for RequestMode.REPLENISHMENT with a true flag to the default event bus. The
 * work tag, unique work name and analytics WORKER_TAG all come from one identical decodeString
 * call. decodeString XORs each input character with a key word updated per index by ArrayMixer.mix
 * and with three static values.
 */
package com.cysafen.cbp.usecase.lifecycle.credential.work.manager;

import app.payment.AnalyticsAction;
import app.payment.EventBuilder;
import app.payment.Channel;
import app.payment.AnalyticsKey;
import app.payment.ArrayMixer;
import app.payment.RequestMode;
import app.payment.Task;
import app.payment.SpanContextHolder;
import app.payment.EventBus2;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.boot.context.work.manager.CbpWorker;

import java.util.concurrent.TimeUnit;

public class ReplenishmentWorker extends CbpWorker {

    public static final String TAG_NAME = null;

    public ReplenishmentWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context applicationContext) {
        // 180 minutes converts to 10,800,000, given in MILLISECONDS.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                ReplenishmentWorker.class, TimeUnit.MINUTES.toMillis(180L), TimeUnit.MILLISECONDS)
                .addTag(decodeString('\uc15a', 0, "", "", "").intern())
                .setConstraints(buildConstraints())
                .build();
        CbpWorker.enqueuePeriodicWork(applicationContext, workRequest, decodeString('\uc15a', 0, "", "", "").intern());
    }

    /**
     * Both constraints must hold before WorkManager starts a run. CONNECTED accepts any working
     * network, not only unmetered ones.
     */
    private static Constraints buildConstraints() {
        return new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();
    }

    @Override
    public void runDeferredWork() {
        EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.WORK_MANAGER, AnalyticsAction.WORKER_RUN)
                .clearFields()
                .setText(AnalyticsKey.WORKER_TAG, decodeString('\uc15a', 0, "", "", "").intern())
                .prepareRequest();

        new Task() {
            @Override
            public void commit() {
                SpanContextHolder replenishmentEvent = new SpanContextHolder(RequestMode.REPLENISHMENT, true);
                EventBus2.getOrCreateDefaultBus()
                        .post(replenishmentEvent);
            }
        }.applyChanges(request.getParameters());
    }

    /**
     * These three statics are XORed into every output character. Nothing in this class assigns
     * currentKeyIndex or keyOffset, so they keep their default zero.
     */
    private static long documentIdSequence = -1412812969361286294L;
    private static char currentKeyIndex;
    private static int keyOffset;

    /**
     * Decodes an obfuscated string by XOR-ing each character with a rolling key state.
     */
    private static String decodeString(char key, int keyLength, String secretKey, String firstKey, String secondKey) {
        char[] secondKeys = secondKey != null ? secondKey.toCharArray() : null;
        char[] firstKeys = firstKey != null ? firstKey.toCharArray() : null;
        char[] data = secretKey != null ? secretKey.toCharArray() : null;
        char[] keys = firstKeys.clone();
        char[] state = secondKeys.clone();
        // The key char is XORed into the first key word and keyLength is added to the third state
        // word, so both parameters seed the mixing before any character is produced.
        keys[0] = (char) (key ^ keys[0]);
        state[2] += (char) keyLength;
        int length = data.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            ArrayMixer.mix(keys, state, i);
            // The key word index cycles through 3, 0, 1, 2 as i grows. documentIdSequence widens
            // the expression to long, and the char cast keeps only its low 16 bits.
            result[i] = (char) (data[i] ^ keys[(i + 3) % 4] ^ documentIdSequence ^ keyOffset ^ currentKeyIndex);
        }
        return new String(result);
    }

}
