// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): refresh and load-more callbacks. b() and d() are the names the app's
// Java code overrides them by; onRefresh and onLoadMore call them unless overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        d(refreshLayout);
    }

    public void b(TwinklingRefreshLayout refreshLayout) {
    }

    public void d(TwinklingRefreshLayout refreshLayout) {
    }
}
