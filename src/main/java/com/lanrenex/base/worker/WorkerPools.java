/*
 * Holds two process-wide thread pools that WorkTask uses: an io pool that grows on demand and a
 * fixed-size computation pool with a bounded queue. Both are sized from the CPU count, and both
 * run rejected tasks on the caller through LogRejectedHandler. Access goes through
 * PoolHolder.INSTANCE, whose creation lets the io pool's core threads time out.
 */
package com.lanrenex.base.worker;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 线程池
 */
class WorkerPools {


    public static final int DEFAULT_MODE = 0;
    private final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The core size is CPU count minus one, clamped to 2..4. For example, 1 or 2 CPUs give 2, 4
     * CPUs give 3, and 8 CPUs give 4.
     */
    private final static int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private static final ThreadFactory ioThreadFactory = new ThreadFactory() {
        // Each factory has its own counter, which numbers threads from 1 in creation order
        // ("worker io#1", "worker io#2"). Numbers are not reused when idle threads exit.
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "worker io#" + counter.getAndIncrement());
        }
    };

    private static final ThreadFactory computationThreadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "worker computation#" + counter.getAndIncrement());
        }
    };

    private static final BlockingQueue<Runnable> computationQueue =
            new LinkedBlockingQueue<>(128);

    /**
     * SynchronousQueue holds no tasks, so every submit that finds no idle thread starts a new one,
     * up to 192. Beyond that the rejected task runs on the submitting thread.
     */
    private static final ThreadPoolExecutor ioExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, 192,
            30L, TimeUnit.SECONDS, new SynchronousQueue<>(), ioThreadFactory,
            new LogRejectedHandler("worker io#")) {

        @Override
        public String toString() {
            return new StringBuilder("worker io#")
                    .append(":CPU_COUNT").append(CPU_COUNT)
                    .append(",CORE_POOL_SIZE:").append(CORE_POOL_SIZE)
                    .append(super.toString())
                    .toString();
        }
    };

    /**
     * The pool has a fixed size. Up to 128 tasks wait in the queue, and once it is full, tasks are
     * rejected (max equals core) and run on the submitting thread.
     */
    private static final ThreadPoolExecutor computationExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE, CORE_POOL_SIZE, 0L, TimeUnit.SECONDS, computationQueue,
            computationThreadFactory, new LogRejectedHandler("worker computation#")) {
        @Override
        public String toString() {
            return new StringBuilder("worker computation")
                    .append("#CPU_COUNT:").append(CPU_COUNT)
                    .append(",CORE_POOL_SIZE:").append(CORE_POOL_SIZE)
                    .append(super.toString())
                    .toString();
        }
    };


    private WorkerPools() {
        // This runs in the constructor, so io core threads time out after 30 s idle only once
        // PoolHolder.INSTANCE exists; WorkTask.run reaches the pools only through that instance.
        ioExecutor.allowCoreThreadTimeOut(true);
    }



    public static int getCpuCount() {
        return CPU_COUNT;
    }


    public static int getCorePoolSize() {
        return CORE_POOL_SIZE;
    }


    public ThreadPoolExecutor getComputationExecutor() {
        return computationExecutor;
    }


    public ThreadPoolExecutor getIoExecutor() {
        return ioExecutor;
    }


    public static class PoolHolder {

        /**
         * The JVM initializes this holder class on first access, so the single WorkerPools
         * instance is created exactly once, and lazily.
         */
        public static final WorkerPools INSTANCE = new WorkerPools();

    }
}
