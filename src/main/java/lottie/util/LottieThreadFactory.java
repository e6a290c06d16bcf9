/*
 * Creates non-daemon, maximum-priority threads for Lottie work. Each factory takes a pool number
 * from the static counter when constructed, giving the prefix "lottie-1-thread-" for the first
 * factory. Each thread name is then built from that prefix and the factory's own threadNumber
 * counter.
 */
package lottie.util;

import app.ad.nativeloader.AdStringUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {

    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public LottieThreadFactory() {
        // With a security manager installed, threads join its thread group. Otherwise they join
        // the constructing thread's group.
        SecurityManager s = System.getSecurityManager();
        this.group = s == null
                ? Thread.currentThread().getThreadGroup()
                : s.getThreadGroup();
        this.namePrefix = "lottie-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public final Thread newThread(Runnable r) {
        StringBuilder builder = new StringBuilder().append(namePrefix);
        // A stack size of 0 leaves the platform's default stack size in place.
        Thread t = new Thread(group, r,
                AdStringUtils.appendAndIncrement(threadNumber, builder),
                0);
        t.setDaemon(false);
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}
