/*
 * Runs tasks on one shared cached thread pool, which starts threads as needed and reuses idle
 * ones.
 */
package com.brimevia.gameservice.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工具类
 */
public final class ExecutorUtils
{
    private static ExecutorService executor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());

    public static void execute(Runnable command) {
        executor.execute(command);
    }

}
