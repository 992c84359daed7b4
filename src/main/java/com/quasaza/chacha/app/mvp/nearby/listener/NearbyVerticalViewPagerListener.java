/*
 * Tells the nearby content fragments which page of a vertical pager is visible once a swipe has
 * settled. The adapter is read from the pager once, at construction. currentIndex remembers the
 * last page announced, so repeated idle events on the same page cause no new notifications.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.app.mvp.nearby.adapter.NearbyVerticalViewPagerAdapter;
import com.quasaza.chacha.app.mvp.nearby.fragment.AbstractNearbyContentFragment;
import com.quasaza.chacha.app.view.VerticalViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyVerticalViewPagerListener implements ViewPager.OnPageChangeListener {
    private static final Logger logger = LoggerFactory.getLogger(NearbyVerticalViewPagerListener.class);
    private VerticalViewPager viewPager;
    private NearbyVerticalViewPagerAdapter adapter;

    /**
     * Starts at 0, so if the pager first settles on page 0, no fragment is notified.
     */
    private int currentIndex;

    public NearbyVerticalViewPagerListener(VerticalViewPager vp) {
        viewPager = vp;
        // The pager must already hold a NearbyVerticalViewPagerAdapter here. An adapter set later
        // is never seen, and an adapter of a different type fails this cast.
        adapter = (NearbyVerticalViewPagerAdapter) vp.getAdapter();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        logger.debug("onPageScrollStateChanged {}", state);
        // The work waits for the idle state rather than running in onPageSelected, so pages passed
        // through mid-swipe are never notified.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = viewPager.getCurrentItem();
            logger.debug("currentItem {} mCurrentDiscoverFragmentIdx {}", currentItem, currentIndex);
            if (currentItem == currentIndex) {
                return;
            }
            // Tell every page whether it is now the visible one
            for (int idx = 0; idx < adapter.getCount(); idx++) {
                AbstractNearbyContentFragment item = (AbstractNearbyContentFragment) adapter.getItem(idx);
                if (idx == currentItem) {
                    item.onSelected();
                } else {
                    item.onUnselected();
                }
            }

            currentIndex = currentItem;
        }
    }

    @Override
    public void onPageSelected(int position) {
        logger.debug("onPageSelected position={}", position);
    }
}
