/*
 * Base WorkManager worker that runs the subclass's runDeferredWork after a short delay and blocks
 * its own thread until a latch is released or a minute passes. doWork first passes the application
 * context to AppContext.init, then asks ServiceLocator whether the state is ready; a state that is
 * not ready leads to failure with nothing scheduled. enqueuePeriodicWork reads an int preference
 * that recordAttempt writes, and uses it to choose between replacing and keeping an existing
 * periodic job. Preference keys and reflective lookup names are built at run time by decodeText
 * from tables that initTables fills.
 */
package com.cysafen.cbp.boot.context.work.manager;

import app.payment.TaskRunner;
import app.payment.ServiceLocator;
import app.payment.AppContext;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cysafen.cbp.library.R;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class CbpWorker extends Worker {
	protected static final String prefsName;
	protected static final int ATTEMPT_LIMIT = 2;
	/**
	 * 60 seconds in milliseconds, the longest awaitLatch waits.
	 */
	private static final long AWAIT_TIMEOUT_MILLIS;
	private static int opState;
	private static byte[] encodedBytes;
	private static int decodeKey;
	private static int charOffset;
	private static int decodeOffset;
	private static short[] encodedShorts;
	private static int stateIndex;
	static {
		opState = 1;
		prefsName = null;
		// Fills the tables decodeText reads, before any static method of the class can run.
		initTables();
		AWAIT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);
		int n42 = (stateIndex + 71 - 1);
		int n43 = ~n42 + ((n42 & ~0) << 1);
		opState = n43 % 128;
		boolean z24 = n43 % 2 == 0;
		if (z24) {
			throw null;
		}
	}

	/**
	 * Set by createLatch and awaited by awaitLatch; it stays null until createLatch runs, so
	 * awaitLatch needs createLatch first.
	 */
	private CountDownLatch latch;

	public CbpWorker(final Context context, final WorkerParameters workerParams) {
		super(context, workerParams);
	}

	/**
	 * Writes a small int under a key built by decodeText; apply updates the in-memory preferences
	 * at once and writes to disk without blocking.
	 */
	public static void recordAttempt() {
		int n224 = stateIndex;
		int n225 = (((n224 ^ 39 | n224 & 39) << 1) - (~n224 & 39 | n224 & -40));
		opState = n225 % 128;
		boolean b41 = n225 % 2 != 0;
		SharedPreferences.Editor edit;
		if (!b41) {
			edit = getPreferences().edit();
			edit.putInt(decodeText((byte) 0, -467302335, 47, (short) 53, 1432247364).intern(), 4);
		} else {
			edit = getPreferences().edit();
			edit.putInt(decodeText((byte) 0, -467302335, -78, (short) 122, 1432247364).intern(), 2);
		}
		edit.apply();
	}

	private static SharedPreferences getPreferences() {
		int n196 = stateIndex;
		int n197 = (n196 ^ 61) + ((n196 & 61) << 1);
		opState = n197 % 128;
		Context context = AppContext.requireContext();
		// The preference file name comes from the R.string.sharedpreference resource through
		// ServiceLocator's string resources.
		String str = ServiceLocator.getStringResources().getStringById(R.string.sharedpreference);
		int n200 = stateIndex;
		int n201 = (n200 ^ 71) + ((n200 & 71) << 1);
		opState = n201 % 128;
		SharedPreferences sharedPreferences;
		try {
			Object[] objArr = new Object[2];
			objArr[1] = 0;
			objArr[0] = str;
			// Finds a class and a method taking (String, int) by names from decodeText, invokes it
			// on the context with the file name and 0, and casts the result to SharedPreferences.
			sharedPreferences = (SharedPreferences) Class.forName(decodeText((byte) 0, -467302321, -78, (short) -12, 1432247374).intern()).getMethod(decodeText((byte) 0, -467302298, -78, (short) 80, 1432247380).intern(), String.class, int.class).invoke(context, objArr);
		} catch (Throwable t) {
			// Reflection wraps an exception thrown by the invoked method, so its cause is rethrown
			// when present, and otherwise the caught throwable; sneakyThrow lets checked ones out
			// without a throws clause.
			Throwable cause = t.getCause();
			if (cause == null) {
				throw sneakyThrow(t);
			}
			throw sneakyThrow(cause);
		}
		int n202 = opState + 121;
		stateIndex = n202 % 128;
		return sharedPreferences;
	}

	public static void initTables() {
		decodeOffset = 77;
		encodedBytes = new byte[] { -63, -123, -116, 124, -121, -109, 117, 125, -109, -109, -128, 127, -119, 126, -54, 8, 31, -3, 18, 11, 56, 33, -58, 18, 21, -3, 18, 11, 24, 65, -42, 7, 6, 9, 26, 2, 25, -57, -66, -78, -91, -71, -93, -67, -81, -79, -93, -46, -100, -81, -93, -63, -87, -59, -113, -65, -82 };
		decodeKey = 467302335;
		charOffset = -1432247277;
	}

	@Override
	public ListenableWorker.Result doWork() {
		int n29 = stateIndex;
		int n30 = ((n29 ^ 35) + ((n29 & 35) << 1));
		opState = n30 % 128;
		boolean z16 = n30 % 2 != 0;
		ListenableWorker.Result failure;
		if (!z16) {
			AppContext.init(getApplicationContext());
			ServiceLocator.getState().isReady();
			throw null;
		} else {
			AppContext.init(getApplicationContext());
			// Only a ready state leads to the delayed run and the wait.
			if (ServiceLocator.getState().isReady()) {
				createLatch();
				// The latch is created before the task is posted, so runDeferredWork, run through
				// TaskRunner.postMainDelayed after 3 seconds, can release the wait that follows.
				TaskRunner.postMainDelayed(new Runnable() {
					private static int runCounter;
					private static int runSeed = 1;

					@Override
					public void run() {
						int n33 = runSeed + 49;
						runCounter = n33 % 128;
						boolean z17 = n33 % 2 != 0;
						runDeferredWork();
						int n34 = runSeed;
						int n35 = (n34 & 75) + (n34 | 75);
						runCounter = n35 % 128;
						int n36 = n35 % 2;
					}
				}, TimeUnit.SECONDS.toMillis(3));
				// Success follows whether the latch was counted down, the wait timed out or it was
				// interrupted, because awaitLatch reports none of these.
				awaitLatch();
				ListenableWorker.Result success = ListenableWorker.Result.success();
				int n37 = stateIndex;
				int n38 = (n37 | 105) << 1;
				int n39 = -(n37 ^ 105);
				int n40 = ((n38 ^ n39) + ((n39 & n38) << 1));
				opState = n40 % 128;
				int n41 = n40 % 2;
				if (n41 == 0) {
					throw null;
				}
				return success;
			}
			failure = ListenableWorker.Result.failure();
			int n31 = (opState ^ 72) + ((opState & 72) << 1);
			int n32 = n31 - 1;
			stateIndex = n32 % 128;
			if (n32 % 2 != 0) {
				int n33 = 78 / 0;
			}
		}
		return failure;
	}

	/**
	 * Each call replaces the held latch with a fresh one of count 1, so a latch handed out earlier
	 * no longer affects awaitLatch.
	 */
	public CountDownLatch createLatch() {
		CountDownLatch countDownLatch = new CountDownLatch(1);
		latch = countDownLatch;
		int n46 = stateIndex;
		int n47 = (n46 | 91) << 1;
		int n48 = -(n46 ^ 91);
		int n49 = (n47 ^ n48) + ((n48 & n47) << 1);
		opState = n49 % 128;
		boolean z27 = n49 % 2 != 0;
		if (!z27) {
			throw null;
		}
		return countDownLatch;
	}

	/**
	 * Runs from the delayed task; counting down the latch from createLatch lets doWork return
	 * before the 60-second limit.
	 */
	public abstract void runDeferredWork();

	public void awaitLatch() {
		int i = opState;
		int n75 = (i ^ 51) + ((i & 51) << 1);
		stateIndex = n75 % 128;
		try {
			// The boolean that tells a count-down from a timeout is ignored, and an
			// InterruptedException is caught and dropped, so any of the three simply ends the
			// wait.
			latch.await(AWAIT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
			int i4 = opState;
			int n76 = (i4 ^ 61) + ((i4 & 61) << 1);
			stateIndex = n76 % 128;
		} catch (InterruptedException interruptedException) {
		}
		int n77 = stateIndex + 84 - 1;
		opState = n77 % 128;
	}

	// Decodes an entry of the encoded tables.
	private static String decodeText(byte b, int i, int i2, short s, int i3) {
		StringBuilder sb = new StringBuilder();
		int i5 = decodeKey;
		int i6 = decodeOffset;
		// The string length is i2 + decodeOffset, unless that sum is -1; then it is read from the
		// table at index i + decodeKey. For example, i2 of -78 gives -1, and i of -467302335 gives
		// index 0.
		int i7 = i2 + i6;
		boolean i9 = (i7 == -1);
		if (i9) {
			byte[] bytes = encodedBytes;
			if (bytes != null) {
				i7 = (byte) (bytes[(i + i5)] + i6);
			} else {
				i7 = (short) (encodedShorts[(i + i5)] + i6);
			}
		}
		// A length of zero or less yields an empty string.
		if (i7 > 0) {
			int n_3 = stateIndex + 33;
			opState = n_3 % 128;
			int n_11;
			if (n_3 % 2 == 0) {
				n_11 = (i + i7 << 4) * i5;
			} else {
				// Start index into the table for the following characters; on this path each step
				// moves it back by one.
				n_11 = i + i7 - 2 + i5;
			}
			if (i9) {
				n_11++;
			}
			// The first character is i3 + charOffset; each later one is the previous character
			// plus the table entry offset by s and xored with b.
			char c = (char) (i3 + charOffset);
			sb.append(c);
			int n_12 = stateIndex + 109;
			opState = n_12 % 128;
			int i11 = 1;
			while (i11 < i7) {
				int n_13 = opState + 41;
				int n_14 = n_13 % 128;
				stateIndex = n_14;
				if (n_13 % 2 != 0) {
					throw null;
				}
				byte[] bytes = encodedBytes;
				int next;
				int value;
				if (bytes != null) {
					n_14 += 53;
					opState = n_14 % 128;
					if (n_14 % 2 == 0) {
						next = n_11 + 41;
						value = c % ((byte) (bytes[n_11] / s) & b);
					} else {
						next = n_11 - 1;
						short shifted = (byte) (bytes[n_11] + s);
						value = c + (shifted ^ b);
					}
				} else {
					next = n_11 - 1;
					short shifted = (short) (encodedShorts[n_11] + s);
					value = c + (shifted ^ b);
				}
				c = (char) value;
				n_11 = next;
				sb.append(c);
				i11++;
			}
		}
		return sb.toString();
	}

	public static void enqueuePeriodicWork(Context context, PeriodicWorkRequest workRequest, String str) {
		int n13 = opState;
		int n14 = n13 ^ 27;
		int n16 = ((n13 & 27 | n14) << 1) - n14;
		stateIndex = n16 % 128;
		boolean z4 = n16 % 2 != 0;

		boolean z5;
		if (z4) {
			// Reads the stored int, which is 1 when the key is absent, and compares it with a
			// limit.
			z5 = getPreferences().getInt(decodeText((byte) 0, -467302335, 0, (short) 5, 1432247364).intern(), 1) < 3;
		} else {
			// These arguments are the same as in recordAttempt's second branch, so this reads the
			// key it writes: with nothing stored, 1 < 2 and the job is enqueued with REPLACE; once
			// that branch has stored 2, 2 < 2 fails and KEEP leaves an existing job under str in
			// place.
			z5 = getPreferences().getInt(decodeText((byte) 0, -467302335, -78, (short) 122, 1432247364).intern(), 1) < 2;
		}
		if (z5) {
			WorkManager workManager = WorkManager.getInstance(context);
			// REPLACE cancels any existing periodic work named str and enqueues workRequest in its
			// place.
			workManager.enqueueUniquePeriodicWork(str, ExistingPeriodicWorkPolicy.REPLACE, workRequest);
			int n18 = (opState ^ 39 | opState & 39) << 1;
			int n19 = -((opState | 39) & (~(opState & 39)));
			int n20 = (n18 ^ n19) + ((n18 & n19) << 1);
			stateIndex = n20 % 128;
			int n21 = n20 % 2;
		} else {
			WorkManager workManager = WorkManager.getInstance(context);
			ExistingPeriodicWorkPolicy keep = ExistingPeriodicWorkPolicy.KEEP;
			workManager.enqueueUniquePeriodicWork(str, keep, workRequest);
			int n22 = (opState | 101) + (opState & 101);
			stateIndex = n22 % 128;
			int n23 = n22 % 2;
		}
		int n = stateIndex;
		int n_24 = ((n | 104) << 1) - (n ^ 104) - 1;
		opState = n_24 % 128;
		if (n_24 % 2 == 0) {
			int n_25 = 30 / 0;
		}
	}

	/**
	 * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is thrown
	 * as it is; the RuntimeException return type only lets callers write throw sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
