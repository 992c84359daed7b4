// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): refresh and load-more callbacks, empty unless overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
