/*
 * Buffers JSON responses whose command type CommandType reports as not valid, and later posts them
 * on the default EventBus2 as requests built by the RemoteActionHandler. handleResponse parses the
 * raw text and requires two fields. A response with a valid type is posted at once. Any other
 * response is stored under StringCipher.LOCK in a static map keyed by command type, separator and
 * error string, and a flush is scheduled when the map was empty. scheduleFlush posts flushTask to
 * the background handler after 1500 ms, or after 60 s while scheduled is true. Each flush clears
 * that flag and then drains the map. The static ints state and flowCounter are stepped modulo 128
 * by most methods.
 */
package app.payment;

import app.util.StringBuilders;
import android.os.Handler;

import app.util.ArithmeticUtil;
import app.util.BitOps2;

import com.cysafen.cbp.application.Failure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds responses whose command type is not valid yet and posts them after a delay.
 */
public class ResponseCache {

    /**
     * Delay used by scheduleFlush while scheduled is false.
     */
    private final static long RETRY_DELAY_MS = 1500L;
    /**
     * Set in the static block to 60 s, which is 60000 ms. Used while scheduled is true.
     */
    private final static long EXPIRY_MS;
    private final static int FLAG_NONE = 0;
    // Scratch state mixed by every method.
    private static int state;
    private static char[] scrambledChars;
    /**
     * Joins command type and error string in each pending key. flushTask splits the key on it and
     * keeps the first piece, and String.split reads it as a regular expression.
     */
    private static String KEY_SEPARATOR;
    /**
     * Holds one entry per command type and error pair, so a second response with the same pair
     * replaces the earlier JSON. handleResponse and flushTask use it while holding
     * StringCipher.LOCK.
     */
    private static Map<String, JSONObject> pendingResponses;
    private static int flowCounter;
    public static ResponseCache instance;
    private static long xorKey;
    /**
     * True selects the 60 s delay in scheduleFlush. cancelFlush sets it, and resetAndSchedule and
     * each flush run clear it.
     */
    private boolean scheduled;
    private RemoteActionHandler dispatcher;

