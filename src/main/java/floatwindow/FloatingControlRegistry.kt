package floatwindow

import com.brirarix.bigger.R
import com.petterp.floatingx.impl.control.FxBasisControlImpl

/**
 * Holds the app's one floating listening player (a FloatingX control over layout_play_float).
 * The control is made on first use; until then no float is available.
 */
object FloatingControlRegistry {

    private var control: FxBasisControlImpl? = null

    @JvmStatic
    fun isAvailable(): Boolean = control != null

    @JvmStatic
    fun getControl(): FxBasisControlImpl =
        control ?: FxBasisControlImpl(R.layout.layout_play_float).also { control = it }
}
