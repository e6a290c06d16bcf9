/*
 * Describes one download and works out where its file goes. The constructor turns a file-scheme
 * Uri into a parent directory, an optional file name and a final file, then asks the breakpoint
 * store of the shared OkDownload for an id. That means OkDownload must be reachable whenever a
 * task is built. Buffer sizes, priority and callback mode are fixed in the constructor, while
 * breakpoint info, the target file and tags are filled in later on demand. enqueue passes the task
 * to the shared TaskQueue. The CacheKey overrides expose url as key, filename as tag, taskId as
 * version, and the parent and final files as primary and secondary files; TaskSnapshot carries
 * these same key fields.
 */
package download;

import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fileset.CacheKey;
import app.fileset.Util;
import breakpoint.BreakpointInfo;
import dispatcher.TaskQueue;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import strategy.DownloadStrategy;

public final class DownloadTask extends CacheKey implements Comparable {
    @NonNull
    public final String url;
    public final Uri uri;
    public final int priority;
    public final int readBufferSize;
    public final int flushBufferSize;
    public final int syncBufferSize;
    public final int syncBufferIntervalMillis;
    public final boolean autoCallbackToUIThread;
    public final int index;
    public final Map<String, List<String>> requestHeaders;
    /**
     * Starts at 0; nothing in this class changes it.
     */
    public final AtomicLong totalLength;
    public final boolean wifiRequired;
    public final boolean preAllocated;
    @Nullable
    public final Integer customId;
    @Nullable
    public final Boolean forceOverwrite;

    /**
     * Filled from the breakpoint store by getBreakpointInfo on first call; stays null while the
     * store has nothing for taskId.
     */
    @Nullable
    public BreakpointInfo breakpointInfo;

    @NonNull
    public final File parentFile;
    /**
     * Set in the constructor only when a filename is known; otherwise getTargetFile builds it once
     * filenameInfo has a name.
     */
    @Nullable
    public File targetFile;
    /**
     * Either the target file or, without a filename, parentFile itself.
     */
    @NonNull
    public final File finalFile;
    @NonNull
    public final DownloadStrategy.FilenameHolder filenameInfo;

    /**
     * Assigned by breakpointStore.findOrCreateId at the end of the constructor; equals treats two
     * tasks with the same id as equal.
     */
    public final int taskId;
    public final boolean isDirectory;
    @Nullable
    public String etag;
    public volatile SparseArray<Object> tags;

    public volatile DownloadListener2 listener;

    public static final int INVALID_ID = 0;

    public DownloadTask(String url, Uri uri, int index, @Nullable String filename,
                        boolean wifiRequired, boolean preAllocated, @Nullable Integer customId) {
        this.url = url;
        this.uri = uri;
        this.priority = 0;
        this.readBufferSize = 4096;
        this.flushBufferSize = 16384;
        this.syncBufferSize = 65536;
        this.syncBufferIntervalMillis = 2000;
        this.autoCallbackToUIThread = true;
        this.index = index;
        this.requestHeaders = null;
        this.totalLength = new AtomicLong();
        this.wifiRequired = wifiRequired;
        this.preAllocated = preAllocated;
        this.customId = customId;
        this.forceOverwrite = null;
        // The uri must carry a scheme. Any scheme other than file skips this branch and uses the
        // uri path directly as the parent directory.
        final boolean isFileScheme = uri.getScheme().equals("file");
        if (isFileScheme) {
            final File path = new File(uri.getPath());
            // An existing directory becomes parentFile, and the filename argument, possibly null,
            // is kept as given.
            if (path.exists() && path.isDirectory()) {
                this.isDirectory = true;
                this.parentFile = path;
            } else {
                this.isDirectory = false;
                if (path.exists()) {
                    // provide filenameInfo by uri existed file.
                    if (!Util.isEmpty(filename) && !path.getName().equals(filename)) {
                        // uri provided file, filename, filenameInfo provide conflict.
                        throw new IllegalArgumentException("Uri already provided filename!");
                    }
                    filename = path.getName();
                    final File parent = path.getParentFile();
                    // a null parent means path is the root directory of storage
                    this.parentFile = parent == null ? new File("/") : parent;
                } else {
                    // For a path that does not exist, /sdcard/x/a.apk with no filename gives
                    // parent /sdcard/x and name a.apk. /sdcard/x with filename a.apk makes
                    // /sdcard/x the parent and /sdcard/x/a.apk the target.
                    if (Util.isEmpty(filename)) {
                        // no filename given, take it from the path
                        filename = path.getName();
                        final File parent = path.getParentFile();
                        this.parentFile = parent == null ? new File("/") : parent;
                    } else {
                        // filenameInfo existed, uri point to parentFile.
                        this.parentFile = path;
                    }
                }

            }
        } else {
            this.isDirectory = false;
            this.parentFile = new File(uri.getPath());
        }
        // Without a name, filenameInfo is empty, finalFile equals parentFile and targetFile stays
        // null.
        if (Util.isEmpty(filename)) {
            this.filenameInfo = new DownloadStrategy.FilenameHolder();
            this.finalFile = parentFile;
        } else {
            this.filenameInfo = new DownloadStrategy.FilenameHolder(filename);
            this.targetFile = new File(parentFile, filename);
            this.finalFile = targetFile;
        }

        // Runs last, after every final field is set; getInstance builds the singleton if this is
        // its first use.
        this.taskId = OkDownload.getInstance().breakpointStore.findOrCreateId(this);
    }

