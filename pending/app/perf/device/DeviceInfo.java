/*
 * Rates the device's CPU, GPU and memory on small integer tiers and combines them into a single
 * Level score, through a lazily created singleton reached via Holder.INSTANCE. Callers assign
 * application first, and handler if ProcessStats needs it; until application is set, the load
 * methods hand back fresh defaults (loadGpuInfo just returns) and cache nothing. loadCpuInfo,
 * loadGpuInfo and loadMemoryInfo each build their shared volatile object once, and loadCpuInfo
 * also refreshes CPU usage on every call. loadLevel and Level.update then merge the cached tiers.
 * Every tier comes from pickLevel, where 0 is the best tier and -1 means unknown.
 */
package app.perf.device;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.util.DisplayMetrics;

import app.perf.display.NetworkSpeedHolder;
import app.perf.memory.MemoryProbe;
import app.perf.stats.CpuStats;
import app.perf.stats.ProcessStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DeviceInfo {
    /**
     * The nested holder class makes the JVM create INSTANCE lazily, and only once, on first access
     * to Holder.
     */
    public static final class Holder {
        public static final DeviceInfo INSTANCE = new DeviceInfo();
    }

    /**
     * application gates every load method; handler is only passed to the ProcessStats that
     * loadCpuInfo creates.
     */
    public Handler handler;
    public Application application;
    /**
     * Each cached object is created on its first load and then reused; loadLevel and Level.update
     * read their tier fields directly, so those objects must be non-null by then.
     */
    public volatile CpuInfo cpuInfo;
    public volatile GpuInfo gpuInfo;
    public volatile MemoryInfo memoryInfo;
    public volatile Level level;
    public volatile MemoryProbe memoryProbe;
    public volatile ProcessStats cpuStats;

    public Context getContext() {
        return application;
    }

    /**
     * Thresholds are expected in descending order, and the result is the index of the first one
     * that target reaches, so a lower index means a better tier; for example, pickLevel(7, 8, 5)
     * gives 1 and pickLevel(9, 8, 5) gives 0.
     */
    public static int pickLevel(int target, int... values) {
        int result = -1;
        if (-1 == target) {
            return result;
        }
        for (int index = 0; index < values.length; ++index) {
            if (target >= values[index]) {
                result = index;
                break;
            }
        }
        // A non-negative target below every threshold falls into the worst tier, values.length, so
        // pickLevel(3, 8, 5) gives 2; a negative target other than -1 stays -1.
        if (result == -1 && target >= 0) {
            result = values.length;
        }
        return result;
    }

    public final class Level {
        public int level;

        public Level() {
            this.level = -1;
        }

        /**
         * Refreshes CPU usage and makes sure gpuInfo exists, but reuses memoryInfo as last loaded
         * and writes into the outer level field rather than into this object. For example,
         * overallLevel 1 and usageLevel 2 give round((0.8 + 2.4) / 2) = 2.
         */
        public Level update() {
            loadCpuInfo();
            loadGpuInfo();

            DeviceInfo.this.level.level = Math.round((memoryInfo.overallLevel * 0.8f + cpuInfo.usageLevel * 1.2f) / 2.0f);
            return this;
        }
    }

    public final class GpuInfo {
        public int glLevel;

        public GpuInfo() {
            glLevel = -1;
        }
    }

    public final class CpuInfo {
        /**
         * Receives the latest cpuUsage from ProcessStats, copied by loadCpuInfo, not a clock rate;
         * it stays -1 until then.
         */
        public float frequency;
        public int cpuLevel;
        public int usageLevel;

        public CpuInfo() {
            this.frequency = -1.0f;
            this.cpuLevel = -1;
            this.usageLevel = -1;
        }
    }

    public final class MemoryInfo {
        public long totalMemory;
        public int memoryLevel;
        public int overallLevel;

        public MemoryInfo() {
            this.memoryLevel = -1;
            this.overallLevel = -1;
        }
    }

    /**
     * On the first call it rates the hardware from per-core peak frequency and core count to give
     * cpuLevel. Every call re-reads live usage from ProcessStats to give usageLevel, and the same
     * cached cpuInfo is returned each time.
     */
    public final CpuInfo loadCpuInfo() {
        if (this.application == null) {
            return new CpuInfo();
        }
        if (this.cpuInfo == null) {
            // This local CpuStats is scratch space for the static rating and is a different object
            // from the ProcessStats field this.cpuStats, which tracks live usage.
            final CpuStats cpuStats = new CpuStats();
            cpuStats.coreCount = Runtime.getRuntime().availableProcessors();
            if (cpuStats.coreCount > 0) {
                FileReader fileReader = null;
                BufferedReader bufferedReader = null;
                try {
                    float sumFrequency = 0;
                    final float[] frequencies = new float[cpuStats.coreCount];
                    for (int core = 0; core < cpuStats.coreCount; core++) {
                        // cpuinfo_max_freq holds kHz, so dividing by 1E6 gives GHz; a core whose
                        // file is missing or empty adds nothing to the sum.
                        File file = new File("/sys/devices/system/cpu/cpu" + core + "/cpufreq/cpuinfo_max_freq");
                        if (file.exists()) {
                            fileReader = new FileReader(file);
                            bufferedReader = new BufferedReader(fileReader);
                            String readLine = null;
                            if (!((readLine = bufferedReader.readLine()) == null)) {
                                frequencies[core] = Long.parseLong(readLine) / 1E6f;
                                if (cpuStats.maxFrequency < frequencies[core]) {
                                    cpuStats.maxFrequency = frequencies[core];
                                }
                                if (cpuStats.minFrequency > frequencies[core]) {
                                    cpuStats.minFrequency = frequencies[core];
                                }
                                sumFrequency += frequencies[core];
                            }
                            try {
                                fileReader.close();
                                fileReader = null;
                            } catch (IOException exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                    cpuStats.score = Math.round(sumFrequency * 100.0f / cpuStats.coreCount) / 100;
                } catch (Throwable exception) {
                    exception.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                    if (fileReader != null) {
                        try {
                            fileReader.close();
                        } catch (IOException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }

            // The threshold table is chosen by core count. If the first entry the peak frequency
            // reaches is index i, targetScore becomes 10 - i; if none is reached, targetScore is
            // 1.
            float[] frequencies = cpuStats.coreCount >= 8 ? cpuStats.manyCoreFrequencies : cpuStats.fewCoreFrequencies;
            int targetScore = 9;
            for (int index = 0; index < frequencies.length; ++index) {
                if (cpuStats.maxFrequency < frequencies[index]) {
                    continue;
                }
                targetScore = index;
                break;
            }
            targetScore = 10 - targetScore;
            // A single-core device, or a core count of 0, keeps coreScore at 0.
            int coreScore = 0;
            if (cpuStats.coreCount >= 16) {
                coreScore = 10;
            } else if (cpuStats.coreCount >= 8) {
                coreScore = 9;
            } else if (cpuStats.coreCount >= 6) {
                coreScore = 8;
            } else if (cpuStats.coreCount >= 4) {
                coreScore = 6;
            } else if (cpuStats.coreCount >= 2) {
                coreScore = 4;
            }

            // For example, targetScore 8 with eight cores (coreScore 9) gives (int)(4.8 + 3.6) =
            // 8.
            cpuStats.score = (int) (targetScore * 0.6f + coreScore * 0.4f);
            // Only one ProcessStats is created, for this process, and it is kept across calls so
            // that usage tracking continues.
            if (null == this.cpuStats) {
                this.cpuStats = new ProcessStats(android.os.Process.myPid(), this.handler);
            }

            this.cpuInfo = new CpuInfo();
            this.cpuInfo.getClass();
            this.cpuInfo.getClass();
            this.cpuInfo.getClass();
            // A score of 8 or more gives tier 0, a score of 5 to 7 gives tier 1, and a lower score
            // gives tier 2.
            this.cpuInfo.cpuLevel = pickLevel(cpuStats.score, 8, 5);
        }

        ProcessStats cpu = this.cpuStats;
        ReentrantReadWriteLock readWriteLock = cpu.stateLock;
        readWriteLock.readLock().lock();
        readWriteLock.readLock().unlock();
        this.cpuInfo.getClass();
        ReentrantReadWriteLock usageLock = this.cpuStats.usageLock;
        usageLock.readLock().lock();
        float usage = this.cpuStats.cpuUsage;
        usageLock.readLock().unlock();
        this.cpuInfo.frequency = usage;
        // The tier is based on the idle share: 25% usage leaves 75, which meets 60 and gives tier
        // 1, while 100% usage leaves 0 and gives tier 3.
        this.cpuInfo.usageLevel = pickLevel((int) (100.0f - this.cpuInfo.frequency), 90, 60, 20);
        return this.cpuInfo;
    }

    /**
     * Detection runs only once, so glLevel never changes after the first call made with
     * application set.
     */
    public final void loadGpuInfo() {
        if (this.application == null) {
            return;
        }
        if (this.gpuInfo == null) {
            // The shared NetworkSpeedHolder instance is created with the display density only when
            // no instance exists yet.
            NetworkSpeedHolder holder = NetworkSpeedHolder.instance;
            if (holder == null) {
                DisplayMetrics displayMetrics = this.application.getResources().getDisplayMetrics();
                holder = new NetworkSpeedHolder();
                NetworkSpeedHolder.instance = holder;
                holder.density = displayMetrics.density;
            }
            this.gpuInfo = new GpuInfo();
            GpuInfo gpuInfo = this.gpuInfo;
            gpuInfo.getClass();
            gpuInfo.getClass();
            float glVersion = 0.0f;
            int glLevel = 0;
            if (this.application == null) {
                glLevel = 0;
            } else {
                try {
                    ActivityManager activityManager =
                            (ActivityManager) this.application.getSystemService(Context.ACTIVITY_SERVICE);
                    String platformVersion =
                            activityManager.getDeviceConfigurationInfo().getGlEsVersion();
                    if (platformVersion != null) {
                        glVersion = Float.parseFloat(platformVersion);
                    } else {
                        glVersion = 2.0f;
                    }
                } catch (Throwable exception) {
                    exception.printStackTrace();
                    glVersion = 2.0f;
                }
                double platformVersion = glVersion;
                // Only versions above 4.0 reach 10, and anything below 2.0 scores 0.
                if (platformVersion > 4.0) {
                    glLevel = 10;
                } else if (platformVersion >= 4.0) {
                    glLevel = 9;
                } else if (platformVersion >= 3.2) {
                    glLevel = 8;
                } else if (platformVersion >= 3.1) {
                    glLevel = 7;
                } else if (platformVersion >= 3.0) {
                    glLevel = 6;
                } else if (platformVersion >= 2.0) {
                    glLevel = 3;
                } else {
                    glLevel = 0;
                }
            }
            // For example, GLES 3.0 maps to 6, which is tier 1, and GLES 2.0 maps to 3, which is
            // tier 2.
            this.gpuInfo.glLevel = pickLevel(glLevel, 8, 6);
        }
    }

    /**
     * Creates memoryInfo and memoryProbe on the first call, then recomputes its fields on every
     * call. An exception partway through leaves the fields set so far and still returns
     * memoryInfo.
     */
    public final MemoryInfo loadMemoryInfo() {
        if (this.application == null) {
            return new MemoryInfo();
        }
        if (this.memoryInfo == null) {
            this.memoryInfo = new MemoryInfo();
            this.memoryProbe = new MemoryProbe();
        }
        try {
            this.memoryProbe.getClass();
            final long[] totalMem = MemoryProbe.readSystemMemory();
            this.memoryInfo.totalMemory = totalMem[0];
            this.memoryInfo.getClass();

            final long[] igloMem = new long[2];
            this.memoryProbe.getClass();
            // Shifting right by 10 converts bytes to KiB; used heap is the heap the runtime has
            // claimed so far minus its free part.
            igloMem[0] = Runtime.getRuntime().maxMemory() >> 10;

            igloMem[1] = (Runtime.getRuntime().totalMemory() -
                    Runtime.getRuntime().freeMemory()) >> 10;
            this.memoryInfo.getClass();
            this.memoryInfo.getClass();

            // For example, a max of 262144 KiB with 65536 used gives 25%. A zero max gives -1,
            // which later becomes 100 - (-1) = 101 and lands in tier 0.
            final int igloUsed = igloMem[0] != 0 ? (int) (igloMem[1] * 100.0 /
                    igloMem[0]) : -1;
            final long[] dalvikMem = new long[2];
            this.memoryProbe.getClass();
            dalvikMem[0] = Debug.getNativeHeapSize() >> 10;
            dalvikMem[1] = Debug.getNativeHeapAllocatedSize() >> 10;
            this.memoryInfo.getClass();
            this.memoryInfo.getClass();

            final int dalvikUsed = dalvikMem[0] != 0 ? (int) (dalvikMem[1] * 100.0 /
                    dalvikMem[0]) : -1;
            MemoryProbe memoryProbe = this.memoryProbe;
            Application application = this.application;
            memoryProbe.getClass();
            MemoryProbe.readProcessMemory(application, android.os.Process.myPid());

            this.memoryInfo.getClass();
            this.memoryInfo.getClass();
            this.memoryInfo.getClass();
            // Total memory at or above the first threshold gives tier 0, at or above the second
            // gives tier 1, and below both gives tier 2.
            this.memoryInfo.memoryLevel = pickLevel((int) this.memoryInfo.totalMemory, 5242880, 2621440);

            // For example, 25% heap use leaves 75, which meets 70 and gives tier 0; the two heap
            // tiers are then averaged and rounded.
            int igloLevel = pickLevel(100 - igloUsed, 70, 50, 30);
            int dalvikLevel = pickLevel(100 - dalvikUsed, 60, 40, 20);
            this.memoryInfo.overallLevel = Math.round((igloLevel + dalvikLevel) / 2.0f);
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        return this.memoryInfo;
    }

    /**
     * Loads any missing component info and combines memory overallLevel with CPU usageLevel. On
     * later calls it does not reload memory or CPU data, so usageLevel is whatever the last
     * loadCpuInfo call left.
     */
    public final Level loadLevel() {
        if (this.application == null) {
            return new Level();
        }
        if (this.level == null) {
            this.level = new Level();
            if (this.memoryInfo == null) {
                loadMemoryInfo();
            }
            if (this.cpuInfo == null) {
                loadCpuInfo();
            }
            if (this.gpuInfo == null) {
                loadGpuInfo();
            }
            this.level.level = Math.round((this.memoryInfo.memoryLevel * 0.9f +
                    this.cpuInfo.cpuLevel * 1.5f + this.gpuInfo.glLevel * 0.6f) / 3.0f);
            // This value is the one kept on the first call: the plain average, so overallLevel 1
            // and usageLevel 2 give round(1.5) = 2.
            this.level.level = Math.round((this.memoryInfo.overallLevel + this.cpuInfo.usageLevel) / 2.0f);
        } else {
            if (this.memoryInfo == null) {
                loadMemoryInfo();
            }
            if (this.cpuInfo == null) {
                loadCpuInfo();
            }
            if (this.gpuInfo == null) {
                loadGpuInfo();
            }
            // Later calls use the same weighting as Level.update.
            this.level.level = Math.round((this.memoryInfo.overallLevel * 0.8f + this.cpuInfo.usageLevel * 1.2f) / 2.0f);
        }
        return this.level;
    }
}
