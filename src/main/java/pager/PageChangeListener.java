/*
 * Callbacks for a pager's page lifecycle, selection, scroll offset and scroll state changes.
 */
package pager;

public interface PageChangeListener {
    void onPageStarted();

    void onPageFinished();

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

}
