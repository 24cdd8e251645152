/*
 * Holds tracing configuration in static fields that a Builder fills in. Callers chain the with...
 * setters, then build2 checks for an Android context and hands the builder to configure. configure
 * copies the builder's values and passes a task to TaskRunner.runInAsyncTask. That task builds a
 * SenderConfig from the builder's filter and endpoint, then enqueues a unique periodic
 * SendTracingDataWorker through WorkManager, counting failures in the worker's static i. The
 * static getters, send, remove, flush and the header-map methods read or forward to the stored
 * objects, mostly the BaseHolder, so configure has to run first.
 */
package app.payment;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.trace.SenderConfig;

import com.cysafen.tracing.worker.SendTracingDataWorker;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * provides application specific configuration and behaviours for tracing
 */
public class TracingConfig {

    /**
     * Holds the builder's environment, not its endpoint URL; the URL goes only to SenderConfig.
     */
    private static String endpoint;
    private static ListStorage dataStore;
    /**
     * Set from builder.retryPolicy and returned by getRetryPolicy.
     */
    private static BundleKeyMapper eventCollector;
    private static CardDataProcessor sender;
    /**
     * Set from builder.eventCollector and returned by getEventCollector.
     */
    private static StatusRule retryPolicy;
    private static BaseHolder headers;
    /**
     * Assigned only by setHeaders, so it stays null until that has run, either directly or from
     * the task started in configure.
     */
    private static SenderConfig headersSet;
    private static int maxRetries;
    /**
     * Minutes between worker runs; the default of 180 becomes 10,800,000 ms when configure builds
     * the work request.
     */
    private static int pollInterval;
    private static Context context;

    /**
     * @return the minutes between two runs of the tracing worker
     */
    public static int getRetryMinutes() {
        // Returns pollInterval, the value configure turns into the worker period.
        return pollInterval;
    }

    /**
     * @return the configured environment
     */
    public static String getEndpoint() {
        return endpoint;
    }

    /**
     * @return the storage holder
     */
    public static BaseHolder getHeaders() {
        return headers;
    }

    /**
     * @return builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * force flush of data storage
     */
    public static void flush() {
        // Like send, remove and the header-map methods, this needs configure to have run first.
        // Before that, headers is null and the call throws NullPointerException.
        headers.flush();
    }

    public static Map<String, String> getHeaderMap() {
        return BaseHolder.convert(headers.getMap());
    }

    public static CardDataProcessor getSender() {
        return sender;
    }

    /**
     * @return the retry policy
     */
    public static BundleKeyMapper getRetryPolicy() {
        // Returns the BundleKeyMapper given to withRetryPolicy (default EnumPairFactory), which is
        // kept in the field eventCollector.
        return eventCollector;
    }

    /**
     * @return the android context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * @return the data storage
     */
    public static ListStorage getDataStore() {
        return dataStore;
    }

    public static SenderConfig getCollector() {
        return headersSet;
    }

    /**
     * @return the maximum number of retry
     */
    public static int getPollInterval() {
        // Returns maxRetries, which comes from withRetries (default 10).
        return maxRetries;
    }

    /**
     * @return the event collector
     */
    public static StatusRule getEventCollector() {
        // Returns the StatusRule given to withEventCollector (default CardStatusValidator), which
        // is kept in the field retryPolicy.
        return retryPolicy;
    }

    /**
     * @return a new event bundle
     */
    public static SpanBuilder newEventBundle() {
        // Each call makes a new SpanBuilder; nothing is stored here.
        return new SpanBuilder();
    }

    /**
     * send data to storage
     *
     * @param eventName   key of the storage
     * @param eventBundle bundle to save
     */
    public static void send(String eventName, Map<String, String> eventBundle) {
        headers.send(eventName, BaseHolder.convert(eventBundle));
    }

    /**
     * remove data from storage
     *
     * @param eventName key of the storage to remove
     */
    public static void remove(String eventName) {
        headers.remove(eventName);
    }

