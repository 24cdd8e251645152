/*
 * Binder stub for IServiceEntryPoint that turns each incoming call into one call on a static
 * helper: card enrollment, eligibility checks, the default card id, the MPA status, starting a
 * service, failure notification and callback handling. Arguments pass straight through and return
 * values come straight back; no request data is kept here. setListener differs in that it only
 * queues its work through TaskRunner and returns at once. Besides forwarding, each method updates
 * callSeed or callCounter.
 */
package com.cysafen.cbp.application;

import app.payment.TaskRunner;
import app.payment.EligibilityHelper;
import app.payment.CallbackDispatcher;
import app.payment.ServiceLauncher;
import app.payment.CardEnrollmentHelper;
import app.payment.CardService3;
import app.payment.WalletCallbacks;

import com.cysafen.cbp.usecase.enrollment.add.card.model.AddCardInfo;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

public final class CbpEntryPoint extends IServiceEntryPoint.Stub {
	/**
	 * Shared by all instances; each method sets one counter to the other, or itself, plus a small
	 * constant modulo 128, so values written here stay in 0 to 127. For example, addCard with
	 * callSeed 1 sets callCounter to 44.
	 */
	public static int callCounter;
	public static int callSeed = 1;

	/**
	 * Passes both arguments unchanged to CardEnrollmentHelper.enrollCard; since nothing is
	 * returned, any outcome has to reach the caller through callback.
	 */
	@Override
	public final void addCard(final AddCardInfo addCardInfo, final Callback callback) {
		int n208 = callSeed;
		int n209 = n208 + 43;
		callCounter = n209 % 128;
		int n210 = n209 % 2;
		CardEnrollmentHelper.enrollCard(addCardInfo, callback);
		int n211 = callSeed + 93;
		callCounter = n211 % 128;
		if (n211 % 2 != 0) {
			int n212 = 79 / 0;
		}
	}

	@Override
	public final void checkDeviceEligibility(DeviceEligibilityCallback callback) {
		int n204 = callSeed;
		int n205 = n204 + 1;
		callCounter = n205 % 128;
		int n206 = n205 % 2;
		EligibilityHelper.checkEligibility(callback);
		int n207 = callCounter + 113;
		callSeed = n207 % 128;
		int n208 = n207 % 2;
	}

	/**
	 * Returns whatever CardService3.getDefaultCardId gives, unchanged; both branches make the same
	 * call.
	 */
	@Override
	public final String getStatusText() {
		int n197 = callCounter;
		int n198 = n197 + 21;
		callSeed = n198 % 128;
		boolean z84 = n198 % 2 == 0;
		String defaultCardId;
		if (z84) {
			defaultCardId = CardService3.getDefaultCardId();
			int n199 = 33 / 0;
		} else {
			defaultCardId = CardService3.getDefaultCardId();
		}
		int n200 = callCounter;
		int n201 = n200 + 95;
		callSeed = n201 % 128;
		int n202 = n201 % 2;
		return defaultCardId;
	}

	@Override
	public final MpaStatus getMpaStatus() {
		int n242 = callSeed;
		int n243 = n242 + 107;
		callCounter = n243 % 128;
		int n244 = n243 % 2;
		MpaStatus status = WalletCallbacks.getStatus();
		int n245 = callCounter + 89;
		callSeed = n245 % 128;
		boolean z95 = n245 % 2 != 0;
		if (!z95) {
			throw null;
		}
		return status;
	}

	/**
	 * Only starts a service through ServiceLauncher; the caller gets nothing back.
	 */
	@Override
	public final void refresh() {
		int n161 = callSeed + 33;
		callCounter = n161 % 128;
		boolean z71 = n161 % 2 != 0;
		ServiceLauncher.startService();
		if (z71) {
			throw null;
		}
	}

	@Override
	public final void reset() {
		int n155 = callCounter;
		int n156 = n155 + 21;
		callSeed = n156 % 128;
		boolean z74 = n156 % 2 != 0;
		WalletCallbacks.notifyFailure();
		if (!z74) {
			throw null;
		}
	}

	@Override
	public final void registerCallback(final Callback callback) {
		int n151 = callSeed + 23;
		callCounter = n151 % 128;
		int n152 = n151 % 2;
		CallbackDispatcher.dispatch(callback);
		if (n152 != 0) {
			throw null;
		}
		int n153 = (callSeed + 13) % 128;
		callCounter = n153;
		if (n153 % 2 != 0) {
			throw null;
		}
	}

	/**
	 * Wraps the forwarding in a Runnable for TaskRunner.runInAsyncTask and returns without
	 * waiting, so cardListCallback, captured as a final, reaches CardService3.queueDefaultCommand
	 * only when that task runs.
	 */
	@Override
	public final void setListener(final ICardListCallback cardListCallback) {
		TaskRunner.runInAsyncTask(new Runnable() {
			// The anonymous Runnable keeps its own static counters, separate from callSeed and
			// callCounter.
			private static int runCounter = 1;
			private static int runSeed;

			@Override
			public void run() {
				int n214 = runSeed + 59;
				runCounter = n214 % 128;
				boolean z104 = n214 % 2 != 0;
				CardService3.queueDefaultCommand(cardListCallback);
				int n215 = runSeed + 45;
				runCounter = n215 % 128;
				if (n215 % 2 == 0) {
					throw null;
				}
			}
		});
		int n212 = callCounter + 115;
		callSeed = n212 % 128;
		int n213 = n212 % 2;
	}

	@Override
	public final void bindCallback(final String str, final Callback callback) {
		int n190 = callSeed + 89;
		callCounter = n190 % 128;
		boolean z89 = n190 % 2 != 0;
		CardService3.resetCard(str, callback);
		if (z89) {
			throw null;
		}
	}

	/**
	 * Hands callback to WalletCallbacks.postCallback with null as the second argument.
	 */
	@Override
	public final void unregisterCallback(final Callback callback) {
		int n192 = callSeed + 119;
		callCounter = n192 % 128;
		int n193 = n192 % 2;
		WalletCallbacks.postCallback(callback, null);
		int n194 = callSeed;
		int n195 = n194 + 59;
		callCounter = n195 % 128;
		int n196 = n195 % 2;
	}
}
