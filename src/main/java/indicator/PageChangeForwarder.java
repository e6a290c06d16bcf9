package indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pager.PageChangeListener;

/**
 * Forwards ViewPager page events to the indicator's field mNavigator.
 */
public final class PageChangeForwarder implements ViewPager.OnPageChangeListener {

    public final MagicIndicator indicator;

    public PageChangeForwarder(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // mNavigator is read again on every event, so it can be set or cleared after this forwarder
        // is registered. While it is null, events are dropped.
        PageChangeListener listener = indicator.mNavigator;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PageChangeListener listener = indicator.mNavigator;
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        PageChangeListener listener = indicator.mNavigator;
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
