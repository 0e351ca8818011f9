/*
 * Supplies the computation, IO and UI schedulers, plus a transformer that applies them to an
 * observable.
 */
package com.ralbevex.jiefangrongmei.network.schedules;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * Base 接口类，regulation the application schedule.
 */
public interface BaseSchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    <T> ObservableTransformer applyScheduler();
}
