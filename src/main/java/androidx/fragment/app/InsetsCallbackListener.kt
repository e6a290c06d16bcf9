package androidx.fragment.app

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** An insets listener that hands the view and its insets to [callback] and passes the insets on. */
class InsetsCallbackListener(
    private val callback: (View, WindowInsetsCompat) -> Unit
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        callback(v, insets)
        return insets
    }
}
