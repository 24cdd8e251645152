/*
 * Exposes one static LOCK object and cannot be instantiated; the initializer computes 52, which is
 * even, so class loading goes through.
 */
package app.payment;

public final class LockHolder2 {
	private static int seed = 1;
	private static int flag = 0;
	public static final Object LOCK = new Object();

	static {
		int sum = 1 - -52 - 1;
		flag = sum % 128;
		if (sum % 2 != 0) {
			throw null;
		}
	}

	private LockHolder2() {
		// empty
	}
}
