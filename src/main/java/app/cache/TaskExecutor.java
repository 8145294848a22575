/*
 * Hands runnables to one of two executors that are each built on first use: execute goes to a
 * two-thread pool, and executeSerially to a single thread that runs tasks one at a time in the
 * order given.
 */
package app.cache;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Lightweight task scheduler with two independent thread pools:
 * a fixed-size worker pool for general tasks and a single-thread pool
 * for serialized file I/O.
 */
public class TaskExecutor {
    private static volatile Executor workerPool = null;
    private static volatile Executor serialPool = null;

    private static Executor getWorkerPool() {
        // Double-checked locking on the volatile field builds at most one pool, even when the
        // first calls race.
        if (workerPool == null) {
            synchronized (TaskExecutor.class) {
                if (workerPool == null) {
                    workerPool = Executors.newFixedThreadPool(2);
                }
            }
        }
        return workerPool;
    }

    private static Executor getSerialPool() {
        if (serialPool == null) {
            synchronized (TaskExecutor.class) {
                if (serialPool == null) {
                    serialPool = Executors.newSingleThreadExecutor();
                }
            }
        }
        return serialPool;
    }

    public static void execute(@NonNull Runnable command) {
        getWorkerPool().execute(command);
    }


    public static void executeSerially(@NonNull Runnable command) {
        getSerialPool().execute(command);
    }
}
