/*
 * Tells the pages of a vertical discover pager which one is visible. It ignores scroll progress
 * and selection, acting only when scrolling settles. It then compares the settled item with the
 * index it last reported. When they differ, it calls onContentShown on the settled page and
 * onContentHidden on every other page, then records the new index.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.app.mvp.discover.adapter.DiscoverVerticalViewPagerAdapter;
import com.quasaza.chacha.app.mvp.discover.fragment.AbstractDiscoverContentFragment;
import com.quasaza.chacha.app.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverVerticalViewPagerListener implements ViewPager.OnPageChangeListener {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverVerticalViewPagerListener.class);
    private DiscoverVerticalViewPagerAdapter adapter;
    /**
     * Holds the last settled page index, starting at 0, so settling on page 0 before any other
     * move sends no notifications.
     */
    private int currentIndex;
    private VerticalViewPager viewPager;

    public DiscoverVerticalViewPagerListener(VerticalViewPager verticalViewPager) {
        this.viewPager = verticalViewPager;
        // The pager must already hold a DiscoverVerticalViewPagerAdapter when this is constructed,
        // because the adapter is read once and not refreshed.
        this.adapter = (DiscoverVerticalViewPagerAdapter) verticalViewPager.getAdapter();
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        logger.debug("onPageScrollStateChanged {}", Integer.valueOf(state));
        // Acting only when idle keeps pages from being
        // notified mid-swipe; onPageSelected only logs.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = this.viewPager.getCurrentItem();
            logger.debug("currentItem {} mCurrentDiscoverFragmentIdx {}", Integer.valueOf(currentItem), Integer.valueOf(this.currentIndex));
            // Settling back on the same page, such as after a swipe that snaps back, notifies
            // nothing.
            if (currentItem == this.currentIndex) {
                return;
            }
            // Notify every page whether it is now the visible one
            for (int i = 0; i < this.adapter.getCount(); i++) {
                // Every adapter item must be an AbstractDiscoverContentFragment, or this cast
                // fails.
                AbstractDiscoverContentFragment item = (AbstractDiscoverContentFragment) this.adapter.getItem(i);
                // Example: with three pages, currentIndex 0 and the pager settled on 2, page 2
                // gets onContentShown and pages 0 and 1 get onContentHidden. currentIndex then
                // becomes 2.
                if (i == currentItem) {
                    item.onContentShown();
                } else {
                    item.onContentHidden();
                }
            }
            this.currentIndex = currentItem;
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        logger.debug("onPageSelected position={}", Integer.valueOf(position));
    }
}
