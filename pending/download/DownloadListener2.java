package download;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import breakpoint.BreakpointInfo;

import java.util.List;
import java.util.Map;

/**
 * Lifecycle callbacks for one DownloadTask. Per-block methods take a zero-based block index, and
 * every length and byte count is declared non-negative.
 */
public interface DownloadListener2 {

    /**
     * @param task              the task.
     * @param model             the breakpoint info of the task.
     */
    void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo model);

    /**
     * @param task              the task.
     * @param model             the breakpoint info of the task.
     * @param cause             the cause of running from the beginning.
     */
    void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo model,
                               @NonNull com.galtedor.okdownload.i.e.b_2 cause);

    /**
     * @param task      the task.
     * @param cause     end cause.
     * @param realCause real cause, may be an exception.
     */
    void taskEnd(@NonNull DownloadTask task, @NonNull com.galtedor.okdownload.i.e.a_2 cause,
                 @Nullable Exception realCause);

    void taskStart(@NonNull DownloadTask task);

    void connectTrialStart(@NonNull DownloadTask task,
                           @NonNull Map<String, List<String>> requestHeaderFields);

    /**
     * Header maps are keyed by field name, and each field carries all of its values as a list.
     */
    void connectTrialEnd(@NonNull DownloadTask task, int responseCode,
                         @NonNull Map<String, List<String>> responseHeaderFields);

    /**
     * Connect and fetch callbacks repeat for each block, so any per-block state in a listener must
     * be kept by blockIndex.
     */
    void connectStart(@NonNull DownloadTask task,
                      @IntRange(from = 0) int blockIndex,
                      @NonNull Map<String, List<String>> requestHeaderFields);

    void connectEnd(@NonNull DownloadTask task,
                    @IntRange(from = 0) int blockIndex, int responseCode,
                    @NonNull Map<String, List<String>> responseHeaderFields);

    void fetchStart(@NonNull DownloadTask task,
                    @IntRange(from = 0) int blockIndex,
                    @IntRange(from = 0) long contentLength);

    /**
     * increaseBytes is declared non-negative, so a listener can add it to a running total without
     * checking for a decrease.
     */
    void fetchProgress(@NonNull DownloadTask task, @IntRange(from = 0) int blockIndex,
                       @IntRange(from = 0) long increaseBytes);

    void fetchEnd(@NonNull DownloadTask task,
                  @IntRange(from = 0) int blockIndex,
                  @IntRange(from = 0) long contentLength);
}
