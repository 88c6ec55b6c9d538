/*
 * Runs a unit of background work as a Callable whose result is always null. call() applies the
 * stored thread priority, marks the task RUNNING, and invokes the subclass's execute() unless
 * cancel() came first. It logs and swallows anything execute() throws, then marks the task
 * FINISHED. cancel() sets the flag and, if setFuture() supplied the wrapping FutureTask, cancels
 * that with interruption.
 */
package com.telnotix.base.aclr.common;

import android.os.Process;

import com.telnotix.base.aclr.utils.LogTool;

import java.util.concurrent.FutureTask;

public abstract class SilentTask implements ITask<Void> {
    public static final String TAG = "SilentTask";

    public String name;
    public volatile boolean canceled = false;
    public FutureTask future;

    public int status = Status.PENDING;
    public volatile int priority;

    public SilentTask(String name) {
        this.name = name;
        // Background priority is the default; call() reads the field once at entry, so
        // setPriority() affects only a call() that starts afterward.
        this.priority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public void setStatus(int s) {
        status = s;
    }

    @Override
    public Void call() throws Exception {
        Process.setThreadPriority(priority);
        setStatus(Status.RUNNING);
        // The flag is checked only here, before execute() starts; a long execute() has to poll
        // isCanceled() itself to stop early.
        if (!canceled) {
            try {
                execute();
            } catch (Throwable t) {
                LogTool.e(TAG, "run", t);
            }
        }
        setStatus(Status.FINISHED);
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public abstract void execute() throws Exception;

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void cancel() {
        try {
            canceled = true;
            FutureTask f = future;
            if (f != null) {
                f.cancel(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            future = null;
            setStatus(Status.FINISHED);
        }
    }

    @Override
    public void setFuture(FutureTask f) {
        this.future = f;
    }
}
