package image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.bumptech.glide.Glide
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import repository.RepositoryProvider

/**
 * Loads covers and images, starts fragment screens in the fragment container activity, shows and
 * dismisses dialog fragments, runs work later on the main thread, blurs images.
 */
object ImageLoader {

    private val mainHandler = Handler(Looper.getMainLooper())

    private const val FRAGMENT_CONTAINER_ACTIVITY = "com.brirarix.reader.ui.base.FragmentContainerActivity"

    /**
     * Opens the fragment [className] with [args] in FragmentContainerActivity; [bundle] holds the
     * activity's own extras (theme, animation).
     */
    @JvmStatic
    @JvmOverloads
    fun startFragment(context: Context?, className: String, bundle: Bundle?, args: Bundle? = null) {
        context ?: return
        val intent = Intent().setClassName(context.packageName, FRAGMENT_CONTAINER_ACTIVITY)
        bundle?.let { intent.putExtras(it) }
        intent.putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", className)
        args?.let { intent.putExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE", it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Shows [dialog] tagged with the name of [dialogClass], unless one with that tag is already
     * there. With [allowStateLoss] it is shown even after the state was saved.
     */
    @JvmStatic
    fun showDialog(
        dialog: DialogFragment,
        dialogClass: Class<out DialogFragment>,
        fragmentManager: FragmentManager,
        allowStateLoss: Boolean
    ) {
        val tag = dialogClass.name
        if (fragmentManager.findFragmentByTag(tag) != null) return
        if (allowStateLoss) {
            fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
        } else if (!fragmentManager.isStateSaved) {
            dialog.show(fragmentManager, tag)
        }
    }

    /** Dismisses every dialog fragment of [fragmentManager]. */
    @JvmStatic
    fun dismissAll(fragmentManager: FragmentManager) {
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            it.dismissAllowingStateLoss()
        }
    }

    @JvmStatic
    fun runDelayed(delayMillis: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /** Loads the image at [url] into [view]. */
    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }

    /** Loads a book cover: [cover] when given, else the cover the API host serves for [bookId]. */
    @JvmStatic
    fun loadCover(bookId: Int?, cover: String?, view: ImageView) {
        loadImage(cover?.takeIf { it.isNotEmpty() } ?: bookId?.let { coverUrl(it) }, view)
    }

    @JvmStatic
    fun loadCover(bookId: Int?, view: ImageView) {
        loadCover(bookId, null, view)
    }

    private fun coverUrl(bookId: Int): String {
        val host = KvStore.getString(MMKVConstant.KEY_API_HOST, RepositoryProvider.DEFAULT_API_HOST)
            .takeUnless { it.isNullOrBlank() } ?: RepositoryProvider.DEFAULT_API_HOST
        return "${host.trimEnd('/')}/km_book/book/cover?book_id=$bookId"
    }

    /** A blurred copy of [bitmap]: scaled down to an eighth and back up with filtering. */
    @JvmStatic
    fun blurBitmap(context: Context, bitmap: Bitmap): Bitmap {
        val small = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width / 8).coerceAtLeast(1), (bitmap.height / 8).coerceAtLeast(1), true
        )
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
