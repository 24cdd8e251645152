/*
 * Supplies fixed card settings over CardSettings: code 5, ready, a 30000 ms timeout, INITIALIZED
 * status, active, and a status check. Every method also steps the two static counters modulo 128.
 * The parity of the new value picks the branch, so a call's path depends on the counter state that
 * earlier calls left behind.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardConfig extends CardSettings {

	// Rolling counters; their parity picks the branches below.
	private static int hits = 1;
	private static int miss = 0;

	/**
	 * Evaluates to 5, the same number getCode returns.
	 */
	public static final int RETRY_LIMIT = 31-26;

	@Override
	public int getCode() {
		// From the starting state, hits 1 gives next 42, then 115, which is odd, so 5 is returned.
		int next = hits + 41;
		miss = next % 128;
		next = miss + 73;
		hits = next % 128;
		if (next % 2 != 0) {
			return 5;
		}
		throw null;
	}

	@Override
	public boolean isReady() {
		int next = miss + 61;
		hits = next % 128;
		next = hits + 17;
		miss = next % 128;
		if (next % 2 == 0) {
			return true;
		}
		throw null;
	}

	@Override
	public long getTimeout() {
		int next = hits + 3;
		miss = next % 128;
		next = miss + 61;
		hits = next % 128;
		if (next % 2 != 0) {
			return 30000L;
		}
		throw null;
	}

	@Override
	public CardStatus getCardStatus() {
		int next = miss + 109;
		hits = next % 128;
		CardStatus cardStatus = CardStatus.INITIALIZED;
		next = hits + 109;
		miss = next % 128;
		if (next % 2 != 0) {
			int trap = 94 / 0;
		}
		return cardStatus;
	}

	@Override
	public boolean isActive() {
		miss = (hits + 53) % 128;
		return true;
	}

	@Override
	public boolean isStatusAllowed(CardStatus status) {
		int next = hits + 19;
		miss = next % 128;
		if (next % 2 != 0) {
			int trap = 69 / 0;
		}
		// CL_READY and INITIALIZED both reach the true return; any other value, null included,
		// returns false.
		if (status != CardStatus.CL_READY) {
			next = miss + 33;
			hits = next % 128;
			if (next % 2 == 0) {
				int trap = 78 / 0;
			}
			if (status != CardStatus.INITIALIZED) {
				miss = (hits + 21) % 128;
				hits = (miss + 53) % 128;
				return false;
			}
		}
		hits = (miss + 43) % 128;
		hits = (miss + 53) % 128;
		return true;
	}
}
