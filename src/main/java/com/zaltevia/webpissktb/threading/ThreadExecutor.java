package com.zaltevia.webpissktb.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs database writes off the main thread, one at a time in the order they are handed in.
 */
public class ThreadExecutor implements Executor {
    private static ThreadExecutor instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ThreadExecutor getInstance() {
        if (instance == null) instance = new ThreadExecutor();
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
