package com.dorrirel.dwg.db;

/**
 * Callback for asynchronous DAO operations; ok is false when the database could not be opened or
 * the operation threw.
 */
public interface DBListener {
    /**
     * @param obj 输出参数
     */
    void onResult(boolean ok, String message, Object obj);
}
