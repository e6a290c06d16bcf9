/*
 * Builds the tab titles of a MagicIndicator navigator from a fixed list of strings. Each index
 * gets its own title view with its own click handler, which switches the optional ViewPager first
 * and then calls the optional index listener. The navigator reads the count from the list size and
 * gets no indicator from this adapter.
 */
package navigator

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.brirarix.bigger.R
import com.brirarix.reader.view.tablayout.BookLibraryMediumTitleView
import listener.OnIndexSelectListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Channel titles for a navigator: one title view per title. A tap selects that page of
 * [viewPager] when there is one, and tells [onTabClickListener].
 */
class ChannelTitleAdapter(
    private val viewPager: ViewPager?,
    private val titles: List<String>,
) : CommonNavigatorAdapter() {

    /**
     * Builds an adapter with no ViewPager, so a tap only reaches onTabClickListener.
     */
    constructor(titles: List<String>) : this(null, titles)

    /**
     * Read at tap time, so a listener set after the views are built still gets the taps.
     */
    var onTabClickListener: OnIndexSelectListener? = null

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return BookLibraryMediumTitleView(context).apply {
            textView.text = titles[index]
            indicatorIndex = index
            // Both colour properties get resolved colour ints from ContextCompat.getColor, not
            // resource ids.
            normalColorRes = ContextCompat.getColor(context, R.color.theme_text_60)
            selectedColorRes = ContextCompat.getColor(context, R.color.theme_text_100)
            setOnClickListener {
                viewPager?.currentItem = index
                onTabClickListener?.onIndexSelected(index)
            }
        }
    }

    /**
     * Returning null means this adapter draws no indicator under the titles.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? = null
}
