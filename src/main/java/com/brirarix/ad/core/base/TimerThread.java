/*
 * A single background HandlerThread that calls every registered observer once per LOOP_TIME
 * period. start is guarded so that repeated calls do nothing; it creates the handler on this
 * thread's looper and queues the first delayed tick. Each tick queues the next one before running
 * the observers, so they run on this thread. The copy-on-write list lets observers be added or
 * removed while a tick is iterating.
 */
package com.brirarix.ad.core.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import util.AdUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * description：定时器
 */
public class TimerThread extends HandlerThread {
    /**
     * Period in milliseconds: 300000 ms is five minutes.
     */
    public final static int LOOP_TIME = 300000;
    private static volatile TimerThread instance = null;
    private boolean isStart;
    /**
     * Set only inside start, so startTimer must not run before start.
     */
    private Handler mHandler;
    private List<TimerObserver> timerObserverList = new CopyOnWriteArrayList<>();

    private TimerThread() {
        super("AdTimerThread");
    }

    public static TimerThread getInstance() {
        if (instance == null) {
            synchronized (TimerThread.class) {
                if (instance == null) {
                    instance = new TimerThread();
                }
            }
        }
        return instance;
    }

    private void onRun() {
        if (!AdUtils.isEmpty(timerObserverList)) {
            for (TimerObserver timerObserver : timerObserverList) {
                if (timerObserver != null) {
                    timerObserver.onRun();
                }
            }
        }
    }

    /**
     * Dropping any pending tick first keeps exactly one queued, so a repeated call cannot double
     * the rate.
     */
    private void startTimer() {
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, LOOP_TIME);
    }

    public void add(TimerObserver observer) {
        if (observer != null) {
            timerObserverList.add(observer);
        }
    }

    public void remove(TimerObserver observer) {
        timerObserverList.remove(observer);
    }

    @Override
    public synchronized void start() {
        if (isStart) {
            return;
        }
        isStart = true;

        // The thread must be started before getLooper, which waits until this thread's looper
        // exists.
        super.start();

        mHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    // 重新开始计时
                    startTimer();
                    onRun();
                }
            }
        };

        startTimer();
    }

    public interface TimerObserver {
        /**
         * 定时器执行部分
         */
        void onRun();
    }
}