    private ResponseCache() {
        this.dispatcher = RemoteActionHandler.getInstance();
    }

    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            synchronized (StringCipher.LOCK) {
                // Cleared before draining, so a flush scheduled after this run uses the 1500 ms
                // delay.
                setScheduled(ResponseCache.this, false);
                Iterator iterator = getPendingResponses().entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    try {
                        // buildRequest gets the key's text before the first separator match. For
                        // example, a key built from command CMD and error E yields CMD.
                        EventBus2.getOrCreateDefaultBus().post(
                                getDispatcher(ResponseCache.this).buildRequest(
                                        ((String) entry.getKey()).split(getKeySeparator())[0],
                                        (JSONObject) entry.getValue())
                        );
                    } finally {
                        // Removing in finally drops an entry even when building or posting it
                        // throws. That exception then ends run and leaves the remaining entries in
                        // the map.
                        iterator.remove();
                    }
                }
            }
        }
    };

    /**
     * Returns the static map itself, so callers see and change the same entries the flush drains.
     */
    public static Map getPendingResponses() {
        int temp = state;
        int mixed = temp ^ 0x25;
        int carry = (temp & 0x25) << 1;
        int step = ((mixed | carry) << 1) - (mixed ^ carry);
        flowCounter = step % 128;
        if (step % 2 == 0) {
            Map<String, JSONObject> a = pendingResponses;
            temp += 38;
            // (temp & ~0) + (temp | 0xffffffff) equals temp - 1, so flowCounter becomes (state +
            // 37) % 128.
            int next = (temp & ~0) + (temp | 0xffffffff);
            flowCounter = next % 128;
            int mod = next % 2;
            return a;
        }
        throw null;
    }



    static {
        // state is set first, so scramble starts from 1. initTable must fill the table and key
        // before scramble builds KEY_SEPARATOR, and the map exists only after this block.
        state = 1;

        initTable();
        EXPIRY_MS = TimeUnit.SECONDS.toMillis(60L);
        KEY_SEPARATOR = scramble(1, 19, '\u5aa5').intern();

        pendingResponses = new HashMap<>();
        int step = flowCounter + 99 - 1;
        int next = (step & ~0) + (step | 0xffffffff);
        state = next % 128;
        int mod = next % 2;
    }

    public static ResponseCache getInstance() {
        int counter = flowCounter;
        int step = (counter ^ 0x2a) + ((counter & 0x2a) << 1);
        int next = (step & ~0) + (step | 0xffffffff);
        state = next % 128;
        int mod = next % 2;
        // Created on the first call and reused afterwards. The constructor fetches the
        // RemoteActionHandler once.
        if (instance == null) {
            instance = new ResponseCache();
            int counter2 = flowCounter;
            int step2 = ((counter2 | 6) << 1) - (counter2 ^ 6);
            int next2 = (step2 & ~0) + (step2 | 0xffffffff);
            state = next2 % 128;
            mod = next2 % 2;
        }
        ResponseCache responseCache = instance;
        int after = state + 28 - 1;
        flowCounter = after % 128;
        mod = after % 2;
        return responseCache;
    }

    public static RemoteActionHandler getDispatcher(ResponseCache cache) {
        int v1 = flowCounter;
        int v2 = v1 ^ 0x73;
        int left = (v1 & 0x73 | v2) << 1;
        int right = -v2;
        int sum = (left ^ right) + ((left & right) << 1);
        state = sum % 128;
        boolean odd = sum % 2 != 0;
        RemoteActionHandler a = cache.dispatcher;
        if (odd) {
            return a;
        }
        throw null;
    }

    public static String getKeySeparator() {
        int temp = state;
        int step = (temp ^ 0xf) + ((temp & 0xf) << 1);
        int counter = step % 128;
        flowCounter = counter;

        String str;

        if (step % 2 != 0) {
            str = KEY_SEPARATOR;
            try {
                int quotient = 45 / 0;
            } catch (Throwable ex) {
                throw ex;
            }
        } else {
            str = KEY_SEPARATOR;
        }
        counter += 70;
        int after = counter - 1;
        state = after % 128;

        if (after % 2 != 0) {
            return str;
        } else {
            throw null;
        }
    }

    /**
     * Static so the anonymous flushTask can set the private field of its outer instance. Returns
     * the value it stored.
     */
    public static boolean setScheduled(ResponseCache cache, boolean bool) {
        int temp = flowCounter;
        int v1 = temp & 0x4b;
        int v2 = (temp | 0x4b) & ~v1;
        int carry = -(-(v1 << 1));
        int step = ((v2 | carry) << 1) - (v2 ^ carry);
        int next = step % 128;
        state = next;
        int mod = step % 2;

        cache.scheduled = bool;
        int after = ((next | 0xb) << 1) - (next ^ 0xb);
        flowCounter = after % 128;

        if (after % 2 == 0) {
            return bool;
        }
        throw null;
    }

    /**
     * Clears scheduled and posts another flushTask with the 1500 ms delay. Unlike cancelFlush, it
     * takes no lock and leaves any flushTask already posted in the queue.
     */
    public void resetAndSchedule() {
        int temp = state;
        int result = (temp & 0x3f) + (temp | 0x3f);
        flowCounter = result % 128;
        result %= 2;

        scheduled = false;
        scheduleFlush();
        int mixed = BitOps2.shift(flowCounter, 30, 0, 1);
        state = mixed % 128;
        if (mixed % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Switches to the long delay, drops any pending flush and schedules it again.
     */
    public void cancelFlush() {

        synchronized (StringCipher.LOCK) {
            scheduled = true;
            // Removing every queued flushTask first leaves only the one posted next, at the 60 s
            // delay.
            if (!ObjectUtils.containsNull(TaskRunner.getBackgroundHandler())) {
                TaskRunner.getBackgroundHandler().removeCallbacks(flushTask);
            }

            scheduleFlush();
        }
    }

    public void scheduleFlush() {
        int mixed = ArithmeticUtil.shiftBits(state, 65, 1, 0, 1);
        flowCounter = mixed % 128;
        int mod = mixed % 2;
        Handler handler = TaskRunner.getBackgroundHandler();
        Runnable runnable = flushTask;
        // The flag is read once here: true posts flushTask after EXPIRY_MS (60000 ms), and false
        // after RETRY_DELAY_MS (1500 ms).
        boolean longDelay = this.scheduled;
        int tmp = flowCounter;
        long delay;
        if (longDelay) {
            int low = tmp & 0x51;
            int left = (tmp ^ 0x51 | low) << 1;
            int right = -(~low & (tmp | 0x51));
            int sum = (left ^ right) + ((left & right) << 1);
            state = sum % 128;
            mod = sum % 2;
            delay = EXPIRY_MS;
            int low2 = tmp & 0x7b;
            int high2 = -(-(tmp ^ 0x7b | low2));
            int sum2 = (low2 ^ high2) + ((low2 & high2) << 1);
            state = sum2 % 128;
            mod = sum2 % 2;
        } else {
            int sum = (tmp & 0x57) + (tmp | 0x57);
            state = sum % 128;
            mod = sum % 2;
            delay = RETRY_DELAY_MS;
        }
        TaskRunner.postDelayedTo(handler, runnable, delay);
        int counter = flowCounter;
        int low3 = counter & 0x2f;
        int either = counter ^ 0x2f | low3;
        int sum3 = (low3 ^ either) + ((either & low3) << 1);
        state = sum3 % 128;
        mod = sum3 % 2;
    }

    public void handleResponse(String rawJson) throws JSONException {
        try {
            if (!ObjectUtils.containsNull(rawJson)) {
                JSONObject jsonObject = new JSONObject(rawJson);
                // The first key must hold a String and the second a Boolean. If either check
                // fails, isValid is false and the response is dropped without an error.
                ResultHolder<Failure> validation = ServiceLocator.getFailureResult();
                validation
                        .require(new JsonTypedValue(jsonObject, scramble(13, 0, '\u6f7e').intern(), String.class))
                        .require(new JsonTypedValue(jsonObject, scramble(6, 13, '\ua30c').intern(), Boolean.class));

                boolean res = validation.isValid();
                if (res) {
                    String commandType = jsonObject.getString(scramble(13, 0, '\u6f7e').intern());
                    // A missing error field becomes the empty string, so the stored key then ends
                    // with the separator.
                    String errorType = jsonObject.optString(ErrorKey.ERROR.getKey(), "");
                    if (!CommandType.fromString(commandType).isValid()) {
                        String cmd = commandType;

                        synchronized (StringCipher.LOCK) {
                            // Scheduling only when the map is empty lets one posted flush carry
                            // every response stored until it runs. The check and the store share
                            // the lock flushTask holds, so a running drain cannot fall between
                            // them.
                            if (pendingResponses.isEmpty()) {
                                scheduleFlush();
                            }

                            storePending(cmd, errorType, jsonObject);
                        }
                    } else {
                        EventBus2.getOrCreateDefaultBus().post(dispatcher.buildRequest(commandType, jsonObject));
                    }
                }
            }
        } catch (Throwable th) {
            // Rethrows checked exceptions such as JSONException (declared) unchanged.
            throw sneakyThrow(th);
        }
    }

    public void storePending(String cmd, String obj, JSONObject jsonObject) {
        pendingResponses.put(StringBuilders.create(cmd)
                .append(KEY_SEPARATOR)
                .append(obj)
                .toString(), jsonObject);
        int var = flowCounter + 66 - 1;
        state = var % 128;
        int mod = var % 2;
        if (mod != 0) {

        } else {
            throw null;
        }
    }


    /**
     * Builds a string of length chars from scrambledChars starting at offset. Each char is derived
     * from a table entry, its index, xorKey and c, and state and flowCounter advance along the
     * way. Callers intern the result.
     */
    private static String scramble(int length, int offset, char c) {
        int step = state + 79;
        int counter = flowCounter = step % 128;
        int mod = step % 2;
        char[] chars = new char[length];
        int step2 = counter + 73;
        state = step2 % 128;
        mod = step2 % 2;
        int i = 0;
        while (i < length) {
            int loopStep = state + 115;
            flowCounter = loopStep % 128;
            if (loopStep % 2 != 0) {
                long value = scrambledChars[offset << i];
                chars[i] = (char) (int) (c ^ i % xorKey * value);
                i += 11;
                continue;
            }
            chars[i] = (char) (int) (scrambledChars[offset + i] ^ i * xorKey ^ c);
            i++;
        }

        return new String(chars);
    }

    /**
     * Fills the table and key that scramble reads, so it must run before any scramble call.
     */
    public static void initTable() {
        scrambledChars = new char[]{'\u6f11', '\u43de', '\u36bb', '\ue97c', '\udc5f', '\u8f1a', '\u63f7', '\u56a1',
                '\u0990', '\ufc7a', '\uaf27', '\u83fe', '\u76db', '\ua37f', '\u8fb9', '\ufacf', '\u2509', '\u103e',
                '\u4379', '\u5a9e'};
        xorKey = -3571707435614851888L;
    }

    /**
     * The cast to T is erased, so t is rethrown unchanged, checked or not. The RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