    private static void configure(Builder builder) {
        // These fields are copied before the task is handed off, so the getters see them as soon
        // as configure returns. Only headersSet and the worker are set up inside the task.
        endpoint = Builder.getBuilderEnvironment(builder);
        dataStore = builder.dataStore;
        eventCollector = builder.retryPolicy;
        sender = builder.sender;
        retryPolicy = builder.eventCollector;
        headers = builder.headers;
        maxRetries = builder.retries;
        pollInterval = builder.pollInterval;
        context = builder.context;

        // The task holds the builder itself and reads filter and endpoint when it runs. Changes
        // made to that Builder in the meantime therefore reach SenderConfig.
        TaskRunner.runInAsyncTask(new Runnable() {
            @Override
            public void run() {
                setHeaders(new SenderConfig(builder.filter, Builder.getBuilderEndpoint(builder)));

                // SendTracingDataWorker.i counts failed attempts: a success resets it to 0 and a
                // failure adds 1. Starting from 0, one failure gives 1 and the next configure
                // still tries. A second failure gives 2, and later calls skip scheduling.
                if (SendTracingDataWorker.i <= 1) {
                    try {
                        Logger2.log("[SendTracingDataWorker] in configure");
                        // The period is getRetryMinutes converted to milliseconds. The work runs
                        // only on a connected network and while the battery is not low.
                        PeriodicWorkRequest sendTracingDataWorker =
                                new PeriodicWorkRequest.Builder(
                                        SendTracingDataWorker.class,
                                        TimeUnit.MINUTES.toMillis(TracingConfig.getRetryMinutes()),
                                        TimeUnit.MILLISECONDS)
                                        .addTag("SendTracingDataWorker")
                                        .setConstraints(
                                                new Constraints.Builder()
                                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                                        .setRequiresBatteryNotLow(true)
                                                        .build())
                                        .build();
                        // KEEP leaves any already enqueued work named SendTracingDataWorker in
                        // place and drops this request, so a changed poll interval has no effect
                        // while that work exists.
                        WorkManager.getInstance(TracingConfig.getContext()).enqueueUniquePeriodicWork("SendTracingDataWorker", ExistingPeriodicWorkPolicy.KEEP, sendTracingDataWorker);
                        Logger2.log("[SendTracingDataWorker] out configure");
                        SendTracingDataWorker.i = 0;
                    } catch (Exception e) {
                        SendTracingDataWorker.i = SendTracingDataWorker.i + 1;
                        // The failure is reported as an ENQUEUE event tagged with type configure,
                        // the worker name and the updated failure count.
                        SpanBuilder eventBuilder = TracingHelper.createEventBuilder(QueueOp.ENQUEUE);
                        eventBuilder.setStringTag(ErrorEventKeys.TYPE, "configure");
                        eventBuilder.setStringTag(ErrorEventKeys.NAME, "SendTracingDataWorker");
                        eventBuilder.setIntTag(ErrorEventKeys.VALUE, SendTracingDataWorker.i);
                        TracingHelper.reportException(eventBuilder, e);
                    }
                }
            }
        });

    }

    /**
     * Returns its argument so the caller can use the value in the same expression.
     */
    public static SenderConfig setHeaders(SenderConfig headers) {
        headersSet = headers;
        return headers;
    }

    public static Map<String, String> getHeaderMap(String s) {
        return BaseHolder.convert(headers.getMap(s));
    }

    /**
     * Public route into configure; unlike build2, it does not check that a context was set.
     */
    public static void configure2(Builder builder) {
        configure(builder);
    }

    public static void setHeaderMap(Map<String, String> map) {
        headers.replace(BaseHolder.convert(map));
    }

    public static class Builder {
        /**
         * Defaults used when the matching with... method is not called; filter and context start
         * as null, and build2 rejects a null context.
         */
        private String environment = "Default";
        private String endpoint = "http://localhost:6832";
        private ListStorage dataStore = new ListStore();
        private BundleKeyMapper retryPolicy = new EnumPairFactory();
        private CardDataProcessor sender = new CardDataFilter();
        private StatusRule eventCollector = new CardStatusValidator();
        private BaseHolder headers = new SessionCache();
        private int retries = 10;
        private int pollInterval = 180;
        private Context context;
        private ConfigSupplier filter;

        private static String getBuilderEndpoint(Builder builder) {
            return builder.endpoint;
        }

        private static String getBuilderEnvironment(Builder builder) {
            return builder.environment;
        }

        /**
         * @param environment environment to use, default "Default"
         */
        public Builder withEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        /**
         * @param endpoint endpoint to use, default "http://localhost:6832"
         */
        public Builder withEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * @param dataStore storage
         */
        public Builder withDataStore(ListStorage dataStore) {
            this.dataStore = dataStore;
            return this;
        }

        /**
         * @param sender application processed data sender
         */
        public Builder withSender(CardDataProcessor sender) {
            this.sender = sender;
            return this;
        }

        /**
         * @param filter application filter
         */
        public Builder withFilter(ConfigSupplier filter) {
            this.filter = filter;
            return this;
        }

        /**
         * @param eventCollector event collector
         */
        public Builder withEventCollector(StatusRule eventCollector) {
            this.eventCollector = eventCollector;
            return this;
        }

        /**
         * @param headers headers
         */
        public Builder withHeaders(BaseHolder headers) {
            this.headers = headers;
            return this;
        }

        /**
         * @param retries maximum numbers of retries, default 10
         */
        public Builder withRetries(int retries) {
            this.retries = retries;
            return this;
        }

        /**
         * @param pollInterval minutes to wait, default 180 mins
         */
        public Builder withPollInterval(int pollInterval) {
            this.pollInterval = pollInterval;
            return this;
        }

        /**
         * @param retryPolicy retry policy
         */
        public Builder withRetryPolicy(BundleKeyMapper retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * @param context context of your application
         */
        public Builder withAndroidContext(Context context) {
            this.context = context;
            return this;
        }

        public void build2() throws LoadException {
            try {
                // A null context fails before any static state changes. The LoadException, and any
                // Throwable from configure, leave through sneakyThrow unchanged, whether checked
                // or not.
                if (context == null) {
                    throw new LoadException("androidContext is missing, please call withAndroidContext(...)");
                }

                TracingConfig.configure2(this);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Only static members are used; the private constructor prevents instances.
     */
    private TracingConfig() {
    }

}
