/*
 * Hands out one shared executor, built lazily on the first getExecutor call.
 */
package com.dorritor.shoot.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static ThreadPoolManager poolManager = null;

    private ThreadPoolExecutor executor;

    private final int CORE_POOL_SIZE = 10;

    private final int MAX_IMUM_POOL_SIZE = 50;

    private final int KEEP_ALIVE_TIME = 1;

    public static synchronized ThreadPoolManager getInstance() {
        if (null == poolManager)
            poolManager = new ThreadPoolManager();
        return poolManager;
    }

    private synchronized void createTheadPool() {
        if (executor == null) {
            // Threads beyond the 10 core ones start only once the 100-slot queue is full, up to 50
            // in all, and idle extra threads end after 1 second; a task arriving when all 50 are
            // busy and the queue is full is rejected with the default RejectedExecutionException.
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_IMUM_POOL_SIZE, KEEP_ALIVE_TIME,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<>(100));
        }
    }

    public ThreadPoolExecutor getExecutor() {
        createTheadPool();
        return executor;
    }

}
