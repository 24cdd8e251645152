package com.cysafen.tracing.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.payment.ListStorage;
import app.payment.StoredItem;
import app.payment.TracingConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Posts the stored tracing events to the configured endpoint as a JSON array and drops them once
 * the endpoint has taken them.
 */
public class SendTracingDataWorker extends Worker {
    /** Failed attempts to schedule the periodic send (TracingConfig retries while it is at most 1). */
    public static int i;

    public SendTracingDataWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** Schedules one send once the network is there. */
    public static void enqueue() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SendTracingDataWorker.class)
                .addTag("SendTracingDataWorker")
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        WorkManager.getInstance(TracingConfig.getContext()).enqueue(request);
    }

    public static Result send() {
        ListStorage store = TracingConfig.getDataStore();
        if (store == null) {
            return Result.failure();
        }
        List<StoredItem> items = store.hasAnyKey();
        if (items.isEmpty()) {
            return Result.success();
        }
        HttpURLConnection connection = null;
        try {
            JSONArray events = new JSONArray();
            for (StoredItem item : items) {
                JSONObject event = new JSONObject(item.getData());
                event.put("time", item.getTime());
                events.put(event);
            }
            connection = (HttpURLConnection) new URL(TracingConfig.getCollector().getEndpoint()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            for (Map.Entry<String, String> header : TracingConfig.getHeaderMap().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(events.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                store.deleteAll();
                return Result.success();
            }
            return Result.retry();
        } catch (Exception e) {
            return Result.retry();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        return send();
    }
}
