/*
 * Copies the index of each newly selected banner page into the stage view's currentPage, which
 * closeBanner later reads; the scroll callbacks do nothing.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import com.youth.banner.listener.OnPageChangeListener;

class BannerPageChangeListener implements OnPageChangeListener {
    PcStageSixView stageView;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        stageView.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
