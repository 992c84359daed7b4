/*
 * Handles a tap on a banner page. It forwards the tapped entry to the stage view's listener, then
 * tracks an operation-click "enter" event with the entry's source and the response's location, so
 * both fields must be set before any click.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import common.modules.banner2.data.BannerResponse;
import com.youth.banner.listener.OnBannerListener;

class BannerClickListener implements OnBannerListener<BannerResponse.ListBean> {
    BannerResponse bannerResponse;
    PcStageSixView stageView;

    @Override
    public void OnBannerClick(final BannerResponse.ListBean bean, int position) {

        // Goes through the package-private listener field directly, with no null check of its own.
        stageView.listener.onBannerSelected(bean);
        StatisticUtils.create("HT_OPERATION_CLICK").addParam("click", "enter").addParam("event_name", bean.getSource()).addParam("source", bannerResponse.getLocation()).track();
    }
}
