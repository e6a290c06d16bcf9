package com.brirarix.reader.broswer.ui.data

import com.brirarix.reader.ui.base.BaseActivityViewModel

/**
 * 多阶段计时工具类
 *
 * 未记录阶段时间值为 -1
 */
data class BookRecorder(
    // ═══════════════════════════════════════════════════════════
    // 基础初始化
    // ═══════════════════════════════════════════════════════════

    /** 初始化时间 */
    var initTime: Long = -1,

    /** [Activity] 页面创建时间 */
    var activityCreateTime: Long = -1,

    // ═══════════════════════════════════════════════════════════
    // 页面初始化耗时
    // ═══════════════════════════════════════════════════════════

    /** [View] inflate 开始时间 */
    var viewInflateStart: Long = -1,
    /** [View] inflate 结束时间 */
    var viewInflateEnd: Long = -1,

    /** [History] 本地历史初始化开始时间 */
    var historyInitStart: Long = -1,
    /** [History] 本地历史初始化结束时间 */
    var historyInitEnd: Long = -1,

    /** [Ads]广告初始化开始时间 */
    var adsInitStart: Long = -1,
    /** [Ads]广告初始化结束时间 */
    var adsInitEnd: Long = -1,

    /** [Viewer]阅读器初始化开始时间 */
    var readerInitStart: Long = -1,
    /** [Viewer]阅读器初始化结束时间 */
    var readerInitEnd: Long = -1,

    /** [loading] 显示 loading 开始时间 */
    var showLoadingStart: Long = -1,
    /** [loading] 显示 loading 结束时间 */
    var showLoadingEnd: Long = -1,

    // ═══════════════════════════════════════════════════════════
    // 任务与订购
    // ═══════════════════════════════════════════════════════════

    /** [download] 任务开始时间 */
    var taskStart: Long = -1,
    /** [download] 等待结束时间 */
    var waitEnd: Long = -1,

    /** [order]订购开始时间 */
    var orderStart: Long = -1,
    /** [order]订购结束时间 */
    var orderEnd: Long = -1,
    /** [order]是否订购成功 */
    var isOrderSuc: Boolean = false,


    // ═══════════════════════════════════════════════════════════
    // 下载 EPUB
    // ═══════════════════════════════════════════════════════════

    /** [epub]下载开始时间 */
    val downloadStart: Long = -1,
    /** [epub]下载结束时间 */
    val downloadEnd: Long = -1,

    /** [epub]开始时间 */
    var epubStart: Long = -1,
    /** [epub]结束时间 */
    var epubEnd: Long = -1,
    /** [epub]是否成功 */
    var isEpubSuc: Boolean = false,
    /** [epub]重试次数 */
    var retryCount: Int = 0,

    // ═══════════════════════════════════════════════════════════
    // 解析
    // ═══════════════════════════════════════════════════════════

    /** [parsetext]解析开始时间 */
    var parseStart: Long = -1,
    /** [parsetext]解析结束时间 */
    var parseEnd: Long = -1,
    /** [parsetext]是否解析成功 */
    var isParseSuc: Boolean = false,
    /** [parsetext]解析的目标章节 ID（chapId） */
    var parseChapId: Int = -1,
    /** [parsetext]是否使用缓存 */
    var isUsingCache: Boolean=false,
    // ═══════════════════════════════════════════════════════════
    // UI 渲染
    // ═══════════════════════════════════════════════════════════

    /** [loadding]finish 消息开始时间 */
    var finishMsgStart: Long = -1,
    /** [loadding]finish 消息接收时间 */
    var finishMsgReceive: Long = -1,

    /** [viewer]UI 渲染开始时间 */
    var uiRenderStart: Long = -1,

    /** [viewer]UI 渲染结束时间 */
    var uiRenderEnd: Long = -1,

    var isOnlyChapReport: Boolean=false,
    var isOnlyRenderReport: Boolean=false,
    var isPreload: Boolean=false,
    var reqChapId:Int=-1,
    var respChapId: Int=-1,

    var logTime: Long = -1//日志时间
) : BaseActivityViewModel() {
    // ═══════════════════════════════════════════════════════════
    // 时间段耗时计算
    // ═══════════════════════════════════════════════════════════

    /**
     * 获取渲染耗时
     * @return 耗时，未记录返回 -1
     */
    val uiRenderDuration: Long
        get() = if (uiRenderStart != -1L && uiRenderEnd != -1L) {
            // Only the -1 default counts as unrecorded, unlike elapsed, which also rejects
            // zero. A start of 1000 and an end of 1350 give 350. An end earlier than the start
            // gives a negative result, not -1.
            uiRenderEnd - uiRenderStart
        } else {
            -1
        }

    /**
     * 获取任务阶段耗时（任务开始到订购开始）
     * @return 耗时，未记录返回 -1
     */
    val taskDuration: Long
        get() = if (taskStart != -1L && orderStart != -1L) {
            // Measured from taskStart to orderStart, so waitEnd plays no part. taskStart 2000 and
            // orderStart 2600 give 600.
            orderStart - taskStart
        } else {
            -1
        }

    /**
     * 获取订购阶段耗时
     * @return 耗时，未记录返回 -1
     */
    val orderDuration: Long
        get() = if (orderStart != -1L && orderEnd != -1L) {
            // orderDuration is reported whether or not isOrderSuc is true.
            orderEnd - orderStart
        } else {
            -1
        }

    /**
     * 获取 epub 阶段耗时
     * @return 耗时，未记录返回 -1
     */
    val epubDuration: Long
        get() = if (epubStart != -1L && epubEnd != -1L) {
            // Uses epubStart and epubEnd, not downloadStart and downloadEnd. Those two are val and
            // stay -1 unless set through the constructor or copy.
            epubEnd - epubStart
        } else {
            -1
        }

    /**
     * 获取 finish 收到耗时
     * @return 耗时，未记录返回 -1
     */
    val finishMsgDuration: Long
        get() = if (finishMsgStart != -1L && finishMsgReceive != -1L) {
            // Time from finishMsgStart until finishMsgReceive; a start of 5000 and a receive of
            // 5040 give 40.
            finishMsgReceive - finishMsgStart
        } else {
            -1
        }


    /**
     * 获取解析耗时
     * @return 耗时，未记录返回 -1
     */
    val parseDuration: Long
        get() = if (parseStart != -1L && parseEnd != -1L) {
            // Independent of isUsingCache and isParseSuc, so a cached parse still reports its
            // elapsed time if both marks were set.
            parseEnd - parseStart
        } else {
            -1
        }

    companion object {
        /** Time from start to end, or -1 when either stamp is unset (zero or below). */
        fun elapsed(start: Long, end: Long): Long = if (start > 0 && end > 0) end - start else -1L
    }
}
