package com.cysafen.tracing.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.payment.ListStorage;
import app.payment.StoredItem;
import app.payment.TracingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Moves the tracing events queued in memory into the configured {@link ListStorage}, where
 * {@link SendTracingDataWorker} finds them.
 */
public class SaveTracingDataWorker extends Worker {
    private static final List<StoredItem> QUEUE = new ArrayList<>();

    public SaveTracingDataWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** Queues one finished event. */
    public static void add(StoredItem item) {
        synchronized (QUEUE) {
            QUEUE.add(item);
        }
    }

    /** Appends the queued events to the stored ones and empties the queue. */
    public static void save() {
        ListStorage store = TracingConfig.getDataStore();
        if (store == null) {
            return;
        }
        synchronized (QUEUE) {
            if (QUEUE.isEmpty()) {
                return;
            }
            List<StoredItem> all = new ArrayList<>(store.hasAnyKey());
            all.addAll(QUEUE);
            store.saveAll(all);
            QUEUE.clear();
        }
    }

    /** Schedules one save after the given delay in milliseconds. */
    public static void enqueue(long delayMillis) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SaveTracingDataWorker.class)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .addTag("SaveTracingDataWorker")
                .build();
        WorkManager.getInstance(TracingConfig.getContext()).enqueue(request);
    }

    @NonNull
    @Override
    public Result doWork() {
        save();
        return Result.success();
    }
}
