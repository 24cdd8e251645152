/*
 * Schedules and runs a weekly background job that sends two analytics events: a tracing dump, and
 * a wallet report that reuses the dump's parameters and adds wallet profile JSON. schedule
 * enqueues a periodic request through CbpWorker.enqueuePeriodicWork, with a tag and work name from
 * decodeString and constraints from buildConstraints. runDeferredWork is the per-run body.
 * decodeString rebuilds text from slices of the static charTable, and most methods advance the
 * static counters modulo 128.
 */
package com.cysafen.cbp.usecase.lifecycle.state.get.common.work.manager;

import app.payment.Channel;
import app.payment.EventBuilder;
import app.payment.AnalyticsAction;
import app.payment.AnalyticsKey;
import app.payment.WalletProfile;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import app.util.ArrayCopier;

import com.cysafen.cbp.boot.context.work.manager.CbpWorker;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class TracingDumpWorker extends  CbpWorker  {

    // Control-flow counters
    private static int flowState;
    private static int flowIndex = 1;
    public static final String workTag = null;
    private static char[] charTable = {};

    public TracingDumpWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    public static void schedule(Context context) {
        // The interval is 10080 minutes converted to 604,800,000 ms, which is seven days, passed
        // with MILLISECONDS as its unit. The tag and the unique work name are each produced by
        // decodeString and interned.
        CbpWorker.enqueuePeriodicWork(context,
                new PeriodicWorkRequest.Builder(TracingDumpWorker.class, TimeUnit.MINUTES.toMillis(10080L),
                TimeUnit.MILLISECONDS)
                .addTag(decodeString(true, new int[]{}, "")
                .intern()).setConstraints(buildConstraints()).build(),
                decodeString(true, new int[]{}, "")
                .intern());
        int seed = flowState;
        int low = seed & 0x37;
        int next = low + (seed ^ 0x37 | low);
        flowIndex = next % 128;
    }

    @Override
    public void runDeferredWork() {
        try {
            // The tracing request is prepared first so that its parameters can be copied into the
            // wallet report.
            EventBuilder.RequestBuilder request = EventBuilder.createRequest(Channel.TRACING, AnalyticsAction.DUMP)
                    .clearFields()
                    .setText(AnalyticsKey.TAG, decodeString(true, new int[]{}, "").intern())
                    .prepareRequest();
            // The wallet report is sent before the tracing request. If anything in this chain
            // throws JSONException, request.send() below is skipped and the dump is not sent.
            EventBuilder
                    .createRequest(Channel.WALLET, AnalyticsAction.REPORT)
                    .setParameters(request.getParameters())
                    .withJson(new WalletProfile().toJson()).prepareRequest().send();
            request.send();
            int seed = flowIndex;
            // mixed is flowIndex + 92 and next is mixed - 1, so flowState becomes flowIndex + 91
            // mod 128.
            int mixed = (seed ^ 0x5c) + ((seed & 0x5c) << 1);
            int next = ((mixed | 0xffffffff) << 1) - ~mixed;
            flowState = next % 128;
        } catch (JSONException ignored) {
            // The dump is skipped when the request cannot be built
        }
        int seed = flowIndex;
        int mixed = seed ^ 0x35;
        // This mix equals flowIndex + 53, and the method returns normally only when that sum is
        // even.
        int shifted = (seed & 0x35 | mixed) << 1;
        int negated = -mixed;
        int next = (shifted ^ negated) + ((shifted & negated) << 1);
        flowState = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    private static Constraints buildConstraints() {
        // The work runs only while a network connection exists and the battery is not low.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true).build();
        int seed = flowState;
        int mixed = ((seed | 0x3a) << 1) - (seed ^ 0x3a);
        int next = ((mixed | 0xffffffff) << 1) - ~mixed;
        flowIndex = next % 128;
        return constraints;
    }

    // Decodes a string from the character table: offset, length, shift and rotation come from params
    private static String decodeString(boolean reverse, int[] params, String flags) {
        try {
            int index = 0;
            // When flags is non-null, its bytes pick which formula applies to each character, so
            // flags must be at least length bytes long.
            byte[] flagBytes = flags != null ? flags.getBytes("") : null;
            // params must hold at least four entries. Offset and length select the charTable
            // slice, shift is later subtracted from each character, and a positive rotation
            // triggers the copy step.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] source = new char[length];
            System.arraycopy(table, offset, source, 0, length);
            char[] decoded;
            if (flagBytes != null) {
                decoded = new char[length];
                char previous = '\0';
                // Each decoded character feeds the next one through previous, so the output
                // depends on order; with a zero flag byte, source 97 after previous 0 gives 194.
                for (int i = 0; i < length; i++) {
                    if (flagBytes[i] == 1) {
                        int next = flowState + 53;
                        flowIndex = next % 128;
                        if (next % 2 == 0) {
                            decoded[i] = (char) ((source[i] - 0 - 0) * previous);
                        } else {
                            decoded[i] = (char) ((source[i] << 1) + 1 - previous);
                        }
                    } else {
                        decoded[i] = (char) ((source[i] << 1) - previous);
                        int next = flowIndex + 67;
                        flowState = next % 128;
                    }
                    previous = decoded[i];
                }
            } else {
                decoded = source;
            }
            if (rotation > 0) {
                int next = flowIndex + 75;
                flowState = next % 128;
                char[] rotated = new char[length];
                ArrayCopier
                        .copy(decoded, 0, rotated, 0, length, length, rotation, rotated, 0, decoded, rotation, rotated, rotation, decoded, 0);
            }
            char[] result;
            // With reverse true, the odd-counter path mirrors the array: for length 3, the result
            // is decoded[2], decoded[1], decoded[0].
            if (!reverse) {
                result = decoded;
            } else {
                result = new char[length];
                int i = 0;
                while (i < length) {
                    int next = flowState + 19;
                    flowIndex = next % 128;
                    if (next % 2 == 0) {
                        result[i] = decoded[length >>> i >> 0];
                        i += 92;
                        continue;
                    }
                    result[i] = decoded[length - i - 1];
                    i++;
                }
            }
            // A positive shift lowers every character by params[2], so shift 2 turns 'c' into 'a'.
            if (shift > 0) {
                int next = flowState + 101;
                flowIndex = next % 128;
                for (; index < length; index++) {
                    result[index] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            // The unchecked generic cast in rethrow is erased, so any Throwable, checked ones
            // included, leaves this method unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
