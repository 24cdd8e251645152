/*
 * Receives failure and result callbacks without using either argument; each call only steps the
 * shared counters, whose parity picks the branch taken.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public class FailureHandler2 {

	// Rolling counters; their parity picks the branches below.
	private static int hits = 1;
	private static int miss = 0;

	public void onFailure(Failure failure) {
		int next = miss + 19;
		hits = next % 128;
		if (next % 2 != 0) {
			return;
		}
		throw null;
	}

	public void onResult(MessagingType result) {
		int next = miss + 111;
		hits = next % 128;
		if (next % 2 == 0) {
			int trap = 12 / 0;
		}
	}
}
