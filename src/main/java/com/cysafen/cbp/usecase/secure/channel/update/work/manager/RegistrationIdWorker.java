/*
 * Schedules and runs a periodic background job that emits a notification-channel analytics
 * request. schedule enqueues this worker through CbpWorker every 6 × 60 = 360 minutes (21,600,000
 * ms), tagged and named with a string built by decodeString. When the job runs, runDeferredWork
 * builds a request carrying a text label from the same decodeString call and hands its parameters
 * to an anonymous Task. That Task's commit posts a FlagHolder(true) on the default EventBus2.
 * decodeString reads only the static tables and offsets, so each call with the same arguments
 * yields the same text.
 */
package com.cysafen.cbp.usecase.secure.channel.update.work.manager;

import app.payment.AnalyticsKey;
import app.payment.EventBus2;
import app.payment.AnalyticsAction;
import app.payment.Channel;
import app.payment.FlagHolder;
import app.payment.EventBuilder;
import app.payment.Task;

import android.content.Context;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.boot.context.work.manager.CbpWorker;

import java.util.concurrent.TimeUnit;

public class RegistrationIdWorker extends CbpWorker {

    private static int state = 1;
    public static final String DEFAULT_TAG = null;
    /**
     * Added to the caller's encodedLength to give the character count, and to a table entry when
     * the count is read from the table.
     */
    private static int decodeKey8 = 62;
    private static int seed;
    private static short[] shortTable;
    private static byte[] byteTable = {62, -51, -54, 52, 43, -60, 44, -20, -48, 57, -58, 36, -32,
            -47, 50, 61, 53, 53, 36, 0};
    /**
     * Added to the caller's offset to turn it into an index into byteTable or shortTable.
     */
    private static int decodeOffset2 = 2002777830;
    /**
     * Added to charSeed to form the first character of each decoded string.
     */
    private static int charOffset2 = 1122037042;

    public RegistrationIdWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    public static void schedule(Context context) {
        // The tag and the unique work name come from identical decodeString arguments, so both are
        // the same text; the interval is expressed in milliseconds to match the TimeUnit passed
        // with it.
        CbpWorker.enqueuePeriodicWork(context, new PeriodicWorkRequest.Builder(
                RegistrationIdWorker.class,
                TimeUnit.MINUTES.toMillis(6 * 60),
                TimeUnit.MILLISECONDS)
                .addTag(decodeString((short) -2, (byte) 49, -2002777830, -42, -1122036960).intern())
                .build(), decodeString((short) -2, (byte) 49, -2002777830, -42, -1122036960)
                .intern());
        int i = seed;
        int i1 = i & 0x65;
        int i2 = ((i | 0x65) & ~i1) - ~-(-(i1 << 1)) - 1;
        state = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            try {
                int i3 = 81 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string from the byte (or short) lookup table.
    private static String decodeString(short shift, byte mask, int offset, int encodedLength, int charSeed) {
        // Characters are appended one at a time; the first comes from charSeed and each later one
        // is derived from the one before it.
        StringBuilder builder = new StringBuilder();
        int key = decodeKey8;
        int length = encodedLength + key;
        int lengthFromTable;
        // A computed length of exactly -1 means the real count is stored in the table at
        // decodeOffset2 + offset rather than passed in.
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if ((lengthFromTable != 0 ? 84 : 61) != 61) {
            byte[] bytes = byteTable;
            // byteTable is used whenever it is non-null, and shortTable only as the fallback; the
            // same choice is repeated inside the loop below.
            if ((bytes != null ? 1 : 0) != 0) {
                length = (byte) (bytes[decodeOffset2 + offset] + key);
            } else {
                length = (short) (shortTable[decodeOffset2 + offset] + key);
            }
        }
        // A zero or negative length skips decoding entirely, so the method returns an empty
        // string.
        if (length > 0) {
            int i = seed + 93;
            state = i % 128;
            int i1 = i % 2;
            // Reading starts near the end of this string's table run and moves backwards; one
            // extra position is added when the length itself was taken from the table.
            int index = offset + length - 2 + decodeOffset2 + ((lengthFromTable != 0 ? 0 : 1) != 1 ? 1 : 0);
            char current = (char) (charSeed + charOffset2);
            builder.append(current);
            // Starting at 1 because the first character is already appended, so exactly length
            // characters are produced.
            for (int n = 1; (n < length ? 15 : 34) != 34; n++) {
                byte[] bytes = byteTable;
                int nextIndex;
                short delta;
                if ((bytes != null ? 0 : 1) != 1) {
                    nextIndex = index - 1;
                    delta = (byte) (bytes[index] + shift);
                } else {
                    short[] table = shortTable;
                    nextIndex = index - 1;
                    delta = (short) (table[index] + shift);
                }
                // The table entry is shifted, XORed with mask and added to the previous character;
                // the compound assignment narrows the result back to a 16-bit char.
                current += delta ^ mask;
                index = nextIndex;
                builder.append(current);
            }
        }
        String result = builder.toString();
        int i2 = seed + 45;
        state = i2 % 128;
        int i3 = i2 % 2;
        return result;
    }

    @Override
    public void runDeferredWork() {
        // Fields are cleared before the label is set, so the request carries only this one text
        // field; its value is the same text used as the work tag.
        EventBuilder.RequestBuilder requestBuilder =
                EventBuilder.createRequest(
                        Channel.NOTIFICATION,
                        AnalyticsAction.REQUEST)
                        .clearFields()
                        .setText(AnalyticsKey.EVENT_LABEL,
                                decodeString((short) -2, (byte) 49, -2002777830, -42, -1122036960).intern())
                        .prepareRequest();

        // The request's parameters are passed to applyChanges; this Task's commit posts a
        // FlagHolder(true) to the default bus.
        new Task() {
            private static int seed;
            private static int state = 1;

            @Override
            public void commit() {
                EventBus2.getOrCreateDefaultBus().post(new FlagHolder(true));
                int i = seed;
                int i1 = i & 0x47;
                int i2 = (i | 0x47) & ~i1;
                int i3 = -(-(i1 << 1));
                int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
                state = i4 % 128;
                if ((i4 % 2 == 0 ? 42 : 8) != 42) {
                    return;
                }
                try {
                    int i5 = 61 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }.applyChanges(requestBuilder.getParameters());

        int i = seed + 102;
        int i1 = (i & ~0) + (i | 0xffffffff);
        state = i1 % 128;
        if ((i1 % 2 == 0 ? 55 : 72) != 55) {
            return;
        }
        try {
            int i2 = 37 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
