/*
 * Abstract Android Service that, on creation, calls the superclass, passes the application context
 * to AppContext.init and, if no interface is held yet, builds one through the subclass's
 * createInterface. onBind hands clients the binder of that interface, so it relies on onCreate
 * having set service first, which the Android lifecycle does before binding. opCounter is
 * rewritten on each call from opSeed, which this class never changes.
 */
package com.cysafen.cbp.application;

import app.payment.AppContext;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import app.util.BitOps;

public abstract class CbpBaseService extends Service {
	protected static final String VERSION = "2.5.0.27.0-RELEASE";
	private static int opCounter = 0;
	private static int opSeed = 1;

	/**
	 * Null until onCreate runs; onBind calls asBinder on it with no null check.
	 */
	protected IInterface service;

	public abstract IInterface createInterface();

	@Override
	public IBinder onBind(Intent intent) {
		int n77 = ((opSeed ^ 125 | opSeed & 125) << 1) - (~opSeed & 125 | opSeed & ~125);
		opCounter = n77 % 128;
		int n78 = n77 % 2;
		IBinder asBinder = service.asBinder();
		int n79 = opSeed;
		int n80 = n79 & 51;
		int n81 = -(-((n79 | 51) & (~n80)));
		int n82 = (n80 << 1);
		int n83 = ((n81 | n82) << 1) - (n81 ^ n82);
		opCounter = n83 % 128;
		int n84 = n83 % 2;
		if (n84 != 0) {
			throw null;
		}
		return asBinder;
	}

	@Override
	public void onCreate() {
		int n74 = BitOps.combine(opSeed, 51, 1, 1);
		opCounter = n74 % 128;
		int n75 = n74 % 2;
		boolean z63 = n75 != 0;
		if (z63) {
			super.onCreate();
			AppContext.init(getApplicationContext());
			int n76 = 31 / 0;
		} else {
			super.onCreate();
			AppContext.init(getApplicationContext());
		}
		// The null check keeps an interface that is already held from being replaced if onCreate
		// runs again.
		if (service == null) {
			service = createInterface();
			int n76 = (opSeed ^ 119) + ((opSeed & 119) << 1);
			opCounter = n76 % 128;
			int n77 = n76 % 2;
		}
		int n78 = (opSeed + 62 - 1);
		opCounter = n78 % 128;
		boolean z62 = n78 % 2 != 0;
		if (z62) {
			throw null;
		}
	}
}
