/*
 * Keeps only the current page's content fragment bound to the main view. When scrolling settles,
 * it compares the pager's current item with the last index it handled. If the two differ, it binds
 * the fragment at the current item and removes every other fragment from its container. Page
 * selection and scroll offsets only log or do nothing, so the switch happens once the pager is
 * idle rather than during a swipe.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.app.mvp.voice.adapter.VoiceVerticalViewPagerAdapter;
import com.quasaza.chacha.app.mvp.voice.fragment.AbstractVoiceContentFragment;
import com.quasaza.chacha.app.view.VerticalViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class VoiceVerticalViewPagerListener implements ViewPager.OnPageChangeListener {
    private static final Logger logger = LoggerFactory.getLogger(VoiceVerticalViewPagerListener.class);

    private VerticalViewPager viewPager;
    private VoiceVerticalViewPagerAdapter pagerAdapter;

    /**
     * Index of the fragment bound last. It starts at 0, so settling on page 0 for the first time
     * rebinds nothing.
     */
    private int currentFragmentIndex;

    public VoiceVerticalViewPagerListener(VerticalViewPager viewPager) {
        super();

        this.viewPager = viewPager;
        // The adapter is read once, here. The pager must already have its adapter set, and the
        // adapter must be a VoiceVerticalViewPagerAdapter, or the cast throws.
        pagerAdapter = (VoiceVerticalViewPagerAdapter) viewPager.getAdapter();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        logger.debug("onPageScrollStateChanged {}", state);
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            int currentItem = viewPager.getCurrentItem();
            logger.debug("currentItem {} mCurrentDiscoverFragmentIdx {}", currentItem, currentFragmentIndex);
            // A swipe that snaps back to the same page, for example from 2 back to 2, skips the
            // rebinding.
            if (currentItem == currentFragmentIndex) {
                return;
            }
            // Once the pager settles on a new page, activate its fragment and deactivate the others
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                // Every item the adapter returns must be an AbstractVoiceContentFragment, because
                // getItem is called for each index and the result is cast.
                AbstractVoiceContentFragment fragment = (AbstractVoiceContentFragment) pagerAdapter.getItem(i);
                if (i == currentItem) {
                    fragment.bindMainView();
                } else {
                    fragment.removeFromContainer();
                }
            }
            // Recorded after the loop. For example, with three pages, moving from 0 to 1 binds
            // fragment 1, removes fragments 0 and 2, and then stores 1.
            currentFragmentIndex = currentItem;
        }
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        logger.debug("onPageSelected position={}", position);
        NBSActionInstrumentation.onPageSelectedExit();
    }
}
