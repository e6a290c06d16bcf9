/*
 * Overlays loading, empty or error pages on content by showing one of three ViewStubs for the code
 * in emptyStatus. The code comes from the show methods or, once EmptyStatusDelegate.observe gets a
 * PageStateObservable, from that observable alone, and applyEmptyStatus turns it into stub
 * visibility and callbacks. A lifecycle observer added on attach throws at onResume unless observe
 * was called. SaveState keeps the status and message only while no observable drives the view.
 */
package com.brirarix.reader.recycler

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.brirarix.reader.view.padingloader.PageStateObservable

abstract class BaseEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * All three stubs must be set before this class's onFinishInflate, which reads each of them
     * and so throws for any still unset.
     */
    lateinit var loadingViewStub: ViewStub
    lateinit var emptyViewStub: ViewStub
    lateinit var errorViewStub: ViewStub

    // 1 加载中，2 错误页，3 错误信息回调，4 空页面，5 内容
    var emptyStatus = 1
        private set
    var currentErrorMessage: String? = null

    var reconnectClickListener: (() -> Unit)? = null
    /**
     * Gets the current error message for status 3, which shows no stub of its own.
     */
    var errorMessageAction: ((String?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        errorViewStub.inflatedId
        emptyViewStub.inflatedId
        loadingViewStub.inflatedId
    }

    protected abstract fun onErrorViewInflated(root: ViewGroup)

    private fun hideAllViews() {
        // Once a stub has inflated, setting its visibility passes to the inflated layout, so this
        // also hides a page shown earlier.
        loadingViewStub.visibility = GONE
        emptyViewStub.visibility = GONE
        errorViewStub.visibility = GONE
    }

    private fun applyEmptyStatus(requestRefresh: Boolean) {
        when (emptyStatus) {
            5 ->
                hideAllViews()

            1 -> {
                hideAllViews()
                // A stub with layoutResource 0 has nothing to inflate and stays hidden, leaving
                // the view blank.
                if (loadingViewStub.layoutResource != 0) {
                    loadingViewStub.visibility = VISIBLE
                }
            }

            2 -> {
                hideAllViews()
                if (errorViewStub.layoutResource != 0) {
                    errorViewStub.visibility = VISIBLE
                    // The first VISIBLE inflates the stub; its root is found by inflatedId and
                    // must be a ViewGroup, or the cast throws. The hook runs on every switch to
                    // status 2, not only on the first inflation.
                    onErrorViewInflated(root = findViewById<View>(errorViewStub.inflatedId) as ViewGroup)
                }
            }

            4 -> {
                hideAllViews()
                if (emptyViewStub.layoutResource != 0) {
                    emptyViewStub.visibility = VISIBLE
                }
            }

            3 -> {
                hideAllViews()
                if (requestRefresh) {
                    errorMessageAction?.invoke(currentErrorMessage)
                }
            }
        }
    }

    /**
     * Checks at each resume of the host lifecycle that observe was called; layout editor previews
     * skip the check.
     */
    private val hasConfigObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (isInEditMode) {
                return
            }
            if (!configured) {
                throw IllegalArgumentException("emptyView not config yet")
            }
        }
    }

    protected var configured = false
    /**
     * True only after observe got a non-null observable; it turns off saved state and the content,
     * empty and error calls.
     */
    protected var delegated = false

    class EmptyStatusDelegate(private val view: BaseEmptyView) {
        fun observe(observable: PageStateObservable?) {
            view.configured = true
            // Without an observable, the current status (loading by default) is applied once, and
            // manual show calls keep working.
            if (observable == null) {
                view.applyEmptyStatus(true)
            } else {
                view.delegated = true
                observable.observe { status, isCached, msg ->
                    if (isCached || view.emptyStatus != status) {
                        view.emptyStatus = status
                        view.currentErrorMessage = msg
                        view.applyEmptyStatus(!isCached)
                    } else {
                        view.currentErrorMessage = msg
                        view.applyEmptyStatus(true)
                    }
                }
            }
        }

        fun setReconnectListener(listener: () -> Unit) {
            view.reconnectClickListener = listener
        }
    }

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no view tree lifecycle owner found, the config check never runs.
        this.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(hasConfigObserver)
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(hasConfigObserver)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // While delegated, the observable supplies the status, so only the base state is restored;
        // otherwise the state must be the SaveState built below, or the cast throws.
        if (delegated || state == null) {
            super.onRestoreInstanceState(state)
            return
        }
        val saveState = state as SaveState
        super.onRestoreInstanceState(saveState.superState)

        emptyStatus = saveState.emptyStatus
        saveState.errorMessage?.let {
            currentErrorMessage = it
        }
        applyEmptyStatus(true)
    }

    override fun onSaveInstanceState(): Parcelable? {
        if (delegated) {
            return super.onSaveInstanceState()
        }
        val saveState = SaveState(super.onSaveInstanceState())
        saveState.emptyStatus = this.emptyStatus
        saveState.errorMessage = currentErrorMessage
        return saveState
    }

    /**
     * Written as the status int, the placeholder flag as 0 or 1, then the message; the Parcel
     * constructor reads them back in that same order.
     */
    internal class SaveState : BaseSavedState {
        var emptyStatus = 1
        var isShowLoadingAsPlaceHolder = false
        var errorMessage: String? = null

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            emptyStatus = source.readInt()
            isShowLoadingAsPlaceHolder = source.readInt() != 0
            errorMessage = source.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(emptyStatus)
            out.writeInt(if (isShowLoadingAsPlaceHolder) 1 else 0)
            out.writeString(errorMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        @Suppress("unused", "DEPRECATION")
        companion object CREATOR : Parcelable.Creator<SaveState> {
            override fun createFromParcel(parcel: Parcel): SaveState {
                return SaveState(parcel)
            }

            override fun newArray(size: Int): Array<SaveState?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun showLoading() {
        if (delegated) {
            Log.w(
                "BaseEmptyView",
                "已通过 build(EmptyStatusDelegate) 观察数据，showLoading 状态不会记录"
            )
        }
        // Unlike the other show methods, this still applies when delegated, until the next
        // emission re-applies the observable's own status.
        emptyStatus = 1
        applyEmptyStatus(true)
    }

    fun showContent() {
        if (delegated) {
            Log.e(
                "BaseEmptyView",
                "已通过 build(EmptyStatusDelegate) 观察数据，showContent 设置不生效！ 来源 = $this "
            )
            return
        }
        emptyStatus = 5
        applyEmptyStatus(true)
    }

    fun showEmpty() {
        if (delegated) {
            Log.e(
                "BaseEmptyView",
                "已通过 build(EmptyStatusDelegate) 观察数据，showEmpty 设置不生效！ 来源 = $this "
            )
            return
        }
        emptyStatus = 4
        applyEmptyStatus(true)
    }

    fun showError(msg: String?) {
        if (delegated) {
            Log.e(
                "BaseEmptyView",
                "已通过 build(EmptyStatusDelegate) 观察数据，showError 设置不生效！ 来源 = $this "
            )
            return
        }
        emptyStatus = 2
        currentErrorMessage = msg
        applyEmptyStatus(true)
    }
}
