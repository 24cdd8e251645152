package com.cysafen.cbp.boot.context.work.manager;

import app.payment.AppContext;

import android.content.Context;

import com.cysafen.cbp.usecase.lifecycle.credential.work.manager.CredentialLifetimeWorker;
import com.cysafen.cbp.usecase.lifecycle.credential.work.manager.ReplenishmentWorker;
import com.cysafen.cbp.usecase.lifecycle.state.change.card.work.manager.TokenLifetimeWorker;
import com.cysafen.cbp.usecase.lifecycle.state.get.common.work.manager.TracingDumpWorker;
import com.cysafen.cbp.usecase.secure.channel.update.work.manager.RegistrationIdWorker;

/**
 * Schedules the SDK's periodic workers (each a CbpWorker that enqueues itself as unique periodic
 * work), once the SDK's context is set.
 */
public final class Scheduler {
    private static Scheduler instance;

    private Scheduler() {}

    public static synchronized Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
        }
        return instance;
    }

    /** Enqueues every periodic worker of the SDK with the SDK's application context. */
    public void scheduleWorkers() {
        Context context = AppContext.requireContext();
        CredentialLifetimeWorker.schedule(context);
        ReplenishmentWorker.schedule(context);
        TokenLifetimeWorker.Companion.schedule(context);
        RegistrationIdWorker.schedule(context);
        TracingDumpWorker.schedule(context);
    }
}
