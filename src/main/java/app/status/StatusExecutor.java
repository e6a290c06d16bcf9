/*
 * Runs tasks on one process-wide scheduled pool of four threads. The pool is created on first use
 * and shared by every StatusExecutor instance through a static field. Threads come from
 * NamedThreadFactory, which numbers them from a static counter and gives them maximum priority.
 */
package app.status;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 目的：后台线程池执行器，执行 Runnable 任务
 */
public final class StatusExecutor {

    public final Integer poolSize = 4;

    /**
     * Static and created lazily, so all instances submit to the same pool; nothing here shuts it
     * down.
     */
    public static ScheduledExecutorService executor;
    public static final AtomicInteger threadCount = new AtomicInteger();

    public final synchronized void execute(final Runnable r) {
        try {
            // The class lock guards creation because the instance lock taken by synchronized does
            // not cover other instances.
            synchronized (StatusExecutor.class) {
                if (null == executor) {
                    executor = Executors.newScheduledThreadPool(poolSize, new NamedThreadFactory());
                }
            }
            // submit keeps any exception thrown by r inside the discarded Future, so task failures
            // are not printed. The catch only sees failures from creating the pool or from
            // submitting, such as a rejection.
            executor.submit(r);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 命名线程工厂类
     */
    public static final class NamedThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(final Runnable r) {
            // The shared counter keeps names unique across all factories: the first thread gets
            // suffix 0, the next gets 1.
            final int count = threadCount.getAndIncrement();
            final Thread thread = new Thread(r, "Aliha-AppStatus:" + count);
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }
    }

}
