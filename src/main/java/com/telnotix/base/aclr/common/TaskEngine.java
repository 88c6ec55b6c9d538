package com.telnotix.base.aclr.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs tasks on a small pool of background (daemon) threads.
 */
public class TaskEngine {
    public static final TaskEngine instance = new TaskEngine();

    public final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "TaskEngine");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskEngine getInstance() {
        return instance;
    }

    /**
     * Wraps the task in a FutureTask, hands it to the task (so it can cancel itself) and runs it
     * off the caller's thread.
     */
    public <T> void submit(ITask<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        task.setFuture(future);
        executor.execute(future);
    }
}
