// Stand-in for the TopOn ads SDK (com.anythink): revenue reports.
package com.anythink.core.api;

public interface ATAdRevenueListener {
    void onAdRevenuePaid(ATAdInfo adInfo);
}
