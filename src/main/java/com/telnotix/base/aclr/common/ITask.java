package com.telnotix.base.aclr.common;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A unit of work run through Callable; status, cancel flag and future are kept by the
 * implementation.
 */
public interface ITask<T> extends Callable<T> {

    void cancel();

    /**
     * 返回当前 Task 的状态
     *
     * @return 状态
     * @see Status
     */
    int getStatus();

    /**
     * set task priority
     *
     * @param priority priority
     */
    void setPriority(int priority);

    boolean isCanceled();

    /**
     * Default timeout of 5000, in the unit the caller applies.
     */
    default long getTimeout() {
        return 5000;
    }

    default String getName() {
        return null;
    }

    void setFuture(FutureTask f);

    void setStatus(int status);

    /**
     * Status values move PENDING, then RUNNING, then FINISHED.
     */
    interface Status {
        /**
         * 任务已经存在，等待被执行
         */
        int PENDING = 1;
        /**
         * 任务正在执行
         */
        int RUNNING = 2;
        /**
         * 任务执行结束
         */
        int FINISHED = 3;
    }
}