    /**
     * Creates the SparseArray on first call and stores each tag while holding the task's monitor,
     * so concurrent setTag calls share one array.
     */
    public final void setTag(int key, Object tag) {
        synchronized (this) {
            if (tags == null) {
                synchronized (this) {
                    if (tags == null) tags = new SparseArray<>();
                }
            }
            tags.put(key, tag);
        }
    }

    @Override
    public final int hashCode() {
        // Built from the concatenated string; a missing filename adds the literal text null, e.g.
        // url + /dl + null.
        return (url + finalFile.toString() + filenameInfo.filename).hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Checks identity via super.equals first, then a shared taskId, and only then falls back
        // to matches.
        if (super.equals(obj)) return true;

        if (obj instanceof DownloadTask) {
            DownloadTask another = (DownloadTask) obj;
            if (another.taskId == this.taskId) return true;
            return matches(another);
        }

        return false;
    }

    @Override
    public final String toString() {
        return super.toString() + "@" + taskId + "@" + url + "@" + parentFile.toString() + "/" + filenameInfo.filename;
    }

    /**
     * The enqueuing count is raised only while enqueueLocked runs. processCalls is called after it
     * drops back.
     */
    public final void enqueue() {
        TaskQueue taskQueue = OkDownload.getInstance().taskQueue;
        AtomicInteger enqueuingCount = taskQueue.enqueuingCount;
        enqueuingCount.incrementAndGet();
        taskQueue.enqueueLocked(this);
        enqueuingCount.decrementAndGet();
        taskQueue.processCalls();
    }

    @Override
    public final int compareTo(@NonNull Object o) {
        // Sorts higher priority first: this at 5 against another at 1 gives 1 - 5 = -4. Every task
        // built here has priority 0, so all compare equal. A non-task argument throws
        // ClassCastException.
        return ((DownloadTask) o).priority - priority;
    }

    @Nullable
    @Override
    public final String getTag() {
        return filenameInfo.filename;
    }

    @Override
    public final int getVersion() {
        return taskId;
    }

    @Nullable
    public final File getTargetFile() {
        // Returns null while no filename is known and caches the File once one is.
        final String filename = filenameInfo.filename;
        if (filename == null) return null;

        if (targetFile == null) {
            targetFile = new File(parentFile, filename);
        }

        return targetFile;
    }

    @NonNull
    @Override
    public final File getPrimaryFile() {
        return parentFile;
    }

    @NonNull
    @Override
    public final File getSecondaryFile() {
        return finalFile;
    }

    @Nullable
    public final BreakpointInfo getBreakpointInfo() {
        // A null answer from the store is not cached, so the next call asks again.
        if (this.breakpointInfo == null) {
            this.breakpointInfo = OkDownload.getInstance().breakpointStore.get(taskId);
        }

        return this.breakpointInfo;
    }

    @NonNull
    @Override
    public final String getKey() {
        return url;
    }


    /**
     * Holds a task's key fields by value, so it answers the CacheKey methods without keeping the
     * task itself.
     */
    public static final class TaskSnapshot extends CacheKey {
        public final int taskId;

        @NonNull
        public final String url;
        @NonNull
        public final File parentFile;
        @NonNull
        public final File finalFile;
        @Nullable
        public final String filename;

        @Nullable
        @Override
        public final String getTag() {
            return filename;
        }

        @Override
        public final int getVersion() {
            return taskId;
        }

        @NonNull
        @Override
        public final File getPrimaryFile() {
            return parentFile;
        }

        @NonNull
        @Override
        public final File getSecondaryFile() {
            return finalFile;
        }

        @NonNull
        @Override
        public final String getKey() {
            return url;
        }

        /**
         * Creates an empty snapshot.
         */
        public TaskSnapshot(int taskId) {
            this.taskId = taskId;
            url = "";
            finalFile = EMPTY_FILE;
            filename = null;
            // The empty snapshot uses the inherited EMPTY_FILE for both files, with an empty url
            // and no filename.
            parentFile = finalFile;
        }

        /**
         * taskId comes from the argument, not from task.taskId.
         */
        public TaskSnapshot(int taskId, @NonNull DownloadTask task) {
            this.taskId = taskId;
            url = task.url;
            parentFile = task.parentFile;
            finalFile = task.finalFile;
            filename = task.filenameInfo.filename;
        }
    }

}
