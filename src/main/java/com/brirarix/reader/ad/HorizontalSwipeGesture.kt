/*
 * Hosts one content view and moves it sideways through its translationX, with each page slot one
 * screen width apart: previous sits one width to the right, next one width to the left, and the
 * two outer slots two widths away. dispatchTouchEvent consumes every event. It records the down
 * point, decides after touchSlop whether the gesture is horizontal, drags the view by each move
 * delta and, on release, picks a target slot and calls startSettleAnimation. Only when that
 * animation ends does setNewPosition update position and notify the PageChangeListener. On the
 * current slot, stay and handleEventSequence decide how much of the gesture the content view
 * receives.
 */
package com.brirarix.reader.ad

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig

class HorizontalSwipeGesture @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    //上一传感点
    private var prevY = 0f

    //当前传感点
    private var curY = 0f

    //当前传感点
    private var curX = 0f

    /**
     * downTranX is the translation at ACTION_DOWN. curTranX adds each move delta to it and is the
     * value the settle animation starts from.
     */
    private var downTranX = 0f
    private var curTranX = 0f

    //动画目标位移
    private var settleDistance = 0f
    private var settleAnimator: ValueAnimator? = null

    /**
     * This is the slot chosen on release. It is committed to position only when the settle
     * animation ends.
     */
    private var targetPosition = -1
    private var positionCallback: PageChangeListener? = null


    //是否应该停留等待处理，在停留期间，都由被管理view处理
    private var stay = false
    var contentView: ViewGroup? = null

    //由被管理view处理整个事件序列
    private var handleEventSequence = false


    //当前页面位置
    private var position = -1

    private var animating = false

    private val shadowPaint: Paint = Paint().apply {
        color = 0x4DFF00FF
    }

    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.GREEN
        strokeWidth = 5f
    }

    private val outlinePath: Path = Path()

    //是否已判定为水平滑动
    private var horizontalSwiping = false

    //是否在Move时发送过Cancel
    private var cancelSent = false

    //判断坐标偏移量是否超过阈值
    private var slopExceeded = false

    //确认下步是否要发送Cancel
    private var pendingCancel = false

    //上一传感点
    private var prevX = 0f

    //按下时的坐标
    private var downX = 0f
    private var downY = 0f

    /**
     * Jumps the view straight to a slot with no animation and no callback. Any value other than
     * previous, current or next, including both outer slots, resets the translation to 0.
     */
    fun setCurPosition(position: Int) {
        this.position = position
        when (this.position) {
            POSITION_PREVIOUS -> {
                contentView?.translationX = maxMoveDistance.toFloat()
            }

            POSITION_CURRENT -> {
                contentView?.translationX = 0f
            }

            POSITION_NEXT -> {
                contentView?.translationX = -maxMoveDistance.toFloat()
            }

            else -> {
                contentView?.translationX = 0f
            }
        }
    }

    fun setCallback(callback: PageChangeListener) {
        positionCallback = callback
    }

    fun setStay(stay: Boolean) {
        this.stay = stay
    }

    fun setHandleEventSequence(handleEventSequence: Boolean) {
        this.handleEventSequence = handleEventSequence
    }

    private fun setNewPosition(newPosition: Int) {
        val oldPosition: Int = this.position
        this.position = newPosition

        val callback = positionCallback
        if (callback != null) {
            callback.onPageChanged(newPosition, oldPosition)
        }
    }

    /**
     * Animates the translation from curTranX to curTranX + settleDistance over 250 ms; for
     * example, curTranX -200 with settleDistance -880 ends at -1080. The end listener commits
     * targetPosition, and the stored animator lets the next ACTION_DOWN see whether it is still
     * running.
     */
    fun startSettleAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(250)
        animator.addUpdateListener { animation: ValueAnimator ->
            contentView?.translationX = curTranX + settleDistance * (animation.animatedValue as Float)
        }
        animator.start()
        settleAnimator = animator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setNewPosition(targetPosition)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private val contentViewTranslationX: Float
        get() {
            val vg = contentView
            return vg?.translationX ?: 0f
        }

    /**
     * Uses the full system screen width, not this view's width, and 0 when no content view is set,
     * which makes every slot translation 0.
     */
    val maxMoveDistance: Int
        get() = if (contentView != null) {
            Resources.getSystem().displayMetrics.widthPixels
        } else {
            0
        }

    fun getTargetTranslation(position: Int): Float {
        return when (position) {
            POSITION_PREVIOUS -> maxMoveDistance.toFloat()
            POSITION_NEXT -> -maxMoveDistance.toFloat()
            POSITION_PREV_PREV -> (2 * maxMoveDistance).toFloat()
            POSITION_NEXT_NEXT -> -(2 * maxMoveDistance).toFloat()
            else -> 0f
        }
    }

    private var targetRect: Rect? = null

    fun setTargetRect(targetRect: Rect) {
        this.targetRect = targetRect
    }

    /**
     * Drawing after super puts the target rectangle and the outline on top of the children.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        targetRect?.let {
            canvas.drawRect(it, shadowPaint)
        }
        canvas.drawPath(outlinePath, strokePaint)
    }

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_DOWN) {
            // Animation state is checked only on ACTION_DOWN, so a gesture that starts during a
            // settle is swallowed until its UP, even if the animation finishes first.
            animating = settleAnimator != null && settleAnimator!!.isRunning
        }

        if (animating) {
            return true
        }

        val oldPosition = position
        // The previous and current coordinates shift on every event, so move deltas are measured
        // from the last event, not from the down point.
        prevX = curX
        prevY = curY
        curX = ev.x
        curY = ev.y
        val x = curX
        val y = curY



        // down事件，确认事件的类型
        if (action == MotionEvent.ACTION_DOWN) {
            horizontalSwiping = false
            cancelSent = false
            slopExceeded = false
            pendingCancel = false
            downX = x
            downY = y
            downTranX = contentViewTranslationX
            curTranX = downTranX
            settleDistance = 0f
            log("mDownX:$downX mDownY:$downY downTranX:$downTranX mTouchSlop:$touchSlop")
        }
        val position = position
        if (position == POSITION_CURRENT) {
            // 整个事件序列交给被管理view处理，直到up/cancel
            if (handleEventSequence) {
                log("设置目标view-处理事件序列")
                contentView?.dispatchTouchEvent(ev)
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    handleEventSequence = false
                }
                return true
            }
            //停留中：未发生水平滑动时，事件交给被管理view处理，
            //发生水平滑动后，向被管理view发送一次cancel并拦截后续事件
            if (stay) {
                if (action == MotionEvent.ACTION_MOVE) {
                    val dx = x - prevX
                    val dy = y - prevY
                    if (!slopExceeded) {
                        // A gesture counts as horizontal when total travel from the down point
                        // exceeds touchSlop and this event's vertical step is smaller than its
                        // horizontal step.
                        if (Math.abs(x - downX) > touchSlop && Math.abs(dy) < Math.abs(dx)) {
                            slopExceeded = true
                        }
                    }
                }
                if (slopExceeded) {
                    log("停留中,发生滑动,事件屏蔽:" + MotionEvent.actionToString(action))
                    if (!pendingCancel) {
                        pendingCancel = true
                        // The event object itself is rewritten to CANCEL and forwarded once per
                        // gesture; every later event in the gesture is swallowed.
                        ev.action = MotionEvent.ACTION_CANCEL
                        contentView?.dispatchTouchEvent(ev)
                    }
                } else {
                    log("停留中,事件屏蔽:" + MotionEvent.actionToString(action))
                    contentView?.dispatchTouchEvent(ev)
                }
                return true
            }
        }

        when (action) {
            MotionEvent.ACTION_MOVE -> {
                val dx = x - prevX
                val dy = y - prevY
                if (!horizontalSwiping) {
                    if (Math.abs(x - downX) > touchSlop && Math.abs(dy) < Math.abs(dx)) {
                        horizontalSwiping = true
                    }
                }
                if (horizontalSwiping) {
                    // Dragging is relative: each move adds its x delta, so the view follows the
                    // finger from the translation it had at down.
                    curTranX += dx
                    contentView?.translationX = curTranX
                }
            }

            MotionEvent.ACTION_UP -> {
                if (horizontalSwiping) {
                    val maxMoveDistance = maxMoveDistance
                    // A swipe is large past one sixth of the width, which is 180 px at 1080.
                    // Swiping 200 px left from current picks next, with settleDistance = -1080 -
                    // (-200) = -880. Swiping only 100 px left returns to current with
                    // settleDistance 100.
                    val large = Math.abs(downTranX - curTranX) > maxMoveDistance / 6f
                    var left = curTranX < downTranX
                    targetPosition = when (position) {
                        POSITION_CURRENT -> if (!left) {
                            if (large) POSITION_PREVIOUS else POSITION_CURRENT
                        } else {
                            if (large) POSITION_NEXT else POSITION_CURRENT
                        }

                        // From previous, any horizontal release goes back to current, whatever its
                        // direction or size.
                        POSITION_PREVIOUS -> POSITION_CURRENT

                        // From next, a large left swipe goes to the next-next slot and a large
                        // right swipe goes back to current. A short swipe in either direction
                        // settles on next again.
                        POSITION_NEXT -> if (left) {
                            if (large) POSITION_NEXT_NEXT else POSITION_NEXT
                        } else {
                            if (large) POSITION_CURRENT else POSITION_NEXT
                        }

                        else -> position
                    }
                    settleDistance = getTargetTranslation(targetPosition) - curTranX
                    startSettleAnimation()
                } else if (position == POSITION_PREVIOUS) {
                    //tap
                    targetPosition = POSITION_CURRENT
                    // A release without horizontal swiping while on the previous slot also
                    // animates back to current.
                    settleDistance = getTargetTranslation(targetPosition) - curTranX
                    startSettleAnimation()
                }
            }
        }
        //当前页时把事件转发给被管理view，开始水平滑动后只发送一次cancel
        if (oldPosition == POSITION_CURRENT) {
            // Forwarding depends on the slot held at the start of this event. Once swiping begins,
            // the content view gets one CANCEL, made by rewriting this event, and nothing more
            // until the next down.
            if (horizontalSwiping) {
                if (!cancelSent) {
                    cancelSent = true
                    ev.action = MotionEvent.ACTION_CANCEL
                    contentView?.dispatchTouchEvent(ev)
                }
            } else {
                contentView?.dispatchTouchEvent(ev)
            }
        }

        return true
    }




    /**
     * Slot values do not follow screen order: previous 0, current 1, next 2, then the outer slots
     * 3 and 4. The code only ever compares them for equality.
     */
    companion object {

        /** 上上个页面  */
        const val POSITION_PREV_PREV: Int = 3

        /** 上个页面  */
        const val POSITION_PREVIOUS: Int = 0

        /** 当前页  */
        const val POSITION_CURRENT: Int = 1

        /** 下个页面  */
        const val POSITION_NEXT: Int = 2

        /** 下下个页面  */
        const val POSITION_NEXT_NEXT: Int = 4

        /**
         * Sends to TLog when BuildConfig.INIT_HA is set and to Logcat otherwise, under one fixed
         * tag.
         */
        fun log(s: String) {
            val key = "KMLogAd_" + "HorizontalSwipeGesture"
            if (BuildConfig.INIT_HA) {
                TLog.logi("AD", key, s)
            } else {
                Log.i(key, s)
            }
        }
    }
}
